/*
 * Shows the entry screen that offers sign-in and sign-up. onCreateView inflates the layout once
 * into binding, fills the partner-login label and the acknowledgement text, and sets click
 * listeners on the login, sign-up, provider and partner views. It also uses a remote flag to
 * choose which of two provider layouts is shown. onDestroyView removes that wiring, drops the
 * binding and cancels anything in pendingJobs, so each view creation is paired with one teardown.
 * The static showLoginFragment replaces the current screen with a LoginFragment through the
 * activity's fragment manager and needs no instance.
 */
package com.lannetec.app.fragments.login;

import Y4.ActivityProvider;

import Z5.AnalyticsTracker;
import Z5.AnalyticsReporter;
import Z5.EventKey;

import a6.AppInitializer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import b4.Logger;

import b6.AppLogger;

import B4.Analytics;

import com.lannetec.app.MainActivity;
import com.lannetec.app.fragments.LoginFragment;

import e7.ViewFinder;

import H5.ActivityClickListener;
import I5.BannerDismissListener;
import M5.FragmentClickListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import l7.Cancelable;

import t6.Intrinsics;

import x5.LoginSignUpBinding;

public final class LoginSignUpFragment extends Fragment {
    /**
     * Set by a successful onCreateView and nulled by onDestroyView, so it is non-null only while
     * the fragment's view exists; every later use checks it first.
     */
    public LoginSignUpBinding binding;
    /**
     * Jobs tied to the view's lifetime. onDestroyView cancels each non-null entry and then empties
     * the list, so a job added here must accept being cancelled at that point.
     */
    public final ArrayList<Cancelable> pendingJobs = new ArrayList<>();
    public final String TAG = "LoginSignUpFragment";

    /**
     * Static, so callers need no fragment reference. It runs AppInitializer.initialize and then
     * passes a fixed string to MainActivity.storeAuthToken, in that order, before any fragment
     * transaction is built.
     */
    public static void showLoginFragment() {
        AppInitializer.initialize();
        MainActivity.storeAuthToken("lannetec");
        // Uses the MainActivity held by ActivityProvider rather than this fragment's host, and
        // relies on that activity being present; the check below fails if the manager is null.
        FragmentManager fm = ActivityProvider.getInstance().getActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue("NativeAndroidLayerApplic\u2026xt.supportFragmentManager", fm);
        BackStackRecord ft = new BackStackRecord(fm);
        // A new LoginFragment is created on every call, so repeated calls never share one
        // instance.
        ft.j(2131362487, new LoginFragment());
        ft.c();
        ft.e(false);
    }

    /**
     * Returns the existing root unchanged while binding is still set. Otherwise it inflates,
     * verifies every required child, builds the binding and configures it. Any missing child ends
     * in a NullPointerException naming that child's resource, so a layout edit that drops one of
     * these ids fails here, at view creation.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        Logger logger = AppLogger.logger;
        AppLogger.log(TAG, "LoginSignUpFragment():onCreateView()");
        if (binding != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
            Intrinsics.checkNotNullExpressionValue("binding.root", constraintLayout);
            return constraintLayout;
        }
        View inflate = inflater.inflate(2131558516, viewGroup, false);
        // i always holds the id of the lookup in progress; each nested step advances it before its
        // lookup, so when a lookup returns null the throw at the end names exactly that id.
        int i = 2131361948;
        // This first child is only checked for presence and is never stored in the binding.
        if (((LinearLayout) ViewFinder.findView(inflate, 2131361948)) != null) {
            i = 2131361949;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(inflate, 2131361949);
            if (linearLayout != null) {
                i = 2131361950;
                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findView(inflate, 2131361950);
                if (linearLayout2 != null) {
                    i = 2131362028;
                    AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findView(inflate, 2131362028);
                    if (appCompatButton != null) {
                        i = 2131362029;
                        AppCompatButton appCompatButton2 = (AppCompatButton) ViewFinder.findView(inflate, 2131362029);
                        if (appCompatButton2 != null) {
                            i = 2131362451;
                            TextView textView = (TextView) ViewFinder.findView(inflate, 2131362451);
                            if (textView != null) {
                                i = 2131362482;
                                AppCompatButton appCompatButton3 = (AppCompatButton) ViewFinder.findView(inflate, 2131362482);
                                if (appCompatButton3 != null) {
                                    i = 2131362483;
                                    AppCompatButton appCompatButton4 = (AppCompatButton) ViewFinder.findView(inflate, 2131362483);
                                    if (appCompatButton4 != null) {
                                        i = 2131362484;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findView(inflate, 2131362484);
                                        if (linearLayout3 != null) {
                                            i = 2131362485;
                                            TextView textView2 = (TextView) ViewFinder.findView(inflate, 2131362485);
                                            if (textView2 != null) {
                                                i = 2131362488;
                                                LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findView(inflate, 2131362488);
                                                if (linearLayout4 != null) {
                                                    // The binding constructor takes the views in this
                                                    // fixed order; reordering the arguments would put
                                                    // the wrong views in its fields.
                                                    binding = new LoginSignUpBinding((ConstraintLayout) inflate, linearLayout, linearLayout2, appCompatButton, appCompatButton2, textView, appCompatButton3, appCompatButton4, linearLayout3, textView2, linearLayout4);
                                                    MainActivity activity = ActivityProvider.getInstance().getActivity();
                                                    // Records a page view only on a fresh inflation; the
                                                    // early return for an existing binding skips it.
                                                    Analytics.trackPage(EventKey.PAGENAME, "LoginSignUpFragment", 29, 4);
                                                    LoginSignUpBinding loginSignUpBinding = binding;
                                                    Intrinsics.checkNotNull(loginSignUpBinding);
                                                    TextView textView3 = loginSignUpBinding.privacyPolicyText;
                                                    String string = getString(2131952429);
                                                    Intrinsics.checkNotNullExpressionValue("getString(R.string.signu\u2026y_policy_acknowledgement)", string);
                                                    // Passes the privacy-policy TextView and the
                                                    // acknowledgement string to
                                                    // AnalyticsTracker.setClickableText; this is the
                                                    // only place that text is applied in this class.
                                                    AnalyticsTracker.setClickableText(textView3, string);
                                                    // Each BannerDismissListener gets its own integer (2
                                                    // here, 3 and 4 for the provider buttons below), so
                                                    // one class serves the provider layout and both
                                                    // provider buttons.
                                                    LoginSignUpBinding loginSignUpBinding2 = binding;
                                                    Intrinsics.checkNotNull(loginSignUpBinding2);
                                                    ((LinearLayout) loginSignUpBinding2.providerLayout).setOnClickListener(new BannerDismissListener(2));
                                                    String string2 = activity.getString(2131952132);
                                                    Intrinsics.checkNotNullExpressionValue("context.getString(R.stri\u2026auth_log_in_with_partner)", string2);
                                                    LoginSignUpBinding loginSignUpBinding3 = binding;
                                                    Intrinsics.checkNotNull(loginSignUpBinding3);
                                                    // MessageFormat substitutes the second resource
                                                    // string for the {0} placeholder in the first; a
                                                    // pattern with no placeholder comes through
                                                    // unchanged.
                                                    loginSignUpBinding3.partnerLoginText.setText(MessageFormat.format(string2, activity.getString(2131952128)));
                                                    LoginSignUpBinding loginSignUpBinding4 = binding;
                                                    Intrinsics.checkNotNull(loginSignUpBinding4);
                                                    ((LinearLayout) loginSignUpBinding4.partnerLoginLayout).setOnClickListener(new ActivityClickListener(activity, 1));
                                                    LoginSignUpBinding loginSignUpBinding5 = binding;
                                                    Intrinsics.checkNotNull(loginSignUpBinding5);
                                                    loginSignUpBinding5.providerLoginButton.setOnClickListener(new BannerDismissListener(3));
                                                    // Both FragmentClickListener instances hold this
                                                    // fragment, with 0 for login and 1 for sign-up. This
                                                    // is why onDestroyView clears them before dropping
                                                    // the binding.
                                                    LoginSignUpBinding loginSignUpBinding6 = binding;
                                                    Intrinsics.checkNotNull(loginSignUpBinding6);
                                                    ((AppCompatButton) loginSignUpBinding6.loginButton).setOnClickListener(new FragmentClickListener(this, 0));
                                                    // Read once per inflation, so a change to the flag
                                                    // takes effect only the next time the view is
                                                    // created.
                                                    boolean isTesting = AnalyticsReporter.isEnabled("mobile-signup-2", "googleremoved");
                                                    LoginSignUpBinding loginSignUpBinding7 = binding;
                                                    Intrinsics.checkNotNull(loginSignUpBinding7);
                                                    loginSignUpBinding7.providerSignUpButton.setOnClickListener(new BannerDismissListener(4));
                                                    LoginSignUpBinding loginSignUpBinding8 = binding;
                                                    Intrinsics.checkNotNull(loginSignUpBinding8);
                                                    ((AppCompatButton) loginSignUpBinding8.signUpButton).setOnClickListener(new FragmentClickListener(this, 1));
                                                    LoginSignUpBinding loginSignUpBinding9 = binding;
                                                    Intrinsics.checkNotNull(loginSignUpBinding9);
                                                    // Exactly one provider layout is visible: true shows
                                                    // the alternate one and hides the default, false the
                                                    // reverse. GONE is used so the hidden layout takes
                                                    // no space.
                                                    loginSignUpBinding9.defaultProvidersLayout.setVisibility(isTesting ? View.GONE : View.VISIBLE);
                                                    LoginSignUpBinding loginSignUpBinding10 = binding;
                                                    Intrinsics.checkNotNull(loginSignUpBinding10);
                                                    loginSignUpBinding10.alternateProvidersLayout.setVisibility(isTesting ? View.VISIBLE : View.GONE);
                                                    LoginSignUpBinding loginSignUpBinding11 = binding;
                                                    Intrinsics.checkNotNull(loginSignUpBinding11);
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) loginSignUpBinding11.root;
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
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id left in i into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger logger = AppLogger.logger;
        AppLogger.log(TAG, "LoginSignUpFragment():onDestroyView()");
        // With no binding, only the job cancellation below runs. Otherwise each listener set in
        // onCreateView is cleared first, because some hold this fragment or the activity and would
        // keep them reachable from the detached views.
        if (binding != null) {
            ((LinearLayout) binding.providerLayout).setOnClickListener((View.OnClickListener) null);
            LoginSignUpBinding loginSignUpBinding = binding;
            Intrinsics.checkNotNull(loginSignUpBinding);
            ((LinearLayout) loginSignUpBinding.partnerLoginLayout).setOnClickListener((View.OnClickListener) null);
            LoginSignUpBinding loginSignUpBinding2 = binding;
            Intrinsics.checkNotNull(loginSignUpBinding2);
            loginSignUpBinding2.providerLoginButton.setOnClickListener((View.OnClickListener) null);
            LoginSignUpBinding loginSignUpBinding3 = binding;
            Intrinsics.checkNotNull(loginSignUpBinding3);
            ((AppCompatButton) loginSignUpBinding3.loginButton).setOnClickListener((View.OnClickListener) null);
            LoginSignUpBinding loginSignUpBinding4 = binding;
            Intrinsics.checkNotNull(loginSignUpBinding4);
            loginSignUpBinding4.providerSignUpButton.setOnClickListener((View.OnClickListener) null);
            LoginSignUpBinding loginSignUpBinding5 = binding;
            Intrinsics.checkNotNull(loginSignUpBinding5);
            ((AppCompatButton) loginSignUpBinding5.signUpButton).setOnClickListener((View.OnClickListener) null);
            // Nulling the binding makes the next onCreateView inflate a fresh view instead of
            // returning this detached root.
            binding = null;
        }
        // Runs whether or not a binding existed. Null entries are skipped, and the list is emptied
        // so this method never cancels the same job twice.
        Iterator<Cancelable> it = pendingJobs.iterator();
        while (it.hasNext()) {
            Cancelable next = it.next();
            if (next != null) {
                next.cancel();
            }
        }
        pendingJobs.clear();
    }
}
