/*
 * Fragment for entering an app two-factor code across six fields. onCreateView inflates the
 * layout, requires eight views to exist, builds the binding and configures the TwoFactorAuthForm
 * held in twoFactorHelpers with the APP type, the six code fields and the verify and error
 * callbacks; M then starts that form. Because M returns early while binding is null, the form is
 * started only after onCreateView has configured it. F drops the binding and cancels the
 * disposables.
 */
package com.lannetec.app.ui.sections.loginFlow;

import databinding.CodeEntryBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import auth.TwoFactorType;

import functional.Lazies;
import functional.LazyValue;

import viewlookup.ViewLookup;

import cancellation.Cancellable;

import java.util.ArrayList;

import runtime.Checks;

public final class AppTwoFactorAuthFragment extends Fragment {
    /**
     * Built through Lazies.of with a provider that constructs a TwoFactorAuthForm; onCreateView
     * and M both reach the form through getValue.
     */
    public final LazyValue twoFactorHelpers = Lazies.of(AppTwoFactorAuthFragment_twoFactorHelpers_2.instance);
    /**
     * Non-null only between a successful onCreateView and F.
     */
    public CodeEntryBinding binding;
    /**
     * Non-null entries are cancelled and the list is emptied in F.
     */
    public final ArrayList disposables = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameter("inflater", inflater);
        // An existing binding means the view was already built and the form configured, so its
        // root is returned without configuring again.
        CodeEntryBinding current = binding;
        if (current != null) {
            ConstraintLayout constraintLayout = current.root;
            Checks.checkValue("binding.root", constraintLayout);
            return constraintLayout;
        }
        View view = inflater.inflate(2131558453, container, false);
        // id tracks the view currently being looked up, so the exception names the first missing
        // one; if only the final text view is absent, id holds that view's id when the throw runs.
        int id = 2131362936;
        // This text view and the one checked last are only required to exist; neither is kept in
        // the binding.
        if ((TextView) ViewLookup.findById(view, 2131362936) != null) {
            id = 2131363000;
            EditText text = (EditText) ViewLookup.findById(view, 2131363000);
            if (text != null) {
                id = 2131363001;
                EditText text1 = (EditText) ViewLookup.findById(view, 2131363001);
                if (text1 != null) {
                    id = 2131363002;
                    EditText text2 = (EditText) ViewLookup.findById(view, 2131363002);
                    if (text2 != null) {
                        id = 2131363003;
                        EditText text3 = (EditText) ViewLookup.findById(view, 2131363003);
                        if (text3 != null) {
                            id = 2131363004;
                            EditText text4 = (EditText) ViewLookup.findById(view, 2131363004);
                            if (text4 != null) {
                                id = 2131363005;
                                EditText text5 = (EditText) ViewLookup.findById(view, 2131363005);
                                if (text5 != null) {
                                    id = 2131363007;
                                    if ((AppCompatTextView) ViewLookup.findById(view, 2131363007) != null) {
                                        this.binding = new CodeEntryBinding((ConstraintLayout) view, text, text1, text2, text3, text4, text5, 0);
                                        // The array lists the six code fields in order: slots 0
                                        // and 1 take the local lookups, slots 2 to 5 are read back
                                        // from the binding's digit3 to digit6 fields, and the
                                        // array then goes to configure with the APP type and the
                                        // two callbacks.
                                        EditText[] editTextArr = new EditText[6];
                                        CodeEntryBinding binding2 = this.binding;
                                        Checks.checkNotNull(binding2);
                                        CodeEntryBinding binding3 = this.binding;
                                        Checks.checkNotNull(binding3);
                                        CodeEntryBinding binding4 = this.binding;
                                        Checks.checkNotNull(binding4);
                                        CodeEntryBinding binding5 = this.binding;
                                        Checks.checkNotNull(binding5);
                                        editTextArr[0] = text;
                                        editTextArr[1] = text1;
                                        editTextArr[2] = binding2.digit3;
                                        editTextArr[3] = binding3.digit4;
                                        editTextArr[4] = binding4.digit5;
                                        editTextArr[5] = binding5.digit6;
                                        ((TwoFactorAuthForm) this.twoFactorHelpers.getValue()).configure(TwoFactorType.APP, null, null, editTextArr, AppTwoFactorAuthFragment_onCreateView_1.instance, AppTwoFactorAuthFragment_onCreateView_2.instance);
                                        CodeEntryBinding binding6 = this.binding;
                                        Checks.checkNotNull(binding6);
                                        ConstraintLayout constraintLayout2 = binding6.root;
                                        Checks.checkValue("binding.root", constraintLayout2);
                                        return constraintLayout2;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returns null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public final void F() {
        F_2 = true;
        // Clearing the binding makes M skip starting the form and makes a later onCreateView
        // inflate and configure again.
        if (this.binding != null) {
            this.binding = null;
        }
        for (Cancellable cancellable : (ArrayList<Cancellable>) this.disposables) {
            if (cancellable != null) {
                cancellable.cancel();
            }
        }
        this.disposables.clear();
    }

    @Override
    public final void M(View view) {
        Checks.checkParameter("view", view);
        // Without a binding the form has not been configured, so it is not started.
        if (binding == null) {
            return;
        }
        ((TwoFactorAuthForm) twoFactorHelpers.getValue()).start();
    }
}
