package app.auth

import okhttp3.Response as D_2
import retrofit2.Call
import retrofit2.Response
import Y3.h_2
import Y3.l_2
import android.util.Log
import app.common.showToast
import app.files.Logger
import app.files.ToastUtils
import app.helpers.getErrorMessage
import com.google.zxing.NotFoundException
import com.lannetec.app.R
import com.lannetec.app.api.data.avatars.Avatar
import com.lannetec.app.core.NativeAndroidLayerApplication
import java.text.MessageFormat
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import l4.t_2
import requests.AvatarManager

/**
 * One class serves four roles chosen by constructor: type fixes how data and slot are cast, so
 * each method is valid only for the roles whose casts it uses.
 */
internal class ResponseHandler : retrofit2.Callback<Any?> {
    private val type: Int
    private val data: Any?
    private var slot: Any?

    constructor(type: String?, callback: (Boolean) -> Unit?) : super() {
        this.type = TYPE_UNLINK_ACCOUNT
        data = type
        slot = callback
    }

    constructor() : super() {
        this.type = TYPE_UNKNOWN
        this.data = HashMap<Any?, Any?>(64)
        this.slot = AtomicReference<Any?>()
    }

    constructor(binarizer: c7.f_2?) : super() {
        this.type = TYPE_QRCODE_BIT_MATRIX
        this.data = binarizer
        this.slot = null
    }

    override fun toString(): String {
        when (this.type) {
            TYPE_QRCODE_BIT_MATRIX -> {
                try {
                    // A NotFoundException from binarize() yields an empty string instead of
                    // propagating.
                    return this.binarize().toString()
                } catch (ignored: NotFoundException) {
                    return ""
                }
            }
            else -> return super.toString()
        }
    }

    /**
     * Only unlink and avatar instances should be enqueued, since every type other than
     * TYPE_UNLINK_ACCOUNT takes the avatar branch and its casts.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val tag = this.data
        when (this.type) {
            TYPE_UNLINK_ACCOUNT -> {
                Log.e("AuthManager", "Error unlinking " + (tag as String) + " account: " + t.message, t)
                showToast(NativeAndroidLayerApplication.instance.appContext, R.string.unknown_error_title, 1, NativeAndroidLayerApplication.instance.appContext)
                (this.slot as (Boolean) -> Unit?).invoke(false)
            }
            else -> {
                Log.e(AvatarManager.TAG, "Failed to get avatar: " + (tag as String), t)
                (this.slot as (Avatar?) -> Unit?).invoke(null)
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val tag = this.data
        when (this.type) {
            TYPE_UNLINK_ACCOUNT -> {
                val httpRequest: D_2 = response.raw()
                val onComplete: (Boolean) -> Unit = this.slot as (Boolean) -> Unit
                val provider: String = tag as String
                if (httpRequest.e()) {
                    Logger.info("AuthManager", "$provider account unlinked successfully!")
                    AuthManager.setLinked(provider, false)
                    ToastUtils.show(0, MessageFormat.format(AuthManager.context.getString(R.string.profile_account_unlink), provider))
                    onComplete(true)
                } else {
                    val str: String = getErrorMessage(response.errorBody())
                    Log.e("AuthManager", "Error unlinking " + provider + " account: Response code: " + httpRequest.d + " | Error message: " + str, null)
                    // 403 with a message mentioning "password" (any case) triggers
                    // checkRequireRestartAuth; other 403s with text show that text, and everything
                    // else gets the generic toast. All failure paths report false.
                    if (httpRequest.d == 403 && str.contains("password", true)) {
                        AuthManager.checkRequireRestartAuth()
                        showToast(NativeAndroidLayerApplication.instance.appContext, R.string.unknown_error_title, 1, NativeAndroidLayerApplication.instance.appContext)
                    } else if (httpRequest.d != 403 || str.isBlank()) {
                        showToast(NativeAndroidLayerApplication.instance.appContext, R.string.unknown_error_title, 1, NativeAndroidLayerApplication.instance.appContext)
                    } else {
                        ToastUtils.show(1, str)
                    }
                    onComplete(false)
                }
            }
            else -> {
                // A successful response with a null body is still reported as null, the same as a
                // failure.
                val successful: Boolean = response.isSuccessful
                val avatarId: String = tag as String
                val onAvatar: (Avatar?) -> Unit = this.slot as (Avatar?) -> Unit
                if (successful) {
                    val avatar: Avatar? = response.body() as Avatar?
                    if (avatar != null) {
                        Logger.info(AvatarManager.TAG, "Got avatar: " + avatar.name + " (" + avatar.id + ")")
                        onAvatar(avatar)
                    } else {
                        Log.e(AvatarManager.TAG, "Failed to get avatar: " + avatarId, null)
                        onAvatar(null)
                    }
                } else {
                    Log.e(AvatarManager.TAG, "Failed to get avatar: " + avatarId, null)
                    onAvatar(null)
                }
            }
        }
    }

    constructor(callback: (Avatar?) -> Unit, tag: String) : super() {
        this.type = TYPE_GET_AVATAR
        data = tag
        slot = callback
    }

    /**
     * Lazily computes the black matrix of the wrapped binarizer: a global histogram threshold
     * for small images, otherwise a local threshold over 8x8 pixel blocks.
     */
    fun binarize(): c7.b_2? {
        // slot stays null until the first call, and the matrix is also cached in binarizer.d, so
        // later calls skip the computation.
        if (this.slot == null) {
            val binarizer = this.data as c7.f_2
            if (binarizer.d == null) {
                val source = binarizer.a
                val width = source.a
                val height = source.b
                // The local path needs at least 5 blocks per side for the 5x5 averaging below; 40
                // pixels gives exactly 5.
                if (width >= 40 && height >= 40) {
                    val matrixStride = source.a()
                    val subWidth = width shr 3
                    // A partial trailing block counts as a full one: width 100 gives 12 whole
                    // blocks plus 4 pixels, so 13 blocks.
                    val blocksWide = if ((width and 7) == 0) subWidth else subWidth + 1
                    val subHeight = height shr 3
                    val blocksHigh = if ((height and 7) == 0) subHeight else subHeight + 1
                    val maxYOffset = height - 8
                    val maxXOffset = width - 8
                    val blackPoints = Array(blocksHigh) { IntArray(blocksWide) }
                    for (y in 0 until blocksHigh) {
                        val yOffset = y shl 3
                        // Offsets are clamped so the last block stays inside the image; with width
                        // 100 the 13th block starts at 92, not 96, overlapping the previous one.
                        val subHeightClamped = if (yOffset > maxYOffset) maxYOffset else yOffset
                        for (x in 0 until blocksWide) {
                            var sum = 0
                            var min = 255
                            var max = 0
                            val xOffset = x shl 3
                            val subWidthClamped = if (xOffset > maxXOffset) maxXOffset else xOffset
                            var offset = subHeightClamped * width + subWidthClamped
                            var yy = 0
                            while (yy < 8) {
                                // Row of 8 pixels
                                for (xx in 0 until 8) {
                                    val pixel = matrixStride[offset + xx].toInt() and 0xff
                                    sum += pixel
                                    if (pixel < min) min = pixel
                                    if (pixel > max) max = pixel
                                }
                                // Once one row shows a spread above 24, min and max are no longer
                                // needed, so the remaining rows only add to the sum.
                                if (max - min > 24) {
                                    // Enough contrast: only sum up the remaining rows
                                    ++yy
                                    offset += width
                                    while (yy < 8) {
                                        for (xx in 0 until 8) {
                                            val pixel = matrixStride[offset + xx].toInt() and 0xff
                                            sum += pixel
                                        }
                                        ++yy
                                        offset += width
                                    }
                                    break
                                }
                                ++yy
                                offset += width
                            }
                            // 64 pixels per block, so shifting right by 6 gives the mean.
                            var average = sum shr 6
                            if (max - min <= 24) {
                                // Low dynamic range
                                average = min / 2
                                // The first row and column have no full set of earlier neighbours,
                                // so they keep min / 2. The left block counts twice in the
                                // weighted neighbour mean.
                                if (y > 0 && x > 0) {
                                    // Use the neighbouring blocks' average if it is higher
                                    val averageNeighborBlackPoint =
                                        (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4
                                    if (min < averageNeighborBlackPoint) {
                                        average = averageNeighborBlackPoint
                                    }
                                }
                            }
                            blackPoints[y][x] = average
                        }
                    }
                    val matrix = c7.b_2(width, height)
                    for (y in 0 until blocksHigh) {
                        val yOffset = y shl 3
                        val subHeightClamped = if (yOffset > maxYOffset) maxYOffset else yOffset
                        // Centres are clamped to [2, blocks - 3] so the 5x5 window never leaves
                        // the grid; edge blocks share the threshold of the nearest interior
                        // centre.
                        val minY = if (y < 2) 2 else if (y > blocksHigh - 3) blocksHigh - 3 else y
                        for (x in 0 until blocksWide) {
                            val xOffset = x shl 3
                            val subWidthClamped = if (xOffset > maxXOffset) maxXOffset else xOffset
                            val minX = if (x < 2) 2 else if (x > blocksWide - 3) blocksWide - 3 else x
                            var sum2 = 0
                            for (yy in -2..2) {
                                val blackRow = blackPoints[minY + yy]
                                sum2 += (blackRow[minX - 2] + blackRow[minX - 1] + blackRow[minX] + blackRow[minX + 1] + blackRow[minX + 2])
                            }
                            val average2 = sum2 / 25
                            var offset = subHeightClamped * width + subWidthClamped
                            var yy = 0
                            while (yy < 8) {
                                for (xx in 0 until 8) {
                                    // Pixels at or below the 25-block mean are passed to k.
                                    if ((matrixStride[offset + xx].toInt() and 0xff) <= average2) {
                                        matrix.k(subWidthClamped + xx, subHeightClamped + yy)
                                    }
                                }
                                ++yy
                                offset += width
                            }
                        }
                    }
                    binarizer.d = matrix
                } else {
                    val matrix = c7.b_2(width, height)
                    // The row buffer is reused and grown only when narrower than the image.
                    if (binarizer.b.size < width) {
                        binarizer.b = ByteArray(width)
                    }
                    val blackPoints = binarizer.c
                    for (i in 0 until 32) blackPoints[i] = 0
                    // The histogram samples rows at 1/5 to 4/5 of the height and only the middle
                    // three fifths of each row; width 30 reads columns 6 to 23.
                    for (x in 1..4) {
                        val y = height * x / 5
                        val raw = source.b(y, binarizer.b)
                        val w2 = (width * 4) / 5
                        for (y2 in width / 5 until w2) {
                            // Each of the 32 buckets covers 8 grey levels (pixel shr 3).
                            ++blackPoints[(raw[y2].toInt() and 0xff) shr 3]
                        }
                    }
                    val black = c7.f_2.a(blackPoints)
                    val rawMatrix = source.a()
                    for (y in 0 until height) {
                        val offset = y * width
                        for (x in 0 until width) {
                            val pixel = rawMatrix[offset + x].toInt() and 0xFF
                            // Here the comparison is strict, unlike the at-or-below test of the
                            // block path.
                            if (pixel < black) matrix.k(x, y)
                        }
                    }
                    binarizer.d = matrix
                }
            }
            this.slot = binarizer.d
        }
        return this.slot as c7.b_2?
    }

    fun find(type: h_2): l_2? {
        // Lookups lock on this instance; data must be the HashMap from the no-argument
        // constructor.
        synchronized(this) {
            return (this.data as HashMap<t_2?, l_2?>).get(t_2(type))
        }
    }

    fun findByClass(clazz: Class<*>): l_2? {
        synchronized(this) {
            return (this.data as HashMap<t_2?, l_2?>).get(t_2(clazz, false))
        }
    }

    companion object {
        /**
         * These codes are only compared with each other and never persisted.
         */
        private val TYPE_GET_AVATAR: Int = 1
        private val TYPE_QRCODE_BIT_MATRIX: Int = 2
        private val TYPE_UNKNOWN: Int = 3
        private val TYPE_UNLINK_ACCOUNT: Int = 0
    }
}
