/*
 * Bottom menu of actions on another user's profile, all set up in onViewBound from the fragment's
 * arguments. It copies the user id, display name, icon URL, friend flag and request key into
 * fields, then shows friend-only controls. For friends it fetches the favorite lists and then each
 * list's friend favorites, and uses them to choose between the favorite and unfavorite buttons. It
 * also fetches moderations to choose between two buttons by block state. The toggle callbacks
 * report back through sendFragmentResult under requestKey, and network calls are passed to
 * registerCancellable and UserManager.trackCall.
 */
package com.lannetec.app.ui.sections.userProfile.options

import app.callbacks.ClickDispatcher
import app.config.UpdateFavoriteGroupCallback
import com.lannetec.app.api.data.favorites.Favorites
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ApiClients as LanneTecApiClients
import app.auth.CurrentUserHolder
import app.ui.clicks.ClickActionListener
import app.ui.clicks.MixedActionClickListener
import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.baseClasses.AppBottomMenu
import databinding.FragmentUserProfileOptionsBinding
import app.ui.clicks2.EndLinkClickListener
import app.files.Logger
import app.cosmetics.UserManager
import java.text.MessageFormat

class UserProfileOptionsFragment : AppBottomMenu<FragmentUserProfileOptionsBinding>(
    "user_options",
    cancelable = true
) {
    /**
     * Filled only in onViewBound; if arguments are null these lateinit fields stay unset, and the
     * first read throws UninitializedPropertyAccessException.
     */
    lateinit var userId: String
    lateinit var displayName: String
    lateinit var iconUrl: String
    var isFriend: Boolean = false
    /**
     * Key under which sendFragmentResult posts results, so a listener must be registered with the
     * same key.
     */
    lateinit var requestKey: String

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileOptionsBinding =
        FragmentUserProfileOptionsBinding::inflate

    override fun onViewBound() {
        // Missing keys fall back to an empty string or false, so a bundle without "isFriend" gives
        // the non-friend layout.
        arguments?.let { bundle ->
            userId = bundle.getString("userId", "")
            displayName = bundle.getString("displayName", "")
            iconUrl = bundle.getString("iconUrl", "")
            isFriend = bundle.getBoolean("isFriend", false)
            requestKey = bundle.getString("requestKey", "")
        }

        core.binding?.closeButton?.bindClickListener(MixedActionClickListener(10, this))

        // Setup friend management buttons
        core.binding?.friendActions?.visibility = View.GONE
        // friendActions is hidden first and shown only here, so a non-friend never sees the
        // unfriend button.
        if (isFriend) {
            core.binding?.friendActions?.visibility = View.VISIBLE
            core.binding?.unfriendButton?.setOnClickListener(UnfriendUserClickListener(this))
        }

        // Show/hide friend indicator
        core.binding?.friendIndicator?.visibility = if (isFriend) View.VISIBLE else View.GONE

        // Setup favorite / unfavorite buttons (only if friend)
        if (isFriend) {
            // Both buttons stay hidden until the per-list lookups below decide which one applies.
            core.binding?.favoriteButton?.visibility = View.GONE
            core.binding?.unfavoriteButton?.visibility = View.GONE

            registerCancellable(UserManager.getFavoriteLists { lists ->
                val currentUser = CurrentUserHolder.user
                // Number of favorite lists whose content has arrived so far
                var loadedLists = 0
                val groups = lists?.favoriteGroups
                // With no groups or no signed-in user neither favorite button is ever shown.
                if (groups.isNullOrEmpty() || currentUser == null) {
                    return@getFavoriteLists
                }
                val ownerId = currentUser.id ?: return@getFavoriteLists
                var foundFavorite: Favorite? = null

                // One request per group, all in flight at once, so the responses can arrive in any
                // order.
                for (favoriteGroup in groups) {
                    Logger.log(
                        UserManager.TAG,
                        "Getting favorite users in list: " + favoriteGroup.name + " for ownerId: " + ownerId
                    )
                    val call = LanneTecApiClients.favoritesApi.getFavoritesOfTypeByListNameForUser(
                        "friend",
                        favoriteGroup.name,
                        ownerId
                    )
                    UserManager.trackCall(call)
                    call.enqueue(
                        UpdateFavoriteGroupCallback(favoriteGroup, ownerId, { list: Favorites? ->
                            val favorites = list?.favorites
                            // Counted before the null check, so a response whose list is null
                            // still advances completion.
                            loadedLists++
                            val favorite = favorites?.find { item -> item.favoriteId == userId }
                            // If the user is in several groups, the last response to arrive
                            // decides which group the unfavorite listener removes from.
                            if (favorite != null) {
                                foundFavorite = favorite
                                core.binding?.unfavoriteButton?.visibility = View.VISIBLE
                                core.binding?.unfavoriteButton?.bindClickListener(
                                    UnfavoriteUserClickListener(
                                        this,
                                        favorite, favoriteGroup
                                    )
                                )
                            }

                            // Offer favoriting only once every list is loaded and none contains the user
                            if (loadedLists >= groups.size && foundFavorite == null) {
                                // Example: with three groups and the user in the second response,
                                // foundFavorite is already set when the third arrives, so this
                                // stays hidden. If no response contains the user, the third one
                                // shows it.
                                core.binding?.favoriteButton?.visibility = View.VISIBLE
                                core.binding?.favoriteButton?.bindClickListener(ClickDispatcher(12, this))
                            }
                        })
                    )
                    registerCancellable(call)
                }
            })
        }

        // Show one of the two moderation buttons depending on whether the user is blocked
        core.binding?.createFriendButton?.visibility = View.GONE
        // Both are hidden so that exactly one becomes visible once the moderations arrive.
        core.binding?.createFriendAltButton?.visibility = View.GONE

        registerCancellable(UserManager.getPlayerModerations { moderations ->
            val hasBlock = moderations.any { it.type == "block" && it.targetUserId == userId }
            if (!hasBlock) {
                core.binding?.createFriendButton?.visibility = View.VISIBLE
            } else {
                core.binding?.createFriendAltButton?.visibility = View.VISIBLE
            }
        })

        // Both listeners are bound at once, whatever the lookup later makes visible.
        core.binding?.createFriendButton?.bindClickListener(CreateFriendClickListener(this))
        core.binding?.createFriendAltButton?.bindClickListener(CreateFriendAltClickListener(this))

        core.binding?.blockButton?.bindClickListener(
            ClickActionListener(
                6, this
            )
        )
        // Uses code 12, the same number passed to the favorite button's ClickDispatcher.
        core.binding?.endLinkButton?.bindClickListener(
            EndLinkClickListener(
                12,
                this
            )
        )

        // Fill the display name into the text templates
        core.binding?.titleText?.let {
            // MessageFormat replaces {0} with the name, so "Block {0}?" with "Sam" gives "Block
            // Sam?". Single quotes in the template act as escapes and are dropped.
            val text = it.text.toString()
            val formatted = MessageFormat.format(text, displayName)
            it.text = formatted
        }
        core.binding?.subtitleText?.let {
            val text = it.text.toString()
            val formatted = MessageFormat.format(text, displayName)
            it.text = formatted
        }
        core.binding?.detailText?.let {
            val text = it.text.toString()
            val formatted = MessageFormat.format(text, displayName)
            it.text = formatted
        }
        core.binding?.footerText?.let {
            val text = it.text.toString()
            val formatted = MessageFormat.format(text, displayName)
            it.text = formatted
        }
    }

    companion object {
        /**
         * Posts a Bundle holding one Boolean to the application's supportFragmentManager rather
         * than this fragment's own manager, so the listener must be registered there.
         */
        fun sendFragmentResult(fragment: UserProfileOptionsFragment, requestKey: String, key: String, value: Boolean) {
            NativeAndroidLayerApplication.instance.context.supportFragmentManager.setFragmentResult(requestKey, Bundle().apply { putBoolean(key, value) })
        }
    }
}
