/*
 * Pager adapter that turns each position into a new slide fragment, built from the matching
 * WorldSuggestion by the slide fragment companion's factory. getItemCount follows the list size,
 * while createFragment accepts only positions 0, 1 and 2.
 */
package com.lannetec.app.fragments.worlds;

import strings.StringFormatter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import logging.AppLogger;

import logger.Logger;

import java.util.Collection;
import java.util.List;

import t6.i_2;

/**
 * The pager adapter that creates one WorldSuggestionsSlideFragment per world suggestion.
 */
public final class WorldSuggestionsFragmentPagerAdapter extends FragmentStateAdapter {
    /**
     * The list order sets the slide order: entry i is shown at position i.
     */
    public final List suggestions;
    public final String tag = "WorldSuggestionsFragmentPagerAdapter";

    @Override
    public final int getItemCount() {
        // The pager asks for this many pages, which is 3 for the fragment's three-item list.
        return ((Collection) this.suggestions).size();
    }

    public WorldSuggestionsFragmentPagerAdapter(Fragment fragment, List<WorldSuggestion> suggestions) {
        super(fragment);
        i_2.e("fragment", fragment);
        i_2.e("suggestions", suggestions);
        this.suggestions = suggestions;
    }

    @Override
    public final Fragment createFragment(int position) {
        Logger logger = AppLogger.logger;
        // Logs every position the pager requests, which helps show when the pager recreates pages.
        AppLogger.log(this.tag, StringFormatter.format(position, "WorldSuggestionsFragmentPagerAdapter():createFragment(position=", ")"));
        List suggestions = this.suggestions;
        WorldSuggestionsSlideFragment.Companion companion;
        WorldSuggestion suggestion;
        WorldSuggestionsSlideFragment fragment;
        // Each case fetches the index equal to the position, so position 1 builds a slide from the
        // second suggestion. Any other position, such as 3 or -1, throws IllegalArgumentException.
        switch (position) {
            case 0:
                companion = WorldSuggestionsSlideFragment.companion;
                suggestion = (WorldSuggestion) suggestions.get(0);
                fragment = companion.newInstance(suggestion);
                break;
            case 1:
                companion = WorldSuggestionsSlideFragment.companion;
                suggestion = (WorldSuggestion) suggestions.get(1);
                fragment = companion.newInstance(suggestion);
                break;
            case 2:
                companion = WorldSuggestionsSlideFragment.companion;
                suggestion = (WorldSuggestion) suggestions.get(2);
                fragment = companion.newInstance(suggestion);
                break;
            default:
                throw new IllegalArgumentException("Invalid Pager Position");
        }

        return fragment;
    }
}
