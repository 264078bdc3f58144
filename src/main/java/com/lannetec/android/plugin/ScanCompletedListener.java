/*
 * Receives one-shot media scan results and passes the scanned path and URI to Gallery's logger.
 */
package com.lannetec.android.plugin;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
  @Override
  public final void onScanCompleted(String path, Uri uri) {
    Gallery.logScannedFile(uri, path);
  }
}
