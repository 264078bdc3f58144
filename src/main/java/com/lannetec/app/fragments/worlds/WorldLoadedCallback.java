/*
 * Receives the result of the fetch started by WorldInfoFragment.loadWorld and fills the fragment's
 * views with it. It is a Kotlin function reference bound to the fragment, so the repository can
 * call it through Function1. It first ends the loading state. Then, for a non-null world, it fades
 * the content in, rebuilds the author tag chips, sets the text fields and shows or hides the
 * signed-in controls. It may also trigger the one-shot automatic open through shareWorld and
 * finally configures the join button.
 */
package com.lannetec.app.fragments.worlds;

import text.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.lannetec.app.MainActivity;
import com.lannetec.app.api.objects.response.worlds.World;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;

import databinding.WorldInfoBinding;

import kotlin.Unit;

import formatting.AnalyticsTracker;

import invite.InviteClickListener;

import actions.WorldActionListener;

import views.ViewFinder;

/**
 * Has arity 1 with the fragment as bound receiver, reachable as this.receiver; the name and
 * signature passed up are what this reference reports about itself.
 */
final class WorldLoadedCallback extends FunctionReference implements Function1 {
    public WorldLoadedCallback(Object obj) {
        super(1, obj, WorldInfoFragment.class, "onLoadWorld", "onLoadWorld(Lcom/lannetec/app/api/objects/response/worlds/World;)V", 0);
    }

    /**
     * The Function1 entry point: it casts the argument to World, throwing ClassCastException for
     * any other type, and returns Unit because the call has no result.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((World) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(World world) {

        WorldInfoFragment worldInfoFragment = (WorldInfoFragment) this.receiver;

        WorldInfoBinding worldInfoBinding = worldInfoFragment.binding;
        // Returning here after the view is destroyed leaves isLoading to onDestroyView, which
        // resets it.
        if (worldInfoBinding == null) {
            return;
        }
        worldInfoFragment.isLoading = false;
        ((SwipeRefreshLayout) worldInfoBinding.refreshLayout).setRefreshing(false);
        // Signed-in state is read once and drives the invite, favorite, share, actions and join
        // controls below.
        boolean z = MainActivity.currentUser != null;
        // A null world leaves the content and join button hidden, as loadWorld left them; only the
        // spinner is stopped and loading ended.
        if (world == null) {
            return;
        }
        WorldInfoBinding worldInfoBinding2 = worldInfoFragment.binding;
        ((LinearLayout) worldInfoBinding2.contentLayout).setVisibility(0);
        WorldInfoBinding worldInfoBinding3 = worldInfoFragment.binding;
        ((LinearLayout) worldInfoBinding3.contentLayout).setAlpha(0.0f);
        WorldInfoBinding worldInfoBinding4 = worldInfoFragment.binding;
        ((LinearLayout) worldInfoBinding4.contentLayout).animate().alpha(1.0f).setStartDelay(0L).setDuration(500L).start();
        WorldInfoBinding worldInfoBinding5 = worldInfoFragment.binding;
        worldInfoBinding5.titleText.setText(world.getTitle());
        WorldInfoBinding worldInfoBinding6 = worldInfoFragment.binding;
        ((FlexboxLayout) worldInfoBinding6.tagFlexbox).removeAllViews();
        WorldInfoBinding worldInfoBinding7 = worldInfoFragment.binding;

        worldInfoBinding7.tagsEmptyText.setVisibility(world.getTags().stream().anyMatch(tag -> tag.startsWith("author_tag_")) ? 0 : 8);
        // Only tags starting with "author_tag_" get a chip, labelled with that prefix removed. For
        // example, "author_tag_horror" is shown as "horror", and all other tags are skipped.
        for (String tag : world.getTags()) {
            if (StringUtils.startsWith(tag, false, "author_tag_")) {


                LayoutInflater layoutInflater = worldInfoFragment.getLayoutInflater();
                WorldInfoBinding worldInfoBinding8 = worldInfoFragment.binding;
                // Inflated with the flexbox as parent for its layout parameters but not attached;
                // addView below attaches it.
                View inflate = layoutInflater.inflate(2131558556, (FlexboxLayout) worldInfoBinding8.tagFlexbox, false);
                View find1 = ViewFinder.find(inflate, 2131362904);
                if (find1 == null) {
                    String resourceName = inflate.getResources().getResourceName(2131362904);
                    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: " + resourceName);
                    throw nullPointerException;
                }
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                ((TextView) find1).setText(StringUtils.replace(tag, "author_tag_", ""));
                WorldInfoBinding worldInfoBinding9 = worldInfoFragment.binding;
                ((FlexboxLayout) worldInfoBinding9.tagFlexbox).addView(constraintLayout);
            }
        }

        // The invite controls are shown only to a signed-in user, with the button labelled from
        // the world and wired to an InviteClickListener for it.
        if (z) {
            WorldInfoBinding worldInfoBinding10 = worldInfoFragment.binding;
            worldInfoBinding10.inviteContainer.setVisibility(0);

            WorldInfoBinding worldInfoBinding11 = worldInfoFragment.binding;
            worldInfoBinding11.inviteButton.setText(world.getInviteLabel());

            WorldInfoBinding worldInfoBinding12 = worldInfoFragment.binding;
            worldInfoBinding12.inviteButton.setOnClickListener(new InviteClickListener(world, 2));
        } else {
            WorldInfoBinding worldInfoBinding13 = worldInfoFragment.binding;
            worldInfoBinding13.inviteContainer.setVisibility(8);
        }

        WorldInfoBinding worldInfoBinding14 = worldInfoFragment.binding;
        worldInfoBinding14.authorText.setText(world.getAuthorName());
        WorldInfoBinding worldInfoBinding15 = worldInfoFragment.binding;
        worldInfoBinding15.descriptionText.setText(world.getDescription());
        WorldInfoBinding worldInfoBinding16 = worldInfoFragment.binding;
        worldInfoBinding16.visitsText.setText(String.valueOf(world.getVisits()));
        WorldInfoBinding worldInfoBinding17 = worldInfoFragment.binding;
        worldInfoBinding17.occupantsText.setText(String.valueOf(world.getOccupants()));
        WorldInfoBinding worldInfoBinding18 = worldInfoFragment.binding;
        worldInfoBinding18.favoritesText.setText(String.valueOf(world.getFavorites().size()));
        WorldInfoBinding worldInfoBinding19 = worldInfoFragment.binding;
        worldInfoBinding19.heatText.setText(String.valueOf(world.getHeat()));
        WorldInfoBinding worldInfoBinding20 = worldInfoFragment.binding;
        worldInfoBinding20.createdText.setText(AnalyticsTracker.formatDate(world.getCreatedAt()));
        WorldInfoBinding worldInfoBinding21 = worldInfoFragment.binding;
        worldInfoBinding21.updatedText.setText(AnalyticsTracker.formatDate(world.getUpdatedAt()));
        WorldInfoBinding worldInfoBinding22 = worldInfoFragment.binding;
        // Favorite, share and actions controls are visible only when signed in.
        worldInfoBinding22.favoriteButton.setVisibility(z ? 0 : 8);
        WorldInfoBinding worldInfoBinding23 = worldInfoFragment.binding;
        worldInfoBinding23.shareButton.setVisibility(z ? 0 : 8);
        WorldInfoBinding worldInfoBinding24 = worldInfoFragment.binding;
        worldInfoBinding24.actionsLayout.setVisibility(z ? 0 : 8);
        // The automatic open requires a signed-in user, which the non-null check in shareWorld's
        // private branch depends on, plus a joinable world and the pending flag. Clearing the flag
        // afterwards stops a pull-to-refresh reload from opening again.
        if (z && world.isJoinable() && worldInfoFragment.autoJoinPending) {
            worldInfoFragment.shareWorld(world);
            worldInfoFragment.autoJoinPending = false;
        }
        WorldInfoBinding worldInfoBinding25 = worldInfoFragment.binding;
        // The join button that loadWorld hid is always shown again once a world arrives.
        worldInfoBinding25.joinButton.setVisibility(0);
        if (z) {
            // For a signed-in user and a world that is not joinable, the button is disabled,
            // dimmed to half opacity and relabelled, and no click listener is set. In every other
            // case it gets a WorldActionListener carrying the fragment, the world and the
            // signed-in flag.
            if (!world.isJoinable()) {
                WorldInfoBinding worldInfoBinding26 = worldInfoFragment.binding;
                worldInfoBinding26.joinButton.setEnabled(false);
                WorldInfoBinding worldInfoBinding27 = worldInfoFragment.binding;
                worldInfoBinding27.joinButton.setAlpha(0.5f);
                WorldInfoBinding worldInfoBinding28 = worldInfoFragment.binding;
                worldInfoBinding28.joinButton.setText(worldInfoFragment.getString(2131951954));
            } else {
                WorldInfoBinding worldInfoBinding29 = worldInfoFragment.binding;
                worldInfoBinding29.joinButton.setOnClickListener(new WorldActionListener(2, worldInfoFragment, world, z));
            }
        } else {
            WorldInfoBinding worldInfoBinding30 = worldInfoFragment.binding;
            worldInfoBinding30.joinButton.setOnClickListener(new WorldActionListener(2, worldInfoFragment, world, z));
        }

    }
}
