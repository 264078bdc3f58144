/*
 * Handles a tap on the claim-rewards button by sending one claimRewards request for the fragment's
 * user id, unless a claim is already running. The request is registered with ChallengeManager and
 * also added to the fragment's challengeRequests list. Its result goes to a ChallengeCallback that
 * wraps a ClaimRewardsCallback for the fragment.
 */
package com.lannetec.app.ui.sections.home.challenges;

import app.api.ApiClients;

import challenges.ChallengeCallback;

import app.callbacks4.ChallengeManager;

import app.files.Logger;

import retrofit2.Call;

import android.view.View;

public final class ClaimRewardsClickListener implements View.OnClickListener {
    public final   ChallengesFeedFragment  feedFragment;

    public ClaimRewardsClickListener(final ChallengesFeedFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public final void onClick(final View view) {
        final ChallengesFeedFragment fragment = this.feedFragment;
        Logger.info(fragment.logTag, "onCreateView():claimRewardButton:onClick()");
        final String userId = fragment.userId;
        // Ignore taps while a claim is already in flight
        if (fragment.isClaiming) {
            return;
        }
        // Set before the request is built, so any later tap returns early; this listener never
        // clears the flag.
        fragment.isClaiming = true;
        final ChallengeManager manager = ChallengeManager.Companion.getInstance();
        final ClaimRewardsCallback call = new ClaimRewardsCallback(fragment);
        final Call claimRewards = ApiClients.challengesApi.claimRewards(userId);
        manager.registerCall(claimRewards);
        claimRewards.enqueue(new ChallengeCallback(0, call));
        fragment.challengeRequests.add(claimRewards);
    }
}
