package collect;

import com.evmevex.mfgq.data.SongList;

import java.util.ArrayList;
import java.util.List;

/** Edit-mode steps the song-list screens share: select every row, take out the selected rows. */
public final class SongListEditing {
    private SongListEditing() {
    }

    public static void selectAll(List<SongList> songs) {
        for (SongList song : songs) {
            song.setSelected(true);
        }
    }

    /** Removes the selected songs from the list and returns them; none selected gives an empty list. */
    public static List<SongList> removeSelected(List<SongList> songs) {
        List<SongList> selected = new ArrayList<>();
        for (SongList song : songs) {
            if (song.isSelected()) {
                selected.add(song);
            }
        }
        songs.removeAll(selected);
        return selected;
    }
}
