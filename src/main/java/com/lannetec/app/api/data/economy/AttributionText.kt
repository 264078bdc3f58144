/*
 * Builds the line naming who made and who published an item, using localized patterns from the
 * main activity held by the application services. The file's functions compile into a class named
 * AttributionKt.
 */
@file:JvmName("AttributionKt")

package com.lannetec.app.api.data.economy

import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import java.text.MessageFormat

const val LANNETEC_SELLER_NAME = "Example Seller"

/**
 * If only one name is non-empty, only that one is shown. If neither is, fallbackSellerName is
 * shown as creator, and otherwise the result is an empty string. For example, creator A and
 * publisher B give by(A) + " | " + publishedBy(B), while A and A collapse to by(A).
 */
fun buildAttributionText(attribution: Attribution?, fallbackSellerName: String?): String {
    val mainActivity = NativeAndroidLayerApplication.AppServices.getInstance().mainActivity
    val creatorName = attribution?.creator?.customName
    val publisherName = attribution?.publisher?.customName
    if (creatorName.isNullOrEmpty() || publisherName.isNullOrEmpty()) {
        return when {
            !creatorName.isNullOrEmpty() -> by(mainActivity, creatorName)
            !publisherName.isNullOrEmpty() -> publishedBy(mainActivity, publisherName)
            !fallbackSellerName.isNullOrEmpty() -> by(mainActivity, fallbackSellerName)
            else -> ""
        }
    } else if (creatorName == publisherName) {
        return by(mainActivity, creatorName)
    }
    return by(mainActivity, creatorName) + " | " + publishedBy(mainActivity, publisherName)
}

/**
 * Inserts name into the resource's MessageFormat pattern. The pattern's quote and brace rules
 * therefore apply.
 */
private fun by(activity: MainActivity, name: String): String =
    MessageFormat.format(activity.getString(R.string.x_is_the_creator), name)

private fun publishedBy(activity: MainActivity, name: String): String =
    MessageFormat.format(activity.getString(R.string.x_is_the_publisher), name)
