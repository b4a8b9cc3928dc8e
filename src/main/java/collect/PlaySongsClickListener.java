/*
 * Routes a header tap on the play-history screen to one action, chosen by the kind fixed at
 * construction. Select all and delete change the view model's list or its SongList objects in
 * place through SongListEditing. The adapter is always reached through
 * activity.adapter.getValue(). A delete with nothing selected returns before the view model, the
 * adapter or edit mode are touched.
 */
package collect;

import android.view.View;

import com.evmevex.mfgq.data.SongList;
import com.evmevex.mfgq.module.activty.mine.MyPlaySongsListActivity;

import java.util.List;

/** The play-history screen's header: 0 back, 1 edit or done, 2 select all, 3 delete the selected. */
public final class PlaySongsClickListener implements View.OnClickListener {
    public final MyPlaySongsListActivity activity;
    public final int kind;

    public PlaySongsClickListener(MyPlaySongsListActivity activity, int kind) {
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
                // Reads the activity's current flag each time, so this one button both enters and
                // leaves edit mode.
                activity.setEditMode(!activity.editMode);
                break;
            case 2:
                // Only the isSelected flags change, so the adapter is notified to redraw rows and
                // the delete count is refreshed.
                SongListEditing.selectAll(activity.getMViewModel().getSongList());
                activity.adapter.getValue().notifyDataSetChanged();
                activity.updateDeleteCount();
                break;
            // Any kind other than 0, 1 or 2 falls through to delete.
            default:
                List<SongList> selected = SongListEditing.removeSelected(activity.getMViewModel().getSongList());
                if (selected.isEmpty()) {
                    return;
                }
                activity.getMViewModel().deleteSelectedSongs(selected);
                // The adapter is given the list from getSongList again after the view model has
                // handled the removed songs.
                activity.adapter.getValue().setList(activity.getMViewModel().getSongList());
                activity.setEditMode(false);
                break;
        }
    }
}
