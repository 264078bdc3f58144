/*
 * Shows a bottom-sheet dialog announcing an earned badge, using the title, info and iconUrl
 * arguments, with built-in text when the first two are missing. onCreateView loads the icon with
 * Picasso. It gathers the icon's pop-in animators and four staggered sparkle sets from
 * createBadgeAnimators into one list, which an AnimatorSet plays together after a 300 ms delay.
 * onDestroyView detaches the close listener, cancels a pending icon load and drops the binding, so
 * a later view is inflated afresh.
 */
package com.lannetec.app.ui.sections.home.challenges

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import retrofit2.Call
import app.auth.CurrentUserHolder
import app.databinding.ChallengeRewardBinding
import app.files.Logger
import analytics.ModalTracker
import com.squareup.picasso.Picasso
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment

class ChallengeRewardFragment : RoundedBottomSheetDialogFragment() {
    private val logTag = "ChallengeRewardFragment"
    private var binding: ChallengeRewardBinding? = null
    private val animators = ArrayList<Call<*>?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.debug(logTag, "onCreateView()")

        // Reuses the existing layout if the view is requested again before onDestroyView clears
        // the binding; none of the setup below is repeated.
        if (binding != null) {
            return binding!!.root
        }

        binding = ChallengeRewardBinding.inflate(inflater, container, false)

        val title = arguments?.getString("title") ?: "Congratulations!"
        val info = arguments?.getString("info") ?: "You've earned a LanneTec badge!"
        val iconUrl = arguments?.getString("iconUrl")

        binding!!.title.setText(title)
        binding!!.info.setText(info)

        if (iconUrl.isNullOrEmpty().not()) {
            Picasso.get().load(iconUrl!!).into(binding!!.icon, null)
        }

        // Animate our icon
        val iconAnimators = ArrayList<ObjectAnimator>()
        // OvershootInterpolator carries the scale past 1 before settling back, giving a pop over
        // 1000 ms.
        iconAnimators.add(ObjectAnimator.ofFloat(binding!!.icon, "scaleX", 0f, 1f).apply {
            interpolator = OvershootInterpolator()
            duration = 1000L
        })
        iconAnimators.add(ObjectAnimator.ofFloat(binding!!.icon, "scaleY", 0f, 1f).apply {
            interpolator = OvershootInterpolator()
            duration = 1000L
        })
        iconAnimators.add(ObjectAnimator.ofFloat(binding!!.icon, "alpha", 0f, 1f).apply {
            duration = 1000L
        })

        // Animate our sparkly bois
        iconAnimators.addAll(createBadgeAnimators(binding!!.sparkle1, 250L) )
        iconAnimators.addAll(createBadgeAnimators(binding!!.sparkle2, 500L) )
        iconAnimators.addAll(createBadgeAnimators(binding!!.sparkle3, 750L) )
        iconAnimators.addAll(createBadgeAnimators(binding!!.sparkle4, 1000L) )

        // Hidden during the 300 ms wait so the full-size icon does not show before its scale and
        // alpha tracks begin from 0.
        binding!!.icon.visibility = View.INVISIBLE

        // Wait a little bit before starting our animations
        binding!!.icon.postDelayed({
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(iconAnimators as Collection<Animator?>?)
            // Safe call because the view may have been destroyed during the wait, leaving binding
            // null.
            binding?.icon?.visibility = View.VISIBLE
            animatorSet.start()
        }, 300L)

        val id = CurrentUserHolder.currentUser?.id ?: ""
        binding!!.closeButton.setOnClickListener {
            dismiss()
        }

        ModalTracker.trackModal("receive_badge")

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(logTag, "onDestroyView()")

        binding?.let { binding ->
            binding.closeButton.setOnClickListener(null)
            // Stops a load still in flight from writing into the view being torn down.
            Picasso.get().cancelRequest(binding.icon)
            this.binding = null
        }

        animators.forEach { it?.cancel() }
        animators.clear()
    }

    companion object {
        private fun createBadgeAnimators(view: ImageView, duration: Long): ArrayList<ObjectAnimator> {
            // Starts the sparkle invisible and collapsed so nothing shows before its start delay
            // ends.
            view.alpha = 0f
            view.scaleX = 0f
            view.scaleY = 0f

            val animators = ArrayList<ObjectAnimator>()
            // Repeats once in the default restart mode: two full turns over 1600 ms.
            animators.add(ObjectAnimator.ofFloat(view, "rotation", 0F, 360F).apply {
                this.duration = 800
                this.startDelay = duration
                this.repeatCount = 1
                this.interpolator = LinearInterpolator()
            })
            // REVERSE mode plays up and then back down, so the sparkle brightens and grows, then
            // dims and shrinks back to scale 0.
            animators.add(ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f).apply {
                this.duration = 800
                this.startDelay = duration
                this.repeatCount = 1
                this.repeatMode = ValueAnimator.REVERSE
                this.interpolator = LinearInterpolator()
            })
            animators.add(ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f).apply {
                this.duration = 800
                this.startDelay = duration
                this.repeatCount = 1
                this.repeatMode = ValueAnimator.REVERSE
            })
            animators.add(ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f).apply {
                this.duration = 800
                this.startDelay = duration
                this.repeatCount = 1
                this.repeatMode = ValueAnimator.REVERSE
            })

            return animators
        }
    }
}
