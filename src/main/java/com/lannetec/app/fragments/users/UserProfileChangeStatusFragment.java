/*
 * Fragment for editing a user's status. The first view creation inflates the form, resets the
 * selected status, watches the text input and fetches the user whose id comes in the "userId"
 * argument. The fetch callback fills the form and wires its buttons, and the request handle is
 * stored in pendingCalls. Tearing down the view removes the click listeners, nulls binding and
 * cancels every pending call, so any late callback finds no view. status and statusText hold the
 * current selection and input text; setStatus, the text watcher and the fetch callback all write
 * them.
 */
package com.lannetec.app.fragments.users;

import Z5.AnalyticsTracker;
import Z5.BaseFragment;

import a6.WorldsApi2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.s_2;

import b6.AppLogger;

import t6.i_2;

import x5.ReviewFormBinding;

import java.util.ArrayList;

public final class UserProfileChangeStatusFragment extends BaseFragment implements UserProfileStatusHistoryInteractionListener {

    public final String logTag = "UserProfileChangeStatusFragment";

    /**
     * Set only when the attaching context implements this interface; any other context leaves it
     * unchanged. F clears it.
     */
    public UserProfileChangeStatusFragmentInteractionListener listener;

    /**
     * Non-null only from a completed view creation until F. setStatus and both callbacks depend on
     * it.
     */
    public ReviewFormBinding binding;

    /**
     * Handles of requests this fragment started. F cancels each one and then empties the list.
     */
    public final ArrayList pendingCalls = new ArrayList();

    /**
     * Compared in setStatus against "join me", "active", "ask me" and "busy". An empty or
     * unmatched value shows no icon.
     */
    public String status = "";

    /**
     * Latest text from the status input, written by the text watcher. The fetch callback reads it
     * to decide whether the clear button is shown.
     */
    public String statusText = "";

    /**
     * Status options from the fetched user, or a new empty list when the user has none.
     */
    public ArrayList options = new ArrayList();

    public UserProfileChangeStatusFragment() {
    }

    @Override
    public final void B(s_2 context) {
        i_2.e("context", context);
        AppLogger.log(logTag, "UserProfileChangeStatusFragmentFragment():onAttach()");
        super.B(context);
        if (context instanceof UserProfileChangeStatusFragmentInteractionListener) {
            this.listener = (UserProfileChangeStatusFragmentInteractionListener) context;
        }

    }

    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        i_2.e("inflater", layoutInflater);
        AppLogger.log(logTag, "UserProfileChangeStatusFragmentFragment():onCreateView()");
        ReviewFormBinding binding = this.binding;
        if (binding != null) {
            LinearLayout root = binding.root;
            i_2.d("binding.root", root);
            return root;
        } else {
            View view = layoutInflater.inflate(2131558544, container, false);
            // Resolve each required child view; id holds the one reported when missing
            int id = 2131361888;
            ImageView findRequiredView = (ImageView) e7.d_2.f(view, 2131361888);
            if (findRequiredView != null) {
                id = 2131361980;
                LinearLayout findRequiredView2 = (LinearLayout) e7.d_2.f(view, 2131361980);
                if (findRequiredView2 != null) {
                    id = 2131361981;
                    LinearLayout findRequiredView3 = (LinearLayout) e7.d_2.f(view, 2131361981);
                    if (findRequiredView3 != null) {
                        id = 2131361982;
                        LinearLayout findRequiredView4 = (LinearLayout) e7.d_2.f(view, 2131361982);
                        if (findRequiredView4 != null) {
                            id = 2131361983;
                            LinearLayout findRequiredView5 = (LinearLayout) e7.d_2.f(view, 2131361983);
                            if (findRequiredView5 != null) {
                                id = 2131361993;
                                AppCompatButton findRequiredView6 = (AppCompatButton) e7.d_2.f(view, 2131361993);
                                if (findRequiredView6 != null) {
                                    id = 2131362105;
                                    ImageView findRequiredView7 = (ImageView) e7.d_2.f(view, 2131362105);
                                    if (findRequiredView7 != null) {
                                        id = 2131362439;
                                        ImageView findRequiredView8 = (ImageView) e7.d_2.f(view, 2131362439);
                                        if (findRequiredView8 != null) {
                                            id = 2131362627;
                                            ImageView findRequiredView9 = (ImageView) e7.d_2.f(view, 2131362627);
                                            if (findRequiredView9 != null) {
                                                id = 2131362827;
                                                AppCompatButton findRequiredView10 = (AppCompatButton) e7.d_2.f(view, 2131362827);
                                                if (findRequiredView10 != null) {
                                                    id = 2131362884;
                                                    EditText findRequiredView11 = (EditText) e7.d_2.f(view, 2131362884);
                                                    if (findRequiredView11 != null) {
                                                        id = 2131363117;
                                                        AppCompatButton findRequiredView12 = (AppCompatButton) e7.d_2.f(view, 2131363117);
                                                        if (findRequiredView12 != null) {
                                                            ReviewFormBinding binding2 = new ReviewFormBinding((LinearLayout) view, findRequiredView, findRequiredView2, findRequiredView3, findRequiredView4, findRequiredView5, findRequiredView6, findRequiredView7, findRequiredView8, findRequiredView9, findRequiredView10, findRequiredView11, findRequiredView12);
                                                            this.binding = binding2;
                                                            // Must follow the binding assignment, because
                                                            // setStatus does nothing while binding is null. With
                                                            // "" it stores an empty status and hides all four
                                                            // icons.
                                                            this.setStatus("");
                                                            BaseBundle arguments = this.f_2;
                                                            // Missing arguments, or arguments without the key,
                                                            // give null here.
                                                            String string = arguments != null ? arguments.getString("userId") : null;
                                                            ReviewFormBinding binding3 = this.binding;
                                                            i_2.b(binding3);
                                                            UserProfileChangeStatusFragment$onCreateView$1 textWatcher = new UserProfileChangeStatusFragment$onCreateView$1(this);
                                                            // Added before the fetch, so typing updates
                                                            // statusText even before the user data arrives. The
                                                            // callback's later setText also passes through this
                                                            // watcher.
                                                            binding3.statusInput.addTextChangedListener(textWatcher);
                                                            WorldsApi2 worldsApi = WorldsApi2.instance;
                                                            i_2.b(string);
                                                            // The callback fills the form when the user request
                                                            // completes. Its handle is kept so F can cancel it
                                                            // if the view goes away first.
                                                            l7.d_2 call = worldsApi.getUser(string, new UserProfileChangeStatusFragment$onCreateView$call$1(this));
                                                            this.pendingCalls.add(call);
                                                            AnalyticsTracker.trackEvent("change_status");
                                                            ReviewFormBinding binding4 = this.binding;
                                                            i_2.b(binding4);
                                                            LinearLayout root2 = binding4.root;
                                                            i_2.d("binding.root", root2);
                                                            return root2;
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
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final void F() {
        super.F();
        AppLogger.log(logTag, "UserProfileChangeStatusFragmentFragment():onDestroyView()");
        this.listener = null;
        ReviewFormBinding binding = this.binding;
        if (binding != null) {
            binding.cancelButton.setOnClickListener(null);
            binding.clearButton.setOnClickListener(null);
            binding.joinMeOption.setOnClickListener(null);
            binding.activeOption.setOnClickListener(null);
            binding.askMeOption.setOnClickListener(null);
            binding.busyOption.setOnClickListener(null);
            binding.submitButton.setOnClickListener(null);
            this.binding = null;
        }

        ArrayList pendingCalls = this.pendingCalls;

        // Null entries are skipped. The list is cleared afterwards so a recreated view starts with
        // no stale handles.
        for (l7.d_2 call : (ArrayList<l7.d_2>) pendingCalls) {
            if (call != null) {
                call.cancel();
            }
        }

        pendingCalls.clear();
    }

    /**
     * Does nothing while binding is null, not even storing val. Otherwise it stores val and shows
     * only the icon whose key equals it; for example, "busy" shows busyIcon and hides the other
     * three. val must not be null, because equals is called on it.
     */
    public final void setStatus(String val) {
        ReviewFormBinding binding = this.binding;

        if (binding != null) {
            this.status = val;
            binding.joinMeIcon.setVisibility(val.equals("join me") ? 0 : 8);
            ReviewFormBinding binding2 = this.binding;
            i_2.b(binding2);
            binding2.activeIcon.setVisibility(val.equals("active") ? 0 : 8);
            ReviewFormBinding binding3 = this.binding;
            i_2.b(binding3);
            binding3.askMeIcon.setVisibility(val.equals("ask me") ? 0 : 8);
            ReviewFormBinding binding4 = this.binding;
            i_2.b(binding4);
            binding4.busyIcon.setVisibility(val.equals("busy") ? 0 : 8);
        }

    }


}
