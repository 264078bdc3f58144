/*
 * Gives static access to the paths of shared external-storage folders and asks the platform media
 * scanner to index a file. mediaScanFile uses the one-shot static scan; its completion goes to
 * ScanCompletedListener, which logs through logScannedFile. The class also implements the scanner
 * connection client callbacks: they scan the held file once connected and disconnect when that
 * scan completes.
 */
package com.lannetec.android.plugin;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class Gallery implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection mMs;
    private File mFile;

    /**
     * Logs the path and its resulting content URI under the ExternalStorage tag.
     */
    public static void logScannedFile(Uri uri, String path) {
      Log.i("ExternalStorage", "Scanned " + path + ":" + uri);
    }
    /**
     * Each path getter returns the absolute path of a top-level public folder on primary external
     * storage; the folder is neither created nor checked here.
     */
    public static String getDCIMPath()
    {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    }
    public static String getDownloadsPath()
    {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
    public static String getMoviesPath()
    {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
    }
    public static String getMusicPath()
    {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath();
    }
    public static String getPicturesPath()
    {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
    /**
     * A null MIME type array lets the scanner infer the type from the file extension.
     */
    public static void mediaScanFile(Context context, String path) {
        MediaScannerConnection.scanFile(
                context,
                new String[]{path}, /* file to be scanned */
                null /* mimeTypes */,
                new ScanCompletedListener() /* ScanCompletedListener implementing onScanCompleted */
        );
    }
    @Override
    public void onMediaScannerConnected() {
        // Runs once the connection is up and scans a single path, again leaving the type to the
        // scanner.
        mMs.scanFile(mFile.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Disconnects after that single scan, which releases the connection to the scanner
        // service.
        mMs.disconnect();
    }
}
