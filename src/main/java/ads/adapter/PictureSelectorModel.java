package ads.adapter;

import java.util.ArrayList;
import java.util.List;

import media.MediaInfo;

/** The picture picker's settings and the path of the last camera capture. */
public class PictureSelectorModel {
    public String cameraFileName;
    public String outputDir;
    public String cameraMimeType;
    public String cameraPath;
    public int fileType;
    /** The items picked so far. */
    public final ArrayList<MediaInfo> selectedList = new ArrayList<>();

    public List<MediaInfo> getSelectedMedia() {
        return selectedList;
    }
}
