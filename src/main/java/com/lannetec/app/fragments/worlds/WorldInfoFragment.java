/*
 * Shows the details of one world, whose id comes from the fragment arguments, and lets a signed-in
 * user open an instance of it. onCreateView inflates the layout, binds every required child view
 * into a WorldInfoBinding, reads the worldId and one-shot autoJoin arguments, wires
 * swipe-to-refresh and calls loadWorld. loadWorld starts a fetch through WorldRepository. Its
 * result arrives in WorldLoadedCallback, which reads and writes this fragment's binding, isLoading
 * and autoJoinPending fields directly and may call shareWorld. onDestroyView drops the binding and
 * cancels every call in pendingCalls, so a callback that arrives later finds a null binding and
 * does nothing.
 */
package com.lannetec.app.fragments.worlds;

import refresh.RefreshListener;

import repository.WorldRepository;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import services.Analytics;
import services.AppLogger;

import com.google.android.flexbox.FlexboxLayout;
import com.lannetec.app.MainActivity;
import com.lannetec.app.api.objects.response.worlds.World;
import com.lannetec.app.api.objects.response.worlds.WorldInstance;

import views.ViewFinder;

import strings.StringBuilderUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import calls.Cancelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import user.CurrentUser;

import databinding.WorldInfoBinding;

import scrolling.ScrollToTopAware;

public final class WorldInfoFragment extends Fragment implements ScrollToTopAware {
    /**
     * Companion declares no members; its single instance is created when the class is loaded.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Non-null only between onCreateView and onDestroyView. Every method here and
     * WorldLoadedCallback check it first and return early when it is null, because the view is
     * gone.
     */
    public WorldInfoBinding binding;
    /**
     * Set from the autoJoin argument in onCreateView. WorldLoadedCallback clears it after calling
     * shareWorld, so the automatic open happens at most once while the flag stays cleared.
     */
    public boolean autoJoinPending;
    /**
     * Stops loadWorld from starting a second fetch while one is running. It is set when a fetch
     * starts and cleared by WorldLoadedCallback while a binding still exists, or by onDestroyView
     * when it cancels the pending fetches.
     */
    public boolean isLoading;
    public final String TAG = "WorldInfoFragment";
    /**
     * Every fetch started by loadWorld is added here, and all of them are cancelled and removed in
     * onDestroyView. A finished fetch is not removed, so the list grows by one per load while the
     * view lives.
     */
    public final ArrayList<Cancelable> pendingCalls = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor; the marker argument is ignored, and the static
         * field passes null for it.
         */
        public Companion(DefaultConstructorMarker obj) {
            this();
        }
    }

    /**
     * Returns the existing root when a binding is already present, so the layout is inflated and a
     * fetch started only while binding is null. Otherwise each required child view is looked up by
     * id. A missing one throws a NullPointerException naming that resource, so a layout mismatch
     * fails here rather than later in a cast or a setter.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.log(this.TAG, "WorldInfoFragment():onCreateView()");
        if (this.binding != null) {
            WorldInfoBinding worldInfoBinding = this.binding;
            ConstraintLayout constraintLayout = (ConstraintLayout) worldInfoBinding.root;
            return constraintLayout;
        }
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root itself.
        View inflate = inflater.inflate(2131558555, container, false);
        View find = ViewFinder.find(inflate, 2131361890);
        if (find == null) {
            String resourceName = inflate.getResources().getResourceName(2131361890);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: " + resourceName);
            throw nullPointerException;
        }
        TextView textView = (TextView) find;
        View find2 = ViewFinder.find(inflate, 2131361955);
        if (find2 == null) {
            String resourceName2 = inflate.getResources().getResourceName(2131361955);
            NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: " + resourceName2);
            throw nullPointerException2;
        }
        TextView textView2 = (TextView) find2;
        View find3 = ViewFinder.find(inflate, 2131362186);
        if (find3 == null) {
            String resourceName3 = inflate.getResources().getResourceName(2131362186);
            NullPointerException nullPointerException3 = new NullPointerException("Missing required view with ID: " + resourceName3);
            throw nullPointerException3;
        }
        TextView textView3 = (TextView) find3;
        View find4 = ViewFinder.find(inflate, 2131362425);
        if (find4 == null) {
            String resourceName4 = inflate.getResources().getResourceName(2131362425);
            NullPointerException nullPointerException4 = new NullPointerException("Missing required view with ID: " + resourceName4);
            throw nullPointerException4;
        }
        TextView textView4 = (TextView) find4;
        View find5 = ViewFinder.find(inflate, 2131362445);
        if (find5 == null) {
            String resourceName5 = inflate.getResources().getResourceName(2131362445);
            NullPointerException nullPointerException5 = new NullPointerException("Missing required view with ID: " + resourceName5);
            throw nullPointerException5;
        }
        TextView textView5 = (TextView) find5;
        View find6 = ViewFinder.find(inflate, 2131362674);
        if (find6 == null) {
            String resourceName6 = inflate.getResources().getResourceName(2131362674);
            NullPointerException nullPointerException6 = new NullPointerException("Missing required view with ID: " + resourceName6);
            throw nullPointerException6;
        }
        TextView textView6 = (TextView) find6;
        View find7 = ViewFinder.find(inflate, 2131362686);
        if (find7 == null) {
            String resourceName7 = inflate.getResources().getResourceName(2131362686);
            NullPointerException nullPointerException7 = new NullPointerException("Missing required view with ID: " + resourceName7);
            throw nullPointerException7;
        }
        TextView textView7 = (TextView) find7;
        View find8 = ViewFinder.find(inflate, 2131362687);
        if (find8 == null) {
            String resourceName8 = inflate.getResources().getResourceName(2131362687);
            NullPointerException nullPointerException8 = new NullPointerException("Missing required view with ID: " + resourceName8);
            throw nullPointerException8;
        }
        TextView textView8 = (TextView) find8;
        View find9 = ViewFinder.find(inflate, 2131362689);
        if (find9 == null) {
            String resourceName9 = inflate.getResources().getResourceName(2131362689);
            NullPointerException nullPointerException9 = new NullPointerException("Missing required view with ID: " + resourceName9);
            throw nullPointerException9;
        }
        AppCompatButton appCompatButton = (AppCompatButton) find9;
        View find10 = ViewFinder.find(inflate, 2131362767);
        if (find10 == null) {
            String resourceName10 = inflate.getResources().getResourceName(2131362767);
            NullPointerException nullPointerException10 = new NullPointerException("Missing required view with ID: " + resourceName10);
            throw nullPointerException10;
        }
        LinearLayout linearLayout = (LinearLayout) find10;
        View find11 = ViewFinder.find(inflate, 2131362768);
        if (find11 == null) {
            String resourceName11 = inflate.getResources().getResourceName(2131362768);
            NullPointerException nullPointerException11 = new NullPointerException("Missing required view with ID: " + resourceName11);
            throw nullPointerException11;
        }
        View find12 = ViewFinder.find(inflate, 2131362769);
        if (find12 == null) {
            String resourceName12 = inflate.getResources().getResourceName(2131362769);
            NullPointerException nullPointerException12 = new NullPointerException("Missing required view with ID: " + resourceName12);
            throw nullPointerException12;
        }
        View find13 = ViewFinder.find(inflate, 2131362771);
        if (find13 == null) {
            String resourceName13 = inflate.getResources().getResourceName(2131362771);
            NullPointerException nullPointerException13 = new NullPointerException("Missing required view with ID: " + resourceName13);
            throw nullPointerException13;
        }
        LinearLayout linearLayout2 = (LinearLayout) find13;
        View find14 = ViewFinder.find(inflate, 2131362772);
        if (find14 == null) {
            String resourceName14 = inflate.getResources().getResourceName(2131362772);
            NullPointerException nullPointerException14 = new NullPointerException("Missing required view with ID: " + resourceName14);
            throw nullPointerException14;
        }
        View find15 = ViewFinder.find(inflate, 2131362774);
        if (find15 == null) {
            String resourceName15 = inflate.getResources().getResourceName(2131362774);
            NullPointerException nullPointerException15 = new NullPointerException("Missing required view with ID: " + resourceName15);
            throw nullPointerException15;
        }
        LinearLayout linearLayout3 = (LinearLayout) find15;
        View find16 = ViewFinder.find(inflate, 2131362775);
        if (find16 == null) {
            String resourceName16 = inflate.getResources().getResourceName(2131362775);
            NullPointerException nullPointerException16 = new NullPointerException("Missing required view with ID: " + resourceName16);
            throw nullPointerException16;
        }
        LinearLayout linearLayout4 = (LinearLayout) find16;
        View find17 = ViewFinder.find(inflate, 2131362776);
        if (find17 == null) {
            String resourceName17 = inflate.getResources().getResourceName(2131362776);
            NullPointerException nullPointerException17 = new NullPointerException("Missing required view with ID: " + resourceName17);
            throw nullPointerException17;
        }
        View find18 = ViewFinder.find(inflate, 2131362778);
        if (find18 == null) {
            String resourceName18 = inflate.getResources().getResourceName(2131362778);
            NullPointerException nullPointerException18 = new NullPointerException("Missing required view with ID: " + resourceName18);
            throw nullPointerException18;
        }
        View find19 = ViewFinder.find(inflate, 2131362901);
        if (find19 == null) {
            String resourceName19 = inflate.getResources().getResourceName(2131362901);
            NullPointerException nullPointerException19 = new NullPointerException("Missing required view with ID: " + resourceName19);
            throw nullPointerException19;
        }
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) find19;
        View find20 = ViewFinder.find(inflate, 2131363125);
        if (find20 == null) {
            String resourceName20 = inflate.getResources().getResourceName(2131363125);
            NullPointerException nullPointerException20 = new NullPointerException("Missing required view with ID: " + resourceName20);
            throw nullPointerException20;
        }
        TextView textView9 = (TextView) find20;
        View find21 = ViewFinder.find(inflate, 2131363162);
        if (find21 == null) {
            String resourceName21 = inflate.getResources().getResourceName(2131363162);
            NullPointerException nullPointerException21 = new NullPointerException("Missing required view with ID: " + resourceName21);
            throw nullPointerException21;
        }
        TextView textView10 = (TextView) find21;
        View find22 = ViewFinder.find(inflate, 2131363163);
        if (find22 == null) {
            String resourceName22 = inflate.getResources().getResourceName(2131363163);
            NullPointerException nullPointerException22 = new NullPointerException("Missing required view with ID: " + resourceName22);
            throw nullPointerException22;
        }
        View find23 = ViewFinder.find(inflate, 2131363165);
        if (find23 == null) {
            String resourceName23 = inflate.getResources().getResourceName(2131363165);
            NullPointerException nullPointerException23 = new NullPointerException("Missing required view with ID: " + resourceName23);
            throw nullPointerException23;
        }
        FlexboxLayout flexboxLayout = (FlexboxLayout) find23;
        View find24 = ViewFinder.find(inflate, 2131363166);
        if (find24 == null) {
            String resourceName24 = inflate.getResources().getResourceName(2131363166);
            NullPointerException nullPointerException24 = new NullPointerException("Missing required view with ID: " + resourceName24);
            throw nullPointerException24;
        }
        TextView textView11 = (TextView) find24;
        View find25 = ViewFinder.find(inflate, 2131363167);
        if (find25 == null) {
            String resourceName25 = inflate.getResources().getResourceName(2131363167);
            NullPointerException nullPointerException25 = new NullPointerException("Missing required view with ID: " + resourceName25);
            throw nullPointerException25;
        }
        LinearLayout linearLayout5 = (LinearLayout) find25;
        View find26 = ViewFinder.find(inflate, 2131363168);
        if (find26 == null) {
            String resourceName26 = inflate.getResources().getResourceName(2131363168);
            NullPointerException nullPointerException26 = new NullPointerException("Missing required view with ID: " + resourceName26);
            throw nullPointerException26;
        }
        // The argument order must match the WorldInfoBinding constructor. The inflated root is
        // cast to ConstraintLayout, and the last argument is the NestedScrollView that scrollToTop
        // later scrolls.
        this.binding = new WorldInfoBinding((ConstraintLayout) inflate, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, appCompatButton, linearLayout, linearLayout2, linearLayout3, linearLayout4, swipeRefreshLayout, textView9, textView10, flexboxLayout, textView11, linearLayout5, (NestedScrollView) find26);
        BaseBundle baseBundle = getArguments();
        // A missing argument bundle or worldId key yields an empty string, which is still handed
        // to the refresh listener and to loadWorld.
        String string = baseBundle != null ? baseBundle.getString("worldId") : null;
        if (string == null) {
            string = "";
        }
        BaseBundle baseBundle2 = getArguments();
        // Defaults to false when there are no arguments or no autoJoin key.
        this.autoJoinPending = baseBundle2 != null ? baseBundle2.getBoolean("autoJoin") : false;
        Bundle bundle2 = getArguments();
        // The arguments bundle outlives the view. Removing the key makes onCreateView for a
        // recreated view read false, so the automatic open is not triggered again.
        if (bundle2 != null) {
            bundle2.remove("autoJoin");
        }
        // The refresh listener is built with this fragment and the same world id used for the
        // first load.
        WorldInfoBinding worldInfoBinding2 = this.binding;
        ((SwipeRefreshLayout) worldInfoBinding2.refreshLayout).setOnRefreshListener(new RefreshListener(this, 4, string));
        // Called only after binding is assigned, because loadWorld returns without fetching while
        // binding is null.
        loadWorld(string);
        WorldInfoBinding worldInfoBinding3 = this.binding;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) worldInfoBinding3.root;
        return constraintLayout2;
    }

    /**
     * The refresh listener, which was built holding this fragment, is detached before the binding
     * is dropped, so the discarded layout keeps no path back to the fragment through it.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppLogger.log(this.TAG, "WorldInfoFragment():onDestroyView()");
        WorldInfoBinding worldInfoBinding = this.binding;
        if (worldInfoBinding != null) {
            ((SwipeRefreshLayout) worldInfoBinding.refreshLayout).setOnRefreshListener(null);
            this.binding = null;
        }
        // Null entries are skipped. A callback that still arrives after cancellation finds binding
        // null and returns at once.
        for (Cancelable next : this.pendingCalls) {
            if (next != null) {
                next.cancel();
            }
        }
        // Emptied so the next view starts with no leftover calls.
        this.pendingCalls.clear();
        this.isLoading = false;
    }

    /**
     * Passes an instance location for the world to Analytics.openInstance, and does nothing when
     * the view is gone. A world whose status is exactly "public" uses its current instance id,
     * passing 4 when that instance is open and 3 otherwise. Any other status builds a new private
     * location and always passes 4.
     */
    public final void shareWorld(World world) {
        if (this.binding == null) {
            return;
        }
        // Objects.equals accepts a null status, which then takes the private branch.
        if (Objects.equals(world.getStatus(), "public")) {
            WorldInstance instance = world.getInstance();
            if (instance.isOpen()) {
                Analytics.openInstance(Analytics.instance, 4, instance.getInstanceId(), world.getName(), world.getId(), 16);
            } else {
                Analytics.openInstance(Analytics.instance, 3, instance.getInstanceId(), world.getName(), world.getId(), 16);
            }
        } else {
            Analytics analytics = Analytics.instance;
            String id = world.getId();
            // A fresh random UUID per call means each call on this branch produces a different
            // location string.
            UUID uuid = UUID.randomUUID();
            CurrentUser currentUser = MainActivity.currentUser;
            String userId = currentUser != null ? currentUser.getId() : null;
            // Throws NullPointerException when no user is signed in. WorldLoadedCallback calls
            // this method only when MainActivity.currentUser was non-null.
            Objects.requireNonNull(userId);
            // Private instance location: "<worldId>:<uuid>~private(<userId>)"
            String location = StringBuilderUtils.appendAndBuild(new StringBuilder().append(id).append(":").append(uuid).append("~private("), userId, ")");
            Analytics.openInstance(analytics, 4, location, world.getName(), world.getId(), 16);
        }
    }

    /**
     * Starts one fetch of the world unless a fetch is already running or there is no view. The
     * content and join button are hidden (GONE) until WorldLoadedCallback shows them again. The
     * fetch requests "partial" data and passes a callback bound to this fragment.
     */
    public final void loadWorld(String worldId) {
        if (!this.isLoading && this.binding != null) {
            this.isLoading = true;
            WorldInfoBinding worldInfoBinding = this.binding;
            ((LinearLayout) worldInfoBinding.contentLayout).setVisibility(8);
            WorldInfoBinding worldInfoBinding2 = this.binding;
            worldInfoBinding2.joinButton.setVisibility(8);
            Cancelable cancelableFetchWorld = WorldRepository.instance.fetchWorld(worldId, "partial", new WorldLoadedCallback(this));
            // Kept so onDestroyView can cancel it if the view goes away first.
            this.pendingCalls.add(cancelableFetchWorld);
        }
    }

    /**
     * Scrolls back to the origin by passing the negated current offsets. For example, at scrollX 0
     * and scrollY 1200 it calls smoothScrollBy(0, -1200). Does nothing when the view is gone.
     */
    @Override
    public final void scrollToTop() {
        if (this.binding == null) {
            return;
        }
        WorldInfoBinding worldInfoBinding = this.binding;
        NestedScrollView nestedScrollView = (NestedScrollView) worldInfoBinding.scrollView;
        nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY());
    }
}
