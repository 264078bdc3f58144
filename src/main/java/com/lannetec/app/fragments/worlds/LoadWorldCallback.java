/*
 * Shows a loaded World in the world info fragment. It stops the refresh spinner, fades in the
 * content, fills in the description, tags, author, stats and dates, and sets up the quick join
 * button. The signed-in state, taken from MainActivity.currentUser when the callback runs, decides
 * which rows show and how the join button behaves. The fragment's loading flag is cleared only
 * when the fragment still has a binding. When its autoJoin flag is set, the join event can be sent
 * once.
 */
package com.lannetec.app.fragments.worlds;

import A5.ViewClickListener;

import P0.ViewBinder;

import R5.DateFormatter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.lannetec.app.MainActivity;
import com.lannetec.app.api.objects.response.worlds.World;
import com.lannetec.mobile.playstore.R;

import G5.ButtonClickListener;

import k6.l_2;

import l6.h_2;
import l6.i_2;

import r5.LocalUser;

import s5.WorldInfoBinding;

import s6.v_2;

final class LoadWorldCallback extends h_2 implements l_2 {
    public LoadWorldCallback(Object fragment) {
        // The fragment passed in is the one read back as this.b in invoke. The superclass also
        // gets the name and signature of onLoadWorld on WorldInfoFragment.
        super(1, fragment, WorldInfoFragment.class, "onLoadWorld", "onLoadWorld(Lcom/lannetec/app/api/objects/response/worlds/World;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        World world = (World) obj;
        WorldInfoFragment fragment = (WorldInfoFragment) this.b;

        WorldInfoBinding binding = fragment.binding;
        // A null binding means there are no views to update, so the method returns before clearing
        // the loading flag or touching the spinner.
        if (binding == null) return X5.v_2.a;
        
        fragment.loading = false;
        ((SwipeRefreshLayout) binding.swipeToRefresh).setRefreshing(false);
        
        LocalUser localUser = MainActivity.currentUser;
        boolean isLoggedIn = (localUser != null);
        
        // A null world still clears the loading flag and stops the spinner. The content
        // container's visibility is not changed here.
        if (world == null) return X5.v_2.a;

        // Alpha animation logic
        binding = fragment.binding;
        i_2.b(binding);
        ((LinearLayout) binding.worldRootContentContainer).setVisibility(0);
        
        binding = fragment.binding;
        i_2.b(binding);
        LinearLayout contentContainer = (LinearLayout) binding.worldRootContentContainer;
        // Setting alpha to 0 before animating makes every load replay the 500 ms fade from
        // transparent to opaque, with no start delay.
        contentContainer.setAlpha(0.0f);
        
        binding = fragment.binding;
        i_2.b(binding);
        ViewPropertyAnimator animator = ((LinearLayout) binding.worldRootContentContainer).animate();
        animator.alpha(1.0f);
        animator.setStartDelay(0);
        animator.setDuration(500);
        animator.start();

        // Set text and visibility
        binding = fragment.binding;
        i_2.b(binding);
        ((TextView) binding.worldPageDescription).setText(world.getDescription());
        
        // Clearing the tag container first keeps a reload from adding the same chips a second
        // time.
        binding = fragment.binding;
        i_2.b(binding);
        ((FlexboxLayout) binding.worldPageTags).removeAllViews();
        
        binding = fragment.binding;
        i_2.b(binding);
        // The title shows only when some tag passes the check below. 0 is VISIBLE and 8 is GONE.
        boolean isTagsTitleVisible = world.getTags().stream().anyMatch(tag -> tag.startsWith("author_tag_"));
        ((TextView) binding.worldPageTagsTitle).setVisibility(isTagsTitleVisible ? 0 : 8);

        // Tags inflation loop
        Iterable tags = world.getTags();
        for (Object tag : tags) {
            String tagStr = (String) tag;
            if (v_2.G(false, tagStr, "author_tag_")) {
                // When the field is null, the result of fragment.G(null) is stored back into it.
                // Later tags in this loop, and later loads, then reuse the same inflater.
                LayoutInflater inflater = fragment.M;
                if (inflater == null) {
                    inflater = fragment.G(null);
                    fragment.M = inflater;
                }
                
                binding = fragment.binding;
                i_2.b(binding);
                // attachToRoot is false, so the chip only joins the container when addView is
                // called after its text is set.
                View inflatedView = inflater.inflate(R.layout.fragment_world_info_tag, (FlexboxLayout) binding.worldPageTags, false);
                TextView textView = (TextView) ViewBinder.findChildViewById(inflatedView, R.id.tag);
                // The tag layout must contain a child with id R.id.tag. If it is missing, a
                // NullPointerException is thrown that names the resource.
                if (textView == null) {
                    String resourceName = inflatedView.getResources().getResourceName(R.id.tag);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                ConstraintLayout constraintLayout = (ConstraintLayout) inflatedView;

                textView.setText(v_2.E(tagStr, "author_tag_", ""));
                
                binding = fragment.binding;
                i_2.b(binding);
                ((FlexboxLayout) binding.worldPageTags).addView(constraintLayout);
            }
        }

        // Login dependent updates
        if (isLoggedIn) {
            // The author row and its click handler are set only for a signed-in user. A signed-out
            // user gets the row hidden (8).
            binding = fragment.binding;
            i_2.b(binding);
            binding.rowAuthor.setVisibility(0);
            
            binding = fragment.binding;
            i_2.b(binding);
            binding.author.setText(world.getAuthorName());
            
            binding = fragment.binding;
            i_2.b(binding);
            ViewClickListener authorClickL = new ViewClickListener(world, 2);
            binding.author.setOnClickListener(authorClickL);
        } else {
            binding = fragment.binding;
            i_2.b(binding);
            binding.rowAuthor.setVisibility(8);
        }

        // Basic stats
        binding = fragment.binding;
        i_2.b(binding);
        ((TextView) binding.visits).setText(world.getVisits());
        
        binding = fragment.binding;
        i_2.b(binding);
        binding.favorites.setText(world.getFavorites());
        
        binding = fragment.binding;
        i_2.b(binding);
        // Numeric fields are turned into text first. A capacity of 32 shows "32", and three
        // entries in getInstances() show "3".
        binding.capacity.setText(String.valueOf(world.getCapacity()));
        
        binding = fragment.binding;
        i_2.b(binding);
        binding.instances.setText(String.valueOf(world.getInstances().size()));
        
        binding = fragment.binding;
        i_2.b(binding);
        ((TextView) binding.publicUsers).setText(String.valueOf(world.getPublicOccupants()));
        
        binding = fragment.binding;
        i_2.b(binding);
        ((TextView) binding.privateUsers).setText(String.valueOf(world.getPrivateOccupants()));
        
        binding = fragment.binding;
        i_2.b(binding);
        // Creation and update times both go through DateFormatter.format, so the two fields share
        // one format.
        String pattern = DateFormatter.pattern;
        ((TextView) binding.published).setText(DateFormatter.format(world.getCreatedAt()));
        
        binding = fragment.binding;
        i_2.b(binding);
        ((TextView) binding.lastUpdated).setText(DateFormatter.format(world.getUpdatedAt()));

        // Action row visibility
        binding = fragment.binding;
        i_2.b(binding);
        // The instance count and the public and private occupant rows show only when signed in.
        binding.rowInstances.setVisibility(isLoggedIn ? 0 : 8);
        
        binding = fragment.binding;
        i_2.b(binding);
        ((LinearLayout) binding.rowPublicUsers).setVisibility(isLoggedIn ? 0 : 8);
        
        binding = fragment.binding;
        i_2.b(binding);
        binding.rowPrivateUsers.setVisibility(isLoggedIn ? 0 : 8);

        // Auto-join handling
        if (isLoggedIn && world.isSupportedPlatform() && fragment.autoJoin) {
            // The join event is sent automatically only when the user is signed in, the world
            // reports a supported platform and autoJoin is true. The flag is cleared after the
            // send, so a later reload of the same fragment does not join again.
            fragment.sendWorldEvent(world);
            fragment.autoJoin = false;
        }

        // Join button init
        binding = fragment.binding;
        i_2.b(binding);
        // The join button is made visible on every load, whatever the state.
        binding.quickJoinButton.setVisibility(0);
        
        // A signed-in user on a world whose platform is not supported gets a disabled,
        // half-transparent button with the general_pc_only string as its label.
        if (isLoggedIn && !world.isSupportedPlatform()) {
            binding = fragment.binding;
            i_2.b(binding);
            binding.quickJoinButton.setEnabled(false);
            
            binding = fragment.binding;
            i_2.b(binding);
            binding.quickJoinButton.setAlpha(0.5f);
            
            binding = fragment.binding;
            i_2.b(binding);
            String pcOnly = fragment.x(R.string.general_pc_only);
            binding.quickJoinButton.setText(pcOnly);
        } else {
            binding = fragment.binding;
            i_2.b(binding);
            // In every other case, including a signed-out user, the listener gets the world, the
            // fragment and the signed-in state. It can then choose what a tap does.
            ButtonClickListener clickL = new ButtonClickListener(2, fragment, world, isLoggedIn);
            binding.quickJoinButton.setOnClickListener(clickL);
        }

        return X5.v_2.a;
    }
}
