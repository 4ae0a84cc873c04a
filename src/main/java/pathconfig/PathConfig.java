package pathconfig;

import java.io.File;

import config.AppConfig;

public class PathConfig {

    /** The app's own directory on external storage (internal storage when there is none), ending in "/". */
    public static final String ROOT_PATH = rootPath();

    private static String rootPath() {
        File dir = AppConfig.getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = AppConfig.getContext().getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
