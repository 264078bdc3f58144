/*
 * Shows a full-screen loading overlay with looping icon animations, a rotating loading tip with
 * matching indicator dots and, when arguments request it, an embedded avatar picker. onCreateView
 * inflates and validates the layout, starts every animator in one AnimatorSet, builds and shuffles
 * the tip list, then shows the first tip. cycleItem and the delayed cycleTask keep the tip
 * rotating every six seconds, and a tap on the click area advances it at once. onViewCreated
 * either mounts the avatar picker or signals readiness to readyListener. onDestroyView stops the
 * rotation and the animators and drops the binding, which every other method checks before
 * touching views.
 */
package com.lannetec.app.fragments.loading

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import client.Analytics
import client.AppLogger
import com.unity3d.player.UnityPlayerActivity
import com.lannetec.app.MainActivity
import com.lannetec.app.fragments.avatars.AvatarPickerFragment
import databinding.LoadingBinding
import loading.LoadingFadeRunnable
import loading.LoadingRunnable
import provider.ActivityProvider
import tasks.Cancelable
import views.ViewLookup

class LoadingFragment : DialogFragment() {

    private var binding: LoadingBinding? = null
    private var avatarPicker: AvatarPickerFragment? = null
    /**
     * Overwritten in onCreateView from the "requireAvatarChange" argument, so a value set on the
     * instance before creation does not survive.
     */
    var requireAvatarChange = false
    /**
     * Only onViewCreated (no avatar change needed) and onDismiss use it, and both skip their
     * Analytics work when it is null.
     */
    var readyListener: Analytics? = null
    /**
     * Reposted on the click area after each tip change and cleared in onDestroyView so no further
     * rotation is scheduled.
     */
    private var cycleTask: LoadingRunnable? = null
    private val tag: String = "LoadingFragment"

    private val runningAnimators = ArrayList<Cancelable?>()
    private var animatorSet = AnimatorSet()

    // Loading tips: icon drawable, title, subtitle
    private var items: List<Triple<Int, String, String>> = emptyList()
    /**
     * Starts at -1 so the first cycleItem call increments it to 0 and shows the first shuffled
     * tip.
     */
    private var currentIndex = -1
    /**
     * Only this many tips are rotated, so after the shuffle just the first three entries of items
     * are ever shown, and the dot loop expects this many children.
     */
    private val itemCount = 3
    private val cycleDelayMs = 6000L

    /**
     * Resolves text through the context returned by ActivityProvider rather than through this
     * fragment.
     */
    private fun getResString(stringResId: Int): String {
        return ActivityProvider.getInstance().getContext().getString(stringResId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        AppLogger.log(tag, "LoadingFragment:onCreateView()")

        // Reusing an existing binding keeps the animators and the tip rotation from being set up
        // and started a second time.
        if (binding != null) {
            return binding!!.root
        }

        val view = inflater.inflate(2131558513, container, false)

        // A required child view missing from the layout is reported by its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val headerLayout = ViewLookup.findChildViewById(view, 2131361900) as ConstraintLayout? ?: missingView(2131361900)
        val headerImage = ViewLookup.findChildViewById(view, 2131361907) as ImageView? ?: missingView(2131361907)
        val button = ViewLookup.findChildViewById(view, 2131361909) as ImageButton? ?: missingView(2131361909)
        // Results that are discarded only check that the view exists; a missing one still throws.
        ViewLookup.findChildViewById(view, 2131362015) as ConstraintLayout? ?: missingView(2131362015)
        val iconImageA = ViewLookup.findChildViewById(view, 2131362226) as ImageView? ?: missingView(2131362226)
        val iconImageB = ViewLookup.findChildViewById(view, 2131362363) as ImageView? ?: missingView(2131362363)
        val iconImageC = ViewLookup.findChildViewById(view, 2131362443) as ImageView? ?: missingView(2131362443)
        ViewLookup.findChildViewById(view, 2131362479) as ConstraintLayout? ?: missingView(2131362479)
        val progressImage = ViewLookup.findChildViewById(view, 2131362678) as ImageView? ?: missingView(2131362678)
        val progressBar = ViewLookup.findChildViewById(view, 2131362679) as ProgressBar? ?: missingView(2131362679)
        val progressLayout = ViewLookup.findChildViewById(view, 2131362682) as ConstraintLayout? ?: missingView(2131362682)
        val progressText = ViewLookup.findChildViewById(view, 2131362684) as TextView? ?: missingView(2131362684)
        val decorImageA = ViewLookup.findChildViewById(view, 2131362738) as ImageView? ?: missingView(2131362738)
        ViewLookup.findChildViewById(view, 2131362739) as ConstraintLayout? ?: missingView(2131362739)
        val decorImageB = ViewLookup.findChildViewById(view, 2131362740) as ImageView? ?: missingView(2131362740)
        val decorImageC = ViewLookup.findChildViewById(view, 2131362741) as ImageView? ?: missingView(2131362741)
        val spinnerImageA = ViewLookup.findChildViewById(view, 2131362873) as ImageView? ?: missingView(2131362873)
        val spinnerImageB = ViewLookup.findChildViewById(view, 2131362874) as ImageView? ?: missingView(2131362874)
        val spinnerImageC = ViewLookup.findChildViewById(view, 2131362875) as ImageView? ?: missingView(2131362875)
        val tipLayout = ViewLookup.findChildViewById(view, 2131362964) as ConstraintLayout? ?: missingView(2131362964)
        ViewLookup.findChildViewById(view, 2131362965) as ImageView? ?: missingView(2131362965)
        ViewLookup.findChildViewById(view, 2131362966) as ImageView? ?: missingView(2131362966)
        ViewLookup.findChildViewById(view, 2131362967) as ImageView? ?: missingView(2131362967)
        val tipDots = ViewLookup.findChildViewById(view, 2131362968) as LinearLayout? ?: missingView(2131362968)
        val tipImage = ViewLookup.findChildViewById(view, 2131362969) as ImageView? ?: missingView(2131362969)
        val tipSubtitle = ViewLookup.findChildViewById(view, 2131362970) as TextView? ?: missingView(2131362970)
        val tipTitle = ViewLookup.findChildViewById(view, 2131362971) as TextView? ?: missingView(2131362971)
        ViewLookup.findChildViewById(view, 2131362972) as LinearLayout? ?: missingView(2131362972)

        binding = LoadingBinding(
            view as ConstraintLayout,
            headerLayout, headerImage, button, iconImageA, iconImageB,
            iconImageC, progressImage, progressBar, progressLayout, progressText,
            decorImageA, decorImageB, decorImageC, spinnerImageA, spinnerImageB,
            spinnerImageC, tipLayout, tipDots, tipImage,
            tipSubtitle, tipTitle
        )
        // The dialog calls are null-safe, so they have no effect when no dialog exists.
        showsDialog = false
        dialog?.setCancelable(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Falls back to false when there are no arguments or the key is absent.
        requireAvatarChange = arguments?.getBoolean("requireAvatarChange") ?: false

        // All animators go into the single animatorSet and play together; their start delays
        // stagger them, for example the three spin icons start at 250, 500 and 750 ms.
        val animatorList: MutableList<ObjectAnimator> = createPulseAnimators(binding!!.pulseIconA, 50).toMutableList()
        animatorList.addAll(createPulseAnimators(binding!!.pulseIconB, 0))

        animatorList.add(ObjectAnimator.ofFloat(binding!!.floatIcon, "translationY", -10f, 10f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        })

        animatorList.addAll(createSpinAnimators(binding!!.spinIconA, 250))
        animatorList.addAll(createSpinAnimators(binding!!.spinIconB, 500))
        animatorList.addAll(createSpinAnimators(binding!!.spinIconC, 750))

        animatorList.addAll(createFloatAnimators(binding!!.floatIconA, 100))
        animatorList.addAll(createFloatAnimators(binding!!.floatIconB, 300))
        animatorList.addAll(createFloatAnimators(binding!!.floatIconC, 500))
        animatorList.addAll(createFloatAnimators(binding!!.floatIconD, 900))

        animatorSet = AnimatorSet()
        animatorSet.playTogether(*animatorList.toTypedArray())
        animatorSet.start()

        // Each Triple holds a drawable for the tip image, a title string and a subtitle string, in
        // that order.
        items = listOf(
            Triple(2131231080, getResString(2131952075), getResString(2131952074)),
            Triple(2131231095, getResString(2131952081), getResString(2131952080)),
            Triple(2131231109, getResString(2131952085), getResString(2131952084)),
            Triple(2131231078, getResString(2131952091), getResString(2131952090)),
            Triple(2131231068, getResString(2131952087), getResString(2131952086)),
            Triple(2131231090, getResString(2131952079), getResString(2131952078)),
            Triple(2131231079, getResString(2131952083), getResString(2131952082)),
            Triple(2131231082, getResString(2131952077), getResString(2131952076))
        )

        val currentUser = MainActivity.currentUser
        if (currentUser != null) {
            val tags = currentUser.tags
            // The extra tip is added only when a current user exists, has a non-null tag list and
            // lacks "system_supporter", giving nine entries before the shuffle.
            if (tags != null && !tags.contains("system_supporter")) {
                items = items + Triple(2131231074, getResString(2131952089), getResString(2131952088))
            }
        }

        // Shuffling once per view means each loading screen shows a different three-tip subset.
        items = items.shuffled()
        cycleTask = LoadingRunnable(this, 1)

        // cycleItem posts cycleTask itself, so removing callbacks afterwards drops both that post
        // and any earlier pending one, and re-posting leaves exactly one run due 6000 ms after the
        // tap.
        binding!!.clickArea.setOnClickListener {
            cycleItem()
            it.removeCallbacks(cycleTask)
            it.postDelayed(cycleTask, cycleDelayMs)
        }

        activity?.runOnUiThread(LoadingFadeRunnable(this, 0.0f, false, 500))

        // Shows the first tip at once and queues the first automatic change.
        cycleItem()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log(tag, "LoadingFragment:onDestroyView()")

        // Callbacks are removed before cycleTask is nulled, because removeCallbacks needs the same
        // runnable reference to find the pending post.
        binding?.let {
            it.clickArea.removeCallbacks(cycleTask)
            cycleTask = null
            it.button.setOnClickListener(null)
            it.clickArea.setOnClickListener(null)
            animatorSet.cancel()
            binding = null
        }

        // Null entries are skipped and the list is emptied afterwards, so a second destroy cancels
        // nothing twice.
        runningAnimators.forEach { it?.cancel() }
        runningAnimators.clear()
    }

    override fun onStart() {
        super.onStart()

        // The window fills the screen from the top-left corner but stays invisible until later
        // code changes that.
        dialog?.window?.apply {
            decorView.visibility = View.INVISIBLE
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.TOP or Gravity.START)
        }

        // Posting to the decor view runs the task on a later pass of the main thread, after the
        // layout above has been applied.
        dialog?.window?.decorView?.post(LoadingRunnable(this, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Does nothing when onCreateView did not produce a binding.
        if (binding == null) return

        // In this branch readyListener is not notified and Analytics.loadingReady is not set; only
        // the picker is mounted.
        if (requireAvatarChange) {
            binding!!.joinLayout.visibility = View.VISIBLE
            binding!!.joinIcon.visibility = View.VISIBLE

            val includeSelectBtn = UnityPlayerActivity.s
            // string resource worlds_join_world
            val selectButtonText = getResString(2131952564)

            // The picker gets a back reference to this fragment and arguments that make a
            // selection change into the chosen avatar.
            avatarPicker = AvatarPickerFragment().apply {
                this.arguments = Bundle().apply {
                    putString("selectButtonText", selectButtonText)
                    putBoolean("includeSelectButton", includeSelectBtn)
                    putBoolean("changeIntoAvatarWhenSelected", true)
                }
                this.loadingFragment = this@LoadingFragment
            }

            binding?.let {
                // Replacing into the join layout's container puts the picker inside this
                // fragment's view, and it uses the child manager.
                childFragmentManager.commit {
                    replace(it.joinLayout.id, avatarPicker!!)
                }
            }
        } else {
            readyListener?.let {
                AppLogger.log("ClientLauncher", "Loading fragment is ready")
                // The flag is set before the callback, so the listener already sees loadingReady
                // as true.
                Analytics.loadingReady = true
                it.onLoadingReady()
            }
            binding!!.joinLayout.visibility = View.GONE
            binding!!.joinIcon.visibility = View.GONE
        }
    }

    /**
     * Advances the index with wraparound at itemCount, for example 0, 1, 2 and then back to 0, and
     * applies the tip if the view still exists.
     */
    private fun cycleItem() {
        currentIndex++
        if (currentIndex >= itemCount) {
            currentIndex = 0
        }
        val loadingTip = items[currentIndex]

        binding?.let {
            it.tipImage.setImageResource(loadingTip.first)
            it.titleText.text = loadingTip.second

            // Forcing a redraw and a new layout lets the title re-measure when the new text
            // differs in length from the old one.
            it.titleText.invalidate()
            it.titleText.requestLayout()

            it.subtitleText.text = loadingTip.third

            // Assumes the dots layout has at least itemCount children that are ImageViews; the one
            // at currentIndex gets the active drawable.
            for (i in 0 until itemCount) {
                val dot = it.dotsLayout.getChildAt(i) as ImageView
                if (i == currentIndex) {
                    dot.setImageResource(2131231232)
                } else {
                    dot.setImageResource(2131231231)
                }
            }

            // Every call schedules the next change, which makes the rotation self-sustaining while
            // the binding exists.
            it.clickArea.postDelayed(cycleTask, cycleDelayMs.toLong())
        }
    }

    /**
     * The target starts hidden at zero alpha and scale until its start delay ends, then rotates,
     * scales and fades in reversing loops with periods of 600, 200 and 500 ms.
     */
    private fun createPulseAnimators(target: ImageView, delayMs: Long): List<ObjectAnimator> {
        target.alpha = 0f; target.scaleX = 0f; target.scaleY = 0f
        return listOf(
            ObjectAnimator.ofFloat(target, "rotation", -2f, 2f).apply { duration = 600; startDelay = delayMs; repeatCount = ObjectAnimator.INFINITE; repeatMode = ObjectAnimator.REVERSE },
            ObjectAnimator.ofFloat(target, "scaleX", .9f, 1f).apply { duration = 200; startDelay = delayMs; repeatCount = ObjectAnimator.INFINITE; repeatMode = ObjectAnimator.REVERSE },
            ObjectAnimator.ofFloat(target, "scaleY", .9f, 1f).apply { duration = 200; startDelay = delayMs; repeatCount = ObjectAnimator.INFINITE; repeatMode = ObjectAnimator.REVERSE },
            ObjectAnimator.ofFloat(target, "alpha", .6f, 1f).apply { duration = 500; startDelay = delayMs; repeatCount = ObjectAnimator.INFINITE; repeatMode = ObjectAnimator.REVERSE }
        )
    }

    /**
     * Rotation has no repeat mode and a linear interpolator, so it turns 0 to 360 degrees every
     * 800 ms without reversing, while alpha and scale pulse back and forth.
     */
    private fun createSpinAnimators(target: ImageView, delayMs: Long): List<ObjectAnimator> {
        target.alpha = 0f; target.scaleX = 0f; target.scaleY = 0f
        return listOf(
            ObjectAnimator.ofFloat(target, "rotation", 0f, 360f).apply { duration = 800; startDelay = delayMs; repeatCount = ObjectAnimator.INFINITE; interpolator = LinearInterpolator() },
            ObjectAnimator.ofFloat(target, "alpha", .5f, 1f).apply { duration = 800; startDelay = delayMs; repeatCount = ObjectAnimator.INFINITE; repeatMode = ObjectAnimator.REVERSE; interpolator = LinearInterpolator() },
            ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f).apply { duration = 800; startDelay = delayMs; repeatCount = ObjectAnimator.INFINITE; repeatMode = ObjectAnimator.REVERSE },
            ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f).apply { duration = 800; startDelay = delayMs; repeatCount = ObjectAnimator.INFINITE; repeatMode = ObjectAnimator.REVERSE }
        )
    }

    /**
     * Alpha and scale run once, a one-second fade and grow-in, while rotation and vertical drift
     * keep reversing forever.
     */
    private fun createFloatAnimators(target: ImageView, delayMs: Long): List<ObjectAnimator> {
        target.alpha = 0f; target.scaleX = 0f; target.scaleY = 0f
        return listOf(
            ObjectAnimator.ofFloat(target, "rotation", -10f, 10f).apply { duration = 3000; startDelay = delayMs; repeatCount = ObjectAnimator.INFINITE; repeatMode = ObjectAnimator.REVERSE },
            ObjectAnimator.ofFloat(target, "translationY", -10f, 10f).apply { duration = 1000; startDelay = delayMs; repeatCount = ObjectAnimator.INFINITE; repeatMode = ObjectAnimator.REVERSE },
            ObjectAnimator.ofFloat(target, "alpha", 0f, 1f).apply { duration = 1000; startDelay = delayMs },
            ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f).apply { duration = 1000; startDelay = delayMs },
            ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f).apply { duration = 1000; startDelay = delayMs }
        )
    }

    /**
     * Dismissal is reported to Analytics only when a ready listener was attached.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (readyListener != null) {
            Analytics.onLoadingDismissed()
        }
    }
}
