/*
 * Song list screen with an edit mode for selecting and deleting rows. onActivityCreated wires four
 * buttons to MyWorksClickListener instances told apart by index, attaches the lazily built
 * adapter, loads the rows through getWorkSongsList, and observes isPlaying. Both callbacks go
 * through MyWorksCallback with indexes 0 and 1. Selection is stored on the SongList items of the
 * view model's list: setEditMode clears it on exit, and updateDeleteCount tallies it for the
 * delete label.
 */
package com.evmevex.mfgq.module.activty.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.ScreenPartFactory;
import androidx.room.AppFactory;

import app.dialog.LiveDataObserver;

import com.evmevex.mfgq.data.SongList;
import com.evmevex.mfgq.databinding.ActivityMyWorksListBinding;
import com.evmevex.mfgq.module.base.BaseActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.adapter.BaseDataBindingAdapter;

import app.playlist.MyWorksCallback;
import works.MyWorksClickListener;

import app.ads.helper.AdHelper;

import app.ui.handlers.BottomPlayerBar;

/**
 * 我的作品
 */
public final class MyWorksSongListActivity extends BaseActivity<ActivityMyWorksListBinding, MyWorksListViewModel> {

    public boolean editMode = false;

    /**
     * Starts at -1 and is not written in this class.
     */
    public int lastPosition = -1;

    /**
     * Built on the first getValue. If the activity is destroyed while finishing, onDestroy may
     * create the bar here only to detach it.
     */
    public final Lazy<BottomPlayerBar> playbackController = (Lazy) LazyKt.lazy(new AppFactory(13));

    private final Lazy<BaseDataBindingAdapter<SongList, ?>> adapter = (Lazy) LazyKt.lazy(new ScreenPartFactory(this, 7));

    public BaseDataBindingAdapter<SongList, ?> getAdapter() {
        return adapter.getValue();
    }

    @Override
    public boolean isNeedTop() {
        return true;
    }

    /**
     * true hides back and shows select-all and delete, and false does the reverse. The adapter is
     * refreshed after the flags are reset so the rows redraw, and the label is recomputed, giving
     * 删除(0) after leaving edit mode.
     */
    public void setEditMode(boolean enable) {
        this.editMode = enable;
        getMViewBinding().tvEdit.setText(enable ? "完成" : "编辑");
        getMViewBinding().ivBack.setVisibility(enable ? View.GONE : View.VISIBLE);
        getMViewBinding().tvSelectAll.setVisibility(enable ? View.VISIBLE : View.GONE);
        getMViewBinding().btnDelete.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (!enable) {
            // 退出编辑时重置所有选中状态
            for (SongList item : getMViewModel().getSongList()) {
                item.setSelected(false);
            }
        }
        getAdapter().notifyDataSetChanged();
        updateDeleteCount();
    }

    /**
     * Counts selected items in the view model's list. With 3 of 5 selected the label reads 删除(3),
     * and an empty list gives 删除(0).
     */
    public void updateDeleteCount() {
        ArrayList<SongList> songList = getMViewModel().getSongList();
        int count = 0;
        for (SongList item : songList) {
            if (item.isSelected()) {
                count++;
            }
        }
        getMViewBinding().btnDelete.setText("删除(" + count + ")");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getMViewBinding().ivBack.setOnClickListener(new MyWorksClickListener(this, 0));
        getMViewBinding().tvEdit.setOnClickListener(new MyWorksClickListener(this, 1));
        getMViewBinding().tvSelectAll.setOnClickListener(new MyWorksClickListener(this, 2));
        getMViewBinding().btnDelete.setOnClickListener(new MyWorksClickListener(this, 3));

        // The lifecycle owner lets LiveData expressions in the layout update while this activity
        // is active.
        getMViewBinding().setLifecycleOwner(this);
        getMViewBinding().rvSongList.setLayoutManager(new LinearLayoutManager(this));
        getMViewBinding().rvSongList.setAdapter(getAdapter());

        getMViewModel().getWorkSongsList(new MyWorksCallback(this, 0));

        getPlayVm().isPlaying().observe(this, new LiveDataObserver(new MyWorksCallback(this, 1)));
        AdHelper.loadAdWithTimeout(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the activity is destroyed for a configuration change, so the
        // player bar survives recreation and is detached only on a real exit.
        if (isFinishing()) {
            playbackController.getValue().detach();
        }
    }
}
