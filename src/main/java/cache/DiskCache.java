/*
 * Writes a Serializable value with Java serialization to a file named by the key in a disk_cache
 * folder; each get call creates the folder if needed and returns a new instance.
 */
package cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable values kept as files under the app's cache directory, one file a key.
 */
public class DiskCache {

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static DiskCache get(Context context) {
        File dir = new File(context.getCacheDir(), "disk_cache");
        dir.mkdirs();
        return new DiskCache(dir);
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            // A failed write removes the file, which may hold a partial value.
            new File(dir, key).delete();
        }
    }
}
