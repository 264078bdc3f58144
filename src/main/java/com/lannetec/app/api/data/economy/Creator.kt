/*
 * Identifies an item's creator by a required user id and an optional display name. It is read from
 * JSON by Gson and parcelled as two strings, customName then userId.
 */
package com.lannetec.app.api.data.economy

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Creator(
    @field:SerializedName("customName")
    val customName: String?,
    @field:SerializedName("userId")
    val userId: String,
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customName)
        dest.writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Creator> = object : Parcelable.Creator<Creator> {
            override fun createFromParcel(source: Parcel): Creator {
                val customName = source.readString()
                val userId = source.readString()
                // userId is non-null in the constructor, so a parcel holding null there throws
                // here. The reads follow the write order.
                return Creator(customName, userId!!)
            }

            override fun newArray(size: Int): Array<Creator?> = Array(size) { null }
        }
    }
}
