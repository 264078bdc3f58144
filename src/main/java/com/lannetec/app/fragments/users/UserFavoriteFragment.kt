/*
 * Shows up to three favorite-group buttons for the user passed in the fragment arguments, and adds
 * that user to a group when its button is tapped. onCreateView inflates the layout, checks that
 * the three buttons exist, hides them and gives them numbered default labels, then asks
 * FavoritesApi for the groups. The callback matches each button by position to a group, labels it
 * with its fill count and, if there is room, wires a click that calls addFavorite and raises the
 * shown count. The request is kept in pendingCalls so onDestroyView can cancel it after dropping
 * the binding.
 */
package com.lannetec.app.fragments.users

import base.AnalyticsTracker
import base.BaseFragment
import api.FavoritesApi
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import logging.AppLogger
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import com.lannetec.app.api.objects.response.users.User
import e7.d_2
import favorites.FavoriteList
import favorites.FavoriteListsResponse
import network.Cancelable
import databinding.NotificationsListBinding
import lifecycle.ActivityProvider
import java.text.MessageFormat

class UserFavoriteFragment : BaseFragment() {
    /**
     * Tag
     */
    val TAG: kotlin.String = "UserFavoriteFragment"

    /**
     * Holds the views between onCreateView and onDestroyView; onDestroyView sets it back to null,
     * so the next onCreateView inflates a fresh layout.
     */
    var binding: NotificationsListBinding? = null

    /**
     * Requests started by this fragment; onDestroyView cancels all of them and empties the list.
     */
    val pendingCalls: MutableList<Cancelable?> = mutableListOf<Cancelable?>()

    /**
     * Capacity per group, shown after the slash; it is replaced by maxFavoritesPerList once the
     * groups arrive, and stays 150 when the response or that field is null.
     */
    var maxMembers: Int = 150

    /** {@inheritDoc} */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.log(TAG, "UserFavoriteFragment():onCreateView()")

        // Returns the existing view if this instance already has a binding.
        if (this.binding != null) {
            return this.binding!!.root
        }

        val root = inflater.inflate(R.layout.notifications_list, container, false)
        // Each of the three buttons must be found in the inflated layout; a null result stops with
        // a NullPointerException naming the missing ID.
        val button1 = d_2.f(root, R.id.notification_item_button_1) as TextView?
        if (button1 == null) {
            val id = root.resources.getResourceName(R.id.notification_item_button_1)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }

        val button2 = d_2.f(root, R.id.notification_item_button_2) as TextView?
        if (button2 == null) {
            val id = root.resources.getResourceName(R.id.notification_item_button_2)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }

        val button3 = d_2.f(root, R.id.notification_item_button_3) as TextView?
        if (button3 == null) {
            val id = root.resources.getResourceName(R.id.notification_item_button_3)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }

        this.binding = NotificationsListBinding(
            root as LinearLayout,
            button1,
            button2,
            button3
        )

        val user = this.arguments?.getSerializable("user") as User

        val buttons = mutableListOf<TextView>()
        buttons.add(this.binding!!.notificationItemButton1)
        buttons.add(this.binding!!.notificationItemButton2)
        buttons.add(this.binding!!.notificationItemButton3)

        // The buttons stay hidden until the groups response has labelled them.
        for (b in buttons) {
            b.setVisibility(View.GONE)
        }

        // Default labels, numbered from 1, which are kept when a group is absent from the
        // response.
        val friends1Label = MessageFormat.format(this.getString(R.string.user_favorite_group), "1")

        this.binding!!.notificationItemButton1.setText(friends1Label)

        val friends2Label = MessageFormat.format(this.getString(R.string.user_favorite_group), "2")

        this.binding!!.notificationItemButton2.setText(friends2Label)

        val friends3Label = MessageFormat.format(this.getString(R.string.user_favorite_group), "3")

        this.binding!!.notificationItemButton3.setText(friends3Label)

        // Used inside the callback to look up the highlight colour.
        val activity: MainActivity = ActivityProvider.getInstance().getCurrentActivity()

        val call = FavoritesApi.getFavoriteGroups {
            val favorites: FavoriteListsResponse? = it

            val favoritesData: List<FavoriteList>? = favorites?.lists
            val maxFavorites = favorites?.maxFavoritesPerList ?: 150
            this.maxMembers = maxFavorites

            var favoritesIndex = 0

            // Set handler on each button
            for (button in buttons) {
                // Button position, 0 to 2, taken before the counter increments, so each click
                // handler keeps its own index.
                val serializable = favoritesIndex

                favoritesIndex++

                var label: kotlin.String = button.text.toString()
                var favoriteItem: FavoriteList?
                var maxItems = 0

                // Groups are matched by name, not by list order: the first button goes with
                // group_0 and the second with group_1.
                favoriteItem = favoritesData?.firstOrNull { favorite: FavoriteList ->
                    return@firstOrNull favorite.name ==
                            "group_".plus(serializable)
                }

                if (favoriteItem != null) {
                    // An empty display name, or one equal to the internal name, counts as not
                    // renamed, so group_1 is shown with the numbered label for 2.
                    if (favoriteItem.displayName.length > 0 &&
                        favoriteItem.displayName != "group_".plus(serializable)
                    ) {
                        // Group has been renamed, use its own name
                        label = favoriteItem.displayName
                    } else {
                        // Group hasn't been renamed, use the default label instead
                        label =
                            MessageFormat.format(
                                this.getString(R.string.user_favorite_group),
                                (serializable + 1).toString()
                            )
                    }

                    maxItems = favoriteItem.size
                } else {
                    // With no matching group, a placeholder of size 0 is used, so the count reads
                    // 0 and a click handler is attached while maxMembers is above 0.
                    favoriteItem = FavoriteList(
                        "",
                        "".plus("group_").plus(serializable),
                        label,
                        "private",
                        0
                    )
                }

                // For example, label Group A with 12 items and a limit of 150 gives Group A
                // (12/150); the colour span below runs from the first ( to the end, here from
                // index 8.
                var buttonLabel = "$label ($maxItems/${this.maxMembers})"

                val spannedLabel = SpannableStringBuilder(buttonLabel)
                val indexStart = buttonLabel.indexOf("(")
                val indexEnd = buttonLabel.length
                spannedLabel.setSpan(
                    ForegroundColorSpan(activity.getColor(R.color.primary)),
                    indexStart,
                    indexEnd,
                    0
                )

                button.setText(spannedLabel)

                button.setVisibility(View.VISIBLE)

                val finalFavoriteItem: FavoriteList = favoriteItem
                val finalLabel: kotlin.String = label

                // A full group, whose size has reached maxMembers, keeps its button visible but
                // gets no click handler.
                if (maxItems < this.maxMembers) {
                    // The group is not full yet, add click handler
                    button.setOnClickListener {
                        // Add the user to this group and show the updated count
                        FavoritesApi.addFavorite(user, finalFavoriteItem, FavoriteItemCallback)

                        // The new count is size + 1 from the list fetched at creation, worked out
                        // locally rather than taken from the addFavorite result, which
                        // FavoriteItemCallback discards.
                        val updatedLabel = SpannableStringBuilder(
                            "$finalLabel (${finalFavoriteItem.size + 1}/${this.maxMembers})"
                        )
                        updatedLabel.setSpan(
                            ForegroundColorSpan(activity.getColor(R.color.primary)),
                            updatedLabel.indexOf("("),
                            updatedLabel.length,
                            0
                        )
                        button.setText(updatedLabel)
                    }
                }
            }

        }

        // Kept so onDestroyView can cancel the request if the view goes away before the response
        // arrives.
        this.pendingCalls.add(call)

        AnalyticsTracker.track("favorite_user_list_selection")

        return this.binding!!.root
    }

    /** {@inheritDoc} */
    override fun onDestroyView() {
        super.onDestroyView()

        AppLogger.log(TAG, "UserFavoriteFragment():onDestroyView()")

        // Make sure binding is freed.
        if (this.binding != null) {
            this.binding = null
        }

        // Null entries are skipped, and the list is cleared afterwards so a later view starts with
        // no old calls.
        for (call in this.pendingCalls) {
            if (call != null) {
                call.cancel()
            }
        }

        this.pendingCalls.clear()
    }
}
