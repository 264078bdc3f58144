/*
 * Turns a flat list of title rows and notification rows into list items: each row becomes either a
 * plain heading or a notification card. For a card, bindNotification first reports the
 * notification as seen, both locally and to the server. It then resets the card's click listeners
 * and fills the avatar, thumbnail and emoji banner, some of them through asynchronous fetch
 * callbacks. Next it builds the styled description through the holder's appendTemplate and
 * appendDetail helpers, and wires type-specific click listeners. The holder's
 * SpannableStringBuilder is shared across binds and is cleared at the start of each bind and on
 * recycle. Button visibility is decided last, from which listeners the chosen branch attached.
 */
package com.lannetec.app.fragments.notifications

import actions.ActivityActionListener
import appstate.ActivityProvider
import network.ApiClient
import helpers.whenPresent
import listeners.ActivityClickListener
import listeners.HolderClickListener
import listeners.NotificationActionListener
import listeners.NotificationClickListener
import repositories.EventCache
import repositories.GroupHandler
import repositories.ImageLoadCallback
import repositories.NotificationCache
import repositories.SeenCallback
import repositories.UserCache
import androidx.viewbinding.ViewBinding
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import common.AppLogger
import common.EmojiRepository
import common.PreferenceStore
import callbacks.UserAvatarCallback
import com.bumptech.glide.Glide
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentNotificationsListCardBinding
import com.lannetec.app.databinding.FragmentNotificationsListTitleBinding
import recycler.RecyclerAdapter
import recycler.ViewHolder
import models.Notification
import imageloader.ImageLoader
import java.text.MessageFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.json.JSONObject

/**
 * Each row's type comes from its entry in dataModels, and that type picks the binding inflated in
 * onCreateViewHolder; the casts in onBindViewHolder, bindNotification and bindTitle rely on these
 * two always agreeing.
 */
class NotificationsDataAdapter : RecyclerAdapter<ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and consumed by onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    companion object {
        private const val VIEW_TYPE_TITLE = 0
        private const val VIEW_TYPE_NOTIFICATION = 1
    }

    val logTag = "NotificationsDataAdapter"

    /**
     * The count is read straight from dataModels, so whoever changes that list also changes what
     * every position lookup below can reach.
     */
    override fun getItemCount(): Int = dataModels.size

    /**
     * Maps each model subclass to its view type; the when is exhaustive over the two
     * NotificationDataModel cases shown, so a new subclass needs a branch here and in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataModels[position]) {
            is NotificationDataModel.Title -> VIEW_TYPE_TITLE
            is NotificationDataModel.NotificationItem -> VIEW_TYPE_NOTIFICATION
        }
    }

    /**
     * Every holder is a NotificationDataAdapterViewHolder because onCreateViewHolder only ever
     * creates that class, so the cast holds for both row kinds.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataHolder = holder as NotificationDataAdapterViewHolder
        when (val dataModel = dataModels[position]) {
            is NotificationDataModel.Title -> bindTitle(dataHolder, dataModel.title)
            is NotificationDataModel.NotificationItem -> bindNotification(dataHolder, dataModel.notification)
        }
    }

    /**
     * Fills one notification card. Its work runs in order: seen marking, listener reset, avatar,
     * thumbnail, banner, description and click actions, trailing detail messages, relative age,
     * then button visibility. Holders are reused, so every view this method may show is first
     * reset to hidden or cleared before its branch decides again.
     */
    private fun bindNotification(holder: NotificationDataAdapterViewHolder, notification: Notification) {
        AppLogger.debug(holder.tag, "bindNotification() called for notification: ${notification.id}, type: ${notification.type}")
        val binding = holder.binding as FragmentNotificationsListCardBinding
        val activity = ActivityProvider.getCurrent().activity
        holder.notification = notification
        holder.itemView.visibility = View.VISIBLE

        // Seen handling happens only once per notification: markAsSeen flips the flag, so a later
        // rebind of the same object skips the listeners and the network call.
        if (!notification.seen) {
            notification.markAsSeen()
            // Iterating over a toList() copy lets a listener add or remove listeners during onSeen
            // without disturbing this loop.
            for (listener in NotificationCache.seenListeners.listeners.toList()) {
                listener?.onSeen(notification)
            }
            AppLogger.debug(NotificationCache.tag, "mark notification as seen: ${notification.id}, version: ${notification.version}")
            // The server call depends on the notification version; any version other than 1 or 2
            // throws IllegalArgumentException out of the bind.
            val seenCall = when (notification.version) {
                1 -> ApiClient.notifications.markNotificationV1AsSeen(notification.id)
                2 -> ApiClient.notifications.markNotificationV2AsSeen(notification.id)
                else -> throw IllegalArgumentException("Unsupported notification version")
            }
            NotificationCache.observe(seenCall)
            seenCall.subscribe(SeenCallback(notification, 1))
        }
        // A recycled holder still carries the previous notification's listeners; clearing them
        // here matters because the final visibility step shows a button only if this bind attached
        // a listener to it.
        binding.actionButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        binding.replyButton.setOnClickListener(null)
        binding.deleteButton.setOnClickListener(null)
        binding.closeButton.setOnClickListener(null)
        binding.userAvatar.setOnClickListener(null)
        binding.messageText.setOnClickListener(null)

        // Image URL last shown for this notification, shared between the avatar and thumbnail loads
        var loadedImageUrl: String? = null

        // Details arrive as a JSON string; empty, the literal text "null", or unparsable JSON all
        // yield null, and every details-based feature below is then skipped.
        val details = if(!notification.details.isNullOrEmpty() && notification.details != "null") {
            try {
                JSONObject(notification.details)
            } catch (e: Exception) {
                null
            }
        } else null
        // Avatar source is picked by the first matching case: message type gets a fixed icon,
        // otherwise the sender's user avatar, otherwise the group or event's group image; with
        // none of these the avatar card stays hidden.
        binding.avatarCard.visibility = View.GONE
        if (notification.type == "message") {
            binding.avatarCard.visibility = View.VISIBLE
            binding.userAvatar.setImageResource(R.drawable.ic_general_message)
        } else if (!notification.senderUserId.isNullOrEmpty()) {
            binding.avatarCard.visibility = View.VISIBLE
            // Non-null is guaranteed by the isNullOrEmpty check in the condition above, which is
            // what makes the !! assertion hold.
            val userCall = ApiClient.users.getUserById(notification.senderUserId!!)
            UserCache.observe(userCall)
            userCall.subscribe(UserAvatarCallback(25, binding.userAvatar))
        } else if (notification.type.startsWith("group.") && !notification.target.isNullOrEmpty()) {
            // The group id is the part after the first colon of target, e.g. a target "x:abc"
            // gives "abc".
            val groupId = notification.target!!.split(":")[1]
            GroupHandler.fetchGroup(groupId) { group ->
                if (group != null && holder.notification === notification) {
                    binding.avatarCard.visibility = View.VISIBLE
                    ImageLoader.getInstance().load(group.imageUrl).into(binding.userAvatar, null)
                    // loadedImageUrl lets the group avatar and an announcement thumbnail avoid
                    // showing the same picture twice. If this callback runs after the thumbnail
                    // step and finds the same URL, it hides the thumbnail. If it runs first, the
                    // thumbnail step sees the URL already recorded and skips loading.
                    if (loadedImageUrl == group.imageUrl) {
                        binding.thumbnailCard.visibility = View.GONE
                    }
                    loadedImageUrl = group.imageUrl
                }
            }
        } else if (notification.type.startsWith("event.")) {
            if (!notification.target.isNullOrEmpty()) {
                // Event targets carry the group id and the event id after the "event:" prefix,
                // separated by a comma; "event:g1,e1" gives group "g1" here and event "e1" in the
                // thumbnail step.
                val groupId = notification.target!!.removePrefix("event:").split(",")[0]
                GroupHandler.fetchGroup(groupId) { group ->
                    if (group != null && holder.notification === notification) {
                        binding.avatarCard.visibility = View.VISIBLE
                        ImageLoader.getInstance().load(group.imageUrl).into(binding.userAvatar, null)
                    }
                }
            }
        }

        // Check for custom image in details
        var cardLayout = binding.thumbnailCard
        cardLayout.visibility = View.GONE
        // Matching is case-insensitive and by substring, so any type containing "invite"
        // (including "group.invite") reads an imageUrl from details.
        if (notification.type.lowercase().contains("invite") && details != null) {
            try {
                // JSONObject.getString throws when the key is absent; the catch below turns that
                // into a debug log and leaves the thumbnail hidden.
                val customImageUrl = details.getString("imageUrl")
                if (!customImageUrl.isNullOrEmpty()) {
                    cardLayout.visibility = View.VISIBLE
                    ImageLoader.getInstance().load(customImageUrl).into(binding.thumbnail, null)
                }
            } catch (e: Exception) {
                AppLogger.debug(holder.tag, "Error loading custom image: ${e.message}")
            }
        } else if (notification.type == "group.announcement" && !notification.imageUrl.isNullOrEmpty()) {
            // The URL is recorded so that a later group avatar callback with the same image can
            // hide this thumbnail again.
            if (loadedImageUrl != notification.imageUrl) {
                cardLayout.visibility = View.VISIBLE
                ImageLoader.getInstance().load(notification.imageUrl).into(binding.thumbnail, null)
                loadedImageUrl = notification.imageUrl
            }
        } else if (notification.type.startsWith("event.")) {
            if (!notification.target.isNullOrEmpty()) {
                // Load event image in thumbnail
                val groupId = notification.target!!.removePrefix("event:").split(",")[0]
                // Both ids come from the same comma split; the thumbnail only appears once
                // fetchEvent delivers an event with a non-empty imageUrl.
                val eventId = notification.target!!.removePrefix("event:").split(",")[1]
                EventCache.fetchEvent(groupId, eventId) { event ->
                    if(event != null && !event.imageUrl.isNullOrEmpty() && holder.notification === notification) {
                        cardLayout.visibility = View.VISIBLE
                        ImageLoader.getInstance().load(event.imageUrl).into(binding.thumbnail, null)
                    }
                }
            }
        }

        // The emoji banner is hidden up front and only revealed once an emoji image is actually
        // found or loaded.
        binding.bannerLayout.visibility = View.GONE
        if (notification.type == "boop" && details != null) {
            details.whenPresent("emojiId") { emojiId ->
                if (!emojiId.isNullOrEmpty() && emojiId != "null") {
                    binding.bannerLayout.setBackgroundColor(
                        activity.getColor(
                            R.color.primary
                        )
                    )
                    // Ids starting with "default_" resolve synchronously through
                    // EmojiRepository.find, so visibility is set right away; other ids load
                    // asynchronously and the callback reveals the banner only for a non-null
                    // result.
                    if(emojiId.startsWith("default_")) {
                        val emoji = EmojiRepository.find(activity, emojiId)
                        if(emoji != null){
                            binding.bannerLayout.visibility = View.VISIBLE
                            Glide.with(binding.root).load(emoji.url).into(binding.backgroundImage)
                        }
                    } else {
                        EmojiRepository.load(
                            emojiId,
                            ImageLoadCallback(binding.backgroundImage, activity, { emoji ->
                                if (emoji != null) {
                                    binding.bannerLayout.visibility = View.VISIBLE
                                }
                            }, 4)
                        )
                    }
                }
            }
        }

        val descriptionText = holder.descriptionText
        // The builder belongs to the holder and survives between binds, so it must be emptied
        // before any branch appends text.
        descriptionText.clear()

        // Build the description text and click actions
        if (notification.type.startsWith("event.")) {
            // Event notifications show "group - \"message\"" when both parts exist, otherwise just
            // the group name. They get secondary, close and message-tap actions but no action,
            // reply or delete button.
            if (!notification.groupName.isNullOrEmpty() && notification.message != null) {
                holder.appendDetail("${notification.groupName} - \"${notification.message}\"")
            } else if (!notification.groupName.isNullOrEmpty()) {
                holder.appendDetail(notification.groupName!!)
            }

            binding.secondaryButton.setOnClickListener(NotificationClickListener(notification, 0))
            binding.closeButton.setOnClickListener(NotificationClickListener(notification, 2))
            binding.messageText.setOnClickListener(NotificationClickListener(notification, 8))
        } else if (notification.version == 1 && notification.senderUserId != null && notification.senderUsername != null) {
            // Handle different notification types
            when (notification.type) {
                "invite" -> {
                    // Version 1 notifications reach this type switch only when both sender id and
                    // sender name are present, and types not listed here get no text or actions.
                    // Because this branch comes before the boop branch, a version 1 boop with
                    // sender fields never reaches the boop handling.
                    holder.appendTemplate(
                        activity.getString(R.string.notifications_v1_invite),
                        notification.senderUsername!!,
                        notification.worldName
                    )
                    // actionButton.text is only set in branches that also give the button a
                    // listener; otherwise the visibility step hides it, so leftover text from a
                    // previous bind never shows.
                    binding.actionButton.text = activity.getString(R.string.selector_notifications_invite_open)
                    binding.actionButton.setOnClickListener(NotificationClickListener(notification, 14))
                    binding.secondaryButton.setOnClickListener(NotificationClickListener(notification, 21))

                    binding.closeButton.setOnClickListener(NotificationClickListener(notification, 29))
                    binding.replyButton.setOnClickListener(ActivityClickListener(notification, activity, 1))
                    binding.deleteButton.setOnClickListener(NotificationActionListener(notification, 12))

                    binding.userAvatar.setOnClickListener(HolderClickListener(holder, notification, 18))
                    binding.messageText.setOnClickListener(HolderClickListener(holder, notification, 19))
                }

                "friendRequest" -> {
                    holder.appendTemplate(
                        activity.getString(R.string.notifications_v1_friend_request),
                        notification.senderUsername!!
                    )
                    binding.actionButton.text = activity.getString(R.string.user_profile_edit_status_friend_add)

                    binding.actionButton.setOnClickListener(NotificationActionListener(notification, 3))
                    binding.secondaryButton.setOnClickListener(NotificationActionListener(notification, 9))
                    binding.closeButton.setOnClickListener(NotificationActionListener(notification, 10))
                    binding.deleteButton.setOnClickListener(NotificationActionListener(notification, 11))

                    binding.userAvatar.setOnClickListener(HolderClickListener(holder, notification, 17))
                    binding.messageText.setOnClickListener(HolderClickListener(holder, notification, 3))
                }

                "inviteResponse" -> {
                    holder.appendTemplate(
                        activity.getString(R.string.notifications_v1_invite_reponse),
                        notification.senderUsername!!
                    )

                    binding.secondaryButton.setOnClickListener(NotificationClickListener(notification, 4))
                    binding.closeButton.setOnClickListener(NotificationClickListener(notification, 5))
                    binding.deleteButton.setOnClickListener(NotificationClickListener(notification, 6))

                    binding.userAvatar.setOnClickListener(HolderClickListener(holder, notification, 2))
                    binding.messageText.setOnClickListener(HolderClickListener(holder, notification, 4))
                }

                "requestInviteResponse" -> {
                    holder.appendTemplate(
                        activity.getString(R.string.notifications_v1_request_invite_reponse),
                        notification.senderUsername!!
                    )
                    binding.secondaryButton.setOnClickListener(NotificationClickListener(notification, 7))
                    binding.closeButton.setOnClickListener(NotificationClickListener(notification, 9))
                    binding.deleteButton.setOnClickListener(NotificationClickListener(notification, 10))

                    binding.userAvatar.setOnClickListener(HolderClickListener(holder, notification, 5))
                    binding.messageText.setOnClickListener(HolderClickListener(holder, notification, 6))
                }

                "message" -> {
                    if (notification.message != null) {
                        // Version 1 messages show the raw message text with no bolding, unlike the
                        // template-based types around it.
                        descriptionText.append(notification.message)
                    }
                    binding.secondaryButton.setOnClickListener(NotificationClickListener(notification, 16))
                    binding.closeButton.setOnClickListener(NotificationClickListener(notification, 25))
                }

                "requestInvite" -> {
                    holder.appendTemplate(
                        activity.getString(R.string.notifications_v1_request_invite),
                        notification.senderUsername!!
                    )
                    binding.secondaryButton.setOnClickListener(NotificationActionListener(notification, 13))

                    binding.closeButton.setOnClickListener(NotificationClickListener(notification, 1))
                    binding.deleteButton.setOnClickListener(NotificationClickListener(notification, 3))
                    binding.replyButton.setOnClickListener(ActivityClickListener(notification, activity, 0))

                    binding.userAvatar.setOnClickListener(HolderClickListener(holder, notification, 0))
                    binding.messageText.setOnClickListener(HolderClickListener(holder, notification, 1))
                }
            }
        } else if (notification.type.startsWith("group.") && notification.version == 2) {
            // Handle group notifications
            if (notification.type.endsWith("invite")) {
                // The v2 group cases are told apart by type suffix in order: invite, joinRequest,
                // announcement, then everything else. A type that ends in "invite" is never tested
                // against the later suffixes.
                if (notification.message != null) {
                    holder.appendDetail(notification.message!!)
                }

                binding.actionButton.text = activity.getString(R.string.user_profile_edit_status_friend_add)
                binding.actionButton.setOnClickListener(NotificationClickListener(notification, 11))
                binding.secondaryButton.setOnClickListener(NotificationClickListener(notification, 12))
                binding.closeButton.setOnClickListener(NotificationClickListener(notification, 13))
                binding.deleteButton.setOnClickListener(NotificationClickListener(notification, 15))

                binding.userAvatar.setOnClickListener(HolderClickListener(holder, notification, 7))
                binding.messageText.setOnClickListener(HolderClickListener(holder, notification, 8))
            } else if (notification.type.endsWith("joinRequest")) {
                if (notification.message != null) {
                    holder.appendDetail(notification.message!!)
                }

                binding.actionButton.text = activity.getString(R.string.user_profile_edit_status_friend_add)
                binding.actionButton.setOnClickListener(NotificationClickListener(notification, 17))
                binding.secondaryButton.setOnClickListener(NotificationClickListener(notification, 18))
                binding.closeButton.setOnClickListener(NotificationClickListener(notification, 19))
                binding.deleteButton.setOnClickListener(NotificationClickListener(notification, 20))

                // Profile taps are wired only when a sender exists; without one, the avatar and
                // text stay without listeners for this type.
                if (notification.senderUserId != null) {
                    binding.userAvatar.setOnClickListener(HolderClickListener(holder, notification, 9))
                    binding.messageText.setOnClickListener(HolderClickListener(holder, notification, 10))
                }
            } else if (notification.type.endsWith("announcement")) {
                if (!notification.groupName.isNullOrEmpty() && notification.message != null) {
                    holder.appendDetail("${notification.groupName} - \"${notification.message}\"")
                } else if (!notification.groupName.isNullOrEmpty()) {
                    holder.appendDetail(notification.groupName!!)
                }

                binding.secondaryButton.setOnClickListener(NotificationClickListener(notification, 22))
                binding.deleteButton.setOnClickListener(NotificationClickListener(notification, 23))
                binding.closeButton.setOnClickListener(NotificationClickListener(notification, 24))

                binding.userAvatar.setOnClickListener(HolderClickListener(holder, notification, 11))
                binding.messageText.setOnClickListener(HolderClickListener(holder, notification, 12))
            } else {
                if (!notification.groupName.isNullOrEmpty() && notification.message != null) {
                    holder.appendDetail("${notification.groupName} - \"${notification.message}\"")
                } else if (!notification.groupName.isNullOrEmpty()) {
                    holder.appendDetail(notification.groupName!!)
                }

                binding.deleteButton.setOnClickListener(NotificationClickListener(notification, 26))
                binding.secondaryButton.setOnClickListener(NotificationClickListener(notification, 27))
                binding.closeButton.setOnClickListener(NotificationClickListener(notification, 28))

                binding.userAvatar.setOnClickListener(HolderClickListener(holder, notification, 13))
                binding.messageText.setOnClickListener(HolderClickListener(holder, notification, 14))
            }
        } else if (notification.type == "boop") {
            // Boop text uses the first non-empty of message, group name, or a formatted "booped
            // by" string from the sender name; if all are empty only the age is shown.
            val bodyText = StringBuilder()
            if (!notification.message.isNullOrEmpty()) {
                bodyText.append(notification.message)
            } else if (!notification.groupName.isNullOrEmpty()) {
                bodyText.append(notification.groupName)
            } else if (!notification.senderUsername.isNullOrEmpty()) {
                bodyText.append(String.format(activity.getString(R.string.notifications_v2_boop_text), notification.senderUsername))
            }
            descriptionText.append(bodyText.toString())

            // show Reply Button

            if(notification.responses?.any { it.type == "reply" } == true) {
                // The action button appears only when the notification lists a "reply" response;
                // the stored "boopingEnabled" preference (default true) decides whether it replies
                // directly or routes through an activity action.
                binding.actionButton.text = activity.getString(R.string.user_profile_action_boop_reply)

                if (PreferenceStore.get("boopingEnabled", true) as Boolean) {
                    binding.actionButton.setOnClickListener(NotificationActionListener(notification, 0))
                } else {
                    binding.actionButton.setOnClickListener(ActivityActionListener(activity, 2))
                }
            }

            binding.deleteButton.setOnClickListener(NotificationActionListener(notification, 1))
            binding.secondaryButton.setOnClickListener(NotificationActionListener(notification, 2))
            binding.closeButton.setOnClickListener(NotificationActionListener(notification, 4))

            binding.userAvatar.setOnClickListener(HolderClickListener(holder, notification, 15))
            binding.messageText.setOnClickListener(HolderClickListener(holder, notification, 16))
        } else if(!notification.message.isNullOrEmpty() || !notification.groupName.isNullOrEmpty()) {
            // Fallback for other notifications with a message or group name: "G" and "M" become "G
            // - M". Only versions 1 and 2 get secondary and close actions here.
            val bodyText = StringBuilder()
            if (!notification.groupName.isNullOrEmpty()) {
                bodyText.append(notification.groupName)
            }
            if(!notification.message.isNullOrEmpty())
                bodyText.append(" - ${notification.message}")
            descriptionText.append(bodyText.toString())

            if (notification.version == 1)
                binding.secondaryButton.setOnClickListener(NotificationActionListener(notification, 5))
            if (notification.version == 1)
                binding.closeButton.setOnClickListener(NotificationActionListener(notification, 6))
            if (notification.version == 2)
                binding.secondaryButton.setOnClickListener(NotificationActionListener(notification, 7))
            if (notification.version == 2)
                binding.closeButton.setOnClickListener(NotificationActionListener(notification, 8))
        } else {
            // A notification matching no branch is hidden rather than removed; the rest of the
            // method still runs, so the row keeps its slot in dataModels and getItemCount.
            holder.itemView.visibility = View.GONE
        }

        // Handle custom fields from details JSON
        details?.whenPresent("inviteMessage") { message ->
            if (!message.isNullOrEmpty()) {
                holder.descriptionText.append(" - \"$message\"")
            }
        }
        // The three detail fields are appended in the fixed order invite, request, response, each
        // as ` - "text"` after whatever the branch above produced, so a notification carrying
        // several shows them all.
        details?.whenPresent("requestMessage") { message ->
            if (!message.isNullOrEmpty()) {
                holder.descriptionText.append(" - \"$message\"")
            }
        }
        details?.whenPresent("responseMessage") { message ->
            if (!message.isNullOrEmpty()) {
                holder.descriptionText.append(" - \"$message\"")
            }
        }

        // Short relative age of the notification, e.g. "5m" or "2w"
        val createdAt = notification.createdAt!!
        // The age is bucketed by whole units, truncating: 7,500 seconds falls under 86,400 and
        // gives 7500 / 3600 = 2, shown as "2h". A month here is 2,419,200 seconds (28 days) and a
        // year is 12 such months.
        val elapsedSeconds = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC) - createdAt.toEpochSecond(ZoneOffset.UTC)
        val elapsedTime = when {
            elapsedSeconds < 60L -> "Now"
            elapsedSeconds < 3600L -> "${(elapsedSeconds / 60).toInt()}m"
            elapsedSeconds < 86400L -> "${(elapsedSeconds / 3600).toInt()}h"
            elapsedSeconds < 604800L -> "${(elapsedSeconds / 86400).toInt()}d"
            elapsedSeconds < 2419200L -> "${(elapsedSeconds / 604800).toInt()}w"
            elapsedSeconds < 29030400L -> "${(elapsedSeconds / 2419200).toInt()}mo"
            else -> "${(elapsedSeconds / 29030400).toInt()}y"
        }
        descriptionText.append("  ")
        // The age is appended after two spaces as its own span, coloured with the muted font
        // colour over exactly its length.
        val timeText = SpannableString(elapsedTime)
        timeText.setSpan(
            ForegroundColorSpan(ActivityProvider.getCurrent().activity.getColor(R.color.font_muted)),
            0,
            elapsedTime.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        descriptionText.append(timeText)
        binding.messageText.text = descriptionText

        // Hide empty buttons
        binding.actionButton.visibility = if (binding.actionButton.hasOnClickListeners()) View.VISIBLE else View.GONE
        // The button set matches exactly what the branches wired, because all listeners were
        // cleared at the start. Reply, delete and close buttons therefore appear only for types
        // that attached actions to them.
        binding.secondaryButton.visibility = if (binding.secondaryButton.hasOnClickListeners()) View.VISIBLE else View.GONE
        binding.replyButton.visibility = if (binding.replyButton.hasOnClickListeners()) View.VISIBLE else View.GONE
        binding.deleteButton.visibility = if (binding.deleteButton.hasOnClickListeners()) View.VISIBLE else View.GONE
        binding.closeButton.visibility = if (binding.closeButton.hasOnClickListeners()) View.VISIBLE else View.GONE
    }

    /**
     * Title rows only show their text; the cast is safe because VIEW_TYPE_TITLE always inflates
     * the title binding.
     */
    private fun bindTitle(dataHolder: NotificationDataAdapterViewHolder, title: String) {
        AppLogger.debug(dataHolder.tag, "bindTitle() called for title: $title")
        val binding = dataHolder.binding as FragmentNotificationsListTitleBinding
        binding.titleText.text = title
    }

    /**
     * Bindings are inflated without attaching to the parent so the list can attach them itself;
     * unknown view types throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewBinding = when (viewType) {
            VIEW_TYPE_TITLE -> FragmentNotificationsListTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            VIEW_TYPE_NOTIFICATION -> FragmentNotificationsListCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }
        return NotificationDataAdapterViewHolder(binding)
    }

    /**
     * Clearing the description on recycle drops the spans and text of the last notification before
     * the holder is reused.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        val dataHolder = holder as NotificationDataAdapterViewHolder
        dataHolder.descriptionText.clear()
        when (dataHolder.binding) {
            is FragmentNotificationsListTitleBinding -> {
            }

            is FragmentNotificationsListCardBinding -> {
            }
        }
    }

    /**
     * One holder class serves both row kinds; binding is a title or card binding depending on view
     * type. notification must be set before appendDetail is called, as bindNotification does
     * first.
     */
    inner class NotificationDataAdapterViewHolder(val binding: ViewBinding) : ViewHolder(binding.root) {
        val tag = "NotificationDataAdapterViewHolder"
        var notification: Notification? = null
        val descriptionText = SpannableStringBuilder()

        /**
         * The template uses MessageFormat placeholders: {0} takes the name and, when extra is
         * given, {1} takes extra. In the formatted text, only the first occurrence of the name and
         * of extra is bolded, found by plain indexOf.
         */
        fun appendTemplate(template: String, name: String, extra: String? = null) {
            val text = if (extra != null) {
                MessageFormat.format(template, name, extra)
            } else {
                MessageFormat.format(template, name)
            }
            val spannable = SpannableString(text)
            val bold = StyleSpan(Typeface.BOLD)

            // Bold username
            val nameStart = text.indexOf(name)
            // indexOf gives -1 when formatting did not produce the name verbatim, and then no bold
            // span is added.
            if (nameStart != -1) {
                spannable.setSpan(bold, nameStart, nameStart + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Bold extra if provided
            extra?.let {
                val extraStart = text.indexOf(it)
                if (extraStart != -1) {
                    spannable.setSpan(StyleSpan(Typeface.BOLD), extraStart, extraStart + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            descriptionText.append(spannable)
        }

        /**
         * Appends text and bolds the first occurrence of each of the notification's two highlight
         * strings, if present. A highlight that does not occur in the text is ignored.
         */
        fun appendDetail(details: String){
            val spannable = SpannableString(details)

            // The !! assertions rely on bindNotification having set notification before any
            // appendDetail call.
            if(notification!!.highlight != null) {
                val firstHighlight = notification!!.highlight?.first
                val secondHighlight = notification!!.highlight?.second

                if (firstHighlight != null) {
                    val firstStart = details.indexOf(firstHighlight)
                    if (firstStart != -1) {
                        spannable.setSpan(StyleSpan(Typeface.BOLD), firstStart, firstStart + firstHighlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                // Bold the second highlight if present
                if (secondHighlight != null) {
                    val start = details.indexOf(secondHighlight)
                    if (start != -1) {
                        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + secondHighlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }

            descriptionText.append(spannable)
        }
    }

    /**
     * Rows in display order, mixing titles and notifications; getItemCount, getItemViewType and
     * onBindViewHolder all index into it directly, so positions must match its contents.
     */
    val dataModels = ArrayList<NotificationDataModel>()
}
