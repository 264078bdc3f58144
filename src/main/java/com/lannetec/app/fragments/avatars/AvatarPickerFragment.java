/*
 * Shows a grid of avatars fetched from the API, a large preview of the one currently selected, and
 * an optional select button. D inflates the layout and checks that every required child view is
 * present. It then builds the binding, applies the options from the argument bundle, and starts
 * one fetch whose callback fills the grid adapter and selects the first avatar. setSelectedAvatar
 * updates the preview image, name and author line. F drops the selection and binding and cancels
 * every request still held in pendingRequests, so a response that arrives later finds a null
 * binding and skips the view work. M only signals the ready listener of an attached
 * LoadingFragment.
 */
package com.lannetec.app.fragments.avatars;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.o_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.app.fragments.loading.LoadingFragment;

import f6.v_2;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import launcher.Analytics;
import launcher.AppLogger;

import layouts.AvatarPickerBinding;

import models.AvatarItem;
import models.IpsItem;

import provider.ActivityProvider;

import requests.Cancelable;

import s6.l_2;

import status.StatusObserver;

import t6.i_2;

import tracking.AnalyticsTracker;
import tracking.LiveDataObserver;
import tracking.StatusHolder;

import views.ViewFinder;

/**
 * Implements AvatarPickerListAdapterListener so that the fetch callback can set this fragment as
 * the grid adapter's listener.
 */
public final class AvatarPickerFragment extends o_2 implements AvatarPickerListAdapterListener {

    /**
     * Log tag used by D, F and setSelectedAvatar.
     */
    public final String TAG = "AvatarPickerFragment";

    public AvatarPickerBinding binding;
    /**
     * Every request started by D is added here, then cancelled and cleared in F. Null entries are
     * skipped when cancelling.
     */
    public final ArrayList pendingRequests = new ArrayList();

    /**
     * Read by M, setSelectedAvatar and AvatarSelectedCallback. When it is null, all loading-screen
     * work in those places is skipped.
     */
    public LoadingFragment loadingFragment;
    /**
     * Taken from the argument key "changeIntoAvatarWhenSelected" in D, and false when there is no
     * argument bundle.
     */
    public boolean changeIntoAvatarWhenSelected;

    /**
     * The last avatar passed to setSelectedAvatar. F sets it back to null, so a rebuilt view
     * accepts the same avatar again instead of being stopped by the comparison in
     * setSelectedAvatar.
     */
    public AvatarItem selectedAvatar;

    public AvatarPickerFragment() {
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.e("inflater", inflater);
        AppLogger.info(this.TAG, "SignUpPasswordFragment onCreateView");
        // If a binding survives from an earlier call, its root is returned as is. The lookups,
        // argument reads, fetch and screen tracking below therefore run only once per binding; F
        // nulls the binding to force a full rebuild on the next call.
        AvatarPickerBinding binding = this.binding;
        if (binding != null) {
            ConstraintLayout root = (ConstraintLayout) binding.root;
            i_2.d("binding.root", root);
            return root;
        }
        // Inflated without attaching to container; the returned root is what the caller receives.
        View view = inflater.inflate(2131558454, container, false);
        // Holds the id currently looked up so a missing view can be named in the error.
        int missingId = 2131361895;
        // Each child is looked up in turn, and missingId is moved forward before each lookup. The
        // first child that is absent leaves its id there for the error thrown at the end, and the
        // binding is built only when every lookup succeeds.
        TextView authorText = (TextView) ViewFinder.find(view, 2131361895);
        if (authorText != null) {
            missingId = 2131361896;
            if ((LinearLayout) ViewFinder.find(view, 2131361896) != null) {
                missingId = 2131361897;
                if ((CardView) ViewFinder.find(view, 2131361897) != null) {
                    missingId = 2131361898;
                    ImageView avatarImage = (ImageView) ViewFinder.find(view, 2131361898);
                    if (avatarImage != null) {
                        missingId = 2131361899;
                        if ((ConstraintLayout) ViewFinder.find(view, 2131361899) != null) {
                            missingId = 2131361901;
                            RecyclerView avatarList = (RecyclerView) ViewFinder.find(view, 2131361901);
                            if (avatarList != null) {
                                missingId = 2131361902;
                                if ((ImageView) ViewFinder.find(view, 2131361902) != null) {
                                    missingId = 2131361906;
                                    TextView nameText = (TextView) ViewFinder.find(view, 2131361906);
                                    if (nameText != null) {
                                        missingId = 2131361937;
                                        if ((ConstraintLayout) ViewFinder.find(view, 2131361937) != null) {
                                            missingId = 2131362075;
                                            if ((TextView) ViewFinder.find(view, 2131362075) != null) {
                                                missingId = 2131362816;
                                                AppCompatButton selectButton = (AppCompatButton) ViewFinder.find(view, 2131362816);
                                                if (selectButton != null) {
                                                    missingId = 2131362817;
                                                    ImageView selectIcon = (ImageView) ViewFinder.find(view, 2131362817);
                                                    if (selectIcon != null) {
                                                        missingId = 2131362973;
                                                        if ((TextView) ViewFinder.find(view, 2131362973) != null) {
                                                            // Six of the found children are kept in the binding
                                                            // with the root; the others are checked for presence
                                                            // only.
                                                            this.binding = new AvatarPickerBinding(
                                                                    (ConstraintLayout) view,
                                                                    authorText,
                                                                    avatarImage,
                                                                    avatarList,
                                                                    nameText,
                                                                    selectButton,
                                                                    selectIcon,
                                                                    7
                                                            );
                                                            // Options come from the bundle held in f_2. With no
                                                            // bundle, each boolean option falls back to false
                                                            // and the button text to null.
                                                            BaseBundle arguments = this.f_2;
                                                            boolean includeSelectButton;
                                                            if (arguments != null) {
                                                                includeSelectButton = arguments.getBoolean("includeSelectButton");
                                                            } else {
                                                                includeSelectButton = false;
                                                            }

                                                            binding = this.binding;
                                                            i_2.b(binding);
                                                            // 0 is View.VISIBLE and 8 is View.GONE, so without
                                                            // includeSelectButton the icon and the button take
                                                            // no layout space.
                                                            int iconVisibility = includeSelectButton ? 0 : 8;
                                                            ((ImageView) binding.selectIcon).setVisibility(iconVisibility);
                                                            binding = this.binding;
                                                            i_2.b(binding);
                                                            int buttonVisibility = includeSelectButton ? 0 : 8;
                                                            ((AppCompatButton) binding.selectButton).setVisibility(buttonVisibility);
                                                            binding = this.binding;
                                                            i_2.b(binding);
                                                            // The click listener is attached whether or not the
                                                            // button is shown.
                                                            SelectButtonListener selectButtonListener = new SelectButtonListener(this);
                                                            ((AppCompatButton) binding.selectButton).setOnClickListener(selectButtonListener);
                                                            arguments = this.f_2;
                                                            // Read here but not used again in this class.
                                                            this.changeIntoAvatarWhenSelected = arguments != null
                                                                    ? arguments.getBoolean("changeIntoAvatarWhenSelected")
                                                                    : false;
                                                            arguments = this.f_2;
                                                            String selectButtonText;
                                                            if (arguments != null) {
                                                                selectButtonText = arguments.getString("selectButtonText");
                                                            } else {
                                                                selectButtonText = null;
                                                            }

                                                            // Fallback label used only when selectButtonText is
                                                            // null; an empty string from the arguments is kept
                                                            // as the label.
                                                            String defaultText = ActivityProvider.getApplication().getString(2131951948);
                                                            i_2.d(
                                                                    "NativeAndroidLayerApplic\u2026ring(R.string.general_ok)",
                                                                    defaultText
                                                            );
                                                            binding = this.binding;
                                                            i_2.b(binding);
                                                            String buttonText = selectButtonText == null ? defaultText : selectButtonText;
                                                            ((AppCompatButton) binding.selectButton).setText(buttonText);
                                                            // Filled only by the fetch callback. The same list
                                                            // instance is handed to the adapter, so the fragment
                                                            // and the adapter share it.
                                                            ArrayList<AvatarItem> avatars = new ArrayList<>();
                                                            ArrayList requests = this.pendingRequests;
                                                            // Shared observer from StatusHolder that the request
                                                            // is registered with before its callback is
                                                            // attached.
                                                            StatusObserver statusObserver = StatusHolder.statusObserver;
                                                            String[] itemKeys = {"onboarding-avatar"};
                                                            String[] tags = {"user-all"};
                                                            // Runs when the observed request delivers. A null
                                                            // result leaves the grid empty and selects nothing.
                                                            l_2 fetchCallback = new l_2() {
                                                                @Override
                                                                public Object invoke(Object result) {
                                                                    ArrayList items = (ArrayList) result;
                                                                    if (items != null) {
                                                                        Iterator iterator = items.iterator();

                                                                        while (iterator.hasNext()) {
                                                                            IpsItem item = (IpsItem) iterator.next();
                                                                            // Each item's data is serialized with Gson, and the
                                                                            // JSON is passed with AvatarItem.class to Gson.b.
                                                                            // The cast result is appended in response order.
                                                                            String json = new Gson().toJson(item.data());
                                                                            avatars.add((AvatarItem) new Gson().b(AvatarItem.class, json));
                                                                        }

                                                                        AvatarPickerFragment fragment = AvatarPickerFragment.this;
                                                                        AvatarPickerListAdapter adapter = new AvatarPickerListAdapter(avatars);
                                                                        adapter.listener = fragment;
                                                                        AvatarPickerBinding pickerBinding = fragment.binding;
                                                                        // The binding is null once F has run, so a response
                                                                        // that arrives after teardown skips the grid setup.
                                                                        if (pickerBinding != null) {
                                                                            // Three columns, matching the width/3 cell size the
                                                                            // adapter sets on each cell.
                                                                            GridLayoutManager manager = new GridLayoutManager(3);
                                                                            ((RecyclerView) pickerBinding.avatarList).setLayoutManager(manager);
                                                                            pickerBinding = fragment.binding;
                                                                            i_2.b(pickerBinding);
                                                                            ((RecyclerView) pickerBinding.avatarList).setItemAnimator(null);
                                                                            pickerBinding = fragment.binding;
                                                                            i_2.b(pickerBinding);
                                                                            ((RecyclerView) pickerBinding.avatarList).setAdapter(adapter);
                                                                        }

                                                                        // The first avatar is selected, which matches the
                                                                        // adapter's selectedPosition default of 0. A
                                                                        // non-null but empty result selects nothing.
                                                                        if (!avatars.isEmpty()) {
                                                                            Object first = avatars.get(0);
                                                                            i_2.d("avatars[0]", first);
                                                                            fragment.setSelectedAvatar((AvatarItem) first);
                                                                        }
                                                                    }
                                                                    return v_2.a;
                                                                }
                                                            };
                                                            // Builds the tag list. copyOf gives ["user-all",
                                                            // null], and arraycopy writes tags[0] into slot 1,
                                                            // so the request carries ["user-all", "user-all"]
                                                            // with the keys ["onboarding-avatar"].
                                                            Object[] tagArgs = Arrays.copyOf(new String[]{"user-all"}, 2);
                                                            System.arraycopy(tags, 0, tagArgs, 1, 1);
                                                            i_2.b(tagArgs);
                                                            String[] allTags = (String[]) tagArgs;
                                                            // Started through the shared ApiClient.client; the
                                                            // returned Cancelable is both observed and kept so
                                                            // that F can cancel it.
                                                            Cancelable<ArrayList<IpsItem>> request = ApiClient.client
                                                                    .fetchIPSItems(itemKeys, allTags);
                                                            statusObserver.register(request);
                                                            request.observe(new LiveDataObserver(0, fetchCallback));
                                                            requests.add(request);
                                                            // Screen tracking fires only on a full build, never
                                                            // when an existing binding is returned early.
                                                            AnalyticsTracker.trackScreen("avatar_picker");
                                                            binding = this.binding;
                                                            i_2.b(binding);
                                                            ConstraintLayout root = (ConstraintLayout) binding.root;
                                                            i_2.d("binding.root", root);
                                                            return root;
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
        }

        // Reached only when some lookup returned null. getResourceName turns the stored id into a
        // readable name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void F() {
        F = true;
        AppLogger.info(this.TAG, "SignUpPasswordFragment onDestroyView");
        this.selectedAvatar = null;
        // The binding is nulled before the requests are cancelled, so any callback already running
        // sees null and leaves the views alone.
        this.binding = null;
        Iterator iterator = this.pendingRequests.iterator();

        while (iterator.hasNext()) {
            Cancelable request = (Cancelable) iterator.next();
            if (request != null) {
                request.cancel();
            }
        }

        // Emptied after cancelling, so the next full build of D starts with a fresh list and no
        // request is cancelled twice.
        this.pendingRequests.clear();
    }

    @Override
    public final void M(View view) {
        i_2.e("view", view);
        // Both the LoadingFragment and its readyListener must be present, otherwise nothing
        // happens. Analytics.isLoadingComplete is already true when notifyReady runs.
        LoadingFragment loadingFragment = this.loadingFragment;
        if (loadingFragment != null) {
            Analytics readyListener = loadingFragment.readyListener;
            if (readyListener != null) {
                AppLogger.info("ClientLauncher", "Loading fragment is ready");
                Analytics.isLoadingComplete = true;
                readyListener.notifyReady();
            }
        }
    }

    /**
     * Works only when i_2.a returns false for the stored and new avatar, so passing the same
     * avatar again does nothing. The avatar must be non-null, because name() is called on it
     * first.
     */
    public final void setSelectedAvatar(AvatarItem avatar) {
        if (!i_2.a(this.selectedAvatar, avatar)) {
            AppLogger.debug(this.TAG, "Selected avatar: " + avatar.name());
            if (this.loadingFragment != null) {
                i_2.e("avatarId", avatar.avatarId());
            }

            // Stored even when the binding is gone; in that case no view is touched.
            this.selectedAvatar = avatar;
            AvatarPickerBinding binding = this.binding;
            if (binding == null) {
                return;
            }

            ((ImageView) binding.avatarImage).setImageDrawable(null);
            // The preview was cleared just above, so the old avatar does not stay visible while
            // Glide fetches the new image into the same view.
            NativeAndroidLayerApplication application = ActivityProvider.getApplication();
            RequestManager requestManager = Glide.b(application).c(application);
            String imageUrl = avatar.imageUrl();
            Context context = requestManager.context;
            Glide glide = requestManager.glide;
            // A Drawable request for the avatar's full imageUrl; into() below binds it to the
            // preview view.
            RequestBuilder requestBuilder = new RequestBuilder(glide, requestManager, Drawable.class, context).load(imageUrl);
            binding = this.binding;
            i_2.b(binding);
            requestBuilder.into((ImageView) binding.avatarImage);
            binding = this.binding;
            i_2.b(binding);
            ((TextView) binding.nameText).setText(avatar.name());
            String byNameFormat = ActivityProvider.getApplication().getString(2131951889);
            i_2.d("NativeAndroidLayerApplic\u2026R.string.general_by_name)", byNameFormat);
            binding = this.binding;
            i_2.b(binding);
            // The resource format string is filled by MessageFormat with authorName as argument
            // {0}.
            String authorLine = MessageFormat.format(byNameFormat, avatar.authorName());
            ((TextView) binding.authorText).setText(authorLine);
        }
    }
}
