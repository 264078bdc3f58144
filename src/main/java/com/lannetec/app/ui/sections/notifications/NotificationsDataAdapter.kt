package com.lannetec.app.ui.sections.notifications

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.api.ApiClients
import app.ui.clicks3.NotificationMenuClickListener
import com.bumptech.glide.Glide
import com.lannetec.app.R
import com.lannetec.app.api.data.notifications.Notification
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.core.notifications.NotificationManager2
import callbacks.ResultCallback
import com.lannetec.app.databinding.FragmentNotificationsListCardBinding
import com.lannetec.app.databinding.FragmentNotificationsListTitleBinding
import app.emoji.EmojiHelper
import app.events.EventManager
import app.group.GroupManager
import app.files.getFileById
import app.files.Logger
import navigation.Navigator
import app.emoji.InviteManager
import app.helpers.ImageHelpers
import json.withString
import org.json.JSONObject
import app.settings.UserSettings
import app.cosmetics.UserManager
import java.text.MessageFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Locale

/**
 * Shows title rows and notification cards from items. Every row uses the same holder class,
 * wrapping whichever binding its view type inflated.
 */
class NotificationsDataAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tag = "NotificationsDataAdapter"
    val items = ArrayList<NotificationDataModel>()

    /**
     * 0 is the title type and 1 is the notification card. These values must match the cases in
     * onCreateViewHolder, which throws on any other value.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is NotificationDataModel.Title -> viewTypeTitle
            is NotificationDataModel.NotificationItem -> 1
        }
    }

    override fun getItemCount(): Int = this.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding = when (viewType) {
            viewTypeTitle -> {
                val viewTitle = LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_notifications_list_title, parent, false)
                val binding = FragmentNotificationsListTitleBinding.bind(viewTitle)
                binding
            }

            1 -> {
                val viewCard = LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_notifications_list_card, parent, false)
                FragmentNotificationsListCardBinding.bind(viewCard)
            }

            else ->
                throw IllegalArgumentException("Invalid view type")
        }

        return NotificationDataAdapterViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        val viewHolder = holder as NotificationDataAdapterViewHolder
        val dataModel = items[position]
        when (dataModel) {
            is NotificationDataModel.Title -> {
                viewHolder.bindTitle(dataModel)
            }

            is NotificationDataModel.NotificationItem -> {
                viewHolder.bindNotification(dataModel)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as NotificationDataAdapterViewHolder
        viewHolder.textBuilder.clear()
        if (viewHolder.binding is FragmentNotificationsListCardBinding) {
        }
    }

    companion object {
        const val viewTypeTitle = 0
    }

    /**
     * This wraps either a title binding or a card binding. bindTitle and bindNotification each
     * cast to the one they need, so they must be called for the matching item type.
     */
    class NotificationDataAdapterViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val logTag = "NotificationDataAdapterViewHolder"

        /**
         * There is one builder per holder. It is cleared on recycle and again at the start of text
         * building, so a rebind without recycling does not stack text.
         */
        val textBuilder = SpannableStringBuilder()
        var notification: Notification? = null

        fun bindTitle(title: NotificationDataModel.Title) {
            Logger.debug(logTag, "bindTitle() called for title: ${title.title}")
            val binding = binding as FragmentNotificationsListTitleBinding

            binding.textView.text = title.title
        }

        fun bindNotification(notificationDataModel: NotificationDataModel.NotificationItem) {
            val notification = notificationDataModel.notification
            Logger.debug(logTag, "bindNotification() called for notification: ${notification.id}, type: ${notification.type}")

            val binding = binding as FragmentNotificationsListCardBinding
            // The main activity supplies strings, colors and the Glide context for every bind.
            val mainActivity = NativeAndroidLayerApplication.instance.mainActivity
            // This must be assigned before any text is built, because appendBoldNames reads it
            // with !!.
            this.notification = notification

            // The seen flag is set before notifying listeners and calling the API, so a later
            // rebind of the same notification does not mark it again. Listeners are iterated over
            // a copy, so one may unregister itself during the loop, and null entries are skipped.
            if (!notification.seenLocally) {
                notification.seenLocally = true
                // Posted: a listener that refreshes this list must not do so during the layout
                // pass that binds it.
                binding.root.post {
                    for (listener in NotificationManager2.listeners.items.toList()) {
                        if (listener == null)
                            continue

                        listener.onChanged()
                    }
                }

                Logger.debug(
                    NotificationManager2.TAG,
                    "mark notification as seen: ${notification.id}, version: ${notification.version}"
                )
                // Only versions 1 and 2 are accepted. Any other version throws out of
                // onBindViewHolder after the notification has already been flagged and listeners
                // told.
                val call = when (notification.version) {
                    1 -> ApiClients.notificationsApi.markNotificationV1AsSeen(notification.id)
                    2 -> ApiClients.notificationsApi.markNotificationV2AsSeen(notification.id)
                    else -> throw IllegalArgumentException("Unsupported notification version")
                }
                NotificationManager2.instance.trackRequest(call)
                call.enqueue(ResultCallback { notification.seen = true })
            }

            // Holders are recycled, so listeners from the previous row are cleared first. The
            // visibility step at the end shows a button only if it has a listener, so a stale
            // listener would leave a button visible.
            binding.actionButton.setOnClickListener(null)
            binding.secondaryButton.setOnClickListener(null)
            binding.respondButton.setOnClickListener(null)
            binding.extraButton.setOnClickListener(null)
            binding.optionsButton.setOnClickListener(null)
            binding.senderImage.setOnClickListener(null)
            binding.messageText.setOnClickListener(null)

            // This is shared by the group icon callback and the announcement image. Whichever runs
            // second sees the other's URL and hides the notification image card when both are the
            // same picture.
            var lastImageUrl: String? = null
            // Details are parsed once for the invite image, the boop emoji and the trailing
            // messages. Null, empty, the literal text "null" or malformed JSON all give null,
            // which skips those three steps.
            val detailsJson = try {
                if (notification.details != null && notification.details!!.isNotEmpty() && notification.details != "null") {
                    JSONObject(notification.details)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }

            // The visibility is reset because a recycled card may still show the previous row's
            // image.
            binding.senderImageCard.visibility = View.GONE

            val isMessage = notification.type == "message"
            if (isMessage) {
                binding.senderImageCard.visibility = View.VISIBLE
                binding.senderImage.setImageResource(R.drawable.ic_message)
            } else if (!notification.senderUserId.isNullOrEmpty()) {
                binding.senderImageCard.visibility = View.VISIBLE
                val userId = notification.senderUserId!!
                val senderImage = binding.senderImage
                val call = ApiClients.userApi.getUserById(userId)
                UserManager.trackCall(call)
                // The image is loaded only when the returned user has the requested id. Priority
                // is the profile picture override, then the user icon, then the current avatar
                // image.
                call.enqueue(ResultCallback { user ->
                    if (user != null && user.id == userId) {
                        if (!user.profilePicOverride.isNullOrEmpty()) {
                            ImageHelpers.loadImage(user.profilePicOverride!!, senderImage) { }
                        } else if (!user.userIcon.isNullOrEmpty()) {
                            ImageHelpers.loadImage(user.userIcon!!, senderImage) { }
                        } else {
                            ImageHelpers.loadImage(user.currentAvatarImageUrl, senderImage) { }
                        }
                    }
                })
            } else if (notification.type.startsWith("group.") && notification.link?.isNotEmpty() == true) {
                // The link is split on ':' and the second part is used, so "a:b" gives "b". A link
                // with no ':' throws.
                val groupId = notification.link!!.split(":")[1]
                GroupManager.fetchGroup({ group ->
                    if (group != null && this.notification === notification) {
                        binding.senderImageCard.visibility = View.VISIBLE
                        ImageHelpers.loadImage(group.iconUrl, binding.senderImage) { }
                        if (lastImageUrl == group.iconUrl) {
                            binding.notificationImageCard.visibility = View.GONE
                        }
                        lastImageUrl = group.iconUrl
                    }
                }, groupId)
            } else if (notification.type.startsWith("event.") && notification.link?.isNotEmpty() == true) {
                // The link is read as "event:" followed by "<groupId>,<eventId>", so "event:g1,e1"
                // gives "g1".
                val groupId = notification.link!!.removePrefix("event:").split(",")[0]
                GroupManager.fetchGroup({ group ->
                    if (group != null && this.notification === notification) {
                        binding.senderImageCard.visibility = View.VISIBLE
                        ImageHelpers.loadImage(group.iconUrl, binding.senderImage) { }
                    }
                }, groupId)
            }

            //load the notification image (imageUrl field)
            binding.notificationImageCard.visibility = View.GONE
            // The lowercase match covers every type containing "invite", including "requestInvite"
            // and group invites, so those never reach the announcement branch. getString throws
            // when "imageUrl" is absent; that is caught and logged and leaves the card hidden.
            if (notification.type.lowercase(Locale.ROOT).contains("invite") && detailsJson != null) {
                try {
                    val newImageUrl = detailsJson.getString("imageUrl")
                    if (newImageUrl != null && newImageUrl.isNotEmpty()) {
                        binding.notificationImageCard.visibility = View.VISIBLE
                        ImageHelpers.loadImage(newImageUrl, binding.notificationImage) { }
                    }
                } catch (e: Exception) {
                    Logger.info(logTag, "Error loading custom image: " + e.message)
                }
            } else if (notification.type == "group.announcement" && !notification.imageUrl.isNullOrEmpty()) {
                // The image is skipped when the group icon callback has already shown the same
                // URL.
                if (lastImageUrl != notification.imageUrl) {
                    binding.notificationImageCard.visibility = View.VISIBLE
                    ImageHelpers.loadImage(notification.imageUrl, binding.notificationImage) { }
                    lastImageUrl = notification.imageUrl
                }
            } else if (notification.type.startsWith("event.") && notification.link?.isNotEmpty() == true) {
                val groupId = notification.link!!.removePrefix("event:").split(",")[0]
                // Index 1 needs a comma after the group id. A link such as "event:g1" throws here.
                val eventId = notification.link!!.removePrefix("event:").split(",")[1]
                EventManager.fetchGroupCalendarEntry({ calendarEntry ->
                    if (calendarEntry != null && calendarEntry.imageUrl?.isNotEmpty() == true && this.notification === notification) {
                        binding.notificationImageCard.visibility = View.VISIBLE
                        ImageHelpers.loadImage(calendarEntry.imageUrl, binding.notificationImage) {}
                    }
                }, groupId, eventId)
            }

            binding.emojiContainer.visibility = View.GONE
            val isBoop = notification.type == "boop"
            if (isBoop && detailsJson != null) {
                // The text "null" is treated like a missing emoji id. Ids starting with "default_"
                // are looked up locally; others come from the cache, then from a fetch. The
                // container stays hidden until an emoji is found.
                detailsJson.withString("emojiId") { emojiId ->
                    if (!emojiId.isNullOrEmpty() && emojiId != "null") {
                        binding.emojiContainer.setBackgroundColor(mainActivity.getColor(R.color.emoji_background))
                        if (emojiId.startsWith("default_")) {
                            val defaultEmoji = EmojiHelper.findDefaultEmoji(mainActivity, emojiId)
                            if (defaultEmoji != null) {
                                binding.emojiContainer.visibility = View.VISIBLE
                                Glide.with(binding.root).load(defaultEmoji.drawableId).into(binding.emojiImage)
                            }
                        } else {
                            val onEmojiLoaded: (EmojiHelper.Emoji?) -> Unit = { loadedEmoji ->
                                if (loadedEmoji != null) {
                                    binding.emojiContainer.visibility = View.VISIBLE
                                }
                            }
                            // The emoji image is loaded before the container is made visible.
                            val showEmoji: (EmojiHelper.Emoji) -> Unit = { emoji ->
                                Glide.with(mainActivity).load(emoji.url).into(binding.emojiImage)
                                onEmojiLoaded(emoji)
                            }
                            val cachedEmoji = EmojiHelper.findCustomEmoji(emojiId)
                            if (cachedEmoji != null) {
                                showEmoji(cachedEmoji)
                            } else {
                                getFileById({ file ->
                                    if (file != null) {
                                        showEmoji(EmojiHelper.addCustomEmoji(file))
                                    }
                                }, emojiId)
                            }
                        }
                    }
                }
            }
            // A holder can be bound again without being recycled, so leftover text is cleared here
            // too.
            this.textBuilder.clear()
            // return@run leaves only this block. Detail messages and the relative time below are
            // still appended, and any listeners already set stay in place.
            run {
                if (notification.type.startsWith("event.")) {
                    if (!notification.title.isNullOrEmpty() && notification.message != null) {
                        appendBoldNames(notification.title + " - \"" + notification.message + "\"")
                    } else {
                        if (!notification.title.isNullOrEmpty()) {
                            appendBoldNames(notification.title!!)
                        }
                    }
                    binding.secondaryButton.setOnClickListener { onOpenEvent(notification) }
                    binding.optionsButton.setOnClickListener { onOpenEventMenu(notification) }
                    val eventId = EventManager.parseEventId(notification.link)?.first
                    val groupId = EventManager.parseEventId(notification.link)?.second
                    // When the link does not parse into both ids, the message text gets no click
                    // listener. The secondary and options buttons are already set.
                    if (eventId == null || groupId == null) return@run
                    binding.messageText.setOnClickListener { onOpenEventDetails(eventId, groupId) }
                } else if (notification.version == 1 && notification.senderUserId != null && notification.senderUsername != null) {
                    when (notification.type) {
                        "requestInvite" -> {
                            formatBoldTemplate(
                                mainActivity.getString(R.string.username_has_requested_an_invite_to_your_world),
                                notification.senderUsername
                            )
                            binding.secondaryButton.setOnClickListener { onDismissNotification(notification) }
                            binding.optionsButton.setOnClickListener { onRespondToNotification(notification) }
                            binding.respondButton.setOnClickListener { onOpenRespondDialog(notification, mainActivity) }
                            binding.extraButton.setOnClickListener { onBoopNotification(notification) }
                            binding.senderImage.setOnClickListener { onSenderProfileLink(itemView.context, notification) }
                            binding.messageText.setOnClickListener { onSenderProfileLink(itemView.context, notification) }
                        }

                        "invite" -> {
                            // The world name goes in as the second argument, so both the sender
                            // and the world are bolded.
                            formatBoldTemplate(
                                mainActivity.getString(R.string.username_would_like_you_to_join_them_in_worldname),
                                notification.senderUsername,
                                notification.getWorldNameFromDetails()
                            )
                            binding.actionButton.text = mainActivity.getString(R.string.request_invite)
                            binding.actionButton.setOnClickListener { onRequestInvite(notification) }
                            binding.secondaryButton.setOnClickListener { onReplyNotification(notification) }
                            binding.optionsButton.setOnClickListener { onDismissNotification(notification) }
                            binding.respondButton.setOnClickListener { onOpenInviteDialog(notification, mainActivity) }
                            binding.extraButton.setOnClickListener { onBoopNotification(notification) }
                            binding.senderImage.setOnClickListener { onSenderProfileLink(itemView.context, notification) }
                            binding.messageText.setOnClickListener { onSenderProfileLink(itemView.context, notification) }
                        }

                        "friendRequest" -> {
                            formatBoldTemplate(
                                mainActivity.getString(R.string.username_would_like_to_be_your_friend),
                                notification.senderUsername
                            )
                            binding.actionButton.text = mainActivity.getString(R.string.actions_accept)
                            binding.actionButton.setOnClickListener { onAcceptNotification(notification) }
                            binding.secondaryButton.setOnClickListener { onDenyNotification(notification) }
                            binding.optionsButton.setOnClickListener { onBoopNotification(notification) }
                            binding.extraButton.setOnClickListener { onReplyNotification(notification) }
                            binding.senderImage.setOnClickListener { onSenderProfileLink(itemView.context, notification) }
                            binding.messageText.setOnClickListener { onOpenFriendRequest(itemView.context, notification) }
                        }

                        "message" -> {
                            notification.message?.let { msg ->
                                textBuilder.append(msg)
                            }
                            binding.secondaryButton.setOnClickListener { onOpenMessage(notification) }
                            binding.optionsButton.setOnClickListener { onDismissNotification(notification) }
                        }

                        "inviteResponse" -> {
                            formatBoldTemplate(
                                mainActivity.getString(R.string.username_has_responded_to_your_invite),
                                notification.senderUsername
                            )
                            binding.secondaryButton.setOnClickListener { onRespondToNotification(notification) }
                            binding.optionsButton.setOnClickListener { onAcceptNotification(notification) }
                            binding.extraButton.setOnClickListener { onRequestInvite(notification) }
                            binding.senderImage.setOnClickListener { onSenderProfileLink(itemView.context, notification) }
                            binding.messageText.setOnClickListener { onOpenWorld(itemView.context, notification) }
                        }

                        "requestInviteResponse" -> {
                            formatBoldTemplate(
                                mainActivity.getString(R.string.username_has_responded_to_your_request),
                                notification.senderUsername
                            )
                            binding.secondaryButton.setOnClickListener { onInviteRequest(notification) }
                            binding.optionsButton.setOnClickListener { onRespondToRequest(notification) }
                            binding.extraButton.setOnClickListener { onInviteSender(notification) }
                            // For this type, the sender image opens the profile from the link,
                            // while the message text uses the sender profile link.
                            binding.senderImage.setOnClickListener { onOpenProfileByLink(itemView.context, notification) }
                            binding.messageText.setOnClickListener { onSenderProfileLink(itemView.context, notification) }
                        }

                        else -> {}
                    }
                } else if (notification.type.startsWith("group.") && notification.version == 2) {
                    // The suffix checks run in this order. A type that ends in "invite" is handled
                    // here even if it would also match a later branch.
                    if (notification.type.endsWith("invite")) {
                        if (notification.message != null) {
                            appendBoldNames(notification.message!!)
                        }
                        binding.actionButton.text = mainActivity.getString(R.string.actions_accept)
                        binding.actionButton.setOnClickListener { onRequestInviteV2(notification) }
                        binding.secondaryButton.setOnClickListener { onAcceptNotification(notification) }
                        binding.optionsButton.setOnClickListener { onRespondToNotification(notification) }
                        binding.extraButton.setOnClickListener { onOpenInviteDialogV2(notification) }
                        binding.senderImage.setOnClickListener { onOpenProfileByGroupLink(itemView.context, notification) }
                        binding.messageText.setOnClickListener { onOpenProfileSelectDialog(itemView.context, notification) }
                    } else if (notification.type.endsWith("joinRequest")) {
                        if (notification.message != null) {
                            appendBoldNames(notification.message!!)
                        }
                        binding.actionButton.text = mainActivity.getString(R.string.actions_accept)
                        binding.actionButton.setOnClickListener { onInviteRequestV2(notification) }
                        binding.secondaryButton.setOnClickListener { onRespondToNotification(notification) }
                        binding.optionsButton.setOnClickListener { onOpenRespondDialogV2(notification) }
                        binding.extraButton.setOnClickListener { onOpenJoinDialogV2(notification) }
                        if (notification.senderUserId != null) {
                            binding.senderImage.setOnClickListener { onOpenProfileSelectDialog(itemView.context, notification) }
                            binding.messageText.setOnClickListener { onOpenAcceptJoinRequestDialog(itemView.context, notification) }
                        }
                    } else if (notification.type.endsWith("announcement")) {
                        if (!notification.title.isNullOrEmpty() && notification.message != null) {
                            appendBoldNames(notification.title + " - \"" + notification.message + "\"")
                        } else {
                            if (!notification.title.isNullOrEmpty()) {
                                appendBoldNames(notification.title!!)
                            }
                        }
                        binding.secondaryButton.setOnClickListener { onRespondToNotification(notification) }
                        binding.extraButton.setOnClickListener { onBoopNotification(notification) }
                        binding.optionsButton.setOnClickListener { onIgnoreNotification(notification) }
                        binding.senderImage.setOnClickListener { onOpenGroup(itemView.context, notification) }
                        binding.messageText.setOnClickListener { onOpenGroupSelectDialog(itemView.context, notification) }
                    } else {
                        if (!notification.title.isNullOrEmpty() && notification.message != null) {
                            appendBoldNames(notification.title + " - \"" + notification.message + "\"")
                        } else {
                            if (!notification.title.isNullOrEmpty()) {
                                appendBoldNames(notification.title!!)
                            }
                        }
                        binding.extraButton.setOnClickListener { onRespondToNotification(notification) }
                        binding.secondaryButton.setOnClickListener { onOpenInviteGroupDialog(notification) }
                        binding.optionsButton.setOnClickListener { onAcceptNotification(notification) }
                        binding.senderImage.setOnClickListener { onOpenProfileLink(itemView.context, notification) }
                        binding.messageText.setOnClickListener { onOpenApproveDialog(itemView.context, notification) }
                    }
                } else if (notification.type == "boop") {
                    // The text falls back from message to title to the formatted "booped you"
                    // string, and to empty if none of these is set.
                    textBuilder.append(
                        if (!notification.message.isNullOrEmpty()) {
                            notification.message
                        } else if (!notification.title.isNullOrEmpty()) {
                            notification.title
                        } else if (!notification.senderUsername.isNullOrEmpty()) {
                            String.format(
                                mainActivity.getString(R.string.boop_username_has_booped_you),
                                notification.senderUsername
                            )
                        } else {
                            ""
                        }
                    )
                    // The action button gets a listener, and so is shown, only when some response
                    // has type "reply". With booping disabled it opens the menu instead of
                    // booping.
                    if (notification.responses?.any { response -> response.type == "reply" } == true) {
                        binding.actionButton.text = mainActivity.getString(R.string.boop_reply)
                        if (UserSettings.isBoopingEnabled()) {
                            binding.actionButton.setOnClickListener { onBoop(notification) }
                        } else {
                            binding.actionButton.setOnClickListener { onOpenMenu(mainActivity) }
                        }
                    }
                    binding.extraButton.setOnClickListener { onIgnoreNotification(notification) }
                    binding.secondaryButton.setOnClickListener { onRespondToNotification(notification) }
                    binding.optionsButton.setOnClickListener { onOpenBoopMenu(notification) }
                    binding.senderImage.setOnClickListener { onOpenProfileByLink(itemView.context, notification) }
                    binding.messageText.setOnClickListener { onOpenBoopMenuV2(itemView.context, notification) }
                } else {
                    // The row is hidden when there is no text to show.
                    if (notification.message.isNullOrEmpty() && notification.title.isNullOrEmpty()) {
                        itemView.visibility = View.GONE
                        return@run
                    }

                    // With title "T" and message "M" this gives "T - M". With message only it
                    // gives " - M", and with title only it gives "T".
                    textBuilder.append(
                        (if (!notification.title.isNullOrEmpty())
                            notification.title
                        else
                            "")
                            +
                            (if (!notification.message.isNullOrEmpty())
                                " - "
                                    + notification.message
                            else
                                "")
                    )

                    // Only versions 1 and 2 attach listeners here. For any other version both
                    // buttons end up hidden.
                    if (notification.version == 1) {
                        binding.secondaryButton.setOnClickListener { onDismissNotification(notification) }
                    }

                    if (notification.version == 1) {
                        binding.optionsButton.setOnClickListener { onOpenNotificationMenu(notification) }
                    }

                    if (notification.version == 2) {
                        binding.secondaryButton.setOnClickListener { onOpenNotificationV2(notification) }
                    }

                    if (notification.version == 2) {
                        binding.optionsButton.setOnClickListener { onOpenNotificationMenuV2(notification) }
                    }
                }
            }
            // Each present field adds ` - "<text>"` after the main text, in the order invite,
            // request, response.
            if (detailsJson != null) {
                detailsJson.withString("inviteMessage") {
                    if (!it.isNullOrEmpty()) {
                        textBuilder.append(" - \"$it\"")
                    }
                }
                detailsJson.withString("requestMessage") {
                    if (!it.isNullOrEmpty()) {
                        textBuilder.append(" - \"$it\"")
                    }
                }
                detailsJson.withString("responseMessage") {
                    if (!it.isNullOrEmpty()) {
                        textBuilder.append(" - \"$it\"")
                    }
                }
            }

            // createdAtDateTime must be non-null, or this throws. Both times are read as UTC, so
            // the difference is correct only when createdAt holds local time in the same zone as
            // LocalDateTime.now().
            val createdAt = notification.createdAtDateTime!!
            Logger.debug("DateTimeHelpers", "getTimeAgo(dateTime=$createdAt)")
            val secondsAgo = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC) -
                createdAt.toEpochSecond(ZoneOffset.UTC)
            // months and years are counted as 4 and 48 weeks
            val relativeTime = when {
                // A negative difference (creation time in the future) also shows as "Now".
                secondsAgo < 60L -> "Now"
                // Each unit is shown whole, truncated toward zero. For example, 90 s gives "1m",
                // 7200 s gives "2h", 2419200 s gives "1mo", and 29030400 s (12 × 4 weeks) gives
                // "1y".
                secondsAgo < 3600L -> "${(secondsAgo / 60).toInt()}m"
                secondsAgo < 86400L -> "${(secondsAgo / 3600).toInt()}h"
                secondsAgo < 604800L -> "${(secondsAgo / 86400).toInt()}d"
                secondsAgo < 2419200L -> "${(secondsAgo / 604800).toInt()}w"
                secondsAgo < 29030400L -> "${(secondsAgo / 2419200).toInt()}mo"
                else -> "${(secondsAgo / 29030400).toInt()}y"
            }

            // Two spaces separate the message from the gray time label.
            textBuilder.append("  ")
            val timeText = relativeTime
            val spannableTime = SpannableString(timeText)
            spannableTime.setSpan(
                ForegroundColorSpan(mainActivity.getColor(R.color.timeGray)),
                0,
                timeText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textBuilder.append(spannableTime)

            binding.messageText.text = textBuilder
            // Each button's visibility comes only from whether this bind gave it a listener.
            // Making a button appear means assigning it a click listener above.
            binding.actionButton.visibility =
                if (binding.actionButton.hasOnClickListeners()) View.VISIBLE else View.GONE
            binding.secondaryButton.visibility =
                if (binding.secondaryButton.hasOnClickListeners()) View.VISIBLE else View.GONE
            binding.respondButton.visibility =
                if (binding.respondButton.hasOnClickListeners()) View.VISIBLE else View.GONE
            binding.extraButton.visibility =
                if (binding.extraButton.hasOnClickListeners()) View.VISIBLE else View.GONE
            binding.optionsButton.visibility =
                if (binding.optionsButton.hasOnClickListeners()) View.VISIBLE else View.GONE
        }

        /**
         * The template uses MessageFormat placeholders {0} and {1}, so a literal apostrophe in the
         * template must be doubled. A null boldText is formatted as the text "null" and is not
         * bolded.
         */
        private fun formatBoldTemplate(
            template: String, boldText: String?, groupName: String? = null
        ) {
            val messageRaw: String = if (groupName != null) {
                MessageFormat.format(template, boldText, groupName)
            } else {
                MessageFormat.format(template, boldText)
            }
            val messageText = SpannableString(messageRaw)

            val boldSpan = StyleSpan(Typeface.BOLD)
            if (boldText != null) {
                // Only the first occurrence is bolded. If the same text appears earlier in the
                // template, that earlier spot is bolded instead.
                val boldStart = messageRaw.indexOf(boldText)
                if (boldStart != -1) {
                    messageText.setSpan(
                        boldSpan,
                        boldStart,
                        boldStart + boldText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            if (groupName != null) {
                val boldSpanGroupName = StyleSpan(Typeface.BOLD)
                val groupNameStart = messageRaw.indexOf(groupName)
                if (groupNameStart != -1) {
                    messageText.setSpan(
                        boldSpanGroupName,
                        groupNameStart,
                        groupNameStart + groupName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            textBuilder.append(messageText)
        }

        /**
         * This bolds the first occurrence of the user display name and of the group name taken
         * from notification.data. It relies on notification having been assigned in
         * bindNotification; if data is null, the text is appended plain.
         */
        private fun appendBoldNames(text: String) {
            val boldSpannable = SpannableString(text)

            if (notification!!.data != null) {
                val displayName = notification!!.data?.userDisplayName
                if (displayName != null) {
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val start = text.indexOf(displayName)
                    if (start != -1) {
                        boldSpannable.setSpan(
                            boldSpan,
                            start,
                            start + displayName.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                val groupName = notification!!.data?.groupName
                if (groupName != null) {
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val start = text.indexOf(groupName)
                    if (start != -1) {
                        boldSpannable.setSpan(
                            boldSpan,
                            start,
                            start + groupName.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            textBuilder.append(boldSpannable)
        }

        // The card's actions. Each one hands the notification to the manager that acts on it:
        // NotificationManager2 answers, hides and dismisses, InviteManager writes a message,
        // Navigator opens the sender, group, world or event.

        private fun onAcceptNotification(notification: Notification) {
            if (notification.version == 1) {
                val call = ApiClients.notificationsApi.acceptNotificationV1(notification.id)
                NotificationManager2.instance.trackRequest(call)
                call.enqueue(ResultCallback { if (it != null) NotificationManager2.removeNotification(notification) })
            } else {
                NotificationManager2.instance.respondToNotification(notification.id, "accept")
            }
        }

        private fun onDenyNotification(notification: Notification) =
            NotificationManager2.instance.deleteFriendRequest(notification.id)

        private fun onDismissNotification(notification: Notification) =
            NotificationManager2.instance.dismissNotification(notification.id, false)

        private fun onIgnoreNotification(notification: Notification) =
            NotificationMenuClickListener(notification, 3).onClick(itemView)

        private fun onRespondToNotification(notification: Notification) =
            NotificationManager2.instance.respondToNotification(notification.id, "decline")

        private fun onRespondToRequest(notification: Notification) = onRespondToNotification(notification)

        /** Decline with a message. */
        private fun onReplyNotification(notification: Notification) =
            InviteManager.showInviteDialog(
                null,
                NativeAndroidLayerApplication.instance.getString(R.string.notifications_decline_with_message),
                notification.id
            )

        private fun onOpenRespondDialog(notification: Notification, activity: Context) = onReplyNotification(notification)
        private fun onOpenRespondDialogV2(notification: Notification) = onReplyNotification(notification)
        private fun onOpenInviteDialog(notification: Notification, activity: Context) = onReplyNotification(notification)
        private fun onOpenInviteDialogV2(notification: Notification) = onReplyNotification(notification)
        private fun onOpenInviteGroupDialog(notification: Notification) = onReplyNotification(notification)
        private fun onOpenJoinDialogV2(notification: Notification) = onReplyNotification(notification)

        /** Joins the sender's instance. */
        private fun onRequestInvite(notification: Notification) =
            NotificationManager2.instance.joinFromNotification(notification.id)

        private fun onRequestInviteV2(notification: Notification) = onAcceptNotification(notification)
        private fun onInviteRequest(notification: Notification) = onRequestInvite(notification)
        private fun onInviteRequestV2(notification: Notification) = onAcceptNotification(notification)
        private fun onInviteSender(notification: Notification) = onRequestInvite(notification)

        private fun onSenderProfileLink(context: Context, notification: Notification) =
            Navigator.openUserProfile(2, notification.senderUserId)

        private fun onOpenFriendRequest(context: Context, notification: Notification) = onSenderProfileLink(context, notification)
        private fun onOpenProfileLink(context: Context, notification: Notification) = onSenderProfileLink(context, notification)
        private fun onOpenProfileByLink(context: Context, notification: Notification) = onSenderProfileLink(context, notification)
        private fun onOpenProfileSelectDialog(context: Context, notification: Notification) = onSenderProfileLink(context, notification)
        private fun onOpenAcceptJoinRequestDialog(context: Context, notification: Notification) = onSenderProfileLink(context, notification)
        private fun onOpenApproveDialog(context: Context, notification: Notification) = onSenderProfileLink(context, notification)

        private fun onOpenGroup(context: Context, notification: Notification) = Navigator.openGroup(notification.getGroupId())
        private fun onOpenProfileByGroupLink(context: Context, notification: Notification) = onOpenGroup(context, notification)
        private fun onOpenGroupSelectDialog(context: Context, notification: Notification) = onOpenGroup(context, notification)

        private fun onOpenWorld(context: Context, notification: Notification) =
            NotificationManager2.instance.joinFromNotification(notification.id)

        private fun onOpenEventDetails(eventId: String, groupId: String) = Navigator.openEventDetails(groupId, eventId)

        private fun onOpenEvent(notification: Notification) {
            val ids = EventManager.parseEventId(notification.link) ?: return
            Navigator.openEventDetails(ids.second, ids.first)
        }

        private fun onOpenMessage(notification: Notification) = onSenderProfileLink(itemView.context, notification)

        /** The more-actions sheet of this notification's group, or else of its sender. */
        private fun onOpenNotificationMenu(notification: Notification) =
            NotificationMenuClickListener(notification, if (notification.type.startsWith("group.")) 2 else 1).onClick(itemView)

        private fun onOpenNotificationMenuV2(notification: Notification) = onOpenNotificationMenu(notification)
        private fun onOpenNotificationV2(notification: Notification) = onOpenNotificationMenu(notification)
        private fun onOpenEventMenu(notification: Notification) = NotificationMenuClickListener(notification, 2).onClick(itemView)
        private fun onOpenBoopMenu(notification: Notification) = onOpenNotificationMenu(notification)
        private fun onOpenBoopMenuV2(context: Context, notification: Notification) = onOpenNotificationMenu(notification)
        private fun onBoopNotification(notification: Notification) = onOpenNotificationMenu(notification)
        private fun onBoop(notification: Notification) = onAcceptNotification(notification)
        private fun onOpenMenu(activity: Context) = notification?.let { onOpenNotificationMenu(it) }
    }
}

/** The world named in an invite's details, if any. */
private fun Notification.getWorldNameFromDetails(): String? =
    details?.let { JSONObject(it).optString("worldName").ifEmpty { null } }
