/*
 * Shows a full-screen dialog for sending a boop to one user. onCreateView inflates the layout into
 * a ViewBindingHolder, reads the target user and page from the arguments, and opens an emoji
 * picker 250 ms after the view is built. onEmojiSelected swaps the placeholder for the chosen
 * emoji and its badge. sendBoopRequest packs userId, the emoji id, the boop-back flag and pageName
 * into one message. The emojiPickerOpen flag makes opening and closing the picker idempotent. The
 * picker's back-reference to this fragment is set in onCreateView and cleared in onDismiss.
 */
package com.lannetec.app.fragments.boop

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import app.ActivityTracker
import bindings.ViewBindingHolder
import com.bumptech.glide.Glide
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import com.lannetec.app.fragments.emojis.EmojiPickerFragment
import emoji.Emoji
import emoji.EmojiManager
import java.text.MessageFormat
import logging.Breadcrumbs
import media.EmojiAnimations
import messaging.MessageParam
import messaging.MessageSender
import views.ChildViews

class BoopFragment : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every view access goes through
     * binding!!, so touching a view outside that window throws.
     */
    var binding: ViewBindingHolder? = null
    var userId: String = ""
    var displayName: String = ""
    var pageName: String = ""
    var returnBoopNotificationId: String? = null
    /**
     * Null until an emoji is chosen; its id becomes the EMOJIID value in sendBoopRequest, and its
     * animation is stopped in onDestroyView.
     */
    var selectedEmoji: Emoji? = null
    /**
     * Guards openEmojiPicker and closeEmojiPicker so the picker is added at most once while open
     * and removed only when it was added.
     */
    var emojiPickerOpen: Boolean = false
    /**
     * Built on first access, so the same picker instance is reused for every open and close during
     * this fragment's life.
     */
    val emojiPicker: Lazy<EmojiPickerFragment> = lazy(BoopFragmentEmojiPickerFragment2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here rather
        // than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.EmojiJumpCircleTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Breadcrumbs.getInstance().log("BoopFragment():onCreateView()")
        Breadcrumbs.getInstance().log("BoopFragment():onCreateView()")
        val binding1 = binding
        // An existing binding means the view tree was already built, so it is returned as is
        // instead of being inflated again.
        if (binding1 != null) return binding1.root as ConstraintLayout

        val rootView = inflater.inflate(R.layout.fragment_boop, container, false)

        // Every child view of the layout is required; a missing one fails the inflation
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

        val emojiBackgroundImage = ChildViews.find(rootView, 2131361911) as ImageView? ?: missingView(2131361911)
        // Looked up only so that the layout is required to contain it; the result is not kept.
        ChildViews.find(rootView, 2131361935) as ConstraintLayout? ?: missingView(2131361935)
        val closeButton = ChildViews.find(rootView, 2131361998) as ImageButton? ?: missingView(2131361998)
        val addEmojiImage = ChildViews.find(rootView, 2131362128) as ImageView? ?: missingView(2131362128)
        val emojiImage = ChildViews.find(rootView, 2131362138) as ImageView? ?: missingView(2131362138)
        val emojiContainer = ChildViews.find(rootView, 2131362142) as ConstraintLayout? ?: missingView(2131362142)
        val badgeImage = ChildViews.find(rootView, 2131362144) as ImageView? ?: missingView(2131362144)
        ChildViews.find(rootView, 2131362446) as LinearLayout? ?: missingView(2131362446)
        val addEmojiText = ChildViews.find(rootView, 2131362601) as TextView? ?: missingView(2131362601)
        val overlayView = ChildViews.find(rootView, 2131362647) ?: missingView(2131362647)
        ChildViews.find(rootView, R.id.boopFragmentEmojiPickerContainer) as FrameLayout?
            ?: missingView(R.id.boopFragmentEmojiPickerContainer)
        val changeEmojiButton = ChildViews.find(rootView, 2131362706) as ImageButton? ?: missingView(2131362706)
        val sendButton = ChildViews.find(rootView, 2131362823) as AppCompatButton? ?: missingView(2131362823)
        val titleText = ChildViews.find(rootView, 2131362973) as TextView? ?: missingView(2131362973)
        ChildViews.find(rootView, 2131362997) as TextView? ?: missingView(2131362997)
        ChildViews.find(rootView, 2131363143) as ConstraintLayout? ?: missingView(2131363143)

        // Every later view access reads back through these holder fields, so they must all be set
        // before the listeners below are attached.
        val holder = ViewBindingHolder(0)
        holder.root = rootView as ConstraintLayout
        holder.emojiBackgroundImage = emojiBackgroundImage
        holder.closeButton = closeButton
        holder.addEmojiImage = addEmojiImage
        holder.emojiImage = emojiImage
        holder.emojiContainer = emojiContainer
        holder.badgeImage = badgeImage
        holder.addEmojiText = addEmojiText
        holder.overlayView = overlayView
        holder.changeEmojiButton = changeEmojiButton
        holder.sendButton = sendButton
        holder.titleText = titleText
        this.binding = holder

        // Parse the arguments
        userId = arguments?.getString("userId") ?: ""
        // Missing arguments fall back to empty strings, so with no displayName the title shows an
        // empty name rather than failing.
        displayName = arguments?.getString("displayName") ?: ""
        pageName = arguments?.getString("pageName") ?: ""
        // Unlike the three strings above, this stays null when the argument is absent.
        returnBoopNotificationId = arguments?.getString("returnBoopNotificationId")

        (binding!!.titleText as TextView).text =
            MessageFormat.format(getString(R.string.ect_MF_boop_friendname), displayName)

        // Nothing selected yet: hide the selected emoji and show the placeholder
        (binding!!.emojiContainer as ConstraintLayout).visibility = View.GONE
        (binding!!.changeEmojiButton as ImageButton).visibility = View.GONE
        (binding!!.addEmojiImage as ImageView).visibility = View.VISIBLE
        (binding!!.addEmojiText as TextView).visibility = View.VISIBLE
        // The back-reference is set before the delayed auto-open below can add the picker.
        emojiPicker.value.boopFragment = this

        (binding!!.addEmojiImage as ImageView).postDelayed({ openEmojiPicker() }, 250)

        (binding!!.emojiBackgroundImage as ImageView).setOnClickListener { openEmojiPicker() }
        (binding!!.addEmojiImage as ImageView).setOnClickListener { openEmojiPicker() }
        (binding!!.closeButton as ImageButton).setOnClickListener {
            // dismiss leads to onDismiss, which closes the picker and clears its back-reference.
            dismiss()
        }
        (binding!!.changeEmojiButton as ImageButton).setOnClickListener { openEmojiPicker() }
        (binding!!.sendButton as AppCompatButton).setOnClickListener(SendBoopClickListener(this))

        // Called with 31 here and with 30 in onDismiss, so the two calls bracket the dialog's
        // lifetime.
        MainActivity.rootFragment?.fadeChrome(31)

        return binding!!.root as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Breadcrumbs.getInstance().log("BoopFragment():onDestroyView()")
        (binding!!.emojiBackgroundImage as ImageView).setOnClickListener(null)
        (binding!!.addEmojiImage as ImageView).setOnClickListener(null)
        (binding!!.closeButton as ImageButton).setOnClickListener(null)
        (binding!!.changeEmojiButton as ImageButton).setOnClickListener(null)
        (binding!!.sendButton as AppCompatButton).setOnClickListener(null)

        // Removes the picker while binding is still set; the call returns at once if the picker
        // was never opened.
        closeEmojiPicker()
        selectedEmoji?.animation?.stop()
        EmojiAnimations.release()
        // With binding null, the next onCreateView inflates a fresh view tree.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Force the dialog to fill the entire screen
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun closeEmojiPicker() {
        // Without this check, the transaction would try to remove a picker that was never added.
        if (!emojiPickerOpen) return
        Breadcrumbs.getInstance().log("BoopFragment():closeEmojiPicker()")

        // The picker is managed by this fragment's child fragment manager and hosted in
        // boopFragmentEmojiPickerContainer inside this dialog's layout.
        childFragmentManager.commit(allowStateLoss = true) {
            remove(emojiPicker.value)
        }

        emojiPickerOpen = false
    }

    /**
     * Loads the emoji image and sets or hides the badge. It then pops the container from scale 0
     * to 1.2 over 200 ms and back to 1.0, shows the change button, and hides the placeholder.
     */
    fun onEmojiSelected(emoji: Emoji) {
        Breadcrumbs.getInstance().log("BoopFragment():onEmojiSelected(emoji=" + emoji.name + ")")
        // load the new emoji graphic
        if (emoji.id.startsWith("default_")) {
            // Emojis whose ids start with default_ load straight from imageUrl with Glide; all
            // others go through EmojiManager.
            Glide.with(binding!!.root as ConstraintLayout).load(emoji.imageUrl).into(binding!!.emojiImage as ImageView)
            (binding!!.emojiImage as ImageView).visibility = View.VISIBLE
        } else {
            // The image is hidden until the loader's callback reports success, so a failed load
            // leaves it GONE instead of showing a stale image.
            val activity = ActivityTracker.getInstance().currentActivity()
            (binding!!.emojiImage as ImageView).visibility = View.GONE
            EmojiManager.loadInto(emoji, binding!!.emojiImage as ImageView, activity, BoopFragmentOnEmojiSelected1(this))
        }

        // update badge image
        val activity = ActivityTracker.getInstance().currentActivity()
        // A null resource id means this badge type has no icon, so the badge view is hidden.
        val visual_badge_resId = EmojiManager.badgeIconFor(emoji.badgeType, true)
        if (visual_badge_resId != null) {
            (binding!!.badgeImage as ImageView).setImageDrawable(activity.getDrawable(visual_badge_resId))
            (binding!!.badgeImage as ImageView).visibility = View.VISIBLE
        } else {
            (binding!!.badgeImage as ImageView).visibility = View.GONE
        }

        (binding!!.emojiContainer as ConstraintLayout).scaleX = 0f
        (binding!!.emojiContainer as ConstraintLayout).scaleY = 0f
        (binding!!.emojiContainer as ConstraintLayout).animate()
            .scaleX(1.2f)
            .scaleY(1.2f)
            .setDuration(200)
            .withEndAction {
                (binding!!.emojiContainer as ConstraintLayout).animate().scaleX(1.0f).scaleY(1.0f)
            }
            .start()
        (binding!!.emojiContainer as ConstraintLayout).visibility = View.VISIBLE
        (binding!!.changeEmojiButton as ImageButton).visibility = View.VISIBLE
        (binding!!.addEmojiImage as ImageView).visibility = View.GONE
        (binding!!.addEmojiText as TextView).visibility = View.GONE
        // Recorded after the views are updated, so it always matches the emoji last shown.
        selectedEmoji = emoji
    }

    fun openEmojiPicker() {
        // A second call while the picker is open does nothing, for example a tap that lands after
        // the 250 ms auto-open.
        if (emojiPickerOpen) return
        Breadcrumbs.getInstance().log("BoopFragment():openEmojiPicker()")

        childFragmentManager.commit {
            add(R.id.boopFragmentEmojiPickerContainer, emojiPicker.value)
        }
        emojiPickerOpen = true
    }

    /**
     * String.valueOf turns boopBack into "true" or "false", so each map value is a string, or null
     * when no emoji was chosen.
     */
    fun sendBoopRequest(boopBack: Boolean) {
        val requestMap = mapOf(
            Pair(MessageParam.TARGETUSERID, userId),
            Pair(MessageParam.EMOJIID, selectedEmoji?.id),
            Pair(MessageParam.RETURN_BOOP, java.lang.String.valueOf(boopBack)),
            Pair(MessageParam.PAGENAME, pageName)
        )

        MessageSender.send(64, requestMap, 4)
    }

    /**
     * Runs whenever the dialog goes away. It removes the picker, drops the picker's reference to
     * this fragment, and makes the closing fadeChrome call.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeEmojiPicker()
        emojiPicker.value.boopFragment = null
        MainActivity.rootFragment?.fadeChrome(30)
    }
}
