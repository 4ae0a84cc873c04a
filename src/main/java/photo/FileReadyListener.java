package photo;

import java.io.File;

/**
 * The shown image's file is there (downloaded, or local): file and its path.
 */
public interface FileReadyListener {
    void onFileReady(File file, String path);
}
