package media;

/** A media folder in the picker's folder list: its id, name, item count and selected mark. */
public class MediaPlaylist {
    /** -1 is the folder that holds every item. */
    public long id;
    public String name;
    public int count;
    /** Set while any selected item comes from this folder. */
    public boolean selected;

    public String getNameOrDefault() {
        return name == null ? "" : name;
    }
}
