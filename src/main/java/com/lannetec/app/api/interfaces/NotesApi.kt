/*
 * Both calls post a UserNoteRequest to userNotes; only the response type differs, so the body
 * alone decides between update and delete.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import com.lannetec.app.api.data.notes.UserNoteRequest
import com.lannetec.app.api.data.notes.UserNoteResponse

interface NotesApi {
    @POST("userNotes")
    fun updateUserNote(@Body req: UserNoteRequest): Call<UserNoteResponse>

    @POST("userNotes")
    fun deleteUserNote(@Body req: UserNoteRequest): Call<Any>
}
