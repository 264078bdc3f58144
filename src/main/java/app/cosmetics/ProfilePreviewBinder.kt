/*
 * Binds a loaded profile into the preview popup that UserManager.showUserPreview builds, serving
 * as the function ProfileManager.fetchProfile calls with its result. It reveals the content area
 * that was hidden while loading. It then fills the avatar, name, verification icon, badges, bio
 * and up to eight link buttons. Last, it picks the card background based on whether a bio or any
 * links ended up visible. The user, id and popup are fixed at construction, while the profile
 * arrives only through invoke, so each preview gets its own binder.
 */
package app.cosmetics

import android.widget.Toast
import android.annotation.SuppressLint
import android.view.View
import android.widget.PopupWindow

import androidx.core.content.ContextCompat

import app.R
import app.databinding.ProfilePreviewBinding
import app.files.Logger
import links.getLinkIconRes
import app.ui.clicks.ProfileOptionsClickListener
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.files.ToastUtils
import com.squareup.picasso.Picasso

import com.lannetec.app.api.data.users.Profile
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication

import java.util.regex.Pattern

/** Fills the profile preview popup once the profile has been loaded. */
class ProfilePreviewBinder(
    private val binding: ProfilePreviewBinding,
    private val user: User,
    private val userId: String,
    private val popupWindow: PopupWindow,
) : (Profile?) -> Unit {
    @SuppressLint("SetTextI18n")
    override fun invoke(profile: Profile?) {
        // A null profile leaves the content area hidden, so the popup shows only its dismissable
        // backdrop.
        if (profile == null) return
        binding.contentLayout.visibility = View.VISIBLE
        Picasso.get().load(profile.profilePic).into(binding.avatarImage, null)
        binding.displayNameText.text = profile.displayName

        // The main activity from the application singleton is what starts link intents, reaches
        // the clipboard and resolves the background drawable below.
        val app = NativeAndroidLayerApplication.getInstance()
        val activity = app.mainActivity

        // Age verified icon tinted with the user's tag color
        val statusColor = UserStatusDialog.tagColors(user.tags)[0]
        // The tint uses the first colour that UserStatusDialog.tagColors derives from the user's
        // tags, and it is applied to both the verified and unverified drawables.
        binding.ageVerifiedIcon.setColorFilter(statusColor)
        binding.ageVerifiedIcon.setImageResource(
            if (profile.ageVerified) R.drawable.age_verified else R.drawable.age_unverified
        )

        // Badges
        binding.earlyAdopterBadge.visibility =
            if (user.tags?.contains("system_early_adopter") == true) View.VISIBLE else View.GONE
        binding.supporterBadge.visibility =
            if (user.tags?.contains("system_supporter") == true) View.VISIBLE else View.GONE

        // Status is hidden in the preview
        binding.statusLayout.visibility = View.GONE

        // Bio
        val bioText = binding.bioText
        // A null bio and an empty bio are treated the same. The visibility set here is checked
        // again when choosing the background.
        bioText.visibility = if (profile.bio.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (bioText.visibility == View.VISIBLE) {
            bioText.text = profile.bio
        }

        // Bio links
        val linkButtons = arrayOf(
            binding.linkButton0, binding.linkButton1, binding.linkButton2, binding.linkButton3,
            binding.linkButton4, binding.linkButton5, binding.linkButton6, binding.linkButton7
        )
        val linksLayout = binding.linksLayout

        var hasVisibleLinks = false
        if (!profile.bioLinks.isNullOrEmpty()) {
            var i = 0
            for (bioLink in profile.bioLinks) {
                // The cap matches the eight buttons in the array. Because i advances only for
                // links that match the pattern, invalid links use no slot. For example, links
                // [valid, "not a url", valid] fill buttons 0 and 1.
                if (i >= 8) break
                Logger.info("Validation", "isURLValid(url=$bioLink)")
                val pattern = Pattern.compile("^(https?|ftp)://([a-zA-Z0-9.-]+)(:[0-9]{1,5})?(/\\S*)?$")
                if (pattern.matcher(bioLink).matches()) {
                    linksLayout.visibility = View.VISIBLE
                    val button = linkButtons[i]
                    button.visibility = View.VISIBLE
                    button.setImageResource(getLinkIconRes(bioLink))
                    // A tap opens the link; a long press copies it.
                    button.setOnClickListener { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bioLink))) }
                    // Returning true consumes the long press, so copying does not also trigger the
                    // open action.
                    button.setOnLongClickListener {
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(bioLink, bioLink))
                        ToastUtils.show(Toast.LENGTH_SHORT, activity.getString(R.string.profile_link_copied))
                        true
                    }
                    i++
                    hasVisibleLinks = true
                }
            }
        }
        // The final visibility is decided here from hasVisibleLinks, so a null or empty link list,
        // or one where no entry matched, hides the row.
        linksLayout.visibility = if (hasVisibleLinks) View.VISIBLE else View.GONE

        // The header opens the full profile and closes the preview.
        binding.clickTarget.setOnClickListener(
            ProfileOptionsClickListener(userId, 1, popupWindow)
        )
        // The outline background is used only when the card has neither a visible bio nor any
        // link, for example a profile with an empty bio and no valid links. Any visible content
        // gets the container background.
        val bgRes = if (!hasVisibleLinks && bioText.visibility != View.VISIBLE)
            R.drawable.border_outline_medium_background
        else
            R.drawable.border_container_low_background
        binding.background.background = ContextCompat.getDrawable(activity, bgRes)
    }

}
