package app.cosmetics

import android.widget.ImageView
import android.widget.TextView
import app.init.PlatformEntry
import app.launch.UserState
import com.lannetec.app.R

/**
 * Shows a user's presence: a status icon and a line of text, from the state, platform, chosen
 * status and status description the API sends.
 */
object UserStatusDialog {

    /** The statuses a user picks, under the API's names. */
    enum class Status(val value: String) {
        JOIN_ME("join me"),
        ACTIVE("active"),
        ASK_ME("ask me"),
        BUSY("busy"),
        OFFLINE("offline");

        val text: String get() = value
    }

    /** The same statuses, as other screens name them. */
    enum class UserStatus(val value: String) {
        JOIN_ME("join me"),
        ACTIVE("active"),
        ASK_ME("ask me"),
        BUSY("busy"),
        OFFLINE("offline");

        val text: String get() = value
    }

    /**
     * Offline (state or platform) shows the offline icon and text. Someone on the website only
     * shows the web icon; on a phone, the mobile icon; otherwise the status's own colour. The text
     * is the status description, or the status's name when there is none.
     */
    /** statusType code of a user who is offline (1 online, 2 active on the website, 3 offline). */
    private const val STATE_OFFLINE = 3

    /** platformFlags code of the "offline" platform (1 to 8, as PlatformHelper.getPlatformName names them). */
    private const val PLATFORM_OFFLINE = 7

    /** The same, from the numeric state and platform codes (offline by either shows offline). */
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
        applyStatus(null, null, if (offline) Status.OFFLINE else activeStatus ?: Status.OFFLINE, customDescription, icon, descriptionView)
    }

    fun applyStatus(
        state: UserState?,
        platform: PlatformEntry?,
        status: Status?,
        description: String?,
        icon: ImageView?,
        text: TextView?
    ) {
        val context = (icon ?: text)?.context ?: return
        val offline = state == UserState.OFFLINE || platform == PlatformEntry.OFFLINE || status == Status.OFFLINE
        val iconRes = when {
            offline -> R.drawable.status_offline
            state == UserState.ACTIVE || platform == PlatformEntry.WEB -> R.drawable.status_web
            platform == PlatformEntry.ANDROID || platform == PlatformEntry.IOS -> R.drawable.status_mobile
            status == Status.JOIN_ME -> R.drawable.status_join_me
            status == Status.ASK_ME -> R.drawable.status_ask_me
            status == Status.BUSY -> R.drawable.status_busy
            else -> R.drawable.status_active
        }
        icon?.setImageResource(iconRes)
        val nameRes = when {
            offline -> R.string.status_offline
            status == Status.JOIN_ME -> R.string.status_join_me
            status == Status.ASK_ME -> R.string.status_ask_me
            status == Status.BUSY -> R.string.status_busy
            else -> R.string.status_active
        }
        text?.text = if (!offline && !description.isNullOrEmpty()) description else context.getString(nameRes)
    }

    fun applyStatus(
        state: UserState?,
        platform: PlatformEntry?,
        status: UserStatus?,
        description: String?,
        icon: ImageView?,
        text: TextView?
    ) = applyStatus(state, platform, status?.let { Status.valueOf(it.name) }, description, icon, text)

    fun bindStatus(state: UserState?, platform: PlatformEntry?, status: UserStatus?, description: String?, icon: ImageView?, text: TextView?) =
        applyStatus(state, platform, status, description, icon, text)

    fun show(state: UserState?, platform: PlatformEntry?, status: Status?, description: String?, icon: ImageView?, text: TextView?) =
        applyStatus(state, platform, status, description, icon, text)

    fun showStatus(state: UserState?, platform: PlatformEntry?, status: UserStatus?, description: String?, icon: ImageView?, text: TextView?) =
        applyStatus(state, platform, status, description, icon, text)

    /** Colours of the user's trust rank, highest rank first; see [tagColors]. */
    fun tagColors(tags: List<String>?): IntArray = tags.tagColors()
}

/**
 * The trust-rank colour of a user from their "system_trust_*" tags (the highest rank wins), as
 * a one-element array; a user with no rank gets the visitor colour.
 */
fun List<String>?.tagColors(): IntArray {
    val tags = this ?: emptyList()
    val color = when {
        tags.contains("system_trust_veteran") -> 0xFFB18FFF.toInt()
        tags.contains("system_trust_trusted") -> 0xFFB18FFF.toInt()
        tags.contains("system_trust_known") -> 0xFFFF7B42.toInt()
        tags.contains("system_trust_basic") -> 0xFF2BCF5C.toInt()
        else -> 0xFFCCCCCC.toInt()
    }
    return intArrayOf(color)
}
