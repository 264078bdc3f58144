/*
 * Callback run after a friend-locations load, receiving a Boolean success flag. On success it
 * installs a fresh adapter and layout manager on the fragment's list, shows the empty text only
 * when the shared FriendsRepository.locations list is empty, and stops the refresh indicator; on
 * failure it shows the empty text and stops the indicator. Both branches register the
 * swipe-to-refresh listener once, guarded by the fragment's listenerAttached flag, and do nothing
 * when the fragment's binding is null.
 */
package com.lannetec.app.ui.sections.friends;

import repository.FriendsRepository;

import appcheck.ApplicationCheck;

import androidx.recyclerview.widget.LinearLayoutManager;

import listeners.DispatchListener;

import functional.VoidResult;

import com.lannetec.app.core.NativeAndroidLayerApplication;

import databinding.ListBinding;

import functions.UnaryFunction;

import runtime.Checks;
import runtime.LambdaBase;

final class FriendsListLocationListFragment_fetchLocations_1 extends LambdaBase implements UnaryFunction {
    public final FriendsListLocationListFragment fragment;

    public FriendsListLocationListFragment_fetchLocations_1(FriendsListLocationListFragment fVar) {
        super(1);
        this.fragment = fVar;
    }


    @Override
    public final Object invoke(Object object) {
        // The argument must be a Boolean; any other type throws ClassCastException and null throws
        // NullPointerException on unboxing.
        boolean booleanValue = ((Boolean) object).booleanValue();
        if (booleanValue) {
            ListBinding listBinding = this.fragment.binding;
            // A null binding, as after the fragment's F clears it, drops the result without
            // touching any view.
            if (listBinding != null) {
                FriendsListLocationListAdapter friendsListLocationListAdapter = new FriendsListLocationListAdapter();
                listBinding.list.setAdapter(friendsListLocationListAdapter);
                listBinding = this.fragment.binding;
                Checks.checkNotNull(listBinding);
                NativeAndroidLayerApplication nativeAndroidLayerApplication = NativeAndroidLayerApplication.instance;
                ApplicationCheck.verify();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
                listBinding.list.setLayoutManager(linearLayoutManager);
                listBinding = this.fragment.binding;
                Checks.checkNotNull(listBinding);
                FriendsRepository.INSTANCE.getClass();
                // Visibility 0 shows the empty text and 8 hides it, so with five stored locations
                // the text is hidden and with none it stays shown.
                int i3 = 0;
                if (!FriendsRepository.locations.isEmpty()) {
                    i3 = 8;
                }
                listBinding.emptyText.setVisibility(i3);
                listBinding = this.fragment.binding;
                Checks.checkNotNull(listBinding);
                listBinding.swipeRefresh.setRefreshing(false);
                // The flag keeps repeated fetches from registering the listener again; the
                // fragment's F resets it to false so the next view gets its own listener.
                if (!this.fragment.listenerAttached) {
                    listBinding = this.fragment.binding;
                    Checks.checkNotNull(listBinding);
                    DispatchListener listener = new DispatchListener(3, this.fragment);
                    listBinding.swipeRefresh.setOnRefreshListener(listener);
                    this.fragment.listenerAttached = true;
                }
            }
        } else {
            // On failure the empty text is shown, and the refresh indicator is stopped.
            ListBinding listBinding2 = this.fragment.binding;
            if (listBinding2 != null) {
                listBinding2.emptyText.setVisibility(0);
                listBinding2.swipeRefresh.setRefreshing(false);
                if (!this.fragment.listenerAttached) {
                    listBinding2.swipeRefresh.setOnRefreshListener(new DispatchListener(3, this.fragment));
                    this.fragment.listenerAttached = true;
                }
            }
        }
        return VoidResult.INSTANCE;
    }
}
