/*
 * Robolectric tests of the home feed, each started through HomeTestSupport either signed out or
 * signed in as a seeded user. They read the feed's rows from HomeFeedAdapter.views, the adapter's
 * list of row views, so row counts do not depend on what is on screen. They check the signed-out
 * hero and hot-world rows, paging of hot worlds, challenge progress and reward claiming, and the
 * onboarding pager. Waits on TestServer.await cover both server answers and Navigator's cool-down
 * before clicks.
 */
package com.lannetec.app.ui.sections.home

import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiClients
import com.lannetec.app.R
import com.lannetec.app.ui.sections.home.HomeTestSupport.dialog
import com.lannetec.app.ui.sections.home.HomeTestSupport.page
import com.lannetec.app.ui.sections.home.challenges.ChallengeRewardFragment
import com.lannetec.app.ui.sections.home.feed.HomeFeedAdapter
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment
import com.lannetec.app.ui.sections.onboarding.WorldSuggestionsFragment
import com.lannetec.app.ui.sections.worldDetails.WorldFragment
import com.lannetec.stubserver.TestServer
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home feed's jobs: its sections signed out and in, hot-world paging, challenges, onboarding. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * views is the adapter's own list of row views, so rows that have not been laid out are still
     * counted.
     */
    private fun rows(feed: HomeFeedFragment) = (feed.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview)!!.adapter as HomeFeedAdapter).views

    /** The first hot-worlds row: the grid row whose title is shown. */
    private fun hotWorlds(feed: HomeFeedFragment) = rows(feed).first { it.findViewById<View>(R.id.worlds_grid) != null }

    @Test
    fun signedOutFeedShowsHeroCategoriesAndHotWorldsWhoseTileOpensTheWorld() {
        // Starts signed out, then opens the home page directly.
        HomeTestSupport.startApp()
        Navigator.openHome(0, false)
        val feed = page<HomeFeedFragment>()
        // A title row, three hero categories and one page (10 rows) of hot worlds.
        assertEquals(14, rows(feed).size)
        TestServer.await { hotWorlds(feed).findViewById<GridView>(R.id.worlds_grid)!!.adapter != null }
        val grid = hotWorlds(feed).findViewById<GridView>(R.id.worlds_grid)!!
        // The row picked holds the grid and the section's "Hot Worlds" title.
        assertEquals("Hot Worlds", hotWorlds(feed).findViewById<TextView>(R.id.row_title)!!.text.toString())
        // Three seeded worlds by heat, two a row: Central Plaza and Game Arena first.
        assertEquals(2, grid.adapter.count)
        TestServer.await { !Navigator.cooling } // the navigation cool-down
        // getView builds a fresh tile for position 0; clicking its image opens that world.
        grid.adapter.getView(0, null, grid).findViewById<View>(R.id.world_grid_image)!!.performClick()
        // The world page gets the clicked world's id in its "worldId" argument.
        assertEquals("wrld_plaza", page<WorldFragment>().arguments!!.getString("worldId"))
    }

    @Test
    fun scrollingNearTheEndLoadsTheNextPageOfHotWorlds() {
        HomeTestSupport.startApp()
        Navigator.openHome(0, false)
        val feed = page<HomeFeedFragment>()
        TestServer.await { !feed.isLoadingMore && hotWorlds(feed).findViewById<GridView>(R.id.worlds_grid)!!.adapter != null }
        val list = feed.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview)!!
        // Scrolling to the last row and then nudging by 10 px makes the list report a scroll near
        // its end, which asks for the next page.
        list.scrollToPosition(rows(feed).size - 1)
        list.smoothScrollBy(0, 10)
        TestServer.await { feed.hotWorldsFragment!!.pageIndex == 1 }
        // Ten more (empty) rows: page 1 of three worlds holds none.
        assertEquals(24, rows(feed).size)
        // Waits for the load to finish so the test does not end with a request in flight.
        TestServer.await { !feed.isLoadingMore }
    }

    @Test
    fun signedInFeedShowsChallengeProgressEventsAndGroupInstances() {
        HomeTestSupport.startSignedIn("alice", "alice-pass-1")
        val feed = page<HomeFeedFragment>()
        // The group instances title becoming visible shows the signed-in sections have loaded
        // before the challenges row is read.
        TestServer.await {
            rows(feed).any { it.findViewById<TextView>(R.id.group_instances_title)?.visibility == View.VISIBLE }
        }
        val challenges = rows(feed).first { it.findViewById<View>(R.id.challenge_progress_list) != null }
        // The challenges row stays hidden until its data arrives.
        TestServer.await { challenges.visibility == View.VISIBLE }
        val progress = challenges.findViewById<LinearLayout>(R.id.challenge_progress_list)!!.getChildAt(0)
        assertEquals("Join 3 events", progress.findViewById<TextView>(R.id.challengeProgressTitle)!!.text.toString())
        // The goal reads done/total, so alice has joined 1 of 3 events.
        assertEquals("1/3", progress.findViewById<TextView>(R.id.challengeProgressGoal)!!.text.toString())
        // A challenge in progress keeps the claim button hidden.
        assertEquals(View.GONE, challenges.findViewById<View>(R.id.challenge_claim_button)!!.visibility)
        // A panel titled "Live Events" shows the events section.
        assertTrue(rows(feed).any { it.findViewById<TextView>(R.id.panel_title)?.text == "Live Events" })
    }

    @Test
    fun claimingRewardsShowsTheRewardSheet() {
        // carol's seeded challenge is complete, so her claim button becomes visible.
        val activity = HomeTestSupport.startSignedIn("carol", "carol-pass-3")
        val feed = page<HomeFeedFragment>()
        val challenges = rows(feed).first { it.findViewById<View>(R.id.challenge_progress_list) != null }
        val claim = challenges.findViewById<AppCompatButton>(R.id.challenge_claim_button)!!
        TestServer.await { claim.visibility == View.VISIBLE }
        claim.performClick()
        // The reward sheet is found by its "reward" tag, whether in the activity's fragments or in
        // a child fragment manager.
        val sheet = dialog<ChallengeRewardFragment>(activity, "reward")
        assertEquals("First Friend", sheet.view!!.findViewById<TextView>(R.id.badge_title)!!.text.toString())
        // Advances the main looper's clock by 300 ms so the delayed animations start and the badge
        // icon is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the sheet's delay before its animations
        assertEquals(View.VISIBLE, sheet.view!!.findViewById<View>(R.id.badge_icon)!!.visibility)
        // The reward is claimed on the server: none is claimable any more.
        val rewards = ApiClients.challengesApi.getChallenges("usr_carol").execute().body()!!.rewards
        assertTrue(rewards.none { it.status == "claimable" })
    }

    @Test
    fun onboardingPagesThroughTheSuggestionsAndSkipCloses() {
        // Signed in just after sign-up: the first home page opens with the onboarding worlds.
        val activity = HomeTestSupport.startSignedIn("alice", "alice-pass-1", signedUp = true)
        // Because of the signed-up flag, the first home page opens the onboarding sheet with this
        // tag.
        val onboarding = dialog<WorldSuggestionsFragment>(activity, "onboardingWorldSuggestionsFragment")
        val pager = onboarding.view!!.findViewById<ViewPager2>(R.id.view_071b)!!
        val skip = onboarding.view!!.findViewById<View>(R.id.pager_skip_text)!!
        // Slides are child fragments; wait until one has its view before pressing its button.
        TestServer.await { onboarding.childFragmentManager.fragments.any { it.view != null } }
        // The first slide's primary button moves the pager to slide 1.
        onboarding.childFragmentManager.fragments.first { it.view != null }.view!!.findViewById<View>(R.id.slide_primary_button)!!.performClick()
        TestServer.await { pager.currentItem == 1 }
        // Skip shows on the first slide only.
        assertEquals(View.GONE, skip.visibility)
        // Jumps back to slide 0 without animation so skip can show again.
        pager.setCurrentItem(0, false)
        TestServer.await { skip.visibility == View.VISIBLE }
        skip.performClick()
        // Skip closes the sheet: it counts as closed once its dialog is gone or it is no longer
        // added.
        TestServer.await { onboarding.dialog == null || !onboarding.isAdded }
    }
}
