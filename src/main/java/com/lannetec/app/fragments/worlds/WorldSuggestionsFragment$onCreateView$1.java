/*
 * Page-change callback that shows or hides the dialog's skip button based on the showSkip flag of
 * the suggestion at the selected position.
 */
package com.lannetec.app.fragments.worlds;

import android.widget.TextView;

import java.util.List;

import pager.PageChangeCallback;

import binding.VRCPlusOptionsBinding;

import t6.i_2;

public final class WorldSuggestionsFragment$onCreateView$1 extends PageChangeCallback {
    public final WorldSuggestionsFragment fragment;
    public final List suggestions;

    public WorldSuggestionsFragment$onCreateView$1(WorldSuggestionsFragment fragment, List<WorldSuggestion> suggestions) {
        super();
        this.fragment = fragment;
        this.suggestions = suggestions;
    }

    @Override
    public final void onPageSelected(int position) {
        // Reads the binding through the fragment each time, so it uses the current binding.
        // position must be a valid index into suggestions. Visibility 8 is GONE, so a hidden
        // button takes up no space.
        VRCPlusOptionsBinding binding = this.fragment.binding;
        i_2.b(binding);
        // Show the skip button only on slides that allow it
        int visibility = ((WorldSuggestion) this.suggestions.get(position)).getShowSkip() ? 0 : 8;
        ((TextView) binding.skipButton).setVisibility(visibility);
    }
}
