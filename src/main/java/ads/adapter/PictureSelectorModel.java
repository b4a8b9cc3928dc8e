package ads.adapter;

/** The picture picker's settings and the path of the last camera capture. */
public class PictureSelectorModel {
    public String cameraFileName;
    public String outputDir;
    public String cameraMimeType;
    public String cameraPath;
    public int fileType;
}
