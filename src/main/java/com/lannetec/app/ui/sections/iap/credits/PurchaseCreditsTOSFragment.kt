/*
 * Shows a full-screen dialog with terms text and four buttons. onCreateView binds the views, makes
 * the dialog background transparent, and gives each button a TosClickListener built with its own
 * index from 0 to 3. It then requests the terms text and writes it into the binding's fifth view
 * when the text arrives. The request is kept in requests so that onDestroyView can cancel it after
 * clearing the button listeners and nulling binding. onStart stretches the dialog window to the
 * full screen each time the dialog starts.
 */
package com.lannetec.app.ui.sections.iap.credits

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import api.ApiServices
import binding.LayoutBinding
import com.lannetec.app.R
import com.lannetec.app.MainActivity
import h8.d_2
import io.sentry.internal.debugmeta.c_2
import listeners.TosClickListener
import requests.RequestHandler
import androidx.viewbinding.ViewBindings

class PurchaseCreditsTOSFragment : DialogFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView. The response receiver checks it, so text
     * that arrives after the view is destroyed is dropped.
     */
    var binding: LayoutBinding? = null
    /**
     * Holds the terms request made in onCreateView so it can be cancelled when the view is
     * destroyed.
     */
    val requests: ArrayList<d_2<*>?> = ArrayList<d_2<*>?>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // An existing binding is returned as is, so the terms request is not sent again.
        if (binding != null) {
            return binding!!.root as ConstraintLayout
        }

        val view = inflater.inflate(R.layout.fragment_purchase_credits_tos, container, false)
        // i tracks the id being checked, so the exception at the end names the first view that is
        // missing.
        var i = R.id.buttonLayout
        val layout = ViewFinder.findChildViewById(view, R.id.buttonLayout) as LinearLayout?
        if (layout != null) {
            i = R.id.fragmentFriendsErrorLayout
            val linearLayout = ViewFinder.findChildViewById(view, R.id.fragmentFriendsErrorLayout) as ConstraintLayout?
            if (linearLayout != null) {
                i = R.id.noAgreeButton
                val appCompatButton = ViewFinder.findChildViewById(view, R.id.noAgreeButton) as AppCompatButton?
                if (appCompatButton != null) {
                    i = R.id.noButton
                    val appCompatButton2 = ViewFinder.findChildViewById(view, R.id.noButton) as AppCompatButton?
                    if (appCompatButton2 != null) {
                        i = R.id.printingCons
                        // printingCons, printingPros, tipLayout, yourCreditBalance and
                        // yourCreditBalanceInstruction must exist, but they are not stored in the
                        // binding.
                        if (ViewFinder.findChildViewById(view, R.id.printingCons) as TextView? != null) {
                            i = R.id.printingInstructions
                            val textView2 = ViewFinder.findChildViewById(view, R.id.printingInstructions) as TextView?
                            if (textView2 != null) {
                                i = R.id.printingPros
                                if (ViewFinder.findChildViewById(view, R.id.printingPros) as ScrollView? != null) {
                                    i = R.id.tipLayout
                                    if (ViewFinder.findChildViewById(view, R.id.tipLayout) as LinearLayout? != null) {
                                        i = R.id.understandButton
                                        val appCompatButton3 = ViewFinder.findChildViewById(view, R.id.understandButton) as AppCompatButton?
                                        if (appCompatButton3 != null) {
                                            i = R.id.understandPrintingButton
                                            val appCompatButton4 = ViewFinder.findChildViewById(view, R.id.understandPrintingButton) as AppCompatButton?
                                            if (appCompatButton4 != null) {
                                                i = R.id.yourCreditBalance
                                                if (ViewFinder.findChildViewById(view, R.id.yourCreditBalance) as TextView? != null) {
                                                    i = R.id.yourCreditBalanceInstruction
                                                    if (ViewFinder.findChildViewById(view, R.id.yourCreditBalanceInstruction) as TextView? != null) {
                                                        this.binding = LayoutBinding(view as ConstraintLayout, layout, linearLayout, appCompatButton, appCompatButton2, textView2, appCompatButton3, appCompatButton4, 2)

                                                        // The dialog is null when the fragment is not shown
                                                        // as a dialog, so the null check skips the styling
                                                        // in that case. Color 0 is fully transparent, which
                                                        // lets the layout's own background show.
                                                        val dialog = this.dialog
                                                        if (dialog != null) {
                                                            val window = dialog.getWindow()
                                                            window?.setBackgroundDrawable(ColorDrawable(0))
                                                        }

                                                        (binding!!.sixth as AppCompatButton).setOnClickListener(TosClickListener(this, 0))
                                                        (binding!!.seventh as AppCompatButton).setOnClickListener(TosClickListener(this, 1))
                                                        (binding!!.third as AppCompatButton).setOnClickListener(TosClickListener(this, 2))
                                                        (binding!!.fourth as AppCompatButton).setOnClickListener(TosClickListener(this, 3))

                                                        // The cast throws if the fragment is detached or
                                                        // hosted by any activity other than MainActivity.
                                                        val mainActivity = activity as MainActivity

                                                        // Writes the received text into the fifth binding
                                                        // view only while the view exists.
                                                        val responseReceiver = { text: String ->
                                                            if (binding != null) {
                                                                (binding!!.fifth as TextView).setText(text)
                                                            }
                                                        }

                                                        // The call is passed to RequestHandler.prepare
                                                        // before w is invoked on it. It is then stored in
                                                        // requests so that onDestroyView can cancel it.
                                                        val call = ApiServices.service.getTiliaTOS()
                                                        RequestHandler.prepare(call)
                                                        call.w(c_2(responseReceiver, 10, mainActivity))
                                                        this.requests.add(call)

                                                        (binding!!.first as LinearLayout).setVisibility(View.VISIBLE)
                                                        (binding!!.second as ConstraintLayout).setVisibility(View.GONE)

                                                        return binding!!.root as ConstraintLayout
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

        // Reached only when a lookup returned null; the message gives the resource name of the id
        // held in i.
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
    }

    /**
     * Removes the four button listeners, nulls binding so a late terms response is ignored, and
     * cancels every stored request.
     */
    public override fun onDestroyView() {
        super.onDestroyView()
        if (this.binding != null) {
            (this.binding!!.sixth as AppCompatButton).setOnClickListener(null)
            (this.binding!!.seventh as AppCompatButton).setOnClickListener(null)
            (this.binding!!.third as AppCompatButton).setOnClickListener(null)
            (this.binding!!.fourth as AppCompatButton).setOnClickListener(null)
            this.binding = null
        }

        for (d in this.requests) {
            d?.cancel()
        }

        this.requests.clear()
    }

    /**
     * Runs on every start, after the dialog's window exists, and resizes the window there.
     */
    public override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.getWindow()
            // -1 is MATCH_PARENT, so the window fills both width and height. The !! throws if the
            // dialog has no window.
            window!!.setLayout(-1, -1)
        }
    }
}
