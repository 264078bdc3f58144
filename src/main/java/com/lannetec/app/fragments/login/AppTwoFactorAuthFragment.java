/*
 * Shows the authenticator-app two-factor screen. onCreateView inflates a layout with six EditText
 * code fields and wraps them in a TwoFactorBinding. It then passes them, with type APP and two
 * callbacks, to a lazily built TwoFactorHelpers that M also uses. The binding is kept until
 * onDestroyView, so a second onCreateView before then returns the same root. onDestroyView drops
 * the binding and cancels everything in pendingJobs, and the next onCreateView inflates afresh.
 */
package com.lannetec.app.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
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

public final class AppTwoFactorAuthFragment extends Fragment {
    /**
     * Non-null only between a successful inflation in onCreateView and onDestroyView; the early
     * return in onCreateView and the guard in M both test it to tell whether a live view exists.
     */
    public TwoFactorBinding binding;
    /**
     * Jobs cancelled when the view is destroyed; null entries are tolerated and skipped there.
     */
    public final ArrayList<Cancelable> pendingJobs = new ArrayList();
    /**
     * The helper is built on the first getValue() call by
     * AppTwoFactorAuthFragment$twoFactorHelpers$2, and that one instance then serves both
     * startVerification and reset.
     */
    public final LazyValue twoFactorHelpers$delegate = Lazies.lazy(AppTwoFactorAuthFragment$twoFactorHelpers$2.INSTANCE);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);
        TwoFactorBinding twoFactorBinding = this.binding;
        // Reuses the existing view instead of inflating a second copy, so startVerification is not
        // started again for it.
        if (twoFactorBinding != null) {
            ConstraintLayout constraintLayout = twoFactorBinding.root;
            Intrinsics.checkNotNullExpressionValue("binding.root", constraintLayout);
            return constraintLayout;
        }
        View inflate = layoutInflater.inflate(2131558453, viewGroup, false);
        // missingId always holds the ID of the lookup in progress, and the nested checks stop at
        // the first absent view; e.g. if the first EditText is missing, the chain ends with
        // missingId set to that field's ID and the code after the nest reports it.
        int missingId = 2131362933;
        // This TextView and the AppCompatTextView checked last must exist, but neither is kept in
        // the binding.
        if ((TextView) ViewFinder.findChildViewById(inflate, 2131362933) != null) {
            missingId = 2131362998;
            EditText editText1 = (EditText) ViewFinder.findChildViewById(inflate, 2131362998);
            if (editText1 != null) {
                missingId = 2131362999;
                EditText editText2 = (EditText) ViewFinder.findChildViewById(inflate, 2131362999);
                if (editText2 != null) {
                    missingId = 2131363000;
                    EditText editText3 = (EditText) ViewFinder.findChildViewById(inflate, 2131363000);
                    if (editText3 != null) {
                        missingId = 2131363001;
                        EditText editText4 = (EditText) ViewFinder.findChildViewById(inflate, 2131363001);
                        if (editText4 != null) {
                            missingId = 2131363002;
                            EditText editText5 = (EditText) ViewFinder.findChildViewById(inflate, 2131363002);
                            if (editText5 != null) {
                                missingId = 2131363003;
                                EditText editText6 = (EditText) ViewFinder.findChildViewById(inflate, 2131363003);
                                if (editText6 != null) {
                                    missingId = 2131363005;
                                    if ((AppCompatTextView) ViewFinder.findChildViewById(inflate, 2131363005) != null) {
                                        // The binding is stored before the helper runs, so the
                                        // fields read back from it below belong to the layout just
                                        // inflated.
                                        TwoFactorBinding binding = new TwoFactorBinding((ConstraintLayout) inflate, editText1, editText2, editText3, editText4, editText5, editText6, 0);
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
                                        // Slots 0 and 1 take the views found above, and slots 2 to
                                        // 5 take the binding's input3 to input6 fields, keeping
                                        // the array in on-screen order.
                                        editTexts[0] = editText1;
                                        editTexts[1] = editText2;
                                        editTexts[2] = input3;
                                        editTexts[3] = input4;
                                        editTexts[4] = input5;
                                        editTexts[5] = input6;
                                        TwoFactorHelpers twoFactorHelpers = (TwoFactorHelpers) this.twoFactorHelpers$delegate.getValue();
                                        TwoFactorType twoFactorType = TwoFactorType.APP;
                                        // As their casts show, the first callback receives a
                                        // VerificationRequest and the second an error String; the
                                        // two nulls fill the helper's second and third parameters.
                                        twoFactorHelpers.startVerification(twoFactorType, null, null, editTexts, AppTwoFactorAuthFragment$onCreateView$1.INSTANCE, AppTwoFactorAuthFragment$onCreateView$2.INSTANCE);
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
        // Reached only when a lookup returned null; getResourceName turns the stored ID into a
        // readable name for the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Sets the same flag the base Fragment.onDestroyView sets, which the fragment framework
        // checks after this callback returns.
        this.mCalled = true;
        // Dropping the binding makes the next onCreateView inflate a new layout and turns M into a
        // no-op until then.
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
        // Clearing after cancelling means a later onDestroyView does not cancel the same jobs
        // again.
        arrayList.clear();
    }

    @Override
    public final void M(View view) {
        Intrinsics.checkNotNullParameter("view", view);
        // Without a view there are no fields to reset, so the helper is left alone and, if it has
        // never been requested, it is not created here.
        if (this.binding == null) {
            return;
        }
        ((TwoFactorHelpers) this.twoFactorHelpers$delegate.getValue()).reset();
    }
}
