/*
 * Identifies an item's publisher by a required user id and an optional display name. Its parcel
 * holds two strings, customName then userId, read back in that order.
 */
package com.lannetec.app.api.data.economy

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Publisher(
    @field:SerializedName("customName")
    val customName: String?,
    @field:SerializedName("userId")
    val userId: String,
): Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customName)
        dest.writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Publisher> = object : Parcelable.Creator<Publisher> {
            override fun createFromParcel(source: Parcel): Publisher {
                val customName = source.readString()
                val userId = source.readString()
                // The !! makes a null userId in the parcel fail at this point rather than yielding
                // a Publisher without an id.
                return Publisher(customName, userId!!)
            }

            override fun newArray(size: Int): Array<Publisher?> = Array(size) { null }
        }
    }
}
