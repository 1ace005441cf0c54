package x;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its own image files (photos taken, compressed uploads).
 */
public class AppPaths {

    public static String imageDir = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "perk" + File.separator + "image";
}
