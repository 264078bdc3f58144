/*
 * Builds an options panel for one user from values in the fragment's bundle, giving each option a
 * click listener and putting the user's name into its label. The choice between block and unblock
 * comes later: onCreateView starts loadModerations with the
 * UserProfileOptionsFragment$onCreateView$call$1 callback, and that callback makes one of the two
 * visible through the shared binding field. Every returned call is kept in pendingCalls. F cancels
 * those calls, detaches all listeners and drops the binding, so a callback that arrives afterward
 * finds binding null and changes nothing. The binding is built at most once per view; later
 * onCreateView calls reuse it.
 */
package com.lannetec.app.fragments.users;

import useroptions.OptionClickListener;

import base.AnalyticsTracker;
import base.BaseFragment2;

import stores.UpgradeStatusStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import logging.AppLogger;

import logcore.Logger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import databinding.GroupOptionsBinding;

import views.ViewFinder;

import listeners.ClickListener;

import groups.GroupIconClickListener;

import calls.Cancelable;

public final class UserProfileOptionsFragment extends BaseFragment2 {
    /**
     * Null until the first inflation and null again after F; onCreateView and the moderation
     * callback both test it before touching any view.
     */
    public GroupOptionsBinding binding;
    public final String logTag;
    /**
     * Cancelable handles from loadModerations, held so F can cancel calls still running when the
     * view goes away.
     */
    public final ArrayList pendingCalls;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.e("inflater", layoutInflater);
        Logger logger = AppLogger.logger;
        AppLogger.log(this.logTag, "UserProfileOptionsFragment():onCreateView()");
        // A surviving binding means the views are already set up, so its root is returned without
        // repeating the listener, moderation, label and analytics steps below.
        GroupOptionsBinding groupOptionsBinding = this.binding;
        if (groupOptionsBinding != null) {
            LinearLayout linearLayout = groupOptionsBinding.root;
            Intrinsics.d("binding.root", linearLayout);
            return linearLayout;
        }
        // Inflated without attaching to viewGroup; the returned root is attached by the caller.
        View viewCreateView = layoutInflater.inflate(2131558547, viewGroup, false);
        // i always holds the ID currently being looked up, so a failed lookup leaves that ID in i.
        // For example, if the first ImageView is absent, i was just set to its ID and the nested
        // ifs fall through to the throw at the end.
        int i = 2131361953;
        TextView textView = (TextView) ViewFinder.findChildViewById(viewCreateView, 2131361953);
        if (textView != null) {
            i = 2131362101;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(viewCreateView, 2131362101);
            if (imageView != null) {
                i = 2131362102;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(viewCreateView, 2131362102);
                if (imageView2 != null) {
                    i = 2131362934;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(viewCreateView, 2131362934);
                    if (textView2 != null) {
                        i = 2131362941;
                        TextView textView3 = (TextView) ViewFinder.findChildViewById(viewCreateView, 2131362941);
                        if (textView3 != null) {
                            i = 2131362942;
                            TextView textView4 = (TextView) ViewFinder.findChildViewById(viewCreateView, 2131362942);
                            if (textView4 != null) {
                                i = 2131362943;
                                TextView textView5 = (TextView) ViewFinder.findChildViewById(viewCreateView, 2131362943);
                                if (textView5 != null) {
                                    // Only reached when every lookup returned a view.
                                    this.binding = new GroupOptionsBinding((LinearLayout) viewCreateView, textView, imageView, textView2, textView3, textView4, textView5, 1);
                                    Bundle bundle2 = this.f_2;
                                    String userId;
                                    // Each string falls back to an empty string when the bundle or
                                    // its key is absent, so the listeners and MessageFormat below
                                    // never receive null.
                                    if (bundle2 == null || (userId = bundle2.getString("userId")) == null) {
                                        userId = "";
                                    }
                                    Bundle bundle3 = this.f_2;
                                    String userName;
                                    if (bundle3 == null || (userName = bundle3.getString("userName")) == null) {
                                        userName = "";
                                    }
                                    Bundle bundle4 = this.f_2;
                                    // A missing bundle or key yields false, which hides the friend
                                    // option and its icon.
                                    boolean isFriend = bundle4 != null && bundle4.getBoolean("isFriend");
                                    Bundle bundle5 = this.f_2;
                                    String iconUrl;
                                    if (bundle5 == null || (iconUrl = bundle5.getString("iconUrl")) == null) {
                                        iconUrl = "";
                                    }
                                    GroupOptionsBinding groupOptionsBinding2 = this.binding;
                                    Intrinsics.b(groupOptionsBinding2);
                                    // 0 and 8 are View.VISIBLE and View.GONE, so non-friends see
                                    // neither the friend option nor its icon, and the layout
                                    // closes the gap they leave.
                                    groupOptionsBinding2.friendOption.setVisibility(isFriend ? 0 : 8);
                                    GroupOptionsBinding groupOptionsBinding3 = this.binding;
                                    Intrinsics.b(groupOptionsBinding3);
                                    groupOptionsBinding3.friendIcon.setVisibility(isFriend ? 0 : 8);
                                    GroupOptionsBinding groupOptionsBinding4 = this.binding;
                                    Intrinsics.b(groupOptionsBinding4);
                                    // The three OptionClickListener instances differ only in their
                                    // last argument; each captures the userId and userName read
                                    // above.
                                    groupOptionsBinding4.friendOption.setOnClickListener(new OptionClickListener(this, userId, userName, 0));
                                    GroupOptionsBinding groupOptionsBinding5 = this.binding;
                                    Intrinsics.b(groupOptionsBinding5);
                                    groupOptionsBinding5.userOption.setOnClickListener(new OptionClickListener(this, userId, userName, 1));
                                    GroupOptionsBinding groupOptionsBinding6 = this.binding;
                                    Intrinsics.b(groupOptionsBinding6);
                                    groupOptionsBinding6.unblockOption.setOnClickListener(new OptionClickListener(this, userId, userName, 2));
                                    GroupOptionsBinding groupOptionsBinding7 = this.binding;
                                    Intrinsics.b(groupOptionsBinding7);
                                    // Block uses a different listener type, which is also given
                                    // iconUrl.
                                    groupOptionsBinding7.blockOption.setOnClickListener(new GroupIconClickListener(this, userId, userName, iconUrl, 1));
                                    GroupOptionsBinding groupOptionsBinding8 = this.binding;
                                    Intrinsics.b(groupOptionsBinding8);
                                    groupOptionsBinding8.closeButton.setOnClickListener(new ClickListener(24, this));
                                    // Block and unblock stay hidden until the moderations are loaded.
                                    GroupOptionsBinding groupOptionsBinding9 = this.binding;
                                    Intrinsics.b(groupOptionsBinding9);
                                    groupOptionsBinding9.blockOption.setVisibility(8);
                                    GroupOptionsBinding groupOptionsBinding10 = this.binding;
                                    Intrinsics.b(groupOptionsBinding10);
                                    groupOptionsBinding10.unblockOption.setVisibility(8);
                                    // The callback holds this fragment and userId and reads
                                    // binding only when it runs, so a result that arrives after F
                                    // sees null and changes nothing; the handle is also stored so
                                    // F can cancel the call outright.
                                    Cancelable call = UpgradeStatusStore.instance.loadModerations(new UserProfileOptionsFragment$onCreateView$call$1(this, userId));
                                    this.pendingCalls.add(call);
                                    GroupOptionsBinding groupOptionsBinding11 = this.binding;
                                    Intrinsics.b(groupOptionsBinding11);
                                    GroupOptionsBinding groupOptionsBinding12 = this.binding;
                                    Intrinsics.b(groupOptionsBinding12);
                                    // The label's current text is used as a MessageFormat pattern,
                                    // with userName as argument 0. For example, the pattern Add
                                    // {0} with userName pilot42 gives Add pilot42. This works only
                                    // once per inflation because the placeholder is replaced in
                                    // the view's own text, which is why the reuse path above skips
                                    // these steps.
                                    groupOptionsBinding11.friendOption.setText(MessageFormat.format(groupOptionsBinding12.friendOption.getText().toString(), userName));
                                    GroupOptionsBinding groupOptionsBinding13 = this.binding;
                                    Intrinsics.b(groupOptionsBinding13);
                                    GroupOptionsBinding groupOptionsBinding14 = this.binding;
                                    Intrinsics.b(groupOptionsBinding14);
                                    groupOptionsBinding13.blockOption.setText(MessageFormat.format(groupOptionsBinding14.blockOption.getText().toString(), userName));
                                    GroupOptionsBinding groupOptionsBinding15 = this.binding;
                                    Intrinsics.b(groupOptionsBinding15);
                                    GroupOptionsBinding groupOptionsBinding16 = this.binding;
                                    Intrinsics.b(groupOptionsBinding16);
                                    groupOptionsBinding15.unblockOption.setText(MessageFormat.format(groupOptionsBinding16.unblockOption.getText().toString(), userName));
                                    GroupOptionsBinding groupOptionsBinding17 = this.binding;
                                    Intrinsics.b(groupOptionsBinding17);
                                    GroupOptionsBinding groupOptionsBinding18 = this.binding;
                                    Intrinsics.b(groupOptionsBinding18);
                                    groupOptionsBinding17.userOption.setText(MessageFormat.format(groupOptionsBinding18.userOption.getText().toString(), userName));
                                    // Recorded only on a fresh inflation, never when the cached
                                    // binding is returned.
                                    AnalyticsTracker.trackScreen("user_options");
                                    GroupOptionsBinding groupOptionsBinding19 = this.binding;
                                    Intrinsics.b(groupOptionsBinding19);
                                    LinearLayout linearLayout2 = groupOptionsBinding19.root;
                                    Intrinsics.d("binding.root", linearLayout2);
                                    return linearLayout2;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID left in i into a
        // resource name for the message.
        String resourceName = viewCreateView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void F() {
        super.F();
        Logger logger = AppLogger.logger;
        AppLogger.log(this.logTag, "UserProfileOptionsFragment():onDestroyView()");
        GroupOptionsBinding groupOptionsBinding = this.binding;
        if (groupOptionsBinding != null) {
            groupOptionsBinding.friendOption.setOnClickListener(null);
            GroupOptionsBinding groupOptionsBinding2 = this.binding;
            Intrinsics.b(groupOptionsBinding2);
            groupOptionsBinding2.userOption.setOnClickListener(null);
            GroupOptionsBinding groupOptionsBinding3 = this.binding;
            Intrinsics.b(groupOptionsBinding3);
            groupOptionsBinding3.blockOption.setOnClickListener(null);
            GroupOptionsBinding groupOptionsBinding4 = this.binding;
            Intrinsics.b(groupOptionsBinding4);
            groupOptionsBinding4.unblockOption.setOnClickListener(null);
            GroupOptionsBinding groupOptionsBinding5 = this.binding;
            Intrinsics.b(groupOptionsBinding5);
            groupOptionsBinding5.closeButton.setOnClickListener(null);
            this.binding = null;
        }
        // Each outstanding moderation call is cancelled, with null entries skipped, and the list
        // is cleared so a second pass cannot cancel the same handles again.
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

    public UserProfileOptionsFragment() {
        this.logTag = "UserProfileOptionsFragment";
        this.pendingCalls = new ArrayList();
    }
}
