/*
 * Turns a challenges response into the feed's UI. It first clears the fragment's
 * updatingChallenges flag, then does nothing more if the response is null or the view is
 * destroyed. It checks whether any challenge has the status "started" and whether any reward has
 * the status "claimable". It rebuilds the fragment's slot map from the container's children and
 * then picks one of three outcomes: filling slots with animated progress, showing the claim
 * button, or hiding the feed. Any slot still free at the end is hidden.
 */
package com.lannetec.app.fragments.home;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import application.ActivityProvider;

import challenges.Challenge;
import challenges.ChallengesResponse;
import challenges.ClaimedReward;

import com.lannetec.app.MainActivity;

import f6.v_2;

import logging.AppLogger;

import s6.l_2;

import t6.j_2;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

final class UpdateChallengesCallback extends j_2 implements l_2 {
    public final ChallengesFeedFragment fragment;

    public UpdateChallengesCallback(ChallengesFeedFragment challengesFeedFragment) {
        super(1);
        this.fragment = challengesFeedFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean hasAlreadyClaimed;
        boolean hasProgress;
        ChallengesResponse response = (ChallengesResponse) obj;
        ChallengesFeedFragment challengesFeedFragment = this.fragment;
        // Cleared first so a null response or a destroyed view never leaves updates blocked.
        challengesFeedFragment.updatingChallenges = false;
        // binding is null after onDestroyView, so a response that arrives late only resets the
        // flag.
        if (response != null && challengesFeedFragment.binding != null) {
            String str2 = challengesFeedFragment.logTag;
            AppLogger.log(str2, "Challenges (" + response.getChallenges().size() + ") and rewards (" + response.getRewards().size() + ") received");
            // True as soon as one challenge has the status "started". The loop stops at the first
            // match.
            hasProgress = false;
            ArrayList challengeList = response.getChallenges();
            if (!challengeList.isEmpty()) {
                Iterator it = challengeList.iterator();
                while (it.hasNext()) {
                    Challenge challenge = (Challenge) it.next();
                    if ("started".equals(challenge.getStatus())) {
                        hasProgress = true;
                        break;
                    }
                }
            }
            ArrayList rewardList = response.getRewards();
            // Despite its name, this becomes true when any reward's status is "claimable".
            hasAlreadyClaimed = false;
            if (!rewardList.isEmpty()) {
                Iterator it3 = rewardList.iterator();
                while (it3.hasNext()) {
                    ClaimedReward reward = (ClaimedReward) it3.next();
                    if ("claimable".equals(reward.getStatus())) {
                        hasAlreadyClaimed = true;
                        break;
                    }
                }
            }
            LinkedHashMap<View, Challenge> challengeViews = challengesFeedFragment.challengeViews;
            // The map is rebuilt on every response, so slots filled by an earlier response start
            // out free again.
            challengeViews.clear();
            ViewGroup parent = (LinearLayout) challengesFeedFragment.binding.challengeContainer;
            int index = 0;
            // Every child of the container becomes a free slot, in child order. getChildAt returns
            // null only for an index out of range, which is turned into IndexOutOfBoundsException.
            while (index < parent.getChildCount()) {
                int nextIndex = index + 1;
                View child = parent.getChildAt(index);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                challengeViews.put(child, null);
                index = nextIndex;
            }
            ((LinearLayout) challengesFeedFragment.binding.root).setVisibility(0);
            // Every challenge in the response is placed, whatever its status, once at least one of
            // them has started.
            if (hasProgress) {
                AppLogger.log(str2, "At least one challenge in progress!");
                Iterator it5 = response.getChallenges().iterator();
                while (it5.hasNext()) {
                    Challenge challengeProgress = (Challenge) it5.next();
                    // First progress view that has no challenge assigned yet
                    Map.Entry freeEntry = null;
                    Iterator it7 = challengeViews.entrySet().iterator();
                    while (true) {
                        if (!it7.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) it7.next();
                        if (entry.getValue() == null) {
                            freeEntry = entry;
                            break;
                        }
                    }
                    MainActivity mainActivity = ActivityProvider.getApplication().getMainActivity();
                    // Slots run out after the container's children are used. With four challenges
                    // and three slots, the fourth only logs the warning further down.
                    if (freeEntry != null) {
                        LinearLayout container = (LinearLayout) challengesFeedFragment.binding.challengeContainer;
                        View key = (View) freeEntry.getKey();
                        // The view to fill is taken by index from the container. The challenge is
                        // then stored against that view, so later searches skip it.
                        View view = U0.a_2.e(container, ((LinearLayout) challengesFeedFragment.binding.challengeContainer).indexOfChild(key));
                        AppLogger.log(str2, "Updating challenge progress bar");
                        challengeViews.put(view, challengeProgress);
                        view.setVisibility(0);
                        ImageView challenge_icon = (ImageView) view.findViewById(2131361973);
                        challenge_icon.setVisibility(0);
                        // Only four icon names have a drawable. Any other name, or an empty one,
                        // hides the icon (GONE).
                        if (challengeProgress.getIcon().length() > 0) {
                            switch (challengeProgress.getIcon()) {
                                case "calendar":
                                    challenge_icon.setImageResource(2131231055);
                                    break;
                                case "monitor":
                                    challenge_icon.setImageResource(2131231109);
                                    break;
                                case "user-plus":
                                    challenge_icon.setImageResource(2131231090);
                                    break;
                                case "world":
                                    challenge_icon.setImageResource(2131231103);
                                    break;
                                default:
                                    challenge_icon.setVisibility(8);
                                    break;
                            }
                        } else {
                            challenge_icon.setVisibility(8);
                        }
                        String name = challengeProgress.getMessage().getResourceName();
                        // getIdentifier returns 0 when the app has no string with that name. The
                        // message's own pattern is then used, and both are formatted with the goal
                        // as argument {0}.
                        int resId = mainActivity.getResources().getIdentifier(name, "string", mainActivity.getPackageName());
                        String goal = String.valueOf(challengeProgress.getProgress().getGoal());
                        if (resId != 0) {
                            String format = MessageFormat.format(mainActivity.getString(resId), goal);
                            ((TextView) view.findViewById(2131361974)).setText(format);
                        } else {
                            String descriptionFormat = MessageFormat.format(challengeProgress.getMessage().getPattern(), goal);
                            ((TextView) view.findViewById(2131361974)).setText(descriptionFormat);
                        }
                        // Shown as "current/goal", for example "3/5".
                        String progressMessage = challengeProgress.getProgress().getCurrent() + "/" + challengeProgress.getProgress().getGoal();
                        ((TextView) view.findViewById(2131361976)).setText(progressMessage);
                        ((ProgressBar) view.findViewById(2131361975)).setProgress(0);
                        // The percentage comes from float division. For current 3 and goal 5 that
                        // is 3f / 5 = 0.6, times 100 = 60. If goal is 0, it becomes
                        // Integer.MAX_VALUE when current is above 0, and 0 when current is also 0.
                        int[] iArr = {0, (int) ((((float) challengeProgress.getProgress().getCurrent()) / challengeProgress.getProgress().getGoal()) * 100)};
                        // The bar is set to 0 first and then animated from 0 to the percentage,
                        // starting after 500 ms and running for 750 ms.
                        ObjectAnimator pa = ObjectAnimator.ofInt(view.findViewById(2131361975), "progress", iArr);
                        pa.setStartDelay(500L);
                        pa.setDuration(750L);
                        if (!pa.isRunning()) {
                            pa.start();
                        }
                    } else {
                        // After all challenges are placed, the claim button is hidden while
                        // progress is shown.
                        AppLogger.logWarning(str2, "No available progress bars to update!", null);
                    }
                }
                ((AppCompatButton) challengesFeedFragment.binding.claimButton).setVisibility(8);
                ((LinearLayout) challengesFeedFragment.binding.root).setVisibility(0);
            } else if (hasAlreadyClaimed) {
                // The claim button is shown only when no challenge has started.
                AppLogger.log(str2, "No challenges in progress, but at least one reward is claimable!");
                ((AppCompatButton) challengesFeedFragment.binding.claimButton).setVisibility(0);
                ((LinearLayout) challengesFeedFragment.binding.root).setVisibility(0);
            } else {
                AppLogger.log(str2, "No challenges in progress or rewards available");
                // A claim button that is still visible from an earlier response keeps the feed
                // shown and only has its text and listener reset.
                if (((AppCompatButton) challengesFeedFragment.binding.claimButton).getVisibility() == 0) {
                    AppLogger.log(str2, "Claim reward button is visible, but there are no rewards to claim");
                    ChallengesFeedFragment.bindClaimButton(challengesFeedFragment);
                } else {
                    AppLogger.log(str2, "No challenges in progress or rewards available, hiding the challenges feed");
                    ((LinearLayout) challengesFeedFragment.binding.root).setVisibility(8);
                }
            }
            // Hide progress views that received no challenge
            Iterator it8 = challengeViews.entrySet().iterator();
            // In the two non-progress outcomes no slot was filled, so every slot is hidden here.
            while (it8.hasNext()) {
                Map.Entry entry = (Map.Entry) it8.next();
                if (entry.getValue() == null) {
                    LinearLayout container = (LinearLayout) challengesFeedFragment.binding.challengeContainer;
                    View key = (View) entry.getKey();
                    U0.a_2.e(container, ((LinearLayout) challengesFeedFragment.binding.challengeContainer).indexOfChild(key)).setVisibility(8);
                }
            }
        }
        // The same value is returned on every path. Nothing reads a result.
        return v_2.a;
    }
}
