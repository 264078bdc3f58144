/*
 * Binds user search results into friend-list cards for a RecyclerView. The owning fragment fills
 * and clears the public users list directly and sends the change notices itself, so getItemCount
 * and onBindViewHolder read that list by position. Each bind sets the avatar, fades in the name
 * and status text, shows presence details only for friends, and attaches a click handler plus
 * nameplate and frame decorations.
 */
package com.lannetec.app.ui.sections.search.users

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cosmetics.ProfileManager
import app.cosmetics.UserStatusDialog
import app.databinding.FriendsListCardBinding
import app.files.Logger
import app.helpers.ImageHelpers
import app.init.PlatformEntry
import app.launch.UserState
import app.ui.clicks.FragmentClickListener
import com.lannetec.app.api.data.users.UserSearchResult

class UserListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val tag = "UserListAdapter"

    /**
     * Backing list shared with the caller; every change to it must be followed by a matching
     * notify call, or RecyclerView positions go stale.
     */
    val users = ArrayList<UserSearchResult>(0)

    class UserListViewHolder(
            val binding: FriendsListCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    /**
     * viewType is not read, so every row gets the same card holder.
     */
    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {

        Logger.log(tag, "onCreateViewHolder()")

        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = FriendsListCardBinding.inflate(layoutInflater, parent, false)

        return UserListViewHolder(binding)
    }

    override fun getItemCount() = users.size

    /**
     * The cast holds because onCreateViewHolder only ever builds UserListViewHolder.
     */
    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int) {

        (holder as UserListViewHolder).let {

            Logger.log(tag, "onBindViewHolder(position=$position)")

            val user = users[position]

            with(it.binding)  {

                avatar.apply {
                    visibility =  View.VISIBLE
                }

                val profilePicUrl =  user.profilePic
                ImageHelpers.loadImage(
                        profilePicUrl,
                        avatar, avatarLoading) {}

                // Both texts are reset to transparent here and faded to full opacity over 500 ms
                // below, so every bind replays the fade.
                nameText.apply {
                    this.alpha = 0f
                }

                statusText.apply {
                    this.alpha = 0f
                }

                nameText.text = user.displayName

                // A null isFriend counts as not a friend, so only confirmed friends get their
                // state, platform and status shown.
                if (user.isFriend == true) {

                    statusIcon.visibility = View.VISIBLE

                    // Match the API strings case-insensitively; no match leaves the value null
                    val state_key = UserState.values().firstOrNull { user_state ->
                        user_state.value.equals(user.state, true)
                    }

                    // Platforms are matched by each value's platform name, ignoring
                    // case; an unknown platform leaves the value null.
                    val platform_key = PlatformEntry.values().firstOrNull { platform_type ->

                            platform_type
                                    .getPlatformName()
                                    .equals(user.platform, true)

                        }

                    // Any of the three lookups may be null when the API string has no match; they
                    // are passed to UserStatusDialog.show as they are.
                    val status_key = UserStatusDialog.Status.values().firstOrNull { status ->
                        status.value.equals(user.status, true)
                    }

                    UserStatusDialog.show(
                            state_key,
                            platform_key,
                            status_key,
                            user.statusDescription,
                            statusIcon,
                            statusText)


                } else {


                    statusIcon.visibility = View.GONE
                    // Holders are reused, so clearing the text stops a non-friend row from keeping
                    // a friend's status from an earlier bind.
                    statusText.text = ""

                }


                nameText.animate()
                        .alpha(1f)
                        .setStartDelay(0)
                        .setDuration(500L)
                        .start()

                statusText.animate()
                        .alpha(1f)
                        .setStartDelay(0)
                        .setDuration(500L)
                        .start()

                // Replaced on every bind, so a click always carries the user now at this position.
                val click_listener = FragmentClickListener(
                    3,
                    user)

                root.setOnClickListener(click_listener)

                ProfileManager.loadNameplateEffect(
                    user.nameplateEffect,
                    nameplateImage,
                    nameplateProgress,
                    nameplateEffect)

                ProfileManager.loadDecorationById(
                    user.iconFrame,
                    iconFrame,
                    true,
                    true)

            }
        }
    }

}
