/*
 * Shows the email two-factor screen. onCreateView inflates a layout with six EditText code fields,
 * wraps them in a TwoFactorBinding, and passes them with type EMAIL and two callbacks to a lazily
 * built TwoFactorHelpers. M resets that same helper. The binding lives until onDestroyView, so
 * repeated onCreateView calls return the same root until then. onDestroyView drops the binding and
 * cancels pendingJobs, after which the view is inflated again on demand.
 */
package com.lannetec.app.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import a6.TwoFactorType;

import b6.TwoFactorHelpers;

import e7.ViewFinder;

import f6.LazyValue;
import f6.Lazies;

import java.util.ArrayList;
import java.util.Iterator;

import l7.Cancelable;

import t6.Intrinsics;

import x5.TwoFactorBinding;

public final class EmailTwoFactorAuthFragment extends Fragment {
    /**
     * Set only after every required view was found and cleared in onDestroyView; a null value
     * means no live view, which both onCreateView and M check.
     */
    public TwoFactorBinding binding;
    /**
     * Cancelled and emptied in onDestroyView; null entries are skipped there.
     */
    public final ArrayList<Cancelable> pendingJobs = new ArrayList();
    /**
     * Built on first getValue() by EmailTwoFactorAuthFragment$twoFactorHelpers$2; the same
     * instance is used to start verification and to reset it.
     */
    public final LazyValue twoFactorHelpers$delegate = Lazies.lazy(EmailTwoFactorAuthFragment$twoFactorHelpers$2.INSTANCE);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);
        TwoFactorBinding twoFactorBinding = this.binding;
        // Returning the stored root avoids inflating twice and avoids starting verification a
        // second time for the same view.
        if (twoFactorBinding != null) {
            ConstraintLayout constraintLayout = twoFactorBinding.root;
            Intrinsics.checkNotNullExpressionValue("binding.root", constraintLayout);
            return constraintLayout;
        }
        View inflate = layoutInflater.inflate(2131558463, viewGroup, false);
        // missingId tracks the lookup currently being made; the chain stops at the first null,
        // e.g. a missing third EditText leaves missingId at that field's ID, and the throw after
        // the nest names it.
        int missingId = 2131362933;
        // Both TextViews, this one and the last one checked, are required to exist but are not
        // stored in the binding.
        if ((TextView) ViewFinder.findChildViewById(inflate, 2131362933) != null) {
            missingId = 2131363006;
            EditText editText1 = (EditText) ViewFinder.findChildViewById(inflate, 2131363006);
            if (editText1 != null) {
                missingId = 2131363007;
                EditText editText2 = (EditText) ViewFinder.findChildViewById(inflate, 2131363007);
                if (editText2 != null) {
                    missingId = 2131363008;
                    EditText editText3 = (EditText) ViewFinder.findChildViewById(inflate, 2131363008);
                    if (editText3 != null) {
                        missingId = 2131363009;
                        EditText editText4 = (EditText) ViewFinder.findChildViewById(inflate, 2131363009);
                        if (editText4 != null) {
                            missingId = 2131363010;
                            EditText editText5 = (EditText) ViewFinder.findChildViewById(inflate, 2131363010);
                            if (editText5 != null) {
                                missingId = 2131363011;
                                EditText editText6 = (EditText) ViewFinder.findChildViewById(inflate, 2131363011);
                                if (editText6 != null) {
                                    missingId = 2131363012;
                                    if ((TextView) ViewFinder.findChildViewById(inflate, 2131363012) != null) {
                                        // Assigned before the helper is called so the binding
                                        // fields read below come from this inflation.
                                        TwoFactorBinding binding = new TwoFactorBinding((ConstraintLayout) inflate, editText1, editText2, editText3, editText4, editText5, editText6, 1);
                                        this.binding = binding;
                                        // the six code digit fields, in order
                                        EditText[] editTexts = new EditText[6];
                                        TwoFactorBinding twoFactorBinding2 = this.binding;
                                        Intrinsics.checkNotNull(twoFactorBinding2);
                                        TwoFactorBinding twoFactorBinding3 = this.binding;
                                        Intrinsics.checkNotNull(twoFactorBinding3);
                                        TwoFactorBinding twoFactorBinding4 = this.binding;
                                        Intrinsics.checkNotNull(twoFactorBinding4);
                                        TwoFactorBinding twoFactorBinding5 = this.binding;
                                        Intrinsics.checkNotNull(twoFactorBinding5);
                                        EditText input6 = twoFactorBinding5.input6;
                                        EditText input3 = twoFactorBinding2.input3;
                                        EditText input4 = twoFactorBinding3.input4;
                                        EditText input5 = twoFactorBinding4.input5;
                                        // Slots 0 and 1 come from the local lookups and slots 2 to
                                        // 5 from the binding's input3 to input6, giving the fields
                                        // in on-screen order.
                                        editTexts[0] = editText1;
                                        editTexts[1] = editText2;
                                        editTexts[2] = input3;
                                        editTexts[3] = input4;
                                        editTexts[4] = input5;
                                        editTexts[5] = input6;
                                        TwoFactorHelpers twoFactorHelpers = (TwoFactorHelpers) this.twoFactorHelpers$delegate.getValue();
                                        TwoFactorType twoFactorType = TwoFactorType.EMAIL;
                                        // The callbacks take a VerificationRequest and an error
                                        // String respectively, as their casts show; the two nulls
                                        // fill the helper's second and third parameters.
                                        twoFactorHelpers.startVerification(twoFactorType, null, null, editTexts, EmailTwoFactorAuthFragment$onCreateView$1.INSTANCE, EmailTwoFactorAuthFragment$onCreateView$2.INSTANCE);
                                        TwoFactorBinding binding2 = this.binding;
                                        Intrinsics.checkNotNull(binding2);
                                        ConstraintLayout constraintLayout2 = binding2.root;
                                        Intrinsics.checkNotNullExpressionValue("binding.root", constraintLayout2);
                                        return constraintLayout2;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; the stored ID is turned into its resource name for
        // the exception text.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Sets the flag the base Fragment.onDestroyView would set; the fragment framework checks
        // it once this callback returns.
        this.mCalled = true;
        // With the binding gone, M skips the reset and the next onCreateView builds a fresh
        // layout.
        if (this.binding != null) {
            this.binding = null;
        }
        ArrayList<Cancelable> arrayList = this.pendingJobs;
        Iterator<Cancelable> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            Cancelable cancelable = iterator.next();
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        // Emptying the list after cancelling keeps a later onDestroyView from cancelling the same
        // jobs twice.
        arrayList.clear();
    }

    @Override
    public final void M(View view) {
        Intrinsics.checkNotNullParameter("view", view);
        // With no view the helper is not touched, so it is not even created here if nothing has
        // requested it yet.
        if (this.binding == null) {
            return;
        }
        ((TwoFactorHelpers) this.twoFactorHelpers$delegate.getValue()).reset();
    }
}
