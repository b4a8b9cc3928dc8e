package media;

/** A picked media item: where it is and its title and artist. */
public class MediaInfo {
    public String path;
    public String title;
    public String artist;
    /** The name of the folder the item was found in. */
    public String source;
}
