/*
 * Content provider that serves files from an allowlist keyed by absolute path. allowFile records
 * the path and builds a content URI whose path is that same file path. openFile looks up the URI
 * path and opens the file directly. Only openFile does anything; the other operations return null
 * or 0.
 */
package valmeMex.valmeMex.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens only the files let through by allowFile, read-only unless let through as writable.
 */
public class PrivateFileContentProvider extends ContentProvider {
    /**
     * Static and concurrent, so entries last for the whole process and can be added from any
     * thread. Calling allowFile again for a path overwrites its writable flag.
     */
    private static final Map<String, Boolean> allowedFiles = new ConcurrentHashMap<>();

    public static Uri allowFile(String path, boolean writable) {
        allowedFiles.put(path, writable);
        return Uri.parse("content://valmeMex.valmeMex.files" + path);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Any path not allowed, even an allowed path plus a suffix such as .old, gives
        // FileNotFoundException.
        Boolean writable = allowedFiles.get(uri.getPath());
        if (writable == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // A read-only entry ignores the requested mode, so a "w" request still gets a read-only
        // descriptor.
        return ParcelFileDescriptor.open(new File(uri.getPath()),
                writable ? ParcelFileDescriptor.parseMode(mode) : ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up, since the allowlist is static.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
