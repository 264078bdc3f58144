package app.group

import Sa.d_2
import Sa.f_2
import Sa.z_2
import android.util.Log
import app.files.Logger
import app.group.GroupManager.Companion.TAG
import com.lannetec.app.api.data.groups.GroupGalleryItem

/**
 * Name and index are carried through unchanged so the caller can place the items for their
 * gallery. Every failure yields null.
 */
class GroupGalleryCallback(
    private val groupId: String,
    private val galleryId: String,
    private val callback: (GroupManager.GalleryResult?) -> Unit,
    private val galleryName: String,
    private val galleryIndex: Int
) : f_2<ArrayList<GroupGalleryItem>> {

    override fun o(
        call: d_2<ArrayList<GroupGalleryItem>>,
        response: z_2<ArrayList<GroupGalleryItem>>
    ) {
        val success = response.a.e()
        if (success) {
            val resp = response.b
            if (resp != null) {
                Logger.info(TAG, "Gallery items were successfully loaded for groupId=$groupId, galleryId=$galleryId")
                val n = galleryName
                val idx = galleryIndex
                // An empty item list is still a success and produces a GalleryResult.
                callback(GroupManager.GalleryResult(idx, n, resp))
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

    override fun i(call: d_2<ArrayList<GroupGalleryItem>>, t: Throwable) {
        val errorMessage = "Gallery items load failed: onFailure() for groupId=$groupId, galleryId=$galleryId"
        Log.e(TAG, errorMessage, t)
        callback(null)
    }
}
