/*
 * Routes a header tap to one action, chosen by the kind fixed at construction. Select all and
 * delete both change the SongList objects or the list from the view model's getSongList in place
 * through SongListEditing, then redraw through the activity's adapter. A delete with nothing
 * selected returns early, so it neither calls the view model nor leaves edit mode.
 */
package collect;

import android.view.View;

import com.evmevex.mfgq.data.SongList;
import com.evmevex.mfgq.module.activty.mine.MyCollectSongListActivity;

import java.util.List;

/** The collection screen's header: 0 back, 1 edit or done, 2 select all, 3 delete the selected. */
public final class CollectClickListener implements View.OnClickListener {
    public final MyCollectSongListActivity activity;
    public final int kind;

    public CollectClickListener(MyCollectSongListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Reads the activity's current flag each time, so the same button switches edit
                // mode on and off.
                activity.setEditMode(!activity.editMode);
                break;
            case 2:
                // selectAll only flips isSelected on the existing objects, so the adapter must be
                // told to redraw the rows.
                SongListEditing.selectAll(activity.getMViewModel().getSongList());
                activity.getAdapter().notifyDataSetChanged();
                activity.updateDeleteCount();
                break;
            default:
                // Every kind other than 0, 1 and 2 ends up here, so any unknown kind acts as
                // delete.
                List<SongList> selected = SongListEditing.removeSelected(activity.getMViewModel().getSongList());
                if (selected.isEmpty()) {
                    return;
                }
                // The view model gets only the removed songs; they are already gone from the list
                // that getSongList returned.
                activity.getMViewModel().deleteSelectedSongs(selected);
                activity.getAdapter().setList(activity.getMViewModel().getSongList());
                // Edit mode ends only after a delete that removed at least one song.
                activity.setEditMode(false);
                break;
        }
    }
}
