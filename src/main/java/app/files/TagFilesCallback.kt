/*
 * Handles one page of a tag lookup, appending that page's files to a results list shared by every
 * page of the lookup. A full page of 100 chains a new callback at the next offset and registers
 * its call in activeRequests. A shorter page, an error response or a failure ends the lookup by
 * passing results to the caller and then releasing the tag from pendingTags.
 */
package app.files

import android.util.Log
import com.lannetec.app.api.data.files.VRCFile
import app.api.ApiClients as LanneTecApiClients
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

class TagFilesCallback(private val tag: String, private val offset: Int, private val results: ArrayList<VRCFile>, private val callback: (ArrayList<VRCFile>) -> Unit) : Callback<ArrayList<VRCFile>>
{
    override fun onFailure(call: Call<ArrayList<VRCFile>>, t: Throwable)
    {
        Log.e(tag, "Failed to get files with tag: $tag (offset: $offset)", t)
        // Files from earlier pages are still delivered, so a failure midway yields a partial list.
        callback(results)
        activeRequests.remove(call)
        pendingTags.remove(tag)
    }

    override fun onResponse(call: Call<ArrayList<VRCFile>>, response: Response<ArrayList<VRCFile>>)
    {
        if (response.raw().isSuccessful)
        {
            Logger.log(tag, "Got files with tag: $tag (offset: $offset)")
            val fileList = response.body() ?: ArrayList()
            results.addAll(fileList)

            // A full page means more files may follow, so the next page is requested
            if (fileList.size == 100)
            {
                activeRequests.remove(call)
                // Example: 250 files arrive as pages of 100, 100 and 50 at offsets 0, 100 and 200;
                // exactly 200 files need a third, empty request at offset 200 before the callback
                // runs.
                val nextOffset = 100 + offset
                val nextRequest = LanneTecApiClients.filesApi.getFilesWithTag(tag, 100, nextOffset)
                nextRequest.enqueue(TagFilesCallback(tag, nextOffset, results, callback))
                activeRequests.add(nextRequest)
            } else
            {
                callback(results)
                activeRequests.remove(call)
                pendingTags.remove(tag)
            }
        } else
        {
            Logger.log(tag, "Failed to get files with tag: $tag (offset: $offset)")
            callback(results)
            activeRequests.remove(call)
            pendingTags.remove(tag)
        }
    }
}
