/*
 * Applies a stored initial color to a color picker fragment's picker view when run, and does
 * nothing if the fragment's binding or its picker view is null.
 */
package app.ui.clicks2;

import kotlin.jvm.internal.Intrinsics;

import com.skydoves.colorpickerview.ColorPickerView;
import com.lannetec.app.ui.sections.utils.ColorPickerFragment;

import com.lannetec.app.databinding.FragmentColorPickerBinding;

public final class ColorPickerInitTask implements Runnable {
    public final ColorPickerFragment fragment;
    public final int color;

    /**
     * Both values are captured here, so the color applied is the one passed at construction, even
     * if run() is deferred.
     */
    public ColorPickerInitTask(ColorPickerFragment colorPickerFragment, int i) {
        this.fragment = colorPickerFragment;
        this.color = i;
    }

    @Override
    public final void run() {
        ColorPickerFragment it = this.fragment;
        int i = this.color;
        Intrinsics.checkNotNullParameter(it, "this$0");
        FragmentColorPickerBinding colorPickerDialogBinding = it.getCore().getBinding();
        if (colorPickerDialogBinding != null) {
            ColorPickerView colorPickerView = colorPickerDialogBinding.colorPickerView;
            if (colorPickerView != null) {
                colorPickerView.setInitialColor(i);
            }
        }
    }
}
