/*
 * Reacts to layout changes of the preview view by calling its a(), then o_2.a() and getViewPort(),
 * but only when the size changed.
 */
package app.preview;

import D.o_2;

import android.view.View;

import androidx.camera.view.PreviewView;

public final class PreviewLayoutListener
implements View.OnLayoutChangeListener {
    public final PreviewView preview;

    public PreviewLayoutListener(PreviewView previewView) {
        this.preview = previewView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int staticValue = PreviewView.l;
        PreviewView previewView = this.preview;
        // Only react when the size actually changed
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        previewView.a();
        o_2.a();
        previewView.getViewPort();
    }
}
