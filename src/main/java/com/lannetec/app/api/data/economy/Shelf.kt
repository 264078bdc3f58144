/*
 * Holds one shelf of a store as Gson maps it from JSON by the serialized names, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes the fields in constructor
 * order, and the nested Creator reads them back in that same order, so both lists must change
 * together. A nullable nested object is preceded by an int flag, and each Listing is written and
 * read through Listing's own parcel methods. sanitizedShelfTitle strips only the first anchored
 * brace tag, so "{a}{b} Sale" becomes "{b} Sale".
 */
package com.lannetec.app.api.data.economy

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.regex.Pattern

data class Shelf(
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("highlightListing")
        val highlightListing: Listing? = null,
        @SerializedName("highlightListingId")
        val highlightListingId: String? = null,
        @SerializedName("id")
        val id: String,
        @SerializedName("listingIds")
        val listingIds: List<String>?,
        @SerializedName("listings")
        val listings: List<Listing>?,
        @SerializedName("sellerId")
        val sellerId: String,
        @SerializedName("shelfBackgroundImageId")
        val shelfBackgroundImageId: String,
        @SerializedName("shelfDescription")
        val shelfDescription: String,
        @SerializedName("shelfIconImageId")
        val shelfIconImageId: String,
        @SerializedName("shelfLayout")
        val shelfLayout: String,
        @SerializedName("shelfMobileHeroBannerImageId")
        val shelfMobileHeroBannerImageId: String,
        @SerializedName("shelfMobileLogoImageId")
        val shelfMobileLogoImageId: String,
        @SerializedName("shelfMobileSecondaryBannerImageId")
        val shelfMobileSecondaryBannerImageId: String,
        @SerializedName("shelfTabBackgroundImageId")
        val shelfTabBackgroundImageId: String,
        @SerializedName("shelfTitle")
        val shelfTitle: String,
        @SerializedName("shelfVisibility")
        val shelfVisibility: String? = null,
        @SerializedName("storeId")
        val storeId: String,
        @SerializedName("updatedAt")
        val updatedAt: String,
) : Serializable, Parcelable {

    // Title without a leading "{...}" tag, trimmed.
    val sanitizedShelfTitle: String
        get() = Pattern.compile("^\\{[^}]*\\}").matcher(shelfTitle).replaceAll("").trim()

    // Returns 0 because no field holds a file descriptor, so there are no special contents to
    // flag.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the read order in Creator.createFromParcel; adding, removing or
    // reordering a field on one side only shifts every later read onto the wrong value.
    override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
    ) {
        parcel.writeString(createdAt)
        // A flag of 0 means null and 1 means a Listing payload follows; the reader checks it
        // before calling Listing.CREATOR.
        if (highlightListing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            highlightListing.writeToParcel(parcel, flags)
        }
        parcel.writeString(highlightListingId)
        parcel.writeString(id)
        // writeStringList handles a null list itself, and createStringArrayList restores it as
        // null, so no flag is written here.
        parcel.writeStringList(listingIds)
        // The layout is flag, then count, then each Listing; three listings give 1, 3 and three
        // Listing payloads, and an empty list gives 1, 0.
        if (listings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(listings.size)
            listings.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(sellerId)
        parcel.writeString(shelfBackgroundImageId)
        parcel.writeString(shelfDescription)
        parcel.writeString(shelfIconImageId)
        parcel.writeString(shelfLayout)
        parcel.writeString(shelfMobileHeroBannerImageId)
        parcel.writeString(shelfMobileLogoImageId)
        parcel.writeString(shelfMobileSecondaryBannerImageId)
        parcel.writeString(shelfTabBackgroundImageId)
        parcel.writeString(shelfTitle)
        parcel.writeString(shelfVisibility)
        parcel.writeString(storeId)
        parcel.writeString(updatedAt)
    }

    class Creator : Parcelable.Creator<Shelf> {
        override fun createFromParcel(parcel: Parcel): Shelf {
            // Each !! asserts a field that was written from a non-null property; a parcel with a
            // different layout would throw here or assign values to the wrong fields.
            return Shelf(
                    createdAt = parcel.readString()!!,
                    highlightListing = if (parcel.readInt() == 0) null else Listing.CREATOR.createFromParcel(parcel),
                    highlightListingId = parcel.readString(),
                    id = parcel.readString()!!,
                    listingIds = parcel.createStringArrayList(),
                    listings = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The count written in writeToParcel sizes the list and bounds the loop,
                        // so exactly that many Listing payloads are consumed before sellerId is
                        // read.
                        val count = parcel.readInt()
                        val arrayList = ArrayList<Listing>(count)
                        for (i in 0 until count) {
                            arrayList += Listing.CREATOR.createFromParcel(parcel)
                        }
                        arrayList
                    },
                    sellerId = parcel.readString()!!,
                    shelfBackgroundImageId = parcel.readString()!!,
                    shelfDescription = parcel.readString()!!,
                    shelfIconImageId = parcel.readString()!!,
                    shelfLayout = parcel.readString()!!,
                    shelfMobileHeroBannerImageId = parcel.readString()!!,
                    shelfMobileLogoImageId = parcel.readString()!!,
                    shelfMobileSecondaryBannerImageId = parcel.readString()!!,
                    shelfTabBackgroundImageId = parcel.readString()!!,
                    shelfTitle = parcel.readString()!!,
                    shelfVisibility = parcel.readString(),
                    storeId = parcel.readString()!!,
                    updatedAt = parcel.readString()!!
            )
        }

        /**
         * Returns a typed array of nulls for the Parcelable machinery to fill.
         */
        override fun newArray(size: Int): Array<Shelf?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on Shelf, which is where Android's Parcel
         * looks for the creator by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Shelf> = Creator()
    }
}
