package util;

import android.content.Context;
import android.os.Environment;
import fileutil.TimeFormatter;
import java.io.File;

/** Creates the files camera captures are saved to. */
public final class FileCreator {
    private FileCreator() {
    }

    /** A new file for a capture in dir (or the app's pictures folder); a blank name gets a dated one. */
    public static File createCameraFile(Context context, String fileName, int fileType, int count, String dir) {
        File folder = dir == null || dir.isEmpty() ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : new File(dir);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        folder.mkdirs();
        return new File(folder, fileName == null || fileName.isEmpty() ? TimeFormatter.createFileName("IMG_") + ".jpg" : fileName);
    }
}
