/*
 * Declares Retrofit calls that read files by id or by tag, upload an image as a multipart request,
 * and delete a file.
 */
package com.lannetec.app.api.interfaces

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import com.lannetec.app.api.data.files.VRCFile

import java.util.ArrayList

interface FilesApi {
    @GET("file/{fileId}")
    fun getFileById(@Path("fileId") fileId: String): Call<VRCFile>

    /**
     * tag, n and offset are non-null, so all three are always sent.
     */
    @GET("files")
    fun getFilesWithTag(@Query("tag") tag: String, @Query("n") n: Int, @Query("offset") offset: Int): Call<ArrayList<VRCFile>>

    @Multipart
    @POST("file/image")
    fun uploadImage(@Part file: MultipartBody.Part, @Part("tag") tag: RequestBody): Call<VRCFile>

    @DELETE("file/{fileId}")
    fun deleteImage(@Path("fileId") fileId: String): Call<VRCFile>

    @DELETE("file/{fileId}")
    fun deleteFile(@Path("fileId") fileId: String): Call<VRCFile>

}
