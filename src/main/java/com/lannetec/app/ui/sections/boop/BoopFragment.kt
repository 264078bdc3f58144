/*
 * Shows a full-screen dialog where the user picks an emoji from a child picker fragment and sends
 * a boop to the user named in the fragment arguments. onCreateView builds the binding, fills the
 * title, sets the starting visibilities and wires the click listeners. onResume attaches the
 * picker, and onEmojiSelected swaps the add prompt for an animated preview and stores the choice.
 * The emojiPickerVisible flag pairs every add of the picker with at most one removal, from
 * onDestroyView or onDismiss. sendBoop reads the stored user, emoji and page name to track the
 * boop as an analytics event.
 */
package com.lannetec.app.ui.sections.boop

import app.ui.clicks2.ActionClickListener
import app.ui.clicks2.ViewClickListener
import analytics.AmplitudeWrapper
import analytics.AmplitudeWrapper.EventProperty
import android.content.Context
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
import app.ui.clicks.FragmentClickListener
import app.ui.clicks.ViewActionClickListener
import com.bumptech.glide.Glide
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.fragments.emojis.EmojiPickerFragment
import app.databinding.BoopBinding
import app.emoji.EmojiHelper
import app.files.cancelAll
import navigation.Navigator
import androidx.viewbinding.ViewBindings
import java.text.MessageFormat
import tasks.ActionRunnable

/**
 * State lives in public fields so that the listeners and callbacks handed this fragment can read
 * it; selectedEmoji stays null until onEmojiSelected runs.
 */
class BoopFragment : DialogFragment() {
  /**
   * Lazy, so the same picker instance is added in showEmojiPicker and removed in hideEmojiPicker
   * across resumes.
   */
  val emojiPickerFragment by lazy { EmojiPickerFragment() }
  @JvmField var selectedEmoji: EmojiHelper.Emoji? = null
  /**
   * Set to true only by showEmojiPicker and cleared only by hideEmojiPicker.
   */
  var emojiPickerVisible = false
  @JvmField var userId: String = ""
  @JvmField var displayName: String = ""
  var pageName: String = ""
  /**
   * Stays null when the argument is absent, unlike the string fields above, which fall back to
   * empty.
   */
  @JvmField var returnBoopNotificationId: String? = null
  /**
   * Null before onCreateView and after onDestroyView; each binding!! below assumes the view
   * currently exists.
   */
  @JvmField var binding: BoopBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, 2132017442)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // An existing binding returns its old root, and none of the setup below runs again.
    binding?.let { return it.root }
    val view = inflater.inflate(2131558463, container, false)
    // Every required child view has to be present; the first missing one aborts with its resource name
    val missingView = { id: Int ->
      NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    val backImage = ViewBindings.findChildViewById(view, 2131361943) as ImageView? ?: throw missingView(2131361943)
    // Checked for presence only; like the other unassigned lookups, it is not passed into
    // BoopBinding.
    ViewBindings.findChildViewById(view, 2131361984) as ConstraintLayout? ?: throw missingView(2131361984)
    val closeButton = ViewBindings.findChildViewById(view, 2131362069) as ImageButton? ?: throw missingView(2131362069)
    val addEmojiImage = ViewBindings.findChildViewById(view, 2131362242) as ImageView? ?: throw missingView(2131362242)
    val emojiImage = ViewBindings.findChildViewById(view, 2131362252) as ImageView? ?: throw missingView(2131362252)
    val emojiPreviewLayout =
      ViewBindings.findChildViewById(view, 2131362256) as ConstraintLayout? ?: throw missingView(2131362256)
    val emojiFrameImage = ViewBindings.findChildViewById(view, 2131362258) as ImageView? ?: throw missingView(2131362258)
    ViewBindings.findChildViewById(view, 2131362622) as LinearLayout? ?: throw missingView(2131362622)
    val selectEmojiText = ViewBindings.findChildViewById(view, 2131362924) as TextView? ?: throw missingView(2131362924)
    val separatorView = ViewBindings.findChildViewById<View>(view, 2131362998) ?: throw missingView(2131362998)
    // This container's id is the one showEmojiPicker adds the picker into, so it must exist before
    // onResume.
    ViewBindings.findChildViewById(view, R.id.emoji_picker_layout_04b6) as FrameLayout?
      ?: throw missingView(R.id.emoji_picker_layout_04b6)
    val removeEmojiButton =
      ViewBindings.findChildViewById(view, 2131363082) as ImageButton? ?: throw missingView(2131363082)
    val boopButton = ViewBindings.findChildViewById(view, 2131363218) as AppCompatButton? ?: throw missingView(2131363218)
    val titleText = ViewBindings.findChildViewById(view, 2131363409) as TextView? ?: throw missingView(2131363409)
    ViewBindings.findChildViewById(view, 2131363444) as TextView? ?: throw missingView(2131363444)
    ViewBindings.findChildViewById(view, 2131363576) as ConstraintLayout? ?: throw missingView(2131363576)
    binding = BoopBinding(
      view as ConstraintLayout, backImage, closeButton, addEmojiImage, emojiImage, emojiPreviewLayout,
      emojiFrameImage, selectEmojiText, separatorView, removeEmojiButton, boopButton, titleText
    )
    // A missing arguments bundle or key leaves userId, displayName and pageName as empty strings.
    userId = arguments?.getString("userId") ?: ""
    displayName = arguments?.getString("displayName") ?: ""
    pageName = arguments?.getString("pageName") ?: ""
    returnBoopNotificationId = arguments?.getString("returnBoopNotificationId")
    // MessageFormat puts displayName in place of {0}, so a pattern "to {0}" with the name X gives
    // "to X".
    val boopingUserText = MessageFormat.format(getString(2131951670), displayName)
    binding!!.titleText.text = boopingUserText
    // Starting state: no preview, no remove button, add prompt visible; onEmojiSelected reverses
    // all four.
    binding!!.emojiPreviewLayout.setVisibility(View.GONE)
    binding!!.removeEmojiButton.setVisibility(View.GONE)
    binding!!.addEmojiImage.setVisibility(View.VISIBLE)
    binding!!.selectEmojiText.setVisibility(View.VISIBLE)
    // The picker keeps this fragment as its listener until onDismiss sets the listener back to
    // null.
    emojiPickerFragment.emojiListener = this
    binding!!.backImage.setOnClickListener(ActionClickListener(5, this))
    binding!!.addEmojiImage.setOnClickListener(ViewClickListener(8, this))
    binding!!.closeButton.setOnClickListener(FragmentClickListener(8, this))
    binding!!.removeEmojiButton.setOnClickListener(ViewActionClickListener(8, this))
    binding!!.boopButton.setOnClickListener(BoopClickListener(this))
    // Called with no arguments when the dialog opens; onDismiss calls it again with false, false.
    Navigator.rootLayoutFragment?.applyFadeState()
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Listeners are cleared before the binding is dropped, so the views no longer refer to this
    // fragment.
    binding!!.backImage.setOnClickListener(null)
    binding!!.addEmojiImage.setOnClickListener(null)
    binding!!.closeButton.setOnClickListener(null)
    binding!!.removeEmojiButton.setOnClickListener(null)
    binding!!.boopButton.setOnClickListener(null)
    hideEmojiPicker()
    // Stops the selected emoji's animation, if it has one, as its views are going away.
    val emoji = selectedEmoji
    if (emoji != null) {
      val drawable = emoji.animationDrawable
      if (drawable != null) {
        drawable.stop()
      }
    }
    cancelAll()
    // From here on, any binding!! access throws until onCreateView runs again.
    binding = null
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume; the flag inside showEmojiPicker makes it a no-op while the picker is
    // already added.
    showEmojiPicker()
  }

  override fun onStart() {
    super.onStart()
    // The dialog window fills the screen in both directions.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Harmless if onDestroyView already removed the picker, because the flag is false by then.
    hideEmojiPicker()
    emojiPickerFragment.emojiListener = null
    Navigator.rootLayoutFragment?.applyFadeState(false, false)
  }

  fun onEmojiSelected(emoji: EmojiHelper.Emoji) {
    // Ids starting with "default_" load a bundled drawable through Glide and show at once; any
    // other id stays hidden until EmojiHelper reports success.
    if (emoji.id.startsWith("default_")) {
      Glide.with(binding!!.root).load(emoji.drawableId).into(binding!!.emojiImage)
      binding!!.emojiImage.setVisibility(View.VISIBLE)
    } else {
      val activity = NativeAndroidLayerApplication.instance.mainActivity
      binding!!.emojiImage.setVisibility(View.GONE)
      EmojiHelper.loadEmojiImage(
        emoji, binding!!.emojiImage, activity
      ) { loaded: Boolean ->
        // The image stays hidden until it has been loaded
        if (loaded) {
          binding!!.emojiImage.setVisibility(View.VISIBLE)
        }
      }
    }
    val context: Context = NativeAndroidLayerApplication.instance.mainActivity
    // A null mask id means the emoji has no frame, so the frame image is hidden.
    val maskResId = EmojiHelper.getMaskResourceId(emoji.maskTag, true)
    if (maskResId != null) {
      val maskDrawable = context.getDrawable(maskResId.toInt())
      binding!!.emojiFrameImage.setImageDrawable(maskDrawable)
      binding!!.emojiFrameImage.setVisibility(View.VISIBLE)
    } else {
      binding!!.emojiFrameImage.setVisibility(View.GONE)
    }
    // The preview grows from scale 0 to 1.2 over 200 ms, and ActionRunnable(7, this) runs when the
    // animation ends.
    binding!!.emojiPreviewLayout.setScaleX(0f)
    binding!!.emojiPreviewLayout.setScaleY(0f)
    binding!!.emojiPreviewLayout.animate()
      .scaleX(1.2f)
      .scaleY(1.2f)
      .setDuration(200L)
      .withEndAction(ActionRunnable(7, this))
      .start()
    // Made visible right after the animation starts, so the preview appears at scale 0 and grows.
    binding!!.emojiPreviewLayout.setVisibility(View.VISIBLE)
    binding!!.removeEmojiButton.setVisibility(View.VISIBLE)
    binding!!.addEmojiImage.setVisibility(View.GONE)
    binding!!.selectEmojiText.setVisibility(View.GONE)
    // Stored last; sendBoop and the confirmation callbacks read it later.
    selectedEmoji = emoji
  }

  fun hideEmojiPicker() {
    // The early return means calls from both onDestroyView and onDismiss remove the picker only
    // once.
    if (!emojiPickerVisible) return
    val transaction = childFragmentManager.beginTransaction()
    transaction.remove(emojiPickerFragment)
    // commitAllowingStateLoss does not throw when the state has already been saved, which can
    // happen during teardown.
    transaction.commitAllowingStateLoss()
    emojiPickerVisible = false
  }

  fun showEmojiPicker() {
    // isAdded guards against using childFragmentManager while the fragment is detached.
    if (isAdded() && !emojiPickerVisible) {
      val transaction = childFragmentManager.beginTransaction()
      transaction.add(R.id.emoji_picker_layout_04b6, emojiPickerFragment)
      transaction.commit()
      emojiPickerVisible = true
    }
  }

  companion object {
    /**
     * EMOJIID is null when no emoji was chosen, and the return flag is sent as the string "true"
     * or "false".
     */
    fun sendBoop(fragment: BoopFragment, isRetbooping: Boolean) {
      val properties = mapOf(
        EventProperty.TARGETUSERID to fragment.userId,
        EventProperty.EMOJIID to fragment.selectedEmoji?.id,
        EventProperty.RETURN_BOOP to isRetbooping.toString(),
        EventProperty.PAGENAME to fragment.pageName
      )
      AmplitudeWrapper.trackEvent(64, properties)
    }
  }
}
