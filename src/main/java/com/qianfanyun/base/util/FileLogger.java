package com.qianfanyun.base.util;

import com.wangjing.utilslibrary.ActivityUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends timestamped lines to a log file in the app's files directory, one file a day.
 */
public class FileLogger {

    private static final FileLogger INSTANCE = new FileLogger();

    public static FileLogger getInstance() {
        return INSTANCE;
    }

    /** Writes what went wrong (an upload's answer, say) as an info line. */
    public synchronized void log(Object what) {
        info(String.valueOf(what));
    }

    public synchronized void info(String message) {
        Date now = new Date();
        append(now, new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + message + "\n");
    }

    /**
     * Appends the text as it is, without a timestamp.
     */
    public synchronized void write(String text) {
        append(new Date(), text);
    }

    /**
     * Appends the line (already stamped by the caller) and a line break.
     */
    public synchronized void writeLog(String line) {
        append(new Date(), line + "\n");
    }

    private void append(Date now, String text) {
        File dir = new File(ActivityUtils.getAppContext().getFilesDir(), "logs");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException ignored) {
        }
    }
}
