package com.lannetec.app.ui.sections.friends.userList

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
import app.ui.clicks.ActionClickListener
import app.ui.clicks2.ActionClickListener as FriendCardClickListener
import app.ui.clicks2.ViewClickListener
import com.lannetec.app.api.data.friends.Friend
import java.util.ArrayList

/**
 * Renders lists of user profiles.
 * Note: RecyclerView is a widget designed to present a lot of data easily and efficiently.
 */
class FriendsListUserListAdapter(

    //region region Properties/Members

    val friends: ArrayList<Friend>,

    listType: FriendsListUserListFragment.ListType

    //endregion

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG: String = "FriendsListUserListAdapter"

    //region region Methods

    //region lifecycle

    override fun getItemCount(): Int =
        friends.size

    /**
     * A card takes one of two paths. With discordFriend set, it uses Discord status and returns
     * early. Otherwise it binds LanneTec state, platform, status, cosmetics and the profile click.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {

        //region region Hide the avatar and discord icon.
        // NOTE: Do this first to make sure they aren't visible if we don't set them.
        val holder: FriendsListCardViewHolder = viewHolder as FriendsListCardViewHolder
        val binding: FriendsListCardBinding = holder.binding
        val friend: Friend = friends[position]

        // Holders are recycled, so both views are hidden first. Each path then shows only the view
        // it fills.
        binding.avatar.visibility = View.GONE
        binding.discordIcon.visibility = View.GONE
        //endregion

        //region region Render cards from discord data.
        friend.discordFriend.let {

            val nameText = binding.nameText
            val root = binding.root
            val statusText = binding.statusText
            val statusIcon = binding.statusIcon

            // Discord path. A missing status icon falls back to resource 0.
            if (it != null) {

                //region region Set status
                statusIcon.setImageResource(
                    friends[position].discordFriend?.statusIcon ?: 0
                )

                statusText.text = friends[position].discordFriend?.statusText
                //endregion

                //region region Set id click (avatar)
                friend.id.let {

                    // A non-empty id gives the card action 10, the LanneTec display name and the
                    // profile picture. A null or empty id gives the Discord name, the Discord icon
                    // and a tap that opens the invite sheet.
                    if (it != null && it.isNotEmpty()) {

                        //region region Set click listener
                        root.setOnClickListener(
                            ActionClickListener(

                                10,
                                friend

                            )
                        )
                        //endregion

                        //region region Set name.
                        nameText.text =
                            friend.displayName
                        //endregion

                        //region region Show and load the profile pic
                        binding.avatar.visibility = View.VISIBLE
                        binding.avatar.setImageDrawable(null)

                        // A null or empty profilePic skips loading, but the avatar view is still
                        // shown.
                        binding.avatarLoading.apply {

                            friend.getProfilePic()?.let { url ->

                                if (url.isNotEmpty()) {

                                    ImageHelpers.loadImageWithPlaceholder(
                                        url,
                                        binding.avatar,
                                        this
                                    ) {}
                                }
                            }
                        }
                        //endregion
                    } else {

                        //region region Set a click listener
                        root.setOnClickListener(

                            FriendCardClickListener(
                                holder,
                                friend
                            )
                        )
                        //endregion

                        //region region set discord name of the user
                        nameText.text =
                            friend.discordFriend?.displayName
                        //endregion

                        //region region Show icon
                        // NOTE: See gone above.
                        binding.discordIcon.visibility = View.VISIBLE
                        //endregion
                    }
                }

                // Returning here skips the LanneTec status, cosmetics and click handler below, so
                // none of them apply to Discord cards.
                return
            }
            //endregion

            Logger.log(
                TAG,
                "Binding friend card: ".plus(
                    friend.displayName
                )
            )

            //region region Set user status.
            val platform: String? = friend.platform
            // These strings are matched case-insensitively against enum values. A null or
            // unmatched string yields null, which is passed on to bindStatus.
            val state: String? = friend.state
            val statusDescriptor: String? = friend.statusDescription
            val userStatus: String? = friend.status

            val clientTypeIndex = UserState.values().firstOrNull { enum ->
                enum.value.equals(state, ignoreCase = true)
            }

            val platformIndex = PlatformEntry.values().firstOrNull { enum ->
                enum.value.equals(platform, ignoreCase = true)
            }

            val statusEnum = UserStatusDialog.UserStatus.values().firstOrNull { enum ->
                enum.value.equals(userStatus, ignoreCase = true)
            }

            UserStatusDialog.bindStatus(
                clientTypeIndex,
                platformIndex,
                statusEnum,
                statusDescriptor,
                binding.statusIcon,
                binding.statusText
            )
            //endregion

            //region region Click handler for the profile
            binding.root.setOnClickListener(
                ViewClickListener(
                    13,
                    friend
                )
            )
            //endregion

            //region region Set name
            binding.nameText.text =
                friend.displayName
            //endregion

            //region region Set the profile pic.
            binding.avatar.visibility = View.VISIBLE
            binding.avatar.setImageDrawable(null)

            // The picture loads only for a non-empty URL. avatarLoading is handed over as the
            // placeholder view.
            binding.avatarLoading.apply {

                friend.getProfilePic()?.let { url ->

                    if (url.isNotEmpty()) {

                        ImageHelpers.loadImageWithPlaceholder(
                            url,
                            binding.avatar,
                            this
                        ) {}
                    }
                }
            }
            //endregion

            //region region load cosmetics
            ProfileManager.loadNameplateEffect(friend.nameplateEffect, binding.nameplateImage, binding.nameplateProgress, binding.nameplateEffect)

            //region region load icon frame
            ProfileManager.loadDecorationById(friend.iconFrame, binding.iconFrame, true, true)
            //endregion region
            //endregion
        }
    }

    /**
     * One holder type serves both the Discord and the LanneTec card paths.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        Logger.log(
            TAG,
            "onCreateViewHolder()"
        )

        val binding: FriendsListCardBinding = FriendsListCardBinding
            .inflate(
                LayoutInflater.from(
                    parent.context
                ),

                parent,
                false
            )

        return FriendsListCardViewHolder(
            binding
        )
    }
    //endregion

    //endregion

    //region region Nested classes

    /**
     * Holds the views of a single friend card.
     * @property binding is used to access the card's views.
     */
    inner class FriendsListCardViewHolder(

        val binding: FriendsListCardBinding

    ) : RecyclerView.ViewHolder(

        binding.root
    )

    //endregion
}
