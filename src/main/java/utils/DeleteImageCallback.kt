package utils

import callbacks.ResultCallback
import com.lannetec.app.api.data.files.VRCFile
import retrofit2.Callback

/**
 * Image deletions chosen by kind; fileId is only held. Its one site is kind 0, a profile
 * customization option's image: callback gets the deleted file, or null when the call failed.
 */
class DeleteImageCallback(@JvmField val fileId: String, @JvmField val kind: Int, callback: (VRCFile?) -> Unit) :
    Callback<VRCFile> by ResultCallback(callback)
