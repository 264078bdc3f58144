package com.lannetec.app.ui.sections.deviceAuth

import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * Decodes QR codes from camera frames with ZXing.
 */
class QrCodeAnalyzer(
    val onDecoded: (String) -> Unit,
) {
    /**
     * Limiting decoding to QR_CODE skips the other formats. TRY_HARDER trades speed for more
     * reliable detection.
     */
    private val reader = MultiFormatReader().apply {
        setHints(
            mapOf(
                DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
                DecodeHintType.TRY_HARDER to true,
            )
        )
    }

    @Volatile
    var active = true


    /** Returns the text of a QR code found in [image], or null if none is found. */
    fun analyze(image: ImageProxy): String? {
        val width = image.width
        val height = image.height

        // planes[0] is read as the luminance plane. When its pixelStride isn't 1 the frame is
        // skipped and null is returned.
        val luminance = image.planes[0].let { plane ->
            // Only planes with pixelStride == 1 are copied.
            if (plane.pixelStride != 1) return@let null
            val buffer = plane.buffer
            // The array is packed with no row padding. For example, 640x480 needs 307200 bytes.
            val data = ByteArray(width * height)
            val rowStride = plane.rowStride
            if (rowStride == width) {
                buffer.rewind()
                buffer.get(data, 0, width * height)
            } else {
                // Copy row-by-row when the producer pads rows.
                for (y in 0 until height) {
                    // Each source row starts at y * rowStride, so the padding bytes are skipped.
                    // With width 640 and rowStride 704, row 1 starts at byte 704.
                    buffer.position(y * rowStride)
                    buffer.get(data, y * width, width)
                }
            }
            data
        } ?: return null

        val source = PlanarYUVLuminanceSource(
            luminance, width, height, 0, 0, width, height,
            /* reverseHorizontal = */ false,
        )
        return try {
            val bitmap = BinaryBitmap(HybridBinarizer(source))
            // decodeWithState keeps the hints set above.
            reader.decodeWithState(bitmap).text
        } catch (e: NotFoundException) {
            null
        } finally {
            // The reader is reset after every frame, whether it decoded or not, so no state
            // carries over to the next image.
            reader.reset()
        }
    }
}
