/*
 * Shows a bottom menu of three favorite groups for the viewed profile. The rows start hidden,
 * showing placeholder labels. When the favorite lists arrive, each row is matched to a server
 * group by position, labelled with its name and fill count, and shown. A row gets a
 * FavoriteAddClickListener only while its group has room.
 */
package com.lannetec.app.ui.sections.userProfile.favorite

import android.view.LayoutInflater
import android.view.ViewGroup
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.view.isVisible
import app.cosmetics.UserManager
import com.lannetec.app.R
import com.lannetec.app.api.data.favorites.FavoriteList
import com.lannetec.app.databinding.FragmentUserFavoriteBinding
import com.lannetec.app.ui.baseClasses.AppBottomMenu
import java.text.MessageFormat

class UserFavoriteFragment : AppBottomMenu<FragmentUserFavoriteBinding>(
    "favorite_user_list_selection"
) {

    private val summaryViews = ArrayList<TextView>()
    /**
     * This capacity is shown in every row's suffix and decides whether a row can be tapped; it
     * stays 150 when no lists come back.
     */
    private var maxFavoritesPerGroup = 150

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserFavoriteBinding = FragmentUserFavoriteBinding::inflate

    override fun onViewBound() {
        summaryViews.apply {
            core.binding?.favoriteGroup1?.let { add(it) }
            core.binding?.favoriteGroup2?.let { add(it) }
            core.binding?.favoriteGroup3?.let { add(it) }
        }

        // The rows stay hidden until the lists callback fills them in.
        summaryViews.forEach { it.isVisible = false }

        core.binding?.favoriteGroup1?.text = MessageFormat.format(getString(R.string.user_favorite_list), "1")
        core.binding?.favoriteGroup2?.text = MessageFormat.format(getString(R.string.user_favorite_list), "2")
        core.binding?.favoriteGroup3?.text = MessageFormat.format(getString(R.string.user_favorite_list), "3")

        registerCancellable(UserManager.instance.getFavoriteLists { lists ->
            maxFavoritesPerGroup = lists?.maxFavoritesPerGroup ?: 150
            val groupMap = lists?.favoriteGroups
            summaryViews.forEachIndexed { idx, view ->
                var nameRef = view.text.toString()
                var favoriteRef: FavoriteList

                // Rows map to groups by index: the first row matches group_0 and the third matches
                // group_2.
                val groupName = "group_$idx"
                val favGroup = groupMap?.firstOrNull { it.name == groupName }
                val numFavorites: Int
                if (favGroup != null) {
                    favoriteRef = favGroup
                    // When the display name is empty or still equals the internal name, the
                    // numbered label is used instead, so an unnamed group_1 is shown as list 2.
                    nameRef = if (favoriteRef.displayName.isNotEmpty() && favoriteRef.displayName != "group_$idx") {
                        favoriteRef.displayName
                    } else {
                        MessageFormat.format(getString(R.string.user_favorite_list), "${idx + 1}")
                    }
                    numFavorites = favoriteRef.numFavorites
                } else {
                    // When no group matches, a local entry with this group name and a count of
                    // zero is built, so the row can still add into that group.
                    favoriteRef = FavoriteList("", groupName, nameRef, "private", 0)
                    numFavorites = 0
                }

                // This builds a label such as "Friends (3/150)".
                val formattedName = "${nameRef} ($numFavorites/${maxFavoritesPerGroup})"

                val spannableString = SpannableStringBuilder(formattedName)

                // Tint the "(count/max)" suffix
                val startIndex = spannableString.indexOf('(')
                val endIndex = spannableString.length
                val color = requireActivity().getColor(R.color.lightTextColor)
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    endIndex,
                    0
                )

                view.text = spannableString
                view.isVisible = true

                // A full group, such as 150/150, is still shown but gets no click listener.
                if (numFavorites < maxFavoritesPerGroup) {
                    view.bindClickListener(FavoriteAddClickListener(this, view, favoriteRef, nameRef))
                }
            }
        })
    }
}
