/*
 * Handles the response to a reward claim. It always clears the fragment's claimingRewards flag.
 * When at least one reward was claimed, it opens a ChallengeRewardFragment for the first reward
 * only, built from that reward's title, info and icon URL, and then resets the fragment's claim
 * button.
 */
package com.lannetec.app.fragments.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import application.ActivityProvider;

import challenges.ClaimResponse;
import challenges.ClaimedReward;

import com.lannetec.app.fragments.challenges.ChallengeRewardFragment;

import f6.v_2;

import s6.l_2;

import t6.j_2;

final class ClaimRewardsCallback extends j_2 implements l_2 {
    public final ChallengesFeedFragment fragment;

    public ClaimRewardsCallback(ChallengesFeedFragment challengesFeedFragment) {
        super(1);
        this.fragment = challengesFeedFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ClaimResponse claimedRewards = (ClaimResponse) obj;
        ChallengesFeedFragment challengesFeedFragment = this.fragment;
        // Cleared before the response is checked, so a null or empty response still ends the
        // claim.
        challengesFeedFragment.claimingRewards = false;
        if (claimedRewards != null && (!claimedRewards.getClaimedRewards().isEmpty())) {
            // Only index 0 is shown. With three claimed rewards, the dialog describes only the
            // first.
            Object obj2 = claimedRewards.getClaimedRewards().get(0);
            ClaimedReward reward = (ClaimedReward) obj2;
            ChallengeRewardFragment challengeRewardFragment = new ChallengeRewardFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", reward.getReward().getItem().getDetails().getTitle());
            bundle.putString("info", reward.getReward().getItem().getDetails().getInfo());
            bundle.putString("iconUrl", reward.getReward().getItem().getDetails().getIconUrl());
            challengeRewardFragment.setArguments(bundle);
            // The dialog is shown on the main activity's fragment manager under the tag "reward",
            // so it does not depend on the feed fragment's own view still existing.
            FragmentManager supportFragmentManager = ActivityProvider.getApplication().getMainActivity().getSupportFragmentManager();
            challengeRewardFragment.show(supportFragmentManager, "reward");
            // bindClaimButton checks the binding itself, so this is harmless when the feed's view
            // is already gone.
            ChallengesFeedFragment.bindClaimButton(challengesFeedFragment);
        }
        return v_2.a;
    }
}
