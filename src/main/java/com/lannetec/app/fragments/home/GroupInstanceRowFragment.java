/*
 * Shows one home-screen row of group instances. onCreateView inflates a titled list with the title
 * hidden. Only when MainActivity.currentUser is set does it start a group-instances request for
 * collectionName, whose GroupInstancesCallback fills an adapter and reveals the title. The binding
 * is reused across onCreateView calls until F drops it, and F cancels every call recorded in
 * calls.
 */
package com.lannetec.app.fragments.home;

import Z4.ApiClient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b4.Logger;

import b6.AppLogger;

import com.lannetec.app.MainActivity;
import com.lannetec.app.R;

import e7.d_2;

import java.util.ArrayList;
import java.util.Iterator;

import n5.GroupInstanceEntry;

import t6.i_2;

import x5.VRCPlusOptionsBinding;

public final class GroupInstanceRowFragment extends Fragment {
    public final String rowTitle;
    public final String collectionName;
    public final String logTag = "GroupInstanceRowFragment";
    /**
     * Holds the requests started by onCreateView so F can cancel them. Null entries are skipped
     * there.
     */
    public final ArrayList calls = new ArrayList();
    public VRCPlusOptionsBinding binding;

    public GroupInstanceRowFragment(String str, String str2) {
        i_2.e("rowTitle", str);
        i_2.e("collectionName", str2);
        this.rowTitle = str;
        this.collectionName = str2;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i_2.e("inflater", layoutInflater);
        Logger logger = AppLogger.logger;
        AppLogger.info(this.logTag, "GroupInstanceRowFragment():onCreateView()");
        VRCPlusOptionsBinding vRCPlusOptionsBinding = this.binding;
        // Returning the kept root avoids a second inflation and a second request while the binding
        // still exists.
        if (vRCPlusOptionsBinding != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) vRCPlusOptionsBinding.root;
            i_2.d("binding.root", constraintLayout);
            return constraintLayout;
        }
        View inflate = layoutInflater.inflate(R.layout.vrcplus_options, viewGroup, false);
        int i = R.id.button_receive_screen;
        RecyclerView recyclerView = (RecyclerView) d_2.f(inflate, R.id.button_receive_screen);
        if (recyclerView != null) {
            int i2 = R.id.text_close_caption;
            TextView textView = (TextView) d_2.f(inflate, R.id.text_close_caption);
            if (textView != null) {
                this.binding = new VRCPlusOptionsBinding((ConstraintLayout) inflate, recyclerView, textView, 1);
                // Hidden with 8 (View.GONE) until the callback knows whether any instances will be
                // listed.
                textView.setVisibility(8);
                // With no current user no request is made, so the row has no adapter and keeps a
                // hidden title.
                if (MainActivity.currentUser != null) {
                    // A fresh list per request, given to the callback, which fills it and hands it
                    // to the adapter.
                    ArrayList<GroupInstanceEntry> arrayList = new ArrayList<>();
                    l7.d_2 call = com.bumptech.glide.d_2.q(ApiClient.groupApi, this.collectionName, 0, 6);
                    call.k(new GroupInstancesCallback(this, arrayList));
                    // Recording the call lets F cancel it when the view is torn down.
                    this.calls.add(call);
                }
                VRCPlusOptionsBinding vRCPlusOptionsBinding2 = this.binding;
                i_2.b(vRCPlusOptionsBinding2);
                ConstraintLayout constraintLayout2 = (ConstraintLayout) vRCPlusOptionsBinding2.root;
                i_2.d("binding.root", constraintLayout2);
                return constraintLayout2;
            }
            // i is switched to the caption's ID, so the exception below names the view that was
            // actually missing rather than the list.
            i = i2;
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void F() {
        this.F = true;
        Logger logger = AppLogger.logger;
        AppLogger.info(this.logTag, "GroupInstanceRowFragment():onDestroyView()");
        if (this.binding != null) {
            this.binding = null;
        }
        // Each tracked call is cancelled, then the list is cleared, so a later view does not
        // cancel calls twice.
        Iterator it = this.calls.iterator();
        while (it.hasNext()) {
            l7.d_2 call = (l7.d_2) it.next();
            if (call != null) {
                call.cancel();
            }
        }
        this.calls.clear();
    }
}
