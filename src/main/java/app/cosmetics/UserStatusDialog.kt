package app.cosmetics

import android.widget.ImageView
import android.widget.TextView
import com.lannetec.app.R

/**
 * A user's chosen status (the API's status strings) and how a status row shows it: a coloured
 * dot and the user's own description, or the status name when there is none.
 */
object UserStatusDialog {
    enum class Status(val value: String) {
        JOIN_ME("join me"),
        ACTIVE("active"),
        ASK_ME("ask me"),
        BUSY("busy"),
        NONE("offline"),
    }

    /** statusType code of a user who is offline (1 online, 2 active on the website, 3 offline). */
    private const val STATE_OFFLINE = 3

    /** platformFlags code of the "offline" platform (1 to 8, as PlatformHelper.getPlatformName names them). */
    private const val PLATFORM_OFFLINE = 7

    /**
     * Shows the status in icon and descriptionView. An offline user (by state or platform), or one
     * with no known status, shows the offline dot and "Offline"; otherwise the status's dot and the
     * custom description, or the status name when the description is blank.
     */
    @JvmStatic
    fun applyStatus(
        statusType: Int,
        platformFlags: Int,
        activeStatus: Status?,
        customDescription: String?,
        icon: ImageView?,
        descriptionView: TextView?,
    ) {
        val offline = statusType == STATE_OFFLINE || platformFlags == PLATFORM_OFFLINE
        val status = if (offline) Status.NONE else activeStatus ?: Status.NONE
        val (iconRes, nameRes) = when (status) {
            Status.JOIN_ME -> R.drawable.status_join_me to R.string.status_join_me
            Status.ACTIVE -> R.drawable.status_online to R.string.status_online
            Status.ASK_ME -> R.drawable.status_away to R.string.status_ask_me
            Status.BUSY -> R.drawable.status_busy to R.string.status_busy
            Status.NONE -> R.drawable.status_offline to R.string.status_offline
        }
        icon?.setImageResource(iconRes)
        if (descriptionView != null) {
            descriptionView.text =
                if (status != Status.NONE && !customDescription.isNullOrBlank()) customDescription
                else descriptionView.context.getString(nameRes)
        }
    }
}
