/*
 * Turns the reply to a request for one gallery's items into a GalleryResult, or null on any
 * failure. The caller-supplied gallery name and index are not sent to or checked against the
 * server; they are copied into the result unchanged. The group and gallery ids serve only in log
 * messages.
 */
package app.group

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.files.Logger
import app.group.GroupManager.Companion.TAG
import com.lannetec.app.api.data.groups.GroupGalleryItem

class GroupGalleryCallback(
    private val groupId: String,
    private val galleryId: String,
    private val callback: (GroupManager.GalleryResult?) -> Unit,
    private val galleryName: String,
    private val galleryIndex: Int
) : Callback<ArrayList<GroupGalleryItem>> {

    override fun onResponse(
        call: Call<ArrayList<GroupGalleryItem>>,
        response: Response<ArrayList<GroupGalleryItem>>
    ) {
        val success = response.isSuccessful
        if (success) {
            val resp = response.body()
            // A successful status with a null body is reported as null, the same as an error
            // status or a transport failure, so the callback cannot tell these cases apart.
            if (resp != null) {
                Logger.info(TAG, "Gallery items were successfully loaded for groupId=$groupId, galleryId=$galleryId")
                val name = galleryName
                val idx = galleryIndex
                // An empty list body still counts as success and yields a result with no items.
                callback(GroupManager.GalleryResult(idx, name, resp))
            } else {
                val errorMessage = "Gallery items load failed: galleryItems is null for groupId=$groupId, galleryId=$galleryId"
                Log.e(TAG, errorMessage)
                callback(null)
            }
        } else {
            val errorMessage = "Gallery items load failed: response is not successful for groupId=$groupId, galleryId=$galleryId"
            Log.e(TAG, errorMessage)
            callback(null)
        }
    }

    override fun onFailure(call: Call<ArrayList<GroupGalleryItem>>, t: Throwable) {
        val errorMessage = "Gallery items load failed: onFailure() for groupId=$groupId, galleryId=$galleryId"
        Log.e(TAG, errorMessage, t)
        callback(null)
    }
}
