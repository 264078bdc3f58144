/*
 * Turns a dialog item click into a crop image source and passes that source to a Kotlin callback.
 */
package app.callbacks3;

import android.content.DialogInterface;

import com.canhub.cropper.CropImageActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CropSourceClickListener implements DialogInterface.OnClickListener {
    public final Function1<CropImageActivity.Source, Unit> callback;

    public CropSourceClickListener(Function1<CropImageActivity.Source, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only index 0 selects the camera, and any other index selects the gallery.
        this.callback.invoke(i == 0 ? CropImageActivity.Source.CAMERA : CropImageActivity.Source.GALLERY);
    }
}
