/*
 * Fetches, caches and uploads files through the files API, keeping each in-flight Retrofit call in
 * activeRequests so cancelAll can cancel them together. Single-file lookups check fileCache, keyed
 * by id and stamped with the fetch time, before any network call. Tag lookups are deduplicated
 * through pendingTags and paged by TagFilesCallback, which releases the tag when paging ends. Each
 * request is added to activeRequests right after enqueue and removed in the callback that finishes
 * it.
 */
package app.files

import android.widget.Toast
import android.util.Log
import app.api.ApiClients as LanneTecApiClients
import app.files.Logger.logError
import app.files.MainThreadRunner.runOnMainThread
import app.helpers.getErrorMessage
import app.init.PlatformHelper.logMessage
import com.lannetec.app.api.data.files.VRCFile
import com.lannetec.app.api.data.files.VRCFileDetails
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap

val activeRequests = java.util.concurrent.CopyOnWriteArrayList<Call<*>>()
/**
 * Maps a file id to the time in milliseconds it was stored and the file itself; a refetch
 * overwrites the entry, and nothing here evicts it.
 */
val fileCache = ConcurrentHashMap<String, Pair<Long, VRCFile>>()
val pendingTags: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

fun cancelAll()
{
    Logger.log("FileManager", "Cancelling all pending file and image requests")
    // The list is copy-on-write, so iterating while callbacks remove their calls is allowed; a
    // cancelled Retrofit call reports to onFailure, which hands null or partial results to its
    // callback.
    activeRequests.forEach { it.cancel() }
    activeRequests.clear()
}

fun extractFileId(uri: String): String?
{
    val prefix = "file_"
    val start = uri.indexOf(prefix)
    return if (start == -1)
    {
        Log.e("FileManager", "Failed to extract file ID from URI: $uri (prefix not found)", null)
        null
    } else
    {
        // The id ends at the next '/' or '_' after the prefix, or at the end of the URI
        val slash = uri.indexOf("/", start)
        val underscore = uri.indexOf("_", start + prefix.length)
        // Example: for .../file_abc/2 the slash comes first and the result is file_abc; with no
        // later slash or underscore the id runs to the end of the URI. The substring starts at the
        // prefix, so the prefix is kept.
        val end = listOf(slash, underscore).filter { it != -1 }.minOrNull() ?: uri.length
        val id = uri.substring(start, end)
        Logger.log("FileManager", "Extracted file ID from URI: $uri -> $id")
        id
    }
}

fun getFileById(callback: (VRCFile?) -> Unit, fileId: String)
{
    if (fileId.isEmpty())
    {
        Log.w("FileManager", "File id is empty, cannot get file by id", null)
        runOnMainThread { callback(null) }
        return
    } else
    {
        val cached = fileCache[fileId]
        val currentTime = System.currentTimeMillis()
        // Cached files are reused for ten minutes
        if (cached != null && currentTime - cached.first < 600000)
        {
            // Reached when the entry is under 600000 ms old: a file stored at time T is served
            // from here until T+599999 and refetched from T+600000 on.
            Logger.info("FileManager", "Got file by id from cache: $fileId")
            runOnMainThread { callback(cached.second) }
            return
        }

        val request = LanneTecApiClients.filesApi.getFileById(fileId)
        request.enqueue(object : Callback<VRCFile>
        {
            override fun onFailure(call: Call<VRCFile>, t: Throwable)
            {
                Log.e("FileManager", "Failed to get file by id: $fileId", t)
                activeRequests.remove(call)
                runOnMainThread { callback(null) }
            }

            override fun onResponse(call: Call<VRCFile>, response: Response<VRCFile>)
            {
                if (response.raw().isSuccessful)
                {
                    logMessage("Got file by id: ", fileId, "FileManager")
                    val file = response.body()
                    val now = System.currentTimeMillis()
                    if (file != null)
                    {
                        // Only non-null bodies are cached; error or empty responses leave any
                        // older entry in place and reach the callback as null.
                        fileCache[fileId] = Pair(now, file)
                    }
                    activeRequests.remove(call)
                    runOnMainThread { callback(file) }
                } else
                {
                    logMessage("Failed to get file by id: ", fileId, "FileManager")
                    ToastUtils.show(Toast.LENGTH_SHORT, getErrorMessage(response.errorBody()))
                    activeRequests.remove(call)
                    runOnMainThread { callback(null) }
                }
            }
        })
        activeRequests.add(request)
    }
}

fun getFilesByTag(callback: (ArrayList<VRCFile>) -> Unit, tag: String)
{
    // A second request for a tag that is already being paged is dropped without invoking its
    // callback; only the first caller receives the results.
    if (pendingTags.contains(tag))
    {
        Logger.log(tag, "Already getting files with tag: $tag, ignoring request")
    } else
    {
        pendingTags.add(tag)
        val results = ArrayList<VRCFile>()
        val request = LanneTecApiClients.filesApi.getFilesWithTag(tag = tag, n = 100, offset = 0)
        // One results list is handed from page to page, starting at offset 0 with pages of 100.
        request.enqueue(TagFilesCallback(tag, 0, results, callback))
        activeRequests.add(request)
    }
}

/**
 * Returns the details of the last entry in versions; an empty versions list raises an index error,
 * and a null file raises a NullPointerException.
 */
fun getLatestFileDetails(file: VRCFile): VRCFileDetails =
    file.versions[file.versions.size - 1].file!!

fun uploadImage(byteArray: ByteArray, fileTag: String, callback: (VRCFile?) -> Unit)
{
    // The image is sent as a multipart part named file, and the tag as a separate text/plain part.
    val imageBody = byteArray.toRequestBody("image/png".toMediaType())
    val part = MultipartBody.Part.createFormData("file", "fileName.jpg", imageBody)
    val responseFormat = fileTag.toRequestBody("text/plain".toMediaType())
    val request = LanneTecApiClients.filesApi.uploadImage(file = part, tag = responseFormat)
    // Unlike getFileById, both outcomes call the callback directly rather than through
    // runOnMainThread.
    request.enqueue(object : Callback<VRCFile>
    {
        override fun onFailure(call: Call<VRCFile>, t: Throwable)
        {
            Log.e("FileManager", "Failed to upload image with tag: $fileTag", t)
            activeRequests.remove(call)
            callback(null)
        }

        override fun onResponse(call: Call<VRCFile>, response: Response<VRCFile>)
        {
            if (response.raw().isSuccessful)
            {
                logMessage("Successfully uploaded image with tag: ", fileTag, "FileManager")
                activeRequests.remove(call)
                callback(response.body())
            } else
            {
                logError("Failed to upload image with tag: ", fileTag, "message", "FileManager", null)
                activeRequests.remove(call)
                callback(null)
            }
        }
    })
    activeRequests.add(request)
}
