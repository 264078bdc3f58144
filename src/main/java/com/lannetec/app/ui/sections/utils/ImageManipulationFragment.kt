/*
 * A dialog that loads an image Uri into a crop view and locks the crop frame to an aspect ratio
 * from the arguments. The user can rotate the image in quarter turns. On save, the cropped bitmap
 * is encoded as PNG bytes, passed to callback, and the dialog is dismissed. The model constructor
 * parameter is neither stored nor read.
 */
package com.lannetec.app.ui.sections.utils

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lannetec.app.databinding.FragmentImageManipulationBinding
import com.lannetec.app.ui.baseClasses.AppDialog
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import java.io.ByteArrayOutputStream

class ImageManipulationFragment(
    private val uri: Uri,
    model: UserProfileViewModel?,
    private val callback: (ByteArray) -> Unit
) : AppDialog<FragmentImageManipulationBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentImageManipulationBinding = FragmentImageManipulationBinding::inflate
    private val binding get() = core.binding


    companion object;

    override fun onViewBound() {
        binding?.cropView?.setImageUriAsync(uri)

        // Missing arguments or keys fall back to 1:1, a square crop. For example, 16 and 9 give a
        // 16:9 frame.
        val aspectRatioX = arguments?.getInt("aspectRatioX", 1) ?: 1
        val aspectRatioY = arguments?.getInt("aspectRatioY", 1) ?: 1
        binding?.cropView?.let { cropView ->
            cropView.run {
                setAspectRatio(aspectRatioX, aspectRatioY)
                // Locking the ratio stops the user from dragging the crop frame into another
                // shape.
                setFixedAspectRatio(true)
            }
        }

        // Set up the 'Close' button click listener
        binding?.closeButton?.bindClickListener { dismiss() }

        // Set up the 'Rotate' button click listener
        binding?.rotateButton?.bindClickListener { rotateImage() }

        // Set up the 'Save' button click listener
        binding?.saveButton?.bindClickListener { saveImage() }
    }

    private fun saveImage() {
        // If there is no binding or no cropped image, nothing is sent and the dialog stays open.
        binding?.cropView?.croppedImage?.let { bitmap ->
            // Convert the Bitmap to a byte array

            callback(ByteArrayOutputStream().use { byteArrayOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                // PNG is lossless, so the quality value 100 does not change the output.
                // toByteArray returns the encoded bytes before the stream is closed.
                byteArrayOutputStream.toByteArray()
            })

            this@ImageManipulationFragment.dismiss()
        }
    }

    private fun rotateImage() {
        // Each tap turns the image 90 degrees, so four taps bring it back to its starting
        // orientation.
        binding?.cropView?.rotateImage(90)
    }
}
