/*
 * Declares a loader that turns image bytes or a URI into a PendingResult, with a default method
 * that picks artwork from media metadata.
 */
package com.google.android.exoplr2avp.util;

import concurrent.PendingResult;

import android.net.Uri;

import com.google.android.exoplr2avp.MediaMetadata;

@Deprecated
public interface BitmapLoader {
    PendingResult decodeBitmap(byte[] bArr);

    PendingResult loadBitmap(Uri uri);

    default PendingResult loadBitmapFromMetadata(MediaMetadata mediaMetadata) {
        byte[] bArr = mediaMetadata.artworkData;
        // Embedded artwork bytes take priority over the artwork URI; with neither set the method
        // returns null.
        if (bArr != null) {
            return decodeBitmap(bArr);
        }
        Uri uri = mediaMetadata.artworkUri;
        if (uri != null) {
            return loadBitmap(uri);
        }
        return null;
    }
}
