package handlers

import callbacks.ResultCallback
import com.lannetec.app.api.data.notes.UserNoteResponse
import retrofit2.Callback

/**
 * Note updates chosen by kind; profileId is only held. Its one site is kind 5: onResult gets the
 * saved note, or null when the call failed.
 */
class UpdateNoteCallback(@JvmField val profileId: String, @JvmField val kind: Int, onResult: (UserNoteResponse?) -> Unit) :
    Callback<UserNoteResponse> by ResultCallback(onResult)
