/*
 * Shows a dialog with terms text fetched from the Tilia API and four buttons. All four send their
 * clicks to one listener type, told apart by an index from 0 to 3. onCreateView builds the binding
 * once and then reuses it. It also starts the terms request, records it in tiliaRequests, and
 * fills descriptionText when the callback delivers the text. F clears the button listeners, drops
 * the binding and cancels every pending request, so a late reply changes nothing. K stretches the
 * window to match its parent in both directions.
 */
package com.lannetec.app.fragments.iap

import iapclicks.TosClickListener
import bindings.FriendsListBinding
import api.ApiClient
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import products.FeedItemBinding
import products.ProductRepository
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import calls.Cancelable
import models.TiliaTOS
import viewutils.ViewFinder

class PurchaseCreditsTOSFragment : DialogFragment() {

    /**
     * Holds every terms call started here so F can cancel them all. Null entries are skipped by
     * the cancel loop.
     */
    val tiliaRequests = ArrayList<Cancelable<TiliaTOS>?>()
    /**
     * Non-null from the first onCreateView until F clears it. The response callback checks it
     * before writing any text.
     */
    var binding: FriendsListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // If the binding still exists, the view was already built. Its root is returned as-is,
        // without inflating again or starting another request.
        var viewBinding = binding
        if (viewBinding != null) {
            return viewBinding.root
        }

        val savedView = inflater.inflate(R.layout.remove_subscription_layout, container, false)

        // Each required child is looked up, and a missing one throws an error that names its
        // resource. Some lookups are kept only for this check, because their views are not passed
        // to the binding.
        val content: LinearLayout = ViewFinder.findChildViewById<LinearLayout>(savedView, R.id.contentLayout) ?: throw NullPointerException("Missing required view with ID: ${savedView.resources.getResourceName(R.id.contentLayout)}")
        val loading: ConstraintLayout = ViewFinder.findChildViewById<ConstraintLayout>(savedView, R.id.loadingLayout) ?: throw NullPointerException("Missing required view with ID: ${savedView.resources.getResourceName(R.id.loadingLayout)}")
        val accept: AppCompatButton = ViewFinder.findChildViewById<AppCompatButton>(savedView, R.id.acceptButton) ?: throw NullPointerException("Missing required view with ID: ${savedView.resources.getResourceName(R.id.acceptButton)}")
        val decline: AppCompatButton = ViewFinder.findChildViewById<AppCompatButton>(savedView, R.id.declineButton) ?: throw NullPointerException("Missing required view with ID: ${savedView.resources.getResourceName(R.id.declineButton)}")
        ViewFinder.findChildViewById<TextView>(savedView, R.id.descriptionText) ?: throw NullPointerException("Missing required view with ID: ${savedView.resources.getResourceName(R.id.descriptionText)}")
        val helpText: TextView = ViewFinder.findChildViewById<TextView>(savedView, R.id.helpText) ?: throw NullPointerException("Missing required view with ID: ${savedView.resources.getResourceName(R.id.helpText)}")
        ViewFinder.findChildViewById<ScrollView>(savedView, R.id.tosScrollView) ?: throw NullPointerException("Missing required view with ID: ${savedView.resources.getResourceName(R.id.tosScrollView)}")
        ViewFinder.findChildViewById<LinearLayout>(savedView, R.id.multiLineButtonsLayout) ?: throw NullPointerException("Missing required view with ID: ${savedView.resources.getResourceName(R.id.multiLineButtonsLayout)}")
        val option1: AppCompatButton = ViewFinder.findChildViewById<AppCompatButton>(savedView, R.id.option1Button) ?: throw NullPointerException("Missing required view with ID: ${savedView.resources.getResourceName(R.id.option1Button)}")
        val option2: AppCompatButton = ViewFinder.findChildViewById<AppCompatButton>(savedView, R.id.option2Button) ?: throw NullPointerException("Missing required view with ID: ${savedView.resources.getResourceName(R.id.option2Button)}")
        ViewFinder.findChildViewById<TextView>(savedView, R.id.titleText) ?: throw NullPointerException("Missing required view with ID: ${savedView.resources.getResourceName(R.id.titleText)}")
        ViewFinder.findChildViewById<TextView>(savedView, R.id.subtitleText) ?: throw NullPointerException("Missing required view with ID: ${savedView.resources.getResourceName(R.id.subtitleText)}")

        // The inflated root must be a ConstraintLayout, or this cast throws.
        viewBinding = FriendsListBinding(savedView as ConstraintLayout, content, loading, accept, decline, helpText, option1, option2, 3)
        binding = viewBinding

        val optionalDialog = g0
        // When g0 is present, its window background is made transparent so only the layout's own
        // drawing shows.
        if (optionalDialog != null) {
            optionalDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The index tells the shared listener which button was tapped: 0 and 1 are the option
        // buttons, 2 is accept and 3 is decline.
        viewBinding.option1Button.setOnClickListener(TosClickListener(this, 0))
        viewBinding.option2Button.setOnClickListener(TosClickListener(this, 1))
        viewBinding.acceptButton.setOnClickListener(TosClickListener(this, 2))
        viewBinding.declineButton.setOnClickListener(TosClickListener(this, 3))

        // Request the Tilia terms and show their text once they arrive
        val statusObserver = ProductRepository.statusObserver
        val activity = r() as MainActivity
        // The callback reads binding when it runs rather than capturing viewBinding. Text that
        // arrives after F has cleared the binding is therefore dropped.
        val call: (String) -> Unit = {
            val currentBinding = binding
            if (currentBinding != null) {
                currentBinding.descriptionText.text = it
            }
        }
        val request = ApiClient.tilia.getTiliaTOS()
        // The request is registered with the status observer before it is enqueued.
        statusObserver.observe(request)
        request.enqueue(FeedItemBinding(call, 0, activity))
        // Kept so F can cancel it if it is still pending.
        tiliaRequests.add(request)

        // Content is shown and the loading layout is hidden right away, before the terms arrive.
        // The description keeps its laid-out text until the callback replaces it.
        viewBinding.contentLayout.visibility = View.VISIBLE
        viewBinding.loadingLayout.visibility = View.GONE

        return viewBinding.root
    }

    override fun F() {
        super.F()

        // Listeners are cleared before the binding is dropped, since each of them holds a
        // reference to this fragment.
        binding?.let {
            it.option1Button.setOnClickListener(null)
            it.option2Button.setOnClickListener(null)
            it.acceptButton.setOnClickListener(null)
            it.declineButton.setOnClickListener(null)
            binding = null
        }

        // Cancels every request still in flight, then empties the list so a later build starts
        // with no stale calls.
        for(request in tiliaRequests) {
            request?.cancel()
        }
        tiliaRequests.clear()
    }

    override fun K() {
        super.K()
        g0?.let {
            // Sets g0's window to match its parent's width and height.
            it.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
