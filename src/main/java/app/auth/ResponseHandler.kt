/*
 * A Retrofit callback class that takes one of several roles chosen by its constructor. It can
 * report an account unlink, deliver a fetched avatar, cache a QR-code binarizer's black matrix, or
 * hold a synchronized lookup map. The constructor sets type, data and slot, and every later method
 * casts data and slot according to type, so each method only works for the role it was built for.
 * Unlink results update AuthManager's linked state and show toasts; avatar results hand the Avatar
 * or null to the caller.
 */
package app.auth

import android.widget.Toast
import retrofit2.Call
import retrofit2.Response
import android.util.Log
import app.callbacks2.SystemServiceLocator.showToast
import app.files.Logger
import app.files.ToastUtils
import app.helpers.getErrorMessage
import com.google.zxing.Binarizer
import com.google.zxing.NotFoundException
import com.google.zxing.common.BitMatrix
import com.lannetec.app.R
import com.lannetec.app.api.data.avatars.Avatar
import com.lannetec.app.core.NativeAndroidLayerApplication
import java.text.MessageFormat
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import requests.AvatarManager

internal class ResponseHandler : retrofit2.Callback<Any?> {
    /**
     * Role tag from the companion; toString, onResponse and onFailure all branch on it.
     */
    private val type: Int
    /**
     * Meaning depends on type: provider name for unlink, avatar id for avatar, the Binarizer for
     * QR, a HashMap for lookups; slot likewise holds the completion callback, the cached BitMatrix
     * or an AtomicReference.
     */
    private val data: Any?
    private var slot: Any?

    constructor(type: String?, callback: (Boolean) -> Unit?) : super() {
        // The parameter named type is the provider name; it is kept in data for the logs, the
        // toast and AuthManager.setLinked.
        this.type = TYPE_UNLINK_ACCOUNT
        data = type
        slot = callback
    }

    /**
     * Lookup role: only this constructor makes data a HashMap, which find and findByClass require.
     */
    constructor() : super() {
        this.type = TYPE_UNKNOWN
        this.data = HashMap<Any?, Any?>(64)
        this.slot = AtomicReference<Any?>()
    }

    constructor(binarizer: Binarizer?) : super() {
        this.type = TYPE_QRCODE_BIT_MATRIX
        this.data = binarizer
        // slot starts null so that binarize knows the matrix has not been computed yet.
        this.slot = null
    }

    override fun toString(): String {
        when (this.type) {
            TYPE_QRCODE_BIT_MATRIX -> {
                try {
                    // If the binarizer cannot produce a black matrix it throws NotFoundException,
                    // and the text becomes empty.
                    return this.binarize().toString()
                } catch (ignored: NotFoundException) {
                    return ""
                }
            }
            else -> return super.toString()
        }
    }

    /**
     * Transport failures: unlink gets a generic error toast and false; every other type is treated
     * as an avatar request and gets null, which assumes data is a String and slot an avatar
     * callback.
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
                val httpRequest: okhttp3.Response = response.raw()
                val onComplete: (Boolean) -> Unit = this.slot as (Boolean) -> Unit
                val provider: String = tag as String
                if (httpRequest.isSuccessful) {
                    Logger.info("AuthManager", "$provider account unlinked successfully!")
                    AuthManager.setLinked(provider, false)
                    // MessageFormat fills the provider name into the string resource's
                    // placeholder.
                    ToastUtils.show(Toast.LENGTH_SHORT, MessageFormat.format(AuthManager.context.getString(R.string.profile_account_unlink), provider))
                    onComplete(true)
                } else {
                    val errorMessage: String = getErrorMessage(response.errorBody())
                    Log.e("AuthManager", "Error unlinking " + provider + " account: Response code: " + httpRequest.code + " | Error message: " + errorMessage, null)
                    // A 403 whose text contains password in any case makes AuthManager check
                    // whether auth must restart, plus a generic toast. Any other code, or a blank
                    // message, gives the generic toast. Only a 403 with some other message shows
                    // that message, e.g. a 403 saying Too many attempts is shown as is, while a
                    // 500 always gives the generic toast.
                    if (httpRequest.code == 403 && errorMessage.contains("password", true)) {
                        AuthManager.checkRequireRestartAuth()
                        showToast(NativeAndroidLayerApplication.instance.appContext, R.string.unknown_error_title, 1, NativeAndroidLayerApplication.instance.appContext)
                    } else if (httpRequest.code != 403 || errorMessage.isBlank()) {
                        showToast(NativeAndroidLayerApplication.instance.appContext, R.string.unknown_error_title, 1, NativeAndroidLayerApplication.instance.appContext)
                    } else {
                        ToastUtils.show(Toast.LENGTH_LONG, errorMessage)
                    }
                    // Each unlink response path ends with exactly one call to onComplete.
                    onComplete(false)
                }
            }
            else -> {
                // Uses Retrofit's isSuccessful (2xx); both a non-2xx response and an empty body
                // give the caller null.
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

    /**
     * Avatar role: tag is the requested avatar id, used only in the log lines.
     */
    constructor(callback: (Avatar?) -> Unit, tag: String) : super() {
        this.type = TYPE_GET_AVATAR
        data = tag
        slot = callback
    }

    /**
     * The black matrix of the wrapped binarizer, computed once and then kept in slot.
     */
    fun binarize(): BitMatrix? {
        // Computes the matrix on the first call only; if blackMatrix throws, slot stays null and
        // the next call tries again.
        if (this.slot == null) {
            this.slot = (this.data as Binarizer).blackMatrix
        }
        return this.slot as BitMatrix?
    }

    fun find(type: Any): Any? {
        // Both lookups lock on this handler, and the cast only succeeds for the no-argument
        // constructor's map; a missing key returns null.
        synchronized(this) {
            return (this.data as HashMap<*, *>)[type]
        }
    }

    fun findByClass(clazz: Class<*>): Any? {
        synchronized(this) {
            return (this.data as HashMap<*, *>)[clazz]
        }
    }

    /**
     * Role tags; onResponse and onFailure handle unlink explicitly and treat every other tag as an
     * avatar request.
     */
    companion object {
        private val TYPE_GET_AVATAR: Int = 1
        private val TYPE_QRCODE_BIT_MATRIX: Int = 2
        private val TYPE_UNKNOWN: Int = 3
        private val TYPE_UNLINK_ACCOUNT: Int = 0
    }
}
