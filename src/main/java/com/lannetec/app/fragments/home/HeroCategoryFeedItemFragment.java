/*
 * Builds a single-image grid tile. It inflates the layout, sets the image from the imageSrcId
 * value in the f_2 bundle, and attaches an OnFeedClickListener that carries the categoryName and
 * worldId values. The binding is cached, so repeated onCreateView calls return the same root until
 * F() clears it. F() also detaches the click listener and cancels whatever is held in requests.
 */
package com.lannetec.app.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import feed.OnFeedClickListener;

import logging.Logger;

import common.AppLogger;
import common.FeedItemBinding;

import views.ViewFinder;

import java.util.ArrayList;

import calls.Cancelable;

import internal.Intrinsics;

public final class HeroCategoryFeedItemFragment extends Fragment {

    public final String tag = "HeroCategoryFeedItemFragment";

    /**
     * F() casts the entries to Cancelable, cancels each non-null one, then empties the list.
     */
    public final ArrayList requests = new ArrayList();

    /**
     * Null before the first onCreateView and after F(); while it is set, onCreateView reuses the
     * existing root.
     */
    public FeedItemBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        Logger logger = AppLogger.logger;
        AppLogger.log(tag, "HeroCategoryFeedItemFragment():onCreateView()");

        // Returning the cached root avoids inflating a second view and attaching a second click
        // listener.
        FeedItemBinding feedItemBinding = binding;
        if (feedItemBinding != null) {
            GridLayout root = (GridLayout) feedItemBinding.root;
            Intrinsics.checkNotNullExpressionValue("binding.root", root);
            return root;
        }

        Object view = inflater.inflate(2131558500, container, false);
        int hi = 2131362351;
        ImageView image = (ImageView) ViewFinder.find((View) view, 2131362351);
        // A null lookup fails fast with the resource name of the missing id rather than failing
        // later at a cast or a click.
        if(image == null) {
            String idName = ((View) view).getResources().getResourceName(hi);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        binding = new FeedItemBinding((GridLayout) view, 28, image);

        // Each key is read separately, and every value stays null when the bundle is absent, so
        // the listener may receive a null name or worldId.
        Bundle args = this.f_2;
        String worldId = args != null ? args.getString("worldId") : null;

        Bundle args2 = this.f_2;
        // getInt returns 0 for a missing key, so when the bundle exists imgSrcId is never null and
        // a missing imageSrcId passes 0 to setImageResource.
        Integer imgSrcId = args2 != null ? Integer.valueOf(args2.getInt("imageSrcId")) : null;

        Bundle args3 = this.f_2;
        String name = args3 != null ? args3.getString("categoryName") : null;

        if (imgSrcId != null) {
            ((ImageView) binding.image).setImageResource(imgSrcId);
        }


        ((ImageView) binding.image).setOnClickListener(new OnFeedClickListener(this, name, worldId, 3));

        return (GridLayout) binding.root;
    }

    @Override
    public final void F() {
        F = true;
        Logger logger = AppLogger.logger;
        AppLogger.log(tag, "HeroCategoryFeedItemFragment():onDestroyView()");
        FeedItemBinding feedItemBinding = binding;
        if (feedItemBinding != null) {
            ((ImageView) feedItemBinding.image).setOnClickListener(null);
            binding = null;
        }
        // Runs after the binding is dropped; null entries are skipped, and clear() leaves the list
        // empty for the next view.
        for (Cancelable cancelable : (ArrayList<Cancelable>) requests) {
            if (cancelable != null)
                cancelable.cancel();
        }
        requests.clear();
    }
}
