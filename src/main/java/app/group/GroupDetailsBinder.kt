/*
 * Fills a group detail popup from a loaded group and can be passed wherever a (Group?) -> Unit is
 * expected; it does nothing when the group is null. It shows the content area, loads the icon and
 * writes the name. It then fills up to five language labels and a description, shows up to eight
 * link buttons for links that pass a URL pattern check, and wires the join button to a request
 * listener that also receives the popup. The background is chosen last from whether any link and
 * the description ended up visible, so the description and link steps must run before it.
 */
package app.group

import com.squareup.picasso.Picasso
import android.view.View
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import app.databinding.GroupDetailBinding
import app.files.Logger
import app.ui.clicks.GroupJoinRequestClickListener
import app.ui.clicks3.ActionClickListener
import links.getLinkIconRes
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.core.NativeAndroidLayerApplication
import java.util.Locale
import java.util.regex.Pattern

class GroupDetailsBinder(
    private val binding: GroupDetailBinding,
    private val groupName: String?,
    private val description: String?,
    private val groupId: String,
    private val popup: PopupWindow,
) : (Group?) -> Unit {

    override fun invoke(group: Group?) {
        if (group != null) {
            binding.groupDetailContent.visibility = View.VISIBLE

            val groupDetailImage = binding.groupDetailImage
            // The icon loads asynchronously into the image view, with no completion callback.
            Picasso.get().load(group.iconUrl).into(groupDetailImage, null)

            binding.groupDetailName.text = group.name

            val groupDetailMainActivity = NativeAndroidLayerApplication.instance.mainActivity

            var buttonArray = arrayOfNulls<TextView>(5)
            buttonArray[0] = binding.groupDetailLanguage1
            buttonArray[1] = binding.groupDetailLanguage2
            buttonArray[2] = binding.groupDetailLanguage3
            buttonArray[3] = binding.groupDetailLanguage4
            buttonArray[4] = binding.groupDetailLanguage5

            // Labels appear only for one to five languages; a group with six or more shows none,
            // because there are only five label views. Labels are only ever made visible here,
            // never hidden again.
            if (group.languages.isNotEmpty() && group.languages.size <= 5) {
                for (i in 0 until group.languages.size) {
                    buttonArray[i]!!.visibility = View.VISIBLE
                    buttonArray[i]!!.text = group.languages[i].uppercase(Locale.ROOT)
                }
            }

            val groupDetailDescription = binding.groupDetailDescription

            // The caller-supplied name and description take precedence over the group's own
            // description, but only when both are non-empty.
            if (groupName != null && groupName.isNotEmpty() && description != null && description.isNotEmpty()) {
                // Removes every occurrence of the group name, then drops the first two characters:
                // groupName "Hikers: Trail crew" with group.name "Hikers" gives ": Trail crew" and
                // then "Trail crew". The remainder must have at least two characters, or substring
                // throws.
                val formattedGroupName = groupName.replace(group.name, "").substring(2)
                groupDetailDescription.visibility = View.VISIBLE
                val groupDetailDescriptionText =
                    formattedGroupName + "\n\n" + description
                groupDetailDescription.text = groupDetailDescriptionText
            } else if (group.description.isNotEmpty()) {
                groupDetailDescription.visibility = View.VISIBLE
                val descriptionTempHolder = group.description
                groupDetailDescription.text = descriptionTempHolder
            } else {
                groupDetailDescription.visibility = View.GONE
            }

            var socialMediaButtons = arrayOfNulls<ImageButton>(8)
            socialMediaButtons[0] = binding.groupDetailLink1
            socialMediaButtons[1] = binding.groupDetailLink2
            socialMediaButtons[2] = binding.groupDetailLink3
            socialMediaButtons[3] = binding.groupDetailLink4
            socialMediaButtons[4] = binding.groupDetailLink5
            socialMediaButtons[5] = binding.groupDetailLink6
            socialMediaButtons[6] = binding.groupDetailLink7
            socialMediaButtons[7] = binding.groupDetailLink8

            var urlsExist = false

            if (group.links.isNotEmpty()) {
                // Only valid links are counted towards the eight available buttons
                var count = 0
                // count points at the next free button and only advances on a valid URL, so an
                // invalid link leaves no gap, and links after the eighth valid one are skipped.
                for (i in group.links) {
                    if (count < 8) {
                        Logger.info("Validation", "isURLValid(url=$i)")
                        // Accepts http, https or ftp URLs with a host of letters, digits, dots or
                        // hyphens, an optional port of one to five digits and an optional path
                        // without whitespace; a mailto address or a URL containing a space fails.
                        val pattern = Pattern.compile("^(https?|ftp)://([a-zA-Z0-9.-]+)(:[0-9]{1,5})?(/\\S*)?$")
                        val isUrlValid = pattern.matcher(i).matches()

                        if (isUrlValid) {
                            binding.groupDetailLinks.visibility = View.VISIBLE
                            socialMediaButtons[count]!!.visibility = View.VISIBLE
                            socialMediaButtons[count]!!.setImageResource(getLinkIconRes(i))
                            // A tap runs the link's action for this group, while a long press is
                            // handled by a listener that gets only the URL.
                            socialMediaButtons[count]!!.setOnClickListener(ActionClickListener(i, groupDetailMainActivity, group))
                            socialMediaButtons[count]!!.setOnLongClickListener(LinkLongClickListener(i))
                            count++
                            urlsExist = true
                        }
                    }
                }
            }

            // This assignment settles the link row's visibility: it ends visible only if at least
            // one link passed the check.
            binding.groupDetailLinks.visibility = if (urlsExist) View.VISIBLE else View.GONE

            val mButtonJoinGroup = binding.groupDetailJoinButton

            mButtonJoinGroup.setOnClickListener(GroupJoinRequestClickListener(groupId, 2, popup))

            val groupDetailLayout = binding.groupDetailLayout

            // With no valid link and a hidden description one drawable is used, in every other
            // case the other; the check reads the description view's visibility set above.
            val linearLayoutBackground =
                if (!urlsExist && groupDetailDescription.visibility != View.VISIBLE)
                    androidx.core.content.ContextCompat.getDrawable(groupDetailMainActivity, 2131231566)
                else
                    androidx.core.content.ContextCompat.getDrawable(groupDetailMainActivity, 2131231565)
            groupDetailLayout.background = linearLayoutBackground
        }
    }
}
