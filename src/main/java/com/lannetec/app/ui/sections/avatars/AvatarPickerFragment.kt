/*
 * Shows a grid of onboarding avatars fetched from InfoPushFetcher, plus a detail card for the
 * chosen one. onCreateView inflates and checks the layout, sets up the select button from the
 * arguments, and starts a fetch. That fetch's OnboardingAvatarsCallback fills the list, installs
 * the adapter and selects the first avatar. onAvatarSelected is the listener method handed to the
 * adapter; it stores selectedAvatar and redraws the card. onDestroyView drops the binding and
 * cancels pending fetches, so a later onCreateView inflates again.
 */
package com.lannetec.app.ui.sections.avatars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.ModalTracker
import app.databinding.CardListBinding
import app.files.InfoPushFetcher
import app.files.Logger
import retrofit2.Call
import com.bumptech.glide.Glide
import com.lannetec.app.R
import com.lannetec.app.api.data.ips.IPSOnboardingAvatar
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.loading.LoadingFragment
import java.text.MessageFormat
import java.util.ArrayList

class AvatarPickerFragment : Fragment(), AvatarPickerListAdapterListener {
    @JvmField val logTag = "AvatarPickerFragment"
    @JvmField var binding: CardListBinding? = null
    /**
     * Pending fetch calls started in onCreateView; onDestroyView cancels and clears them together
     * with the view.
     */
    @JvmField val subscriptions: ArrayList<Call<*>?> = ArrayList()
    /**
     * The current choice, compared in onAvatarSelected to skip repeats and read by
     * AvatarSelectedCallback; reset to null in onDestroyView.
     */
    @JvmField var selectedAvatar: IPSOnboardingAvatar? = null
    @JvmField var changeIntoAvatarWhenSelected = false
    /**
     * When non-null, onAvatarSelected requires an avatar id and onViewCreated reports readiness to
     * its loading controller.
     */
    @JvmField var loadingFragment: LoadingFragment? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.info(logTag, "onCreateView()")
        // Reuses the existing view while the binding is held; the binding is only null before the
        // first inflate or after onDestroyView.
        if (binding != null) {
            return binding!!.root
        }

        val root = inflater.inflate(R.layout.avatar_picker, container, false)

        // every view of the layout must be present
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup throws through missingView, with the resource name, when the view is absent;
        // lookups whose result is discarded only verify that the view is present.
        val titleText = ViewBindings.findChildViewById<TextView>(root, 2131361923) ?: missingView(2131361923)
        ViewBindings.findChildViewById<LinearLayout>(root, 2131361924) ?: missingView(2131361924)
        ViewBindings.findChildViewById<CardView>(root, 2131361925) ?: missingView(2131361925)
        val iconImage = ViewBindings.findChildViewById<ImageView>(root, 2131361926) ?: missingView(2131361926)
        ViewBindings.findChildViewById<ConstraintLayout>(root, 2131361927) ?: missingView(2131361927)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131361933) ?: missingView(2131361933)
        ViewBindings.findChildViewById<ImageView>(root, 2131361934) ?: missingView(2131361934)
        val subtitleText = ViewBindings.findChildViewById<TextView>(root, 2131361938) ?: missingView(2131361938)
        ViewBindings.findChildViewById<ConstraintLayout>(root, 2131361987) ?: missingView(2131361987)
        ViewBindings.findChildViewById<TextView>(root, 2131362161) ?: missingView(2131362161)
        val actionButton = ViewBindings.findChildViewById<AppCompatButton>(root, 2131363203) ?: missingView(2131363203)
        val thumbnailImage = ViewBindings.findChildViewById<ImageView>(root, 2131363204) ?: missingView(2131363204)
        ViewBindings.findChildViewById<TextView>(root, 2131363409) ?: missingView(2131363409)

        // The binding keeps the root and six of the checked views; the cast assumes the layout
        // root is a ConstraintLayout.
        binding = CardListBinding(
            root as ConstraintLayout, titleText, iconImage, recyclerView, subtitleText, actionButton, thumbnailImage
        )
        // Absent arguments and a missing key both give false, which hides the thumbnail and the
        // select button.
        val includeSelectButton = arguments?.getBoolean("includeSelectButton") ?: false
        binding!!.thumbnailImage.visibility = if (includeSelectButton) View.VISIBLE else View.GONE
        binding!!.actionButton.visibility = if (includeSelectButton) View.VISIBLE else View.GONE
        binding!!.actionButton.setOnClickListener(AvatarClickListener(this))

        changeIntoAvatarWhenSelected = arguments?.getBoolean("changeIntoAvatarWhenSelected") ?: false

        // A label supplied by the caller wins; otherwise the button shows the general OK string.
        val customButtonText = arguments?.getString("selectButtonText")
        val okText = NativeAndroidLayerApplication.instance.getString(R.string.general_ok)
        val selectButtonText = customButtonText ?: okText
        binding!!.actionButton.text = selectButtonText

        // Starts empty on each inflate; OnboardingAvatarsCallback appends the fetched avatars and
        // builds the adapter over this same list.
        val onboardingAvatars = ArrayList<IPSOnboardingAvatar>()
        // The returned call is kept so onDestroyView can cancel it if the view goes away before
        // the response.
        subscriptions.add(InfoPushFetcher.instance.fetchItems(
            arrayOf("onboarding-avatar"), arrayOf("user-all"),
            OnboardingAvatarsCallback(
                onboardingAvatars, this
            )
        ))
        
        ModalTracker.trackModal("avatar_picker")
        return binding!!.root
    }

    /**
     * Releases the binding and the selection and cancels outstanding fetches; the next
     * onCreateView then inflates a fresh layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.info(logTag, "onDestroyView()")
        selectedAvatar = null
        binding = null
        subscriptions.forEach { it?.cancel() }
        subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Acts only when hosted by a loading fragment that has a controller, telling it the picker
        // view now exists.
        loadingFragment?.loadingController?.onLoadingFragmentReady()
    }

    override fun onAvatarSelected(avatar: IPSOnboardingAvatar) {
        // Selecting an equal avatar again is ignored, so the card is not reloaded.
        if (selectedAvatar == avatar) {
            return;
        }
        Logger.debug(logTag, "Selected avatar: " + avatar.finalName);
        // With a loading fragment present, a null avatarId throws here, before selectedAvatar is
        // changed.
        if (loadingFragment != null) {
            // the loading screen requires an avatar id
            avatar.avatarId!!
        }
        selectedAvatar = avatar

        // update ui
        if (binding != null) {
            // Clearing first keeps the previous banner from showing while Glide loads the new one.
            binding!!.iconImage.setImageDrawable(null)
            val management = NativeAndroidLayerApplication.instance
            Glide.with(management).load(avatar.bannerImageUrl).into(binding!!.iconImage)
            binding!!.subtitleText.text = avatar.finalName
            val lang = NativeAndroidLayerApplication.instance.getString(R.string.general_by_name)
            // MessageFormat fills the localized pattern's placeholder with the author; for a
            // pattern like "by {0}" and author "X", the title reads "by X".
            binding!!.titleText.text = MessageFormat.format(lang, avatar.authorName)
        }
    }
}
