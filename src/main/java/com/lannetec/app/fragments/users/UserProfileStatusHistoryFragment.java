/*
 * Lists a user's past statuses as tappable text rows read from the fragment's bundle, and colours
 * the rows that match the current status description. The rows are added once per inflation to the
 * root LinearLayout of the binding; a binding that still exists is returned as it is. B stores the
 * attaching context as the interaction listener when it implements
 * UserProfileStatusHistoryInteractionListener. F clears that listener, the binding and any pending
 * calls.
 */
package com.lannetec.app.fragments.users;

import base.AnalyticsTracker;
import base.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.s_2;

import logging.AppLogger;

import logcore.Logger;

import com.lannetec.app.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import databinding.StatusHistoryBinding;

import calls.Cancelable;

import badges.BadgeClickListener;

public final class UserProfileStatusHistoryFragment extends BaseFragment {
    public StatusHistoryBinding binding;
    /**
     * Set in B only when the context implements the interface and cleared in F, so it may stay
     * null throughout.
     */
    public UserProfileStatusHistoryInteractionListener listener;
    public final String logTag;
    public final ArrayList pendingCalls;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.e("inflater", layoutInflater);
        Logger logger = AppLogger.logger;
        AppLogger.log(this.logTag, "UserProfileStatusHistoryFragment():onCreateView()");
        StatusHistoryBinding statusHistoryBinding = this.binding;
        if (statusHistoryBinding != null) {
            // Returning the existing root avoids adding every status row a second time.
            return statusHistoryBinding.root;
        }
        View viewInflate = layoutInflater.inflate(2131558549, viewGroup, false);
        if (viewInflate == null) {
            throw new NullPointerException("rootView");
        }
        // The inflated root is itself the LinearLayout that the status rows are appended to.
        this.binding = new StatusHistoryBinding((LinearLayout) viewInflate);
        Bundle bundle2 = this.f_2;
        String statusDescription = bundle2 != null ? bundle2.getString("statusDescription") : null;
        Bundle bundle3 = this.f_2;
        // Either value is null when the bundle or key is missing; with no list, no rows are added
        // and the layout stays empty.
        ArrayList<String> stringArrayList = bundle3 != null ? bundle3.getStringArrayList("statusHistory") : null;
        Fragment rootFragment = MainActivity.rootFragment;
        // Rows are built with the root fragment's context when it has one, otherwise with this
        // fragment's own inflater context.
        Context rootContext = rootFragment != null ? rootFragment.t() : null;
        Context context = rootContext != null ? rootContext : layoutInflater.getContext();
        if (stringArrayList != null) {
            // Rows appear in list order. The loop never stops early, so if the current status
            // appears twice, both rows are coloured.
            for (String status : stringArrayList) {
                TextView textView = new TextView(context);
                textView.setText(status.toString());
                // The current status is highlighted.
                if (Intrinsics.a(status.toString(), statusDescription)) {
                    // The colour comes from the context's resources, so it is looked up only when
                    // a context exists.
                    Integer color = context != null ? Integer.valueOf(context.getColor(2131100481)) : null;
                    Intrinsics.b(color);
                    textView.setTextColor(color.intValue());
                }
                // setPadding takes pixels, so these 16s do not scale with screen density.
                textView.setPadding(16, 16, 16, 16);
                // Each row's listener gets this fragment and that row's own status text.
                textView.setOnClickListener(new BadgeClickListener(this, status));
                StatusHistoryBinding statusHistoryBinding2 = this.binding;
                Intrinsics.b(statusHistoryBinding2);
                statusHistoryBinding2.root.addView(textView);
            }
        }
        AnalyticsTracker.trackScreen("status_history");
        StatusHistoryBinding statusHistoryBinding3 = this.binding;
        Intrinsics.b(statusHistoryBinding3);
        return statusHistoryBinding3.root;
    }

    @Override
    public final void F() {
        super.F();
        Logger logger = AppLogger.logger;
        AppLogger.log(this.logTag, "UserProfileStatusHistoryFragment():onDestroyView()");
        this.listener = null;
        if (this.binding != null) {
            this.binding = null;
        }
        ArrayList arrayList = this.pendingCalls;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Cancelable cancelable = (Cancelable) it.next();
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        arrayList.clear();
    }

    @Override
    public final void B(s_2 context) {
        Intrinsics.e("context", context);
        Logger logger = AppLogger.logger;
        AppLogger.log(this.logTag, "UserProfileStatusHistoryFragment():onAttach()");
        // super.B runs before the listener check, so the base class sees the context first.
        super.B(context);
        if (context instanceof UserProfileStatusHistoryInteractionListener) {
            this.listener = (UserProfileStatusHistoryInteractionListener) context;
        }
    }

    public UserProfileStatusHistoryFragment() {
        this.logTag = "UserProfileStatusHistoryFragment";
        this.pendingCalls = new ArrayList();
    }
}
