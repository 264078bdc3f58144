/*
 * Shows a login and sign-up prompt whose buttons and layouts each get a LoginPromptClickListener
 * carrying the optional worldId from the fragment's arguments. onCreateView either reuses the
 * binding or inflates the layout and checks ten required children. It then registers six
 * listeners, fills the partner label and uses the mobile-signup-2 experiment to show exactly one
 * of two layouts. onDestroyView removes the same six listeners before dropping the binding, and
 * showSignUpFragment prepares sign-up state and passes that worldId on to a new SignUpFragment.
 */
package com.lannetec.app.fragments.root;

import account.AuthService;

import checks.NullChecks;

import common.BaseFragment;
import common.Experiments;
import common.ScreenTracker;

import jobs.BackgroundJob;

import layouts.MultiBinding;

import loginprompt.LoginPromptClickListener;

import services.Logger;

import support.AppContext;

import views.ViewLookup;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.lannetec.app.MainActivity;
import com.lannetec.app.fragments.signup.SignUpFragment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class RootLayoutLoginPromptFragment extends BaseFragment {
    /**
     * Non-null only between a successful inflation and onDestroyView; while it is set,
     * onCreateView returns its root without rebuilding anything.
     */
    public MultiBinding binding;
    public final String logTag = "RootLayoutLoginPromptFragment";
    /**
     * Cancelled and cleared in onDestroyView; null entries are skipped.
     */
    public final ArrayList pendingTasks = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullChecks.checkParameter("inflater", layoutInflater);
        Logger.info(this.logTag, "RootLayoutLoginPromptFragment():onCreateView()");
        MultiBinding viewBinding = this.binding;
        if (viewBinding != null) {
            LinearLayout linearLayout = (LinearLayout) viewBinding.root;
            NullChecks.checkExpression("binding.root", linearLayout);
            return linearLayout;
        }
        View inflate = layoutInflater.inflate(2131558534, viewGroup, false);
        // i is updated before each lookup, so the exception names the first of the ten children
        // that is missing. One layout is only checked for presence and is not kept in the binding.
        int i = 2131361949;
        LinearLayout linearLayout2 = (LinearLayout) ViewLookup.findChild(inflate, 2131361949);
        if (linearLayout2 != null) {
            i = 2131361950;
            LinearLayout linearLayout3 = (LinearLayout) ViewLookup.findChild(inflate, 2131361950);
            if (linearLayout3 != null) {
                i = 2131362028;
                AppCompatButton appCompatButton = (AppCompatButton) ViewLookup.findChild(inflate, 2131362028);
                if (appCompatButton != null) {
                    i = 2131362029;
                    AppCompatButton appCompatButton2 = (AppCompatButton) ViewLookup.findChild(inflate, 2131362029);
                    if (appCompatButton2 != null) {
                        i = 2131362035;
                        if (((LinearLayout) ViewLookup.findChild(inflate, 2131362035)) != null) {
                            i = 2131362482;
                            AppCompatButton appCompatButton3 = (AppCompatButton) ViewLookup.findChild(inflate, 2131362482);
                            if (appCompatButton3 != null) {
                                i = 2131362483;
                                AppCompatButton appCompatButton4 = (AppCompatButton) ViewLookup.findChild(inflate, 2131362483);
                                if (appCompatButton4 != null) {
                                    i = 2131362484;
                                    LinearLayout linearLayout4 = (LinearLayout) ViewLookup.findChild(inflate, 2131362484);
                                    if (linearLayout4 != null) {
                                        i = 2131362485;
                                        TextView textView = (TextView) ViewLookup.findChild(inflate, 2131362485);
                                        if (textView != null) {
                                            i = 2131362488;
                                            LinearLayout linearLayout5 = (LinearLayout) ViewLookup.findChild(inflate, 2131362488);
                                            if (linearLayout5 != null) {
                                                // The binding stores the root and the other nine
                                                // children, and the listener and visibility code
                                                // below reach them only through it.
                                                this.binding = new MultiBinding((LinearLayout) inflate, linearLayout2, linearLayout3, appCompatButton, appCompatButton2, appCompatButton3, appCompatButton4, linearLayout4, textView, linearLayout5, 4);
                                                Context context = AppContext.get().getCurrentActivity();
                                                BaseBundle arguments = this.f_2;
                                                // worldId is null when f_2 is null or has no
                                                // "worldId" key; the value is passed as it is to all
                                                // six listeners.
                                                String string = arguments != null ? arguments.getString("worldId") : null;
                                                MultiBinding viewBinding2 = this.binding;
                                                NullChecks.checkNotNull(viewBinding2);
                                                ((LinearLayout) viewBinding2.fourthLayout).setOnClickListener(new LoginPromptClickListener(this, string, 0));
                                                MultiBinding viewBinding3 = this.binding;
                                                NullChecks.checkNotNull(viewBinding3);
                                                ((LinearLayout) viewBinding3.thirdLayout).setOnClickListener(new LoginPromptClickListener(this, string, 1));
                                                MultiBinding viewBinding4 = this.binding;
                                                NullChecks.checkNotNull(viewBinding4);
                                                ((AppCompatButton) viewBinding4.firstButton).setOnClickListener(new LoginPromptClickListener(this, string, 2));
                                                MultiBinding viewBinding5 = this.binding;
                                                NullChecks.checkNotNull(viewBinding5);
                                                ((AppCompatButton) viewBinding5.thirdButton).setOnClickListener(new LoginPromptClickListener(this, string, 3));
                                                // The pattern string is read from the current
                                                // activity's context, not from this fragment.
                                                String string2 = context.getString(2131952132);
                                                NullChecks.checkExpression("context.getString(R.stri\u2026auth_log_in_with_partner)", string2);
                                                MultiBinding viewBinding6 = this.binding;
                                                NullChecks.checkNotNull(viewBinding6);
                                                String string3 = context.getString(2131952128);
                                                // MessageFormat puts string3 in place of the {0}
                                                // placeholder in string2. Single quotes in the
                                                // pattern are treated as quoting characters, and an
                                                // unbalanced brace throws IllegalArgumentException.
                                                String format = MessageFormat.format(string2, string3);
                                                ((TextView) viewBinding6.label).setText(format);
                                                // Chooses which of firstLayout and secondLayout is
                                                // shown. 8 is View.GONE and 0 is View.VISIBLE, so
                                                // exactly one appears: the googleremoved variant
                                                // shows secondLayout and hides firstLayout, and any
                                                // other result does the reverse.
                                                boolean googleRemoved = Experiments.isVariant("mobile-signup-2", "googleremoved");
                                                MultiBinding viewBinding7 = this.binding;
                                                NullChecks.checkNotNull(viewBinding7);
                                                ((AppCompatButton) viewBinding7.secondButton).setOnClickListener(new LoginPromptClickListener(this, string, 4));
                                                MultiBinding viewBinding8 = this.binding;
                                                NullChecks.checkNotNull(viewBinding8);
                                                ((AppCompatButton) viewBinding8.fourthButton).setOnClickListener(new LoginPromptClickListener(this, string, 5));
                                                MultiBinding viewBinding9 = this.binding;
                                                NullChecks.checkNotNull(viewBinding9);
                                                ((LinearLayout) viewBinding9.firstLayout).setVisibility(googleRemoved ? 8 : 0);
                                                MultiBinding viewBinding10 = this.binding;
                                                NullChecks.checkNotNull(viewBinding10);
                                                ((LinearLayout) viewBinding10.secondLayout).setVisibility(googleRemoved ? 0 : 8);
                                                // The impression is logged only on a fresh
                                                // inflation, not when the binding is reused.
                                                ScreenTracker.trackShown("login_cta");
                                                MultiBinding viewBinding11 = this.binding;
                                                NullChecks.checkNotNull(viewBinding11);
                                                LinearLayout linearLayout6 = (LinearLayout) viewBinding11.root;
                                                NullChecks.checkExpression("binding.root", linearLayout6);
                                                return linearLayout6;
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
        // Reached only when a lookup failed; getResourceName turns the stored ID into a readable
        // name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger.info(this.logTag, "RootLayoutLoginPromptFragment():onDestroyView()");
        MultiBinding viewBinding = this.binding;
        // Clears the same six listeners registered in onCreateView before the binding is released,
        // so none of these views keeps a reference to this fragment.
        if (viewBinding != null) {
            ((LinearLayout) viewBinding.fourthLayout).setOnClickListener(null);
            MultiBinding viewBinding2 = this.binding;
            NullChecks.checkNotNull(viewBinding2);
            ((LinearLayout) viewBinding2.thirdLayout).setOnClickListener(null);
            MultiBinding viewBinding3 = this.binding;
            NullChecks.checkNotNull(viewBinding3);
            ((AppCompatButton) viewBinding3.firstButton).setOnClickListener(null);
            MultiBinding viewBinding4 = this.binding;
            NullChecks.checkNotNull(viewBinding4);
            ((AppCompatButton) viewBinding4.thirdButton).setOnClickListener(null);
            MultiBinding viewBinding5 = this.binding;
            NullChecks.checkNotNull(viewBinding5);
            ((AppCompatButton) viewBinding5.secondButton).setOnClickListener(null);
            MultiBinding viewBinding6 = this.binding;
            NullChecks.checkNotNull(viewBinding6);
            ((AppCompatButton) viewBinding6.fourthButton).setOnClickListener(null);
            this.binding = null;
        }
        // Every pending job is cancelled, null entries skipped, and the list emptied.
        Iterator<BackgroundJob> it = this.pendingTasks.iterator();
        while (it.hasNext()) {
            BackgroundJob next = it.next();
            if (next != null) {
                next.cancel();
            }
        }
        this.pendingTasks.clear();
    }

    /**
     * Sign-up state and the "lannetec" provider string are set before the new fragment is created.
     * The bundle holds str under "worldId", possibly null, and is passed to V before the fragment
     * goes into the transaction.
     */
    public final void showSignUpFragment(String str) {
        AuthService authService = AuthService.instance;
        authService.getClass();
        AuthService.prepareSignUp();
        MainActivity.setAuthProvider("lannetec");
        FragmentManager fragmentManager = AppContext.get().getCurrentActivity().getSupportFragmentManager();
        NullChecks.checkExpression("NativeAndroidLayerApplic\u2026xt.supportFragmentManager", fragmentManager);
        // The transaction is built on the current activity's support FragmentManager rather than a
        // manager owned by this fragment; j, c and e(false) are then called on it in that order.
        a_2 transaction = new a_2(fragmentManager);
        SignUpFragment signUpFragment = new SignUpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("worldId", str);
        signUpFragment.V(bundle);
        transaction.j(2131362752, signUpFragment);
        transaction.c();
        transaction.e(false);
        // X() is called only after all the transaction calls have run.
        X();
    }
}
