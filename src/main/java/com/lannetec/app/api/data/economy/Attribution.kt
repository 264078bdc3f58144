/*
 * Holds the optional creator and publisher of an item, filled from JSON by Gson and passed between
 * Android components as a Parcelable. Each party is parcelled as a presence flag followed by its
 * own fields.
 */
package com.lannetec.app.api.data.economy

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Attribution(
    @field:SerializedName("creator")
    val creator: Creator?,
    @field:SerializedName("publisher")
    val publisher: Publisher?,
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag marks an absent party, and 1 means its fields follow, so the reader knows
        // whether to read a nested object.
        if (creator == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creator.writeToParcel(dest, flags)
        }
        if (publisher == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            publisher.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attribution> = object : Parcelable.Creator<Attribution> {
            override fun createFromParcel(source: Parcel): Attribution {
                // The reads must mirror writeToParcel exactly, creator first and then publisher.
                // Any change in order would shift every later read.
                val creator = if (source.readInt() == 0) null else Creator.CREATOR.createFromParcel(source)
                val publisher = if (source.readInt() == 0) null else Publisher.CREATOR.createFromParcel(source)
                return Attribution(creator, publisher)
            }

            override fun newArray(size: Int): Array<Attribution?> = Array(size) { null }
        }
    }
}
