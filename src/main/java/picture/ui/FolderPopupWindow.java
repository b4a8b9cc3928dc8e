/*
 * Dropdown listing media folders for the picker, backed by a FolderAdapter. setFolders loads the
 * list and caps its height. showAsDropDown opens under an anchor, fades the background in, turns
 * the owner's arrow and flags folders that hold selected media. dismiss fades out, turns the arrow
 * back and posts the real close. The dismissing flag keeps repeated dismiss calls from doing that
 * twice until the next show.
 */
package picture.ui;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import util.ScreenUtil;

import app.dialog.SwitchRunnable;

import app.ads.helper.AdSlotHelper;

import com.google.android.material.datepicker.FolderBackgroundClickListener;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.evmevex.mfgq.R;

import selector.PickerPage;
import selector.FolderWindowCallback;

import folder.FolderAdapter;

import ads.adapter.PictureSelectorModel;

import media.MediaInfo;
import media.MediaPlaylist;

import java.util.ArrayList;
import java.util.List;

public final class FolderPopupWindow extends PopupWindow {
    public final FolderAdapter adapter;
    public final View background;
    /**
     * True from the first dismiss() until the next showAsDropDown, so only the first of several
     * dismiss calls acts.
     */
    public boolean dismissing = false;
    public final RecyclerView folderList;
    /**
     * 60% of the screen height, truncated: a 2000 px screen gives 1200.
     */
    public final int maxListHeight;
    public FolderWindowCallback owner;
    public final PictureSelectorModel selector;

    public FolderPopupWindow(Context context, PictureSelectorModel pictureSelectorModel) {
        this.selector = pictureSelectorModel;
        setContentView(LayoutInflater.from(context).inflate(R.layout.ps_window_folder, null));
        // The window spans the width and wraps its content's height.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PictureThemeWindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Computed once here, so a later change in screen height is not reflected.
        this.maxListHeight = (int) (ScreenUtil.getScreenHeight(context) * 0.6d);
        this.folderList = getContentView().findViewById(R.id.folder_list);
        this.background = getContentView().findViewById(R.id.rootViewBg);
        this.folderList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        this.adapter = new FolderAdapter(pictureSelectorModel);
        this.folderList.setAdapter(adapter);
        this.background.setOnClickListener(new FolderBackgroundClickListener(this, 8));
        getContentView().findViewById(R.id.rootView).setOnClickListener(new RootViewClickListener());
    }

    /** Closes the window right away, without the fade-out done in {@link #dismiss()}. */
    public static void dismissDirectly(FolderPopupWindow window) {
        window.superDismiss();
    }

    /**
     * The adapter gets a copy, so later changes to the caller's list do not reach it. Nine or more
     * folders fix the list at maxListHeight; eight or fewer let it wrap.
     */
    public final void setFolders(List<MediaPlaylist> list) {
        adapter.folders = new ArrayList<>(list);
        this.adapter.notifyDataSetChanged();
        this.folderList.getLayoutParams().height = list.size() > 8 ? this.maxListHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Returns null when there are no folders, so callers must check.
     */
    public final MediaPlaylist getFirstFolder() {
        if (this.adapter.getFolders().size() <= 0) {
            return null;
        }
        return this.adapter.getFolders().get(0);
    }

    @Override
    public final void dismiss() {
        View view = this.background;
        if (this.dismissing) {
            return;
        }
        // Background is hidden at once; the posted runnable does the remaining close after this
        // call returns.
        view.setAlpha(0.0f);
        FolderWindowCallback folderWindowCallback = this.owner;
        if (folderWindowCallback != null) {
            PickerPage page = folderWindowCallback.page;
            page.host.getClass();
            AdSlotHelper.animateRotation(page.arrowHolder.getImageArrow(), false);
        }
        this.dismissing = true;
        view.post(new SwitchRunnable(this, 19));
    }

    @Override
    public final void showAsDropDown(View view) {
        FolderAdapter folderAdapter = this.adapter;
        // With no folders the window is not shown and none of the state below changes.
        if (folderAdapter.getFolders().size() == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // Place the window right below the anchor by hand on API 24
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // No gravity, at x 0; y is the anchor's top plus its height. For example, a top of 150
            // and a height of 56 give 206.
            showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
        } else {
            super.showAsDropDown(view);
        }
        // Re-arms dismiss() for this showing.
        this.dismissing = false;
        FolderWindowCallback folderWindowCallback = this.owner;
        if (folderWindowCallback != null) {
            PickerPage page = folderWindowCallback.page;
            page.host.getClass();
            AdSlotHelper.animateRotation(page.arrowHolder.getImageArrow(), true);
        }
        // Fade of the background back to full opacity over 250 ms, after a 250 ms delay.
        this.background.animate().alpha(1.0f).setDuration(250).setStartDelay(250).start();
        List<MediaPlaylist> folders = folderAdapter.getFolders();
        // Flag folders that hold selected media; the folder with id -1 is flagged whenever anything is selected
        for (int i = 0; i < folders.size(); i++) {
            MediaPlaylist mediaPlaylist = folders.get(i);
            // Flags are reset each time the window opens, so unselected media no longer mark a
            // folder. Each row is refreshed both on reset and on match.
            mediaPlaylist.selected = false;
            folderAdapter.notifyItemChanged(i);
            PictureSelectorModel pictureSelectorModel = this.selector;
            for (int j = 0; j < pictureSelectorModel.selectedList.size(); j++) {
                MediaInfo mediaInfo = pictureSelectorModel.getSelectedMedia().get(j);
                // Matching compares the folder's name, or its default, with each selected item's
                // source. The loop stops at the first match, so a row is flagged at most once per
                // pass.
                if (TextUtils.equals(mediaPlaylist.getNameOrDefault(), mediaInfo.source) || mediaPlaylist.id == -1) {
                    mediaPlaylist.selected = true;
                    folderAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Private bridge used by dismissDirectly to reach PopupWindow.dismiss past the override.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
