/*
 * A dialog key listener that cancels the crop result and finishes the owning crop activity when
 * the back key is released.
 */
package app.callbacks3;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.canhub.cropper.CropImageActivity;

public final class CropCancelKeyListener implements DialogInterface.OnKeyListener {
    public final CropImageActivity activity;

    public CropCancelKeyListener(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        CropImageActivity activity = this.activity;
        // Back key released: cancel cropping and close the activity
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            activity.setResultCancel();
            activity.finish();
        }
        // Returning true for every key means the dialog consumes all key events, not only the back
        // key.
        return true;
    }
}
