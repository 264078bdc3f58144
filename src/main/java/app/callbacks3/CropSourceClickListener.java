package app.callbacks3;

import android.content.DialogInterface;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageActivity$b;

public final class CropSourceClickListener implements DialogInterface.OnClickListener {
    public final CropImageActivity$b callback;

    public CropSourceClickListener(CropImageActivity$b callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Index 0 selects CAMERA; every other index selects GALLERY.
        this.callback.invoke(i == 0 ? CropImageActivity.a_2.CAMERA : CropImageActivity.a_2.GALLERY);
    }
}
