/*
 * Playback history screen with an edit mode for selecting and deleting rows. onActivityCreated
 * wires four buttons to PlaySongsClickListener by index, attaches the public lazy adapter, and
 * fills the view model's list from getMusicCollectSongLists. Selection is stored on the SongList
 * items, which setEditMode resets on exit and updateDeleteCount counts. Unlike the other list
 * screens, the delete button here sits inside llBtn, and that container's visibility is what is
 * toggled.
 */
package com.evmevex.mfgq.module.activty.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.ScreenPartFactory;

import com.evmevex.mfgq.data.SongList;
import com.evmevex.mfgq.databinding.ActivityPlaySongsListBinding;
import com.evmevex.mfgq.module.base.BaseActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;

import app.ui.adapter.BaseDataBindingAdapter;

import collect.PlaySongsClickListener;

import app.ads.helper.AdHelper;

/**
 * 播放历史
 */
public final class MyPlaySongsListActivity extends BaseActivity<ActivityPlaySongsListBinding, MyCollectPlayListViewModel> {

    public boolean editMode = false;

    /**
     * Public and lazily built on the first getValue, which happens in onActivityCreated.
     */
    public final Lazy<BaseDataBindingAdapter<SongList, ?>> adapter = (Lazy) LazyKt.lazy(new ScreenPartFactory(this, 10));

    @Override
    public boolean isNeedTop() {
        return true;
    }

    /**
     * Toggles back, select-all and the llBtn container, which holds btnDelete. Leaving edit mode
     * unselects every item before the redraw, so the label returns to 删除(0).
     */
    public void setEditMode(boolean enable) {
        this.editMode = enable;
        getMViewBinding().tvEdit.setText(enable ? "完成" : "编辑");
        getMViewBinding().ivBack.setVisibility(enable ? View.GONE : View.VISIBLE);
        getMViewBinding().tvSelectAll.setVisibility(enable ? View.VISIBLE : View.GONE);
        getMViewBinding().llBtn.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (!enable) {
            // 退出编辑时重置所有选中状态
            for (SongList item : getMViewModel().getSongList()) {
                item.setSelected(false);
            }
        }
        adapter.getValue().notifyDataSetChanged();
        updateDeleteCount();
    }

    /**
     * Example: 1 of 3 selected gives 删除(1); an empty list gives 删除(0).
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
        getMViewBinding().ivBack.setOnClickListener(new PlaySongsClickListener(this, 0));
        getMViewBinding().tvEdit.setOnClickListener(new PlaySongsClickListener(this, 1));
        getMViewBinding().tvSelectAll.setOnClickListener(new PlaySongsClickListener(this, 2));
        getMViewBinding().btnDelete.setOnClickListener(new PlaySongsClickListener(this, 3));

        getMViewBinding().setLifecycleOwner(this);
        getMViewBinding().rvSongList.setLayoutManager(new LinearLayoutManager(this));
        getMViewBinding().rvSongList.setAdapter(adapter.getValue());
        // The rows are loaded through the view model this screen shares with my collection.
        getMViewModel().getMusicCollectSongLists(songs -> {
            // Clearing and refilling the same list keeps setEditMode and updateDeleteCount working
            // on the instance the adapter was given.
            getMViewModel().getSongList().clear();
            getMViewModel().getSongList().addAll(songs);
            adapter.getValue().setList(getMViewModel().getSongList());
            // The callback has a Kotlin function type, so it returns Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        AdHelper.loadAdWithTimeout(this);
    }
}
