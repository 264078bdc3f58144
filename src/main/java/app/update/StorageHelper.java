/*
 * Holds a Context and computes the total byte size of a file or directory tree by recursion.
 */
package app.update;

import android.content.Context;

import java.io.File;

public final class StorageHelper {
    public final Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }

    public static long directorySize(File file) {
        File[] listFiles;
        if (!file.isDirectory()) {
            // A plain file contributes its length; File.length returns 0 for a path that does not
            // exist.
            return file.length();
        }
        listFiles = file.listFiles();
        long totalSize = 0;
        // listFiles returns null when the directory cannot be read, and such a directory then
        // counts as 0 bytes.
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                totalSize += directorySize(listFiles[i]);
            }
        }
        return totalSize;
    }
}
