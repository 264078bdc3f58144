/*
 * Shows a full-screen, non-cancellable loading dialog with looping icon animations and a rotating
 * tip card, and can host an avatar picker inside it. onCreateView binds every required view once,
 * starts one AnimatorSet that holds all the icon animators, builds and shuffles the tip list, and
 * shows the first tip. showNextTip then re-posts itself on the tip container every six seconds
 * until onDestroyView removes that callback, stops the animations, drops the binding and cancels
 * any queued network calls. onStart sizes the window and reveals it one message later, and
 * onViewCreated either embeds an AvatarPickerFragment or tells the loadingController the fragment
 * is ready. Dismissing the dialog resets ClientLauncher whenever a controller was attached.
 */
package com.lannetec.app.ui.sections.loading

import android.view.Gravity
import android.animation.ValueAnimator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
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
import app.auth.CurrentUserHolder
import retrofit2.Call
import com.unity3d.player.UnityPlayerActivity
import com.lannetec.app.ui.sections.avatars.AvatarPickerFragment
import app.databinding.LoadingBinding
import androidx.fragment.app.DialogFragment
import java.util.Collections
import app.clientlauncher.ClientLauncher
import app.ui.clicks.DispatchingClickListener
import app.files.Logger
import app.init.PlatformHelper
import app.ui.loading.ProgressUpdater
import subscription.ApiClient
import androidx.viewbinding.ViewBindings

/**
 * The fragment keeps its binding across view recreation, so its setup runs only on the first
 * onCreateView that finds no cached binding.
 */
class LoadingFragment : DialogFragment() {
   /**
    * Set from outside. When it is non-null, onViewCreated calls onLoadingFragmentReady on the path
    * without an avatar change, and onDismiss resets ClientLauncher.
    */
   var loadingController: ClientLauncher? = null
   /**
    * Created in onCreateView and posted on the tip container. It is set to null in onDestroyView
    * after its pending posts are removed, so a later postDelayed call gets a null runnable.
    */
   var tipRunnable: Runnable? = null
   /**
    * Cached so onCreateView can return the same root again. It is null before the first bind and
    * after onDestroyView.
    */
   var binding: LoadingBinding? = null
   /**
    * Created only when requireAvatarChange is true. It is given a back reference to this fragment
    * before being placed in avatarContainer.
    */
   var avatarPicker: AvatarPickerFragment? = null
   /**
    * Read from the "requireAvatarChange" argument during the first bind. It is false when the
    * arguments or the key are absent.
    */
   var requireAvatarChange: Boolean = false
   private val tag: String = "LoadingFragment"
   /**
    * Each entry is cancelled and the list emptied in onDestroyView. Null entries are skipped.
    */
   private val pendingCalls = ArrayList<Call<*>?>()
   /**
    * Rebuilt on each first bind and cancelled in onDestroyView. The initial instance has no
    * children, so cancelling it does nothing.
    */
   private var animatorSet = AnimatorSet()
   /**
    * Each entry holds an icon resource, a title string and a body string, in that order.
    * showNextTip sets tipIcon from the first, tipTitle from the second and tipText from the third.
    */
   private var tips: List<Triple<Int, String, String>> = emptyList()
   /**
    * Starts at -1 so that the first showNextTip call moves it to 0.
    */
   private var tipIndex = -1

   /**
    * Caps how many tips are ever shown and how many indicator children are updated. Only the first
    * three entries of the shuffled list appear, cycling 0, 1, 2, 0. tipIndicators must have at
    * least this many ImageView children.
    */
   private val tipCount = 3

   /**
    * Delay between tips. Each showNextTip call schedules the next one this far ahead.
    */
   private val tipIntervalMillis = 6000L

   /**
    * The view is built and checked by hand, one required id at a time. Success builds the binding,
    * does all the one-time setup and returns the root. Any missing view throws instead.
    */
   override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        Logger.log(tag, "onCreateView()")
        // A cached binding short-circuits everything below, so animators, the tip list and the
        // first tip are not set up twice for the same fragment.
        var root = binding

        if(root != null) {
            return root.root
        } else {
            // The layout is inflated without attaching it, since the dialog window hosts the
            // returned root.
            val view = inflater.inflate(2131558529, group, false)
            // missingId always holds the id most recently looked up. When a check fails, the throw
            // at the end reports exactly that id.
            var missingId = 2131361931
            val avatarContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?
            if(avatarContainer != null) {
                missingId = 2131361939
                val avatarBackground = ViewBindings.findChildViewById(view, missingId) as ImageView?
                if(avatarBackground != null) {
                    missingId = 2131361941
                    val button = ViewBindings.findChildViewById(view, missingId) as ImageButton?
                    if(button != null) {
                        missingId = 2131362095
                        if((ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?) != null) {
                            missingId = 2131362351
                            val bobbingIcon = ViewBindings.findChildViewById(view, missingId) as ImageView?
                            if(bobbingIcon != null) {
                                missingId = 2131362489
                                val firstFloatingIcon = ViewBindings.findChildViewById(view, missingId) as ImageView?
                                if(firstFloatingIcon != null) {
                                    missingId = 2131362612
                                    val firstPulsingIcon = ViewBindings.findChildViewById(view, missingId) as ImageView?
                                    if(firstPulsingIcon != null) {
                                        missingId = 2131362674
                                        if((ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?) != null) {
                                            missingId = 2131363040
                                            val firstSpinner = ViewBindings.findChildViewById(view, missingId) as ImageView?
                                            if(firstSpinner != null) {
                                                missingId = 2131363041
                                                val progressBar = ViewBindings.findChildViewById(view, missingId) as ProgressBar?
                                                if(progressBar != null) {
                                                    missingId = 2131363045
                                                    val progressRow = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?
                                                    if(progressRow != null) {
                                                        missingId = 2131363047
                                                        val progressLabel = ViewBindings.findChildViewById(view, missingId) as TextView?
                                                        if(progressLabel != null) {
                                                            missingId = 2131363115
                                                            val fourthFloatingIcon = ViewBindings.findChildViewById(view, missingId) as ImageView?
                                                            if(fourthFloatingIcon != null) {
                                                                missingId = 2131363116
                                                                if((ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?) != null) {
                                                                    missingId = 2131363117
                                                                    val secondFloatingIcon = ViewBindings.findChildViewById(view, missingId) as ImageView?
                                                                    if(secondFloatingIcon != null) {
                                                                        missingId = 2131363118
                                                                        val secondPulsingIcon = ViewBindings.findChildViewById(view, missingId) as ImageView?
                                                                        if(secondPulsingIcon != null) {
                                                                            missingId = 2131363280
                                                                            val secondSpinner = ViewBindings.findChildViewById(view, missingId) as ImageView?
                                                                            if(secondSpinner != null) {
                                                                                missingId = 2131363281
                                                                                val thirdFloatingIcon = ViewBindings.findChildViewById(view, missingId) as ImageView?
                                                                                if(thirdFloatingIcon != null) {
                                                                                    missingId = 2131363282
                                                                                    val thirdSpinner = ViewBindings.findChildViewById(view, missingId) as ImageView?
                                                                                    if(thirdSpinner != null) {
                                                                                        missingId = 2131363400
                                                                                        val tipContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?
                                                                                        if(tipContainer != null) {
                                                                                            missingId = 2131363401
                                                                                            if((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                                                                                                missingId = 2131363402
                                                                                                if((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                                                                                                    missingId = 2131363403
                                                                                                    if((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                                                                                                        missingId = 2131363404
                                                                                                        val tipIndicators = ViewBindings.findChildViewById(view, missingId) as LinearLayout?
                                                                                                        if(tipIndicators != null) {
                                                                                                            missingId = 2131363405
                                                                                                            val tipIcon = ViewBindings.findChildViewById(view, missingId) as ImageView?
                                                                                                            if(tipIcon != null) {
                                                                                                                missingId = 2131363406
                                                                                                                val tipText = ViewBindings.findChildViewById(view, missingId) as TextView?
                                                                                                                if(tipText != null) {
                                                                                                                    missingId = 2131363407
                                                                                                                    val tipTitle = ViewBindings.findChildViewById(view, missingId) as TextView?
                                                                                                                    if(tipTitle != null) {
                                                                                                                        missingId = 2131363408
                                                                                                                        if((ViewBindings.findChildViewById(view, missingId) as LinearLayout?) != null) {
                                                                                                                            // The binding receives the root cast to
                                                                                                                            // ConstraintLayout and only the views the fragment
                                                                                                                            // uses. The views that were checked and then
                                                                                                                            // discarded are not passed in.
                                                                                                                            binding = LoadingBinding(view as ConstraintLayout, avatarContainer, avatarBackground, button, bobbingIcon, firstFloatingIcon, firstPulsingIcon, firstSpinner, progressBar, progressRow, progressLabel, fourthFloatingIcon, secondFloatingIcon, secondPulsingIcon, secondSpinner, thirdFloatingIcon, thirdSpinner, tipContainer, tipIndicators, tipIcon, tipText, tipTitle)
                                                                                                                            // The dialog ignores back presses and outside
                                                                                                                            // touches, so it closes only through code that
                                                                                                                            // dismisses it.
                                                                                                                            super.setCancelable(false)

                                                                                                                            val window = (super.getDialog() as Dialog?)?.getWindow()
                                                                                                                            // A transparent colour removes the
                                                                                                                            // default dialog window background.
                                                                                                                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                                                                                                                            // Missing arguments, or a bundle without this key,
                                                                                                                            // both yield false.
                                                                                                                            requireAvatarChange = getArguments()?.getBoolean("requireAvatarChange") ?: false
                                                                                                                            // All icon animators are collected here and played
                                                                                                                            // together below. Each one waits only for its own
                                                                                                                            // startDelay.
                                                                                                                            val animatorList = ArrayList<ObjectAnimator>()
                                                                                                                            // The two pulsing icons start 50 ms apart, with the
                                                                                                                            // second icon's pulse delayed and the first's
                                                                                                                            // immediate.
                                                                                                                            animatorList.addAll(createPulseAnimators(binding!!.secondPulsingIcon,50L))
                                                                                                                            animatorList.addAll(createPulseAnimators(binding!!.firstPulsingIcon,0L))
                                                                                                                            val objectAnimator1 = ObjectAnimator.ofFloat(binding!!.bobbingIcon,"translationY", *floatArrayOf(-10.0f,10.0f))
                                                                                                                            objectAnimator1.duration = 1000L
                                                                                                                            // The animation repeats forever and
                                                                                                                            // reverses each time. The icon bobs from -10 to
                                                                                                                            // 10 and back, taking 2000 ms per full cycle.
                                                                                                                            objectAnimator1.repeatCount = ValueAnimator.INFINITE
                                                                                                                            objectAnimator1.repeatMode = ValueAnimator.REVERSE
                                                                                                                            animatorList.add(objectAnimator1)
                                                                                                                            // The three spinners are staggered by 250 ms each,
                                                                                                                            // at 250, 500 and 750 ms, so they do not rotate in
                                                                                                                            // step.
                                                                                                                            animatorList.addAll(createSpinAnimators(binding!!.firstSpinner,250L))
                                                                                                                            animatorList.addAll(createSpinAnimators(binding!!.secondSpinner,500L))
                                                                                                                            animatorList.addAll(createSpinAnimators(binding!!.thirdSpinner,750L))
                                                                                                                            // The floating icons appear in turn at 100, 300, 500
                                                                                                                            // and 900 ms. Every helper first zeroes the view's
                                                                                                                            // alpha and scale, so each icon stays hidden until
                                                                                                                            // its own delay has passed.
                                                                                                                            animatorList.addAll(createEntranceAnimators(binding!!.firstFloatingIcon,100L))
                                                                                                                            animatorList.addAll(createEntranceAnimators(binding!!.secondFloatingIcon,300L))
                                                                                                                            animatorList.addAll(createEntranceAnimators(binding!!.thirdFloatingIcon,500L))
                                                                                                                            animatorList.addAll(createEntranceAnimators(binding!!.fourthFloatingIcon,900L))
                                                                                                                            // The list becomes an array so it can be spread into
                                                                                                                            // playTogether's vararg parameter.
                                                                                                                            val animations = animatorList.toTypedArray()
                                                                                                                            // A fresh set is made here, so the field that
                                                                                                                            // onDestroyView cancels is the one that was actually
                                                                                                                            // started.
                                                                                                                            animatorSet = AnimatorSet()
                                                                                                                            animatorSet.playTogether(*animations.copyOf())
                                                                                                                            animatorSet.start()

                                                                                                                            // build the tip list, shuffled below
                                                                                                                            this.tips = listOf(Triple(2131231332, getResourceString(2131952127), getResourceString(2131952126)), Triple(2131231357, getResourceString(2131952133), getResourceString(2131952132)), Triple(2131231388, getResourceString(2131952137), getResourceString(2131952136)), Triple(2131231330, getResourceString(2131952143), getResourceString(2131952142)), Triple(2131231316, getResourceString(2131952139), getResourceString(2131952138)), Triple(2131231352, getResourceString(2131952131), getResourceString(2131952130)), Triple(2131231331, getResourceString(2131952135), getResourceString(2131952134)), Triple(2131231335, getResourceString(2131952129), getResourceString(2131952128)))
                                                                                                                            // A ninth tip is added only when a current user
                                                                                                                            // exists and ApiClient.isActive() returns false.
                                                                                                                            // Otherwise the list keeps its eight fixed tips.
                                                                                                                            if( CurrentUserHolder.currentUser != null){
                                                                                                                                if (!ApiClient.isActive()) {
                                                                                                                                    tips = tips + Triple(2131231323, getResourceString(2131952141), getResourceString(2131952140))
                                                                                                                                }
                                                                                                                            }
                                                                                                                            // Shuffling a mutable copy and storing it back means
                                                                                                                            // each bind shows a random three of the eight or
                                                                                                                            // nine tips.
                                                                                                                            val shuffledTips = tips.toMutableList()
                                                                                                                            Collections.shuffle(shuffledTips)
                                                                                                                            this.tips = shuffledTips

                                                                                                                            // add tip change handler
                                                                                                                            tipRunnable = Runnable { showNextTip() }

                                                                                                                            // Clicks on the tip card go to a
                                                                                                                            // DispatchingClickListener built with code 4 and
                                                                                                                            // this fragment. onDestroyView clears this listener.
                                                                                                                            binding!!.tipContainer.setOnClickListener(
                                                                                                                                DispatchingClickListener(4, this))
                                                                                                                            // Queues a ProgressUpdater for this fragment on the
                                                                                                                            // UI thread with the arguments 0f, false and 500L.
                                                                                                                            // Nothing runs if the fragment has no activity.
                                                                                                                            activity?.runOnUiThread(ProgressUpdater(this, 0f, false, 500L))
                                                                                                                            // The first tip is shown at once. That call also
                                                                                                                            // posts tipRunnable, which starts the six-second
                                                                                                                            // cycle.
                                                                                                                            showNextTip()
                                                                                                                            // Returned only after every required view was found
                                                                                                                            // and all setup above has run.
                                                                                                                            return binding!!.root
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Each nested check sets missingId before looking the view up, so this message names the first
            // required view that was not found. Views checked but not kept in the binding are
            // still required.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
   }

    /**
     * Undoes the setup from the first bind. The binding is cleared, so the next onCreateView
     * inflates and binds again from scratch.
     */
    override fun onDestroyView() {
       super.onDestroyView()
       Logger.log(tag, "onDestroyView()")

       // Every step in this block runs only while a binding exists, so a second call skips it.
       binding?.apply {
         // The pending callbacks are removed before tipRunnable is nulled. Removing a null
         // runnable would leave the queued tip change in place, and it would then run against a
         // view that is no longer bound.
         tipContainer.removeCallbacks(tipRunnable)
         tipRunnable = null

         button.setOnClickListener(null)
         tipContainer.setOnClickListener(null)

         // Cancelling the set stops all the infinitely repeating icon animators it plays together.
         animatorSet.cancel()

         // Inside apply this assigns the fragment's own field. Any showNextTip call still queued
         // then returns early on its binding check.
         binding = null
      }
      // Runs whether or not a binding existed. Each non-null call is cancelled, and then the list
      // is emptied so no call is cancelled twice.
      val calls = pendingCalls
      calls.forEach { call: Call<*>? -> call?.cancel() }
      calls.clear()
    }

    /**
     * Resizes the dialog window to fill the screen from the top-start corner. It is kept invisible
     * until a message posted afterwards runs.
     */
    override fun onStart() {
        super.onStart()

        // The dialog is captured once. The posted runnable below uses this same reference.
        val dialog: Dialog? = super.getDialog()
        if(dialog != null) {
            val window = dialog.window
            if(window != null) {
                // The decor view is hidden until the posted runnable shows it again.
                window.decorView.visibility = View.INVISIBLE
                // The dialog window fills the screen in both dimensions.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Anchors the window at the top-left in left-to-right layouts, or at the top-right
                // in right-to-left layouts.
                window.setGravity(Gravity.TOP or Gravity.START)
            }
        }
        // The reveal is posted to the decor view's message queue, so it runs after onStart returns
        // and the new size has been requested. Nothing is posted when there is no dialog or
        // window.
        super.getDialog()?.getWindow()?.getDecorView()?.post(Runnable { dialog?.window?.decorView?.visibility = View.VISIBLE })
    }

    /* Shows the avatar picker when an avatar change is required */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       // Nothing is done when the view was never bound.
       val shownBinding = binding ?: return

       // With an avatar change required, the loadingController is not notified here.
       if(requireAvatarChange) {
           shownBinding.apply {
               this.avatarContainer.visibility = View.VISIBLE
               this.avatarBackground.visibility = View.VISIBLE
           }

          // UnityPlayerActivity.clientReady decides whether the picker shows its select button. The picker
          // always switches into the chosen avatar.
          val includeSelectButton = UnityPlayerActivity.clientReady
          // This text becomes the picker's select button label.
          val selectButtonText = PlatformHelper.getStringResource(2131953045, "NativeAndroidLayerApplic…string.worlds_join_world)")

          // A new picker is created on each call. Its arguments make it switch into the chosen
          // avatar on selection.
          this.avatarPicker = AvatarPickerFragment()
          val bundle = Bundle()
          bundle.putString("selectButtonText", selectButtonText)
          bundle.putBoolean("includeSelectButton", includeSelectButton)
          bundle.putBoolean("changeIntoAvatarWhenSelected", true)
          // The arguments are set before the fragment is added, so the picker can read them when
          // it is created.
          this.avatarPicker?.setArguments(bundle);
          // The back reference lets the picker reach this loading fragment.
          this.avatarPicker?.loadingFragment = this

          binding?.let { currentBinding ->
                childFragmentManager.beginTransaction().also {
                   // The picker replaces whatever fragment already sits in avatarContainer.
                   // commit() is asynchronous, so the picker is attached on a later pass of the
                   // main thread.
                   it.replace(currentBinding.avatarContainer.id, this.avatarPicker!!)
                }.commit()
           }
       } else {
          // Without an avatar change, the controller is told the fragment is ready before the
          // avatar area is hidden. Nothing is told when no controller is attached.
          loadingController?.onLoadingFragmentReady()
          shownBinding.apply{
              avatarContainer.visibility = View.GONE
              avatarBackground.visibility = View.GONE
          }
       }

    }

    /**
     * Runs on every dismissal, including programmatic ones, since the dialog is not cancellable.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The reset is tied to a controller being set, not to what ClientLauncher itself holds.
        if(loadingController != null) {
            ClientLauncher.reset()
        }
    }

   // Shows the next tip and schedules the following one
   fun showNextTip() {
      // The index wraps at tipCount, not at the size of tips. Starting from -1, successive calls
      // give 0, 1, 2, 0 and so on.
      tipIndex++
      if (tipIndex >= tipCount) {
         tipIndex = 0
      }

      // The tip is read before the binding check. The index therefore keeps advancing even when no
      // view is bound.
      var tip = this.tips[tipIndex]
      // With no binding, the method returns before posting, which ends the cycle.
      val shownBinding = binding ?: return

      // The title is invalidated and laid out again after its text changes, so a title of a
      // different length is measured anew.
      shownBinding.tipIcon.setImageResource(tip.first)
      shownBinding.tipTitle.text = tip.second
      shownBinding.tipTitle.invalidate()
      shownBinding.tipTitle.requestLayout()
      shownBinding.tipText.text = tip.third
      // Exactly one indicator, the one at tipIndex, gets the selected drawable. The others get the
      // unselected one. For tipIndex 1, child 1 is marked and children 0 and 2 are not.
      for (i in 0 until tipCount) {
         // The cast requires each of the first tipCount children of tipIndicators to be an
         // ImageView.
         val view = shownBinding.tipIndicators.getChildAt(i) as ImageView
         if (i == tipIndex) {
            view.setImageResource(2131231528)
         } else {
            view.setImageResource(2131231527)
         }
      }
      // The next change is scheduled on the tip container. It is removed together with that view's
      // callbacks in onDestroyView.
      shownBinding.tipContainer.postDelayed(tipRunnable, tipIntervalMillis)
   }

   /**
    * Each builder hides its view by zeroing alpha, scaleX and scaleY before returning its
    * animators. The views stay invisible until the animators start after their delay.
    */
   companion object {
      /**
       * Makes a looping pulse: a ±2 degree wobble every 600 ms, a 0.9 to 1.0 scale throb every 200
       * ms and a 0.6 to 1.0 fade every 500 ms, all reversing forever. Each part uses the same
       * start delay.
       */
      @JvmStatic
      fun createPulseAnimators(view: ImageView, delay: Long): ArrayList<ObjectAnimator> {
         view.alpha = 0.0f
         view.scaleX = 0.0f
         view.scaleY = 0.0f
         val returnList = ArrayList<ObjectAnimator>()
         // The rotation and the other animators have different durations, so the wobble, throb and
         // fade drift out of phase over time.
         val objectAnimator1 = ObjectAnimator.ofFloat(view, "rotation", *floatArrayOf(-2.0f, 2.0f))
         objectAnimator1.duration = 600L
         objectAnimator1.startDelay = delay
         objectAnimator1.repeatCount = ValueAnimator.INFINITE
         objectAnimator1.repeatMode = ValueAnimator.REVERSE
         returnList.add(objectAnimator1)
         // Scale jumps from the zeroed 0 straight to 0.9 when this starts, so the icon appears
         // abruptly rather than growing in.
         val objectAnimator2 = ObjectAnimator.ofFloat(view, "scaleX", *floatArrayOf(0.9f, 1.0f))
         objectAnimator2.duration = 200L
         objectAnimator2.startDelay = delay
         objectAnimator2.repeatCount = ValueAnimator.INFINITE
         objectAnimator2.repeatMode = ValueAnimator.REVERSE
         returnList.add(objectAnimator2)
         val objectAnimator3 = ObjectAnimator.ofFloat(view, "scaleY", *floatArrayOf(0.9f, 1.0f))
         objectAnimator3.duration = 200L
         objectAnimator3.startDelay = delay
         objectAnimator3.repeatCount = ValueAnimator.INFINITE
         objectAnimator3.repeatMode = ValueAnimator.REVERSE
         returnList.add(objectAnimator3)
         val objectAnimator4 = ObjectAnimator.ofFloat(view, "alpha", *floatArrayOf(0.6f, 1.0f))
         objectAnimator4.duration = 500L
         objectAnimator4.startDelay = delay
         objectAnimator4.repeatCount = ValueAnimator.INFINITE
         objectAnimator4.repeatMode = ValueAnimator.REVERSE
         returnList.add(objectAnimator4)
         return returnList
      }

      /**
       * Makes an entrance followed by a float. Alpha and scale run from 0 to 1 once over 1000 ms,
       * while the rotation and vertical bob repeat forever.
       */
      @JvmStatic
      fun createEntranceAnimators(view: ImageView, delay: Long): ArrayList<ObjectAnimator> {
         view.alpha = 0.0f
         view.scaleX = 0.0f
         view.scaleY = 0.0f
         val returnList = ArrayList<ObjectAnimator>()
         // A 3000 ms swing between -10 and 10 degrees, reversing, gives a 6000 ms full cycle.
         val objectAnimator1 = ObjectAnimator.ofFloat(view, "rotation", *floatArrayOf(-10.0f, 10.0f))
         objectAnimator1.duration = 3000L
         objectAnimator1.startDelay = delay
         objectAnimator1.repeatCount = ValueAnimator.INFINITE
         objectAnimator1.repeatMode = ValueAnimator.REVERSE
         returnList.add(objectAnimator1)
         val objectAnimator2 = ObjectAnimator.ofFloat(view, "translationY", *floatArrayOf(-10.0f, 10.0f))
         objectAnimator2.duration = 1000L
         objectAnimator2.startDelay = delay
         objectAnimator2.repeatCount = ValueAnimator.INFINITE
         objectAnimator2.repeatMode = ValueAnimator.REVERSE
         returnList.add(objectAnimator2)
         // These three have no repeat count, so each plays once. The icon then stays fully visible
         // at its full size.
         val objectAnimator3 = ObjectAnimator.ofFloat(view, "alpha", *floatArrayOf(0.0f, 1.0f))
         objectAnimator3.duration = 1000L
         objectAnimator3.startDelay = delay
         returnList.add(objectAnimator3)
         val objectAnimator4 = ObjectAnimator.ofFloat(view, "scaleX", *floatArrayOf(0.0f, 1.0f))
         objectAnimator4.duration = 1000L
         objectAnimator4.startDelay = delay
         returnList.add(objectAnimator4)
         val objectAnimator5 = ObjectAnimator.ofFloat(view, "scaleY", *floatArrayOf(0.0f, 1.0f))
         objectAnimator5.duration = 1000L
         objectAnimator5.startDelay = delay
         returnList.add(objectAnimator5)
         return returnList
      }

      /**
       * Makes a spinner that turns continuously and also pulses in size and opacity. All of its
       * parts use an 800 ms duration.
       */
      @JvmStatic
      fun createSpinAnimators(view: ImageView, delay: Long): ArrayList<ObjectAnimator> {
         view.alpha = 0.0f
         view.scaleX = 0.0f
         view.scaleY = 0.0f
         val returnList = ArrayList<ObjectAnimator>()
         // With the default restart mode and a linear interpolator, each 800 ms pass jumps from
         // 360 back to 0, which looks like one unbroken rotation.
         val objectAnimator1 = ObjectAnimator.ofFloat(view, "rotation", *floatArrayOf(0.0f, 360.0f))
         objectAnimator1.duration = 800L
         objectAnimator1.startDelay = delay
         objectAnimator1.repeatCount = ValueAnimator.INFINITE
         objectAnimator1.interpolator = LinearInterpolator()
         returnList.add(objectAnimator1)
         // A linear fade between 0.5 and 1.0 that reverses, taking 1600 ms for a full cycle.
         val objectAnimator2 = ObjectAnimator.ofFloat(view, "alpha", *floatArrayOf(0.5f, 1.0f))
         objectAnimator2.duration = 800L
         objectAnimator2.startDelay = delay
         objectAnimator2.repeatCount = ValueAnimator.INFINITE
         objectAnimator2.repeatMode = ValueAnimator.REVERSE
         objectAnimator2.interpolator = LinearInterpolator()
         returnList.add(objectAnimator2)
         // Scale goes from 0 to 1 and back, so the spinner shrinks to nothing and grows again
         // every 1600 ms while it turns.
         val objectAnimator3 = ObjectAnimator.ofFloat(view, "scaleX", *floatArrayOf(0.0f, 1.0f))
         objectAnimator3.duration = 800L
         objectAnimator3.startDelay = delay
         objectAnimator3.repeatCount = ValueAnimator.INFINITE
         objectAnimator3.repeatMode = ValueAnimator.REVERSE
         returnList.add(objectAnimator3)
         val objectAnimator4 = ObjectAnimator.ofFloat(view, "scaleY", *floatArrayOf(0.0f, 1.0f))
         objectAnimator4.duration = 800L
         objectAnimator4.startDelay = delay
         objectAnimator4.repeatCount = ValueAnimator.INFINITE
         objectAnimator4.repeatMode = ValueAnimator.REVERSE
         returnList.add(objectAnimator4)
         return returnList
      }

      /**
       * Looks up a string through PlatformHelper, passing a fixed second argument along with the
       * id. It is used when building the tip list.
       */
      @JvmStatic
      fun getResourceString(resId: Int): String {
         // The result is used directly as a tip title or body.
         return PlatformHelper.getStringResource(resId, "NativeAndroidLayerApplic\u2026.context.getString(resId)")
      }
   }
}
