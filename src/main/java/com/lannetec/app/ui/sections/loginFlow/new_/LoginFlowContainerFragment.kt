/*
 * Hosts the login flow: a full-screen container plays a looping, muted background video behind a
 * child fragment container and picks the first login step from its arguments. Two sources drive
 * the video: the TextureView surface callbacks and onResume/onPause. startVideo only proceeds once
 * the surface exists, the fragment is resumed and no player is running, so whichever of these
 * arrives last starts playback. The first frame on the surface triggers a one-time fade in, and
 * releaseVideo resets the player, the fade flag and the alpha together. The back-stack listener,
 * child lifecycle callbacks and back callback are registered in onCreateView and removed in
 * onDestroyView.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import app.ui.clicks.ActionClickListener
import com.lannetec.app.R
import com.lannetec.app.api.data.auth.OAuthSetup
import com.lannetec.app.ui.sections.loginFlow.views.LoginWindowBackground
import app.databinding.VariantViewBinding
import kotlin.math.max
import listeners.BackStackChangeListener
import listeners.VideoErrorListener
import listeners.VideoInfoListener
import listeners.VideoPreparedListener
import app.files.Logger
import navigation.Navigator
import app.settings.UserSettings

/** The logo row and the background video view of the container's VariantViewBinding. */
private val VariantViewBinding.logo: View get() = rootView
/**
 * The cast requires secondView to be a TextureView; any other view type throws ClassCastException
 * on first access.
 */
private val VariantViewBinding.videoTextureView: TextureView get() = secondView as TextureView

/**
 * Keeps one binding per view lifetime and shares video state between the surface callbacks, the
 * lifecycle methods and the video listeners, which all receive this fragment.
 */
class LoginFlowContainerFragment : Fragment() {

    var binding: VariantViewBinding? = null
    val logTag = "LoginFlowContainerFragment"

    /**
     * Once true, startVideo returns at once, so a failed player is not retried until onCreateView
     * resets it for a new view.
     */
    var useStillImage = false
    var mediaPlayer: android.media.MediaPlayer? = null
    /**
     * Guards fadeInVideo so the fade starts only once per player, even though a surface update
     * arrives for every frame.
     */
    var fadeStarted = false
    /**
     * Stays 0 until set elsewhere, and updateVideoTransform does nothing until both dimensions are
     * positive.
     */
    var videoWidth = 0f
    var videoHeight = 0f

    val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            startVideo()
        }

        // Returning true lets the TextureView release the SurfaceTexture itself; the player is
        // released first so it stops drawing into it.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            releaseVideo()
            return true
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            updateVideoTransform(width, height)
        }

        // Called for every decoded frame, so the first frame after a start is what triggers the
        // fade.
        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            fadeInVideo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.d(logTag, "onCreateView()")
        // If a binding already exists, the current view is reused and no listeners or child
        // fragments are added again.
        if (binding != null) {
            return binding!!.root
        }

        val view = inflater.inflate(2131558698, container, false)
        // Every required child view is looked up; the first missing id is reported.
        var missingId = 0
        // missingId records the id being looked up, so when a lookup returns null the block yields
        // null and the exception names the first missing view.
        val b = run {
            missingId = 2131362835
            ViewBindings.findChildViewById(view, 2131362835) as ImageView? ?: return@run null
            missingId = 2131362836
            val logo = ViewBindings.findChildViewById(view, 2131362836) as LinearLayout? ?: return@run null
            missingId = 2131362855
            ViewBindings.findChildViewById(view, 2131362855) as ImageView? ?: return@run null
            missingId = 2131362856
            val videoTextureView =
                ViewBindings.findChildViewById(view, 2131362856) as TextureView? ?: return@run null
            missingId = R.id.view_042e
            ViewBindings.findChildViewById(view, R.id.view_042e) as FrameLayout? ?: return@run null
            missingId = 2131362901
            val overlay = ViewBindings.findChildViewById<View>(view, 2131362901) ?: return@run null
            missingId = 2131362904
            val gradientOverlay =
                ViewBindings.findChildViewById(view, 2131362904) as ConstraintLayout? ?: return@run null
            VariantViewBinding(view as ConstraintLayout, logo, videoTextureView, overlay, gradientOverlay)
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        binding = b

        // Fetches the same child as gradientOverlay again and gives it a background scaled by the
        // screen density.
        b.root.findViewById<View>(2131362904)?.background = LoginWindowBackground(resources.displayMetrics.density)

        Navigator.rootLayoutFragment?.setTopNavVisible(false)
        Navigator.rootLayoutFragment?.setBottomNavVisible(false)

        // Each new view starts by trying the video again, even if the previous view fell back to
        // the still image.
        useStillImage = false
        b.videoTextureView.surfaceTextureListener = surfaceTextureListener

        // A worldId key that is present but null clears the stored auto-join value. The key is
        // then removed from the arguments so a later onCreateView does not apply it again.
        if (arguments != null && arguments!!.containsKey("worldId")) {
            val worldId = arguments?.getString("worldId")
            if (worldId == null) {
                UserSettings.remove("autoJoinWorldAfterLogin", true)
            } else {
                UserSettings.putValue("autoJoinWorldAfterLogin", worldId, true)
            }
            arguments?.remove("worldId")
        }

        b.logo.setOnClickListener(
            ActionClickListener(
                3,
                this
            )
        )

        // Adds a first step only when the container is empty, so a restored child fragment is not
        // covered by a second one.
        if (childFragmentManager.findFragmentById(R.id.view_042e) == null) {
            val arguments = arguments
            val oAuthProvider = arguments?.getString("oAuthProvider")
            val oAuthSetupObject =
                (arguments?.getSerializable("oAuthSetupObject") as? OAuthSetup)
            val login = arguments?.getBoolean("login") ?: false
            val register = arguments?.getBoolean("register") ?: false
            val addEmail = arguments?.getBoolean("addEmail") ?: false
            val verifyAddedEmail = arguments?.getBoolean("verifyAddedEmail") ?: false
            val policyUpdate = arguments?.getString("policyUpdate")

            // Branches are checked in order, so the earliest match wins. For example, register and
            // login both true gives RegisterLandingFragment, and OAuth data wins over everything
            // else but only when both provider and setup are present.
            val initialFragment = when {
                oAuthProvider != null && oAuthSetupObject != null
                    -> newInstance(oAuthProvider, oAuthSetupObject)

                addEmail
                    -> AddEmailFragment()

                verifyAddedEmail
                    -> AddEmailVerifyFragment.newInstance(
                    arguments?.getString("obfuscatedEmail"), true, false
                )

                policyUpdate != null
                    -> PolicyUpdateFragment().also { fragment ->
                    fragment.arguments = Bundle().apply {
                        putString("type", policyUpdate)
                    }
                }

                register
                    -> RegisterLandingFragment()

                login
                    -> LoginEmailFragment()

                else
                    -> LoginLandingFragment()
            }

            childFragmentManager.commit {
                add(R.id.view_042e, initialFragment)
            }
        }

        // Starts enabled only when there is a child entry to pop; with an empty child back stack,
        // back presses reach the activity's other handlers.
        backCallback.isEnabled = childFragmentManager.backStackEntryCount > 0
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
        childFragmentManager.registerFragmentLifecycleCallbacks(childLifecycleCallbacks, false)
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(logTag, "onDestroyView()")
        // Undoes each registration made in onCreateView so callbacks do not pile up when the view
        // is created again.
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        childFragmentManager.unregisterFragmentLifecycleCallbacks(childLifecycleCallbacks)
        backCallback.remove()
        // Player and listeners are cleared only while a binding exists, and the binding is set to
        // null last because releaseVideo reads it.
        binding?.let {
            releaseVideo()
            it.videoTextureView.surfaceTextureListener = null
            it.logo.setOnClickListener(null)
            binding = null
        }
    }

    /**
     * The player is released while the fragment is not visible, and onResume builds a new one.
     */
    override fun onPause() {
        super.onPause()
        releaseVideo()
    }

    override fun onResume() {
        super.onResume()
        startVideo()
    }

    // Scales the video so it covers the whole view, centered.
    fun updateVideoTransform(viewWidth: Int, viewHeight: Int) {
        // Zero or unknown sizes would make the scale factor infinite or NaN, so the transform is
        // left unchanged until all four values are positive.
        if (viewWidth == 0 || viewHeight == 0 || videoWidth <= 0f || videoHeight <= 0f) {
            return
        }
        val b = binding ?: return
        val textureView = b.videoTextureView ?: return

        val vw = videoWidth
        val vh = videoHeight
        // Example: a 1080x1920 view with 1920x1080 video gives scaleFactor = max(0.5625, 1.778) = 1.778. The
        // scale becomes (3.16, 1.0), so height fits and width is cropped equally on both sides.
        val scaleFactor = max(viewWidth / vw, viewHeight / vh)
        val matrix = Matrix().apply {
            setScale(vw * scaleFactor / viewWidth, vh * scaleFactor / viewHeight, viewWidth / 2f, viewHeight / 2f)
        }
        textureView.setTransform(matrix)
    }

    /**
     * Safe to call repeatedly: with no player, it only resets the fade flag and hides the texture.
     */
    fun releaseVideo() {
        mediaPlayer?.release()
        mediaPlayer = null
        fadeStarted = false
        binding?.videoTextureView?.let {
            it.animate().cancel()
            it.alpha = 0f
        }
    }

    fun fadeInVideo() {
        if (fadeStarted || mediaPlayer == null) {
            return
        }
        fadeStarted = true
        binding?.videoTextureView?.animate()?.alpha(1f)?.setDuration(200L)?.start()
    }

    /**
     * Called from both onResume and onSurfaceTextureAvailable; the guards below let only a call
     * made while resumed, with a ready surface and no player, build a new player.
     */
    fun startVideo() {
        val b = binding ?: return
        val textureView = b.videoTextureView ?: return
        if (useStillImage || mediaPlayer != null) {
            return
        }
        if (!isResumed) {
            return
        }
        if (!textureView.isAvailable) {
            return
        }

        // The still image is kept while the device saves power.
        val powerManager = requireContext().getSystemService(PowerManager::class.java)
        // Returns without setting useStillImage, so the video is tried again on the next resume or
        // surface event.
        if (powerManager?.isPowerSaveMode == true) {
            return
        }

        try {
            mediaPlayer = android.media.MediaPlayer()
            val surface = Surface(textureView.surfaceTexture)
            mediaPlayer?.setSurface(surface)
            surface.release()

            resources.openRawResourceFd(R.raw.login_background_base).use {
                mediaPlayer?.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }

            // The video loops without sound; preparation runs asynchronously and is reported to
            // the prepared listener, which also gets the texture view.
            mediaPlayer?.isLooping = true
            mediaPlayer?.setVolume(0f, 0f)
            mediaPlayer?.setOnErrorListener(VideoErrorListener(this))
            mediaPlayer?.setOnInfoListener(VideoInfoListener(this))
            mediaPlayer?.setOnPreparedListener(VideoPreparedListener(this, textureView))
            mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            Log.w(logTag, "login background video failed, keeping still image", e)
            useStillImage = true
            releaseVideo()
        }
    }

    val backStackListener =
        BackStackChangeListener(this)

    /**
     * Created disabled; handling a back press pops one entry from the child back stack instead of
     * leaving the container.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            childFragmentManager.popBackStack()
        }
    }

    /**
     * The logo row is shown only while the resumed child is the landing step and is hidden for
     * every other step.
     */
    val childLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            binding?.let {
                it.logo.visibility =
                    if (f is LoginLandingFragment) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {
        /**
         * Uses the same argument keys that onCreateView reads for the OAuth branch.
         */
        fun newInstance(oAuthProvider: String, oAuthSetup: OAuthSetup): RegisterOAuthDetailsFragment {
            val fragment = RegisterOAuthDetailsFragment()
            val args = Bundle().apply {
                putString("oAuthProvider", oAuthProvider)
                putSerializable("oAuthSetupObject", oAuthSetup)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
