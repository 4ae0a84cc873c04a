package fileutils;

import android.content.Context;

import java.io.File;

public class FileNameUtils {

    /** Renames the file to newName, keeping its extension; the file as it is named afterwards. */
    public static File renameFile(Context context, String path, String newName) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File renamed = new File(file.getParentFile(), dot > 0 ? newName + name.substring(dot) : newName);
        return file.renameTo(renamed) ? renamed : file;
    }

    /** The name shown for a file: its name without the directories. */
    public static String getDisplayName(String fileName) {
        return fileName == null ? "" : new File(fileName).getName();
    }
}
