/*
 * Static logger that sends each debug message to logcat and appends it to a file in app storage.
 * getPathToLogFile must run first, as MainApplication does, because logDebug writes to whatever
 * file it last set.
 */
package valmeMex.valmeMex.helpers;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes each line to logcat and to the app's log file.
 */
public class Logger {
    private static File logFile;

    private Logger() {
    }

    /**
     * Gives the log file's path, and points Logger at it.
     */
    public static String getPathToLogFile(Context context) {
        // Each call builds the same File, so repeated calls only set it again.
        logFile = new File(context.getFilesDir(), "app.log");
        return logFile.getPath();
    }

    public static synchronized void logDebug(String message) {
        Log.d("valmeMex", message);
        // The file opens in append mode for every message, so lines pile up across runs.
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(message + '\n');
        } catch (IOException e) {
            Log.e("valmeMex", "failed to write log file", e);
        }
    }

    public static void logDebugException(String message, Exception e) {
        logDebug(message + ": " + e);
    }
}
