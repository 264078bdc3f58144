/*
 * Exercises settings-side managers and screens for a signed-in user. Each test starts as alice
 * through startAs. It then either calls a manager inside awaitValue, which hands the test a done
 * callback and returns the value that callback receives, or it drives fragments and dialogs
 * through the activity's fragment manager. TestServer answers the API calls, and one test takes it
 * offline to check the failing path.
 */
package com.lannetec.app.shop

import android.Manifest
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.files.PermissionManager
import app.files.showConfirmationDialog
import app.localization.LocalizationManager
import app.moderation.BlockListener
import app.moderation.BlockManager
import app.review.ReviewPromptManager
import app.settings.UserSettings
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.lannetec.app.StartState
import com.lannetec.app.api.data.appFeedback.FeedbackEntry
import com.lannetec.app.shop.ShopTestSupport.awaitValue
import com.lannetec.app.shop.ShopTestSupport.startAs
import com.lannetec.app.ui.sections.settings.SettingsFragment
import com.lannetec.app.ui.sections.shared.alert.GenericAlertDialog
import com.lannetec.stubserver.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    @Test
    fun languageChoiceIsSavedAfterTheApiAcceptsIt() {
        startAs("alice", "alice-pass-1")
        // findLanguageIndex turns "de" into the index setLanguageByIndex expects. The stored
        // locale is read only after the completion callback has run.
        awaitValue<Unit> { done -> LocalizationManager.setLanguageByIndex(LocalizationManager.findLanguageIndex("de")) { done(Unit) } }
        assertEquals("de", UserSettings.getAppLocale())
    }

    /** A device set to Simplified Chinese gets the app in Simplified Chinese, not in English. */
    @Test
    fun aSimplifiedChineseDeviceGetsTheChineseLocale() {
        StartState.clear() // no language chosen yet
        val device = Locale.getDefault()
        // Locale.setDefault changes the JVM-wide default, so the device's locale is restored in
        // finally even when the assertion fails.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
        try {
            assertEquals(Locale.SIMPLIFIED_CHINESE, LocalizationManager.getCurrentLocale())
        } finally {
            Locale.setDefault(device)
        }
    }

    /** Settings → Open-source licences lists the libraries the app is built with, under its title. */
    @Test
    fun licencesPageListsTheLibrariesTheAppIsBuiltWith() {
        val activity = startAs("alice", "alice-pass-1")
        val settings = SettingsFragment() // as the own profile opens it
        settings.show(activity.supportFragmentManager, "user_profile_settings_fragment")
        // A click before the listener is attached would do nothing, so the wait is for
        // hasOnClickListeners.
        TestServer.await { settings.binding?.licenses?.hasOnClickListeners() == true }
        settings.binding!!.licenses.performClick()
        // Under Robolectric the click only records the started intent, so the licences activity is
        // built from nextStartedActivity here.
        val page = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The content view's first child is the ListView, and row 0 is the title. Adapter items
        // from index 1 on are entries of the form library coordinates, newline, licence name.
        val list = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        val title = list.getChildAt(0) as TextView
        assertTrue(title.isShown && title.text == "Open source licenses")
        val libraries = (1 until list.adapter.count).map { list.adapter.getItem(it) }
        assertTrue(libraries.contains("com.squareup.okhttp3:okhttp\nThe Apache Software License, Version 2.0"))
    }

    @Test
    fun blockingAUserTellsTheListeningScreens() {
        startAs("alice", "alice-pass-1")
        val seen = ArrayList<String?>()
        // The listener records only blocks that succeeded, and it is added straight to
        // blockStore.items.
        BlockManager.blockStore.items.add(object : BlockListener {
            override fun onBlockChanged(id: String?, blocked: Boolean, success: Boolean) { if (blocked && success) seen.add(id) }
        })
        assertTrue(awaitValue<Boolean> { done -> BlockManager.blockUser(done, "usr_bob", "bob", false) })
        // Exactly one entry for usr_bob: a repeated or missing notification fails the equality.
        assertEquals(listOf<String?>("usr_bob"), seen)
    }

    @Test
    fun feedbackFormSubmitsThroughTheApi() {
        startAs("alice", "alice-pass-1")
        val sent = awaitValue<Boolean> { done -> ReviewPromptManager.submitFeedback(FeedbackEntry("negative", listOf("performance"), "slow", false), done) }
        assertTrue(sent)
        // Taking the server offline after the first send makes the second submission fail, so done
        // receives false.
        TestServer.server().offline = true
        assertFalse(awaitValue<Boolean> { done -> ReviewPromptManager.submitFeedback(FeedbackEntry("negative"), done) })
    }

    @Test
    fun grantedPermissionAnswersAtOnceAndARefusedOptionalOneIsNotAskedAgain() {
        startAs("alice", "alice-pass-1")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // With the permission granted beforehand, requestPermission answers true.
        assertTrue(awaitValue<Boolean> { done -> PermissionManager.requestPermission(PermissionManager.IMPORTANCE_RATIONALE, done, Manifest.permission.RECORD_AUDIO) })
        // An optional permission already prompted once, with no rationale to show, ends refused.
        UserSettings.putValue("permission_prompt_count:" + Manifest.permission.POST_NOTIFICATIONS, 1, true)
        assertFalse(awaitValue<Boolean> { done -> PermissionManager.requestPermission(PermissionManager.IMPORTANCE_OPTIONAL, done, Manifest.permission.POST_NOTIFICATIONS) })
    }

    @Test
    fun confirmationDialogRunsItsActionThenCloses() {
        val activity = startAs("alice", "alice-pass-1")
        var confirmed = false
        // positiveAction is expected to run when statusText is clicked. confirmed is checked only
        // after the dialog has left the fragment manager.
        showConfirmationDialog("Log out?", "You will be signed out.", "Log out", positiveAction = { confirmed = true })
        TestServer.await { (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as? GenericAlertDialog)?.core?.binding != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as GenericAlertDialog
        dialog.core.binding!!.statusText.performClick()
        TestServer.await { activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") == null }
        assertTrue(confirmed)
    }
}
