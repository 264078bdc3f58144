/*
 * Image view that places its drawable with a matrix. It scales the picture uniformly until it
 * covers the padded content area and leaves the translation at zero, so any overflow is cut off on
 * the right or bottom. The scale is recomputed when the frame is set and again after layout.
 */
package com.lannetec.app.util;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import widget.BaseImageView;

import t6.i_2;

public final class TopCropImageView extends BaseImageView {
    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        i_2.e("context", context);
        // The MATRIX scale type makes the view use the image matrix set in cropToFill instead of a
        // built-in scaling mode.
        this.setScaleType(ImageView.ScaleType.MATRIX);
    }

    // Scales the drawable uniformly so it covers the view, anchored at the top-left
    public final void cropToFill() {
        // Without a drawable there is nothing to scale, so the matrix is left as it is.
        if (this.getDrawable() == null) {
            return;
        }
        Matrix matrix = this.getImageMatrix();
        int viewWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int viewHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        int drawableWidth = this.getDrawable().getIntrinsicWidth();
        int drawableHeight = this.getDrawable().getIntrinsicHeight();
        float scale;
        float viewSize;
        float drawableSize;
        // Cross-multiplying compares aspect ratios without division; if the drawable is relatively
        // wider, height decides the scale. Example: a 200x100 drawable in a 100x100 view gives
        // 20000 > 10000, so scale = 100/100 = 1 and the width overflows by 100.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            viewSize = (float) viewHeight;
            drawableSize = (float) drawableHeight;
            scale = viewSize / drawableSize;
        } else {
            viewSize = (float) viewWidth;
            drawableSize = (float) drawableWidth;
            scale = viewSize / drawableSize;
        }

        matrix.setScale(scale, scale);
        this.setImageMatrix(matrix);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.cropToFill();
    }

    @Override
    public final boolean setFrame(int left, int top, int right, int bottom) {
        // The scale is computed before the frame changes, so it uses the old width and height;
        // onLayout recomputes it with the new size.
        this.cropToFill();
        return super.setFrame(left, top, right, bottom);
    }
}
