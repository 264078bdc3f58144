/*
 * Handles the claim-rewards response for ChallengesFeedFragment as an untyped function. It always
 * clears the fragment's isClaiming flag first. When the result is a ClaimedRewards with at least
 * one entry, it opens ChallengeRewardFragment for that badge and restores the feed's claim button.
 * A null result or an empty claimed list changes nothing else.
 */
package com.lannetec.app.ui.sections.home.challenges

import android.os.Bundle
import com.lannetec.app.api.data.challenges.ClaimedRewards
import com.lannetec.app.api.data.challenges.Reward
import com.lannetec.app.core.NativeAndroidLayerApplication

internal class ClaimRewardsCallback(private val fragment: ChallengesFeedFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.isClaiming = false
        when (val claimedRewards: ClaimedRewards? = result as ClaimedRewards?) {
            is ClaimedRewards -> {
                when (claimedRewards.claimed.isEmpty()) {
                    false -> {
                        // Only the first claimed reward is shown, even when several come back.
                        val reward: Reward = claimedRewards.claimed[0]

                        val dialog = ChallengeRewardFragment()
                        val args = Bundle()
                        args.putString("title", reward.reward.data.badge.name)
                        args.putString("info", reward.reward.data.badge.description)
                        args.putString("iconUrl", reward.reward.data.badge.imageUrl)
                        dialog.arguments = args

                        dialog.show(NativeAndroidLayerApplication.instance.context.supportFragmentManager, "reward")

                        ChallengesFeedFragment.updateClaimButton(fragment)
                    }
                    true -> {}
                }
            }
            else -> {}
        }
    }
}
