/*
 * Shows the picker's folders in a RecyclerView: the public folders list is the data, each row is
 * inflated from the folder item layout, and binding writes the folder's name with its item count
 * and shows or hides the selected mark.
 */
package folder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevex.mfgq.R;

import java.util.ArrayList;
import java.util.List;

import ads.adapter.PictureSelectorModel;
import media.MediaPlaylist;

/** The picker's folder list: one row a folder, its name and count, with the selected mark. */
public final class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
    /**
     * Callers fill or replace this list directly, and the adapter reads it on every bind and
     * count, so changes show only after a notify call.
     */
    public List<MediaPlaylist> folders = new ArrayList<>();

    public FolderAdapter(PictureSelectorModel selector) {
    }

    public List<MediaPlaylist> getFolders() {
        return folders;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ps_album_folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MediaPlaylist folder = folders.get(position);
        // A folder named "Camera" with 12 items shows "Camera (12)"; a null name gives " (12)".
        holder.name.setText(folder.getNameOrDefault() + " (" + folder.count + ")");
        // INVISIBLE rather than GONE keeps the mark's space in the row.
        holder.selectTag.setVisibility(folder.selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView selectTag;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_folder_name);
            selectTag = itemView.findViewById(R.id.tv_select_tag);
        }
    }
}
