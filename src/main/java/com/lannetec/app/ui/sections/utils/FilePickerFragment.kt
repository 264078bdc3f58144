/*
 * Lets the user browse for an image through the system content picker and returns the outcome
 * through callback. The outcome is a byte array, or null on cancel, failed validation or an
 * unreadable stream. onViewBound first loads the limits and labels from the arguments. When edits
 * are allowed, the picked Uri goes to an ImageManipulationFragment for cropping. Otherwise
 * validateImage checks its type, size and resolution, and the raw bytes are read. Every branch
 * ends by dismissing this sheet.
 */
package com.lannetec.app.ui.sections.utils

import android.content.ContentResolver
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentFilePickerBinding
import com.lannetec.app.ui.baseClasses.AppBottomMenu
import androidx.activity.result.contract.ActivityResultContracts.GetContent

class FilePickerFragment(
    private val callback: (Any?) -> Unit
) : AppBottomMenu<FragmentFilePickerBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFilePickerBinding = FragmentFilePickerBinding::inflate
    private val binding get() = core.binding

    companion object

    /**
     * These are defaults used when no arguments are set. onViewBound overwrites them from the
     * bundle.
     */
    private var allowEdits = false
    private var minWidth = 64
    private var minHeight = 64
    private var maxWidth = 2048
    private var maxHeight = 2048
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private var maxFileSize = 10 * 1024 * 1024
    private var aspectRatioX = 1
    private var aspectRatioY = 1

    override fun onViewBound() {
        arguments?.let { data ->
            binding?.title?.text = data.getString("title", getString(R.string.choose_file))
            binding?.requirements?.text = data.getString("requirements", "")
            allowEdits = data.getBoolean("allowEdits", false)
            // A single "minSize" sets both dimensions, so the lower bound is square. For example,
            // with minSize 128 a 200x100 image fails because its height 100 is below 128.
            minWidth = data.getInt("minSize", 64)
            minHeight = minWidth
            // A single "maxSize" sets both dimensions, so the default 2048 rejects a 3000x1000
            // image on width alone.
            maxWidth = data.getInt("maxSize", 2048)
            maxHeight = maxWidth
            maxFileSize = data.getInt("maxFileSize", 10 * 1024 * 1024)
            aspectRatioX = data.getInt("aspectRatioX", 1)
            aspectRatioY = data.getInt("aspectRatioY", 1)
        }

        // The picker result is the chosen Uri, or null when the user backs out, and both cases go
        // to handleUri.
        val launcher = registerForActivityResult(
            GetContent(),
        ) { uri: Uri? ->
            handleUri(uri)
        }

        // Set up the 'Browse' button click listener
        binding?.chooseButton?.bindClickListener { launcher.launch("image/*") }
    }

    /**
     * This getter builds a new lambda on each access. The lambda reads the limit fields when it
     * runs, so it sees the values loaded in onViewBound.
     */
    private val handleUri: (Uri?) -> Unit
        get() = { uri ->
            if (uri != null) {
                // With edits allowed, validation is skipped entirely. The cropper gets the Uri and
                // later delivers its own bytes through callback.
                if (allowEdits) {
                    showImageManipulationFragment(uri)
                    dismiss()
                } else if (!validateImage(uri)) {
                    callback(null)
                    dismiss()
                } else requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
                    val bytes = inputStream.readBytes()
                    callback(bytes)
                    dismiss()
                } ?: run {
                    callback(null)
                    dismiss()
                }
            } else {
                // A null Uri means the picker was closed without a choice.
                callback(null)
                dismiss()
            }
        }

    private fun showImageManipulationFragment(uri: Uri) {
        // The cropper gets no view model. Its PNG bytes are passed straight to this picker's
        // callback.
        val imageManipulationFragment = ImageManipulationFragment(uri, null) { byteArray ->
            callback(byteArray)
            dismiss()
        }
        // The cropper reads these two keys to fix the shape of its crop frame.
        imageManipulationFragment.arguments = bundleOf(
            "aspectRatioX" to aspectRatioX,
            "aspectRatioY" to aspectRatioY
        )
        // The cropper is shown on the parent manager, so it does not depend on this sheet, which
        // is dismissed right after.
        imageManipulationFragment.show(parentFragmentManager, null)
    }

    private fun validateImage(uri: Uri): Boolean {
        // Without a context the image counts as invalid, and no message is shown.
        val contentResolver: ContentResolver = context?.contentResolver ?: return false

        // Check the MIME type
        val mimeType = contentResolver.getType(uri)
        // Only JPEG and PNG pass. A null type from getType also fails here.
        if (mimeType != "image/jpeg" && mimeType != "image/png") {
            Toast.makeText(
                context,
                getString(R.string.incorrect_file_type),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        // Check the file size
        contentResolver.query(uri, arrayOf(MediaStore.Files.FileColumns.SIZE), null, null, null)
            ?.use { cursor ->
                val sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                // The query asks for a single column of a single Uri, so the first row holds the
                // size. If the query returns null, the size check is skipped.
                cursor.moveToFirst()
                val fileSize: Long = cursor.getLong(sizeIndex)
                // For example, a 12,000,000-byte file exceeds the default cap of 10,485,760 bytes.
                if (fileSize > maxFileSize) {
                    Toast.makeText(context, getString(R.string.image_too_large), Toast.LENGTH_SHORT)
                        .show()
                    return false
                }
            }

        // Check the image resolution
        val options = BitmapFactory.Options()
        // inJustDecodeBounds makes decodeStream fill outWidth and outHeight without allocating
        // pixels. If decoding fails the values are -1, which the minimum check then rejects.
        options.inJustDecodeBounds = true
        contentResolver.openInputStream(uri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
            val width = options.outWidth
            val height = options.outHeight
            // The too-small check runs before the too-large check. If the stream cannot be opened,
            // the resolution check is skipped and the image passes.
            if (width < minWidth || height < minHeight) {
                Toast.makeText(context, getString(R.string.image_too_small), Toast.LENGTH_SHORT).show()
                return false
            } else if (width > maxWidth || height > maxHeight) {
                Toast.makeText(context, getString(R.string.image_too_large), Toast.LENGTH_SHORT).show()
                return false
            }
        }

        return true
    }
}
