/*
 * Handles the result of picking an image for FilePickerFragment. Given the chosen Uri, it opens
 * the content, records the stream's available() count, decodes a Bitmap and closes the stream. It
 * then checks, in order, that the bitmap is not null, meets the minimum width and height, stays
 * within the maximum width and height, and that the byte count stays within maxFileSize. A failure
 * logs, shows a toast and dismisses the picker. A pass either hands the Uri to onImageSelected and
 * dismisses, or, when shouldManipulate is set, opens an ImageManipulationFragment with the
 * fragment's aspect ratio.
 */
package com.lannetec.app.ui.sections.utils;


import text.LogStringBuilder;

import app.util.AppServiceAdapter;

import app.files.ToastUtils;
import app.files.Logger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import results.ScopeRequestCallback;

import runtime.Intrinsics;

import com.lannetec.app.ui.baseClasses.AppScreen;

import java.io.InputStream;
import java.util.Arrays;

public final class FilePickerResultCallback implements ScopeRequestCallback {
    public final FilePickerFragment fragment;

    public FilePickerResultCallback(FilePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            // A null Uri skips all work and leaves the picker open.
            Uri uri = ((Uri) obj);
            FilePickerFragment.Companion companion = FilePickerFragment.companion;
            FilePickerFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            if (uri != null) {
                boolean shouldManipulate = fragment.shouldManipulate;
                // openInputStream can throw FileNotFoundException, which the outer catch rethrows
                // unchanged.
                InputStream inputStream = AppScreen.DefaultImpls.findMainActivity(fragment).getContentResolver().openInputStream(uri);
                int available = 0;
                Bitmap bitmap;
                try {
                    if (inputStream != null) {
                        // available() is read before decoding consumes the stream. For an
                        // InputStream it is only an estimate of the bytes readable without
                        // blocking, and it is the figure later compared with maxFileSize.
                        available = inputStream.available();
                    }
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
                // decodeStream returns null for data it cannot decode as an image. The picker then
                // reports the failure and dismisses.
                if (bitmap == null) {
                    String tag = fragment.tag;
                    Intrinsics.checkNotNullParameter(tag, "tag");
                    Log.e(tag, "Failed to decode image", null);
                    String message = fragment.getString(2131951953);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.gener…r_failed_to_decode_image)");
                    ToastUtils.show(1, message);
                    fragment.dismiss();
                    return;
                }
                // The logged size is the decoded bitmap's pixel memory in MiB, not the file size.
                // For example, a 1024x1024 bitmap at 4 bytes per pixel holds 4,194,304 bytes and
                // logs "4.00". String.format uses the default locale, so the decimal separator can
                // be a comma.
                String fileSizeStr = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(bitmap.getByteCount() / 1048576.0d)}, 1));
                Logger.info(fragment.tag, AppServiceAdapter.appendTwo(LogStringBuilder.builderOf("Image selected with dimensions ", bitmap.getWidth(), "x", bitmap.getHeight(), ", file size: "), fileSizeStr, " MB"));
                // Both bounds are inclusive. With a 512x512 minimum, 512x600 passes, while 511x600
                // falls to the too-small branch at the end.
                if (bitmap.getWidth() >= fragment.minWidth && bitmap.getHeight() >= fragment.minHeight) {
                    if (bitmap.getWidth() <= fragment.maxWidth && bitmap.getHeight() <= fragment.maxHeight) {
                        // The size check runs only when a stream was opened; otherwise available
                        // stays 0.
                        if (inputStream != null) {
                            int maxFileSize = fragment.maxFileSize;
                            // Example: with maxFileSize 1,000,000, an available count of 1,200,000
                            // is rejected, and exactly 1,000,000 passes.
                            if (available > maxFileSize) {
                                Logger.warn(fragment.tag, "Image file size is too large: " + available + " bytes, maximum is " + maxFileSize + " bytes");
                                Logger.warn(fragment.tag, "Image does not meet requirements");
                                String message = fragment.getString(2131951954);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.gener…es_not_meet_requirements)");
                                ToastUtils.show(1, message);
                                fragment.dismiss();
                                return;
                            }
                        }
                        Logger.info(fragment.tag, "Image meets requirements");
                        // Without manipulation, the picked Uri itself, not the decoded bitmap, is
                        // passed on.
                        if (!shouldManipulate) {
                            fragment.onImageSelected.invoke(uri);
                            fragment.dismiss();
                            return;
                        }
                        Logger.info(fragment.tag, "Opening image manipulation fragment");
                        ImageManipulationFragment.Companion companion2 = ImageManipulationFragment.companion;
                        int aspectRatioX = fragment.aspectRatioX;
                        int aspectRatioY = fragment.aspectRatioY;
                        FilePickerFragment$showImageManipulationFragment$imageManipulationFragment$1 callback = new FilePickerFragment$showImageManipulationFragment$imageManipulationFragment$1(fragment);
                        companion2.getClass();
                        // The aspect ratio travels in the arguments Bundle rather than the
                        // constructor.
                        ImageManipulationFragment imageManipulationFragment = new ImageManipulationFragment(uri, null, callback);
                        Bundle bundle = new Bundle();
                        bundle.putInt("aspectRatioX", aspectRatioX);
                        bundle.putInt("aspectRatioY", aspectRatioY);
                        imageManipulationFragment.setArguments(bundle);
                        // This uses the child fragment manager, and the picker is not dismissed
                        // here, unlike every other outcome after decoding.
                        imageManipulationFragment.show(fragment.getChildFragmentManager(), "ImageManipulationFragment");
                        return;
                    }
                    // Reached when the bitmap is large enough but exceeds maxWidth or maxHeight.
                    Logger.warn(fragment.tag, LogStringBuilder.builderOf("Image is too large: ", bitmap.getWidth(), "x", bitmap.getHeight(), ", maximum is ").append(fragment.maxWidth).append("x").append(fragment.maxHeight).toString());
                    Logger.warn(fragment.tag, "Image does not meet requirements");
                    String message = fragment.getString(2131951954);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.gener…es_not_meet_requirements)");
                    ToastUtils.show(1, message);
                    fragment.dismiss();
                    return;
                }
                // Reached when either dimension is below its minimum; the maximum check is not
                // consulted.
                Logger.warn(fragment.tag, LogStringBuilder.builderOf("Image is too small: ", bitmap.getWidth(), "x", bitmap.getHeight(), ", minimum is ").append(fragment.minWidth).append("x").append(fragment.minHeight).toString());
                Logger.warn(fragment.tag, "Image does not meet requirements");
                String message = fragment.getString(2131951954);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.gener…es_not_meet_requirements)");
                ToastUtils.show(1, message);
                fragment.dismiss();
            }
        } catch (Throwable throwable) {
            // sneakyThrow throws by itself, so this throw only ends the path.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable propagates unwrapped,
        // checked or not, and keeps its stack trace.
        throw (T) thrown;
    }
}
