package com.lannetec.app

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.lannetec.app.api.data.users.ProfileUpdate
import com.lannetec.app.ui.sections.shared.alert.GenericAlertDialog
import com.lannetec.app.ui.sections.userProfile.favorite.UserFavoriteFragment
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.api.ApiClients
import app.cosmetics.UserStatusDialog
import com.lannetec.app.shop.ShopTestSupport
import com.lannetec.app.ui.sections.boop.BoopFragment
import com.lannetec.app.ui.sections.friends.FriendsListFragment
import com.lannetec.app.ui.sections.friends.userList.FriendsListUserListFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileState
import com.lannetec.app.ui.sections.userProfile.actions.UserProfileActionsFragment
import com.lannetec.app.ui.sections.userProfile.banner.ChangeStatusMenuCallback
import com.lannetec.app.ui.sections.userProfile.banner.UserProfileBannerFragment
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileEditFragment
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.BannerCustomization
import com.lannetec.app.ui.sections.userProfile.info.UserProfileInfoFragment
import com.lannetec.app.ui.sections.userProfile.location.UserProfileLocationFragment
import com.lannetec.app.ui.sections.invites.InviteMessage
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileLanguageSelectDialog
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.NameplateCustomization
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.ProfileEffectCustomization
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.UIThemeCustomizationColorPickerDialog
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.UIThemeCustomization
import com.lannetec.app.ui.sections.utils.ColorPickerFragment
import android.view.MotionEvent
import com.lannetec.app.api.data.users.Theme
import com.lannetec.app.ui.sections.userProfile.mutuals.MutualGroupsFragment
import com.lannetec.app.ui.sections.userProfile.worlds.UserProfileWorldsFragment
import com.lannetec.stubserver.TestLogin
import com.lannetec.stubserver.TestServer
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Profiles, friend actions, status, editing, mutuals, the friends page and boops, as the app reaches them. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private lateinit var activity: MainActivity

    @Before
    fun clearState() = StartState.clear()

    private fun signedIn() {
        activity = ShopTestSupport.signIn("alice", "alice-pass-1")
    }

    private fun openProfile(userId: String): UserProfileFragment {
        Navigator.openUserProfile(2, userId)
        TestServer.await { ((Navigator.currentFragment() as? UserProfileFragment)?.viewModel?.stateView?.value as? UserProfileState.Success)?.data?.user?.id == userId }
        return Navigator.currentFragment() as UserProfileFragment
    }

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
            ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, type) }

    /** Job 1: another user's profile page loads their profile, private profile and user. */
    @Test
    fun profilePageLoadsTheUser() {
        signedIn()
        val page = openProfile("usr_bob")
        val data = (page.viewModel.stateView.value as UserProfileState.Success).data
        assertEquals("Bob", data.user.displayName)
        assertTrue(data.privateProfile.isFriend)
    }

    /** Job 2: the friend button on a stranger's profile sends a request (dave accepts at once). */
    @Test
    fun friendButtonSendsAFriendRequest() {
        signedIn()
        val page = openProfile("usr_dave")
        find(page.childFragmentManager, UserProfileActionsFragment::class.java)!!.core.binding!!.friendButton.performClick()
        TestServer.await { ApiClients.friendsApi.getFriends(false, 100, 0, 2).execute().body()!!.any { it.id == "usr_dave" } }
    }

    /** Job 2: Request invite on the profile of dave, who is in a private world, asks him for an invite. */
    @Test
    fun requestInviteFromTheProfileReachesTheUser() {
        signedIn()
        val button = find(openProfile("usr_dave").childFragmentManager, UserProfileLocationFragment::class.java)!!.core.binding!!.requestButton
        TestServer.await { button.visibility == View.VISIBLE }
        button.performClick()
        TestServer.await { find(activity.supportFragmentManager, InviteMessage::class.java)?.adapter != null }
        val sheet = find(activity.supportFragmentManager, InviteMessage::class.java)!!
        sheet.requireView().findViewById<View>(R.id.invite_message_send)!!.performClick()
        TestServer.await { !sheet.isAdded }
        TestLogin.login("dave", "dave-pass-4")
        assertTrue(ApiClients.notificationsApi.getNotificationsV1(100, null, null, null).execute().body()!!.any { it.type == "requestInvite" && it.senderUserId == "usr_alice" })
    }

    /** Job 2: a request to frank shows as outgoing once the page reloads; the next tap cancels it. */
    @Test
    fun friendRequestIsSentThenCancelled() {
        signedIn()
        val page = openProfile("usr_frank")
        fun status() = (page.viewModel.stateView.value as? UserProfileState.Success)?.data?.privateProfile?.friendRequestStatus
        val actions = find(page.childFragmentManager, UserProfileActionsFragment::class.java)!!
        actions.core.binding!!.friendButton.performClick()
        TestServer.await { status() == "outgoing" }
        actions.core.binding!!.friendButton.performClick()
        TestServer.await { status() == "" }
    }

    /** Job 2: accepting erin's request from her profile makes her a friend. */
    @Test
    fun incomingFriendRequestIsAccepted() {
        TestLogin.login("erin", "erin-pass-5")
        ApiClients.friendsApi.sendFriendRequest("usr_alice").execute()
        signedIn()
        val page = openProfile("usr_erin")
        fun data() = (page.viewModel.stateView.value as? UserProfileState.Success)?.data
        assertEquals("incoming", data()!!.privateProfile.friendRequestStatus)
        find(page.childFragmentManager, UserProfileActionsFragment::class.java)!!.core.binding!!.friendButton.performClick()
        TestServer.await { data()?.privateProfile?.isFriend == true }
    }

    /** Job 3: a status picked on one's own banner is saved for the user. */
    @Test
    fun statusChangeIsSaved() {
        signedIn()
        val page = openProfile("usr_alice")
        val banner = find(page.childFragmentManager, UserProfileBannerFragment::class.java)!!
        ChangeStatusMenuCallback(banner)(UserStatusDialog.Status.BUSY, "building")
        TestServer.await { ApiClients.userApi.getUserById("usr_alice").execute().body()?.status == "busy" }
    }

    /** Job 4: an edited bio is saved through the API. */
    @Test
    fun editedBioIsSaved() {
        signedIn()
        val model = openProfile("usr_alice").viewModel
        model.editing = true
        model.pendingUpdate.profile.bio = "New bio"
        var saved: Boolean? = null
        model.saveChanges { saved = it }
        TestServer.await { saved != null }
        assertEquals("New bio", ApiClients.userApi.getProfile("usr_alice").execute().body()!!.bio)
    }

    /** Job 4: the editor refuses a text that is no link; a typed link is saved with the profile. */
    @Test
    fun editedLinkIsSaved() {
        signedIn()
        val page = openProfile("usr_alice")
        find(page.childFragmentManager, UserProfileActionsFragment::class.java)!!.core.binding!!.primaryButton.performClick()
        val editor = find(page.childFragmentManager, UserProfileEditFragment::class.java)!!.core.binding!!
        editor.linkInput.setText("my site")
        editor.addLinkButton.performClick()
        assertEquals("Please enter a valid URL", ShadowToast.getTextOfLatestToast())
        editor.linkInput.setText("https://example.com/alice")
        editor.addLinkButton.performClick()
        page.headerBinding.editButton.performClick()
        TestServer.await { ApiClients.userApi.getProfile("usr_alice").execute().body()!!.bioLinks == listOf("https://example.com/alice") }
    }

    /** Pronouns saved from the editor show on the profile page. */
    @Test
    fun savedPronounsShowOnTheProfile() {
        signedIn()
        val page = openProfile("usr_alice")
        find(page.childFragmentManager, UserProfileActionsFragment::class.java)!!.core.binding!!.primaryButton.performClick()
        find(page.childFragmentManager, UserProfileEditFragment::class.java)!!.core.binding!!.pronouns.text = "she/her"
        page.headerBinding.editButton.performClick()
        val info = find(page.childFragmentManager, UserProfileInfoFragment::class.java)!!
        TestServer.await { info.core.binding?.timeLabel?.isShown == true && info.core.binding!!.timeLabel.text.toString() == "she/her" }
    }

    /** Job 5: an unpaid user's banner dialog offers the subscription row, and no gallery image is selectable. */
    @Test
    fun bannerCustomizationStaysLockedForAnUnpaidUser() {
        signedIn()
        val page = openProfile("usr_alice")
        val dialog = BannerCustomization("BannerCustomization", page.viewModel) { }
        dialog.show(page.childFragmentManager, "BannerCustomization")
        TestServer.await { runCatching { dialog.allOptions.any { it is UserProfileCustomizationAdapter.CustomizationVRCPlus } }.getOrDefault(false) }
        assertTrue(dialog.allOptions.none { it is UserProfileCustomizationAdapter.CustomizationOption && it.typeKey == "customImage" && it.canSelect })
    }

    /** Job 5: a banner colour touched on the picker's wheel and saved becomes the pending banner colour. */
    @Test
    fun bannerColourFromTheWheelIsPending() {
        signedIn()
        val page = openProfile("usr_alice")
        val dialog = BannerCustomization("BannerCustomization", page.viewModel) { }
        dialog.show(page.childFragmentManager, "BannerCustomization")
        fun edit() = dialog.core.binding?.recyclerView?.children?.map { it.findViewById<View>(R.id.customization_option_edit) }?.firstOrNull { it?.isVisible == true }
        TestServer.await { edit() != null }
        edit()!!.performClick()
        fun picker() = find(dialog.childFragmentManager, ColorPickerFragment::class.java)?.core?.binding
        TestServer.await { picker()?.blueEditText?.text?.isNotEmpty() == true }
        val wheel = picker()!!.colorPickerView
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, wheel.width - 1f, wheel.height / 2f, 0))
        TestServer.await { picker()!!.blueEditText.text.toString() != "FFFFFF" }
        picker()!!.confirmButton.performClick()
        assertEquals("FF0000", page.viewModel.pendingUpdate.profile.bannerColor)
    }

    /** Job 5: with no theme of the user's own, the theme list opens on the default theme. */
    @Test
    fun themeListSelectsTheDefaultTheme() {
        signedIn()
        val page = openProfile("usr_alice")
        val dialog = UIThemeCustomization("UIThemeCustomization", page.viewModel) { }
        dialog.show(page.childFragmentManager, "UIThemeCustomization")
        TestServer.await { runCatching { dialog.allOptions.any { it is UserProfileCustomizationAdapter.CustomizationVRCPlus } }.getOrDefault(false) }
        assertEquals("default", (dialog.allOptions.getOrNull(dialog.selectedIndex) as? UserProfileCustomizationAdapter.CustomizationOption)?.id)
    }

    /** Job 5: a theme's colour editor lays its picker out on a colour wheel and shows the icon colour in its hex field. */
    @Test
    fun themeColourEditorShowsTheIconColour() {
        signedIn()
        val page = openProfile("usr_alice")
        val editor = UIThemeCustomizationColorPickerDialog(Theme("thm_mine", "Mine", "FF0000", "00FF00", "0000FF"), { }, { })
        editor.show(page.childFragmentManager, "theme_colours")
        TestServer.await { editor.isAdded && editor.childFragmentManager.findFragmentByTag("ColorPickerFragment")?.view?.findViewById<TextView>(R.id.color_picker_hex)?.text?.toString() == "FF0000" }
    }

    /** Job 6: another user's info section fills (name, trust rank) and its mutual groups row opens a list with rows. */
    @Test
    fun infoAndMutualsFill() {
        signedIn()
        val page = openProfile("usr_carol")
        val info = find(page.childFragmentManager, UserProfileInfoFragment::class.java)!!
        TestServer.await { info.core.binding?.tagLayout?.visibility == View.VISIBLE }
        assertEquals("Carol", info.core.binding!!.subtitleText.text.toString())
        assertEquals("Visitor", info.core.binding!!.durationLabel.text.toString())
        info.core.binding!!.tagLayout.performClick()
        TestServer.await { (find(activity.supportFragmentManager, MutualGroupsFragment::class.java)?.core?.binding?.recyclerView?.childCount ?: 0) > 0 }
    }

    /** Opens the editor with the own profile's Edit profile button. */
    private fun openEditor(): UserProfileEditFragment {
        val page = openProfile("usr_alice")
        find(page.childFragmentManager, UserProfileActionsFragment::class.java)!!.core.binding!!.primaryButton.performClick()
        val editor = find(page.childFragmentManager, UserProfileEditFragment::class.java)!!
        TestServer.await { editor.view?.visibility == View.VISIBLE }
        return editor
    }

    /** Job 4: a spoken language picked from the editor's language list joins the profile's languages. */
    @Test
    fun languageIsChosen() {
        signedIn()
        val editor = openEditor()
        editor.core.binding!!.addLanguageButton.performClick()
        TestServer.await { (find(editor.childFragmentManager, UserProfileLanguageSelectDialog::class.java)?.core?.binding?.contentList?.childCount ?: 0) > 0 }
        val row = find(editor.childFragmentManager, UserProfileLanguageSelectDialog::class.java)!!.core.binding!!.contentList.getChildAt(0)
        row.findViewById<TextView>(R.id.message_text)!!.performClick()
        TestServer.await { editor.languages.isNotEmpty() }
        assertEquals(listOf("deu"), editor.viewModel.pendingUpdate.profile.languages)
    }

    /** Job 5: the editor's Nameplate row opens its options, and the owned nameplate picked shows on the row and is pending. */
    @Test
    fun nameplateIsChosen() {
        signedIn()
        val editor = openEditor()
        val rows = editor.core.binding!!.sectionTwo
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.customization_row_title)?.text == "Nameplate" }
        row.findViewById<View>(R.id.customization_row_layout)!!.performClick()
        fun wave() = find(editor.childFragmentManager, NameplateCustomization::class.java)?.core?.binding?.recyclerView?.children
            ?.firstOrNull { it.findViewById<TextView>(R.id.customization_option_name)?.text == "Wave nameplate" }
        TestServer.await { wave() != null }
        wave()!!.performClick()
        TestServer.await { row.findViewById<TextView>(R.id.customization_row_value)?.text == "Wave nameplate" }
        assertEquals("invt_plate_wave", editor.viewModel.pendingUpdate.profile.nameplateEffect)
    }

    /** Job 4: the system recreating the activity while the editor is open rebuilds the editor without a crash. */
    @Test
    fun editorIsRebuiltWhenTheActivityIsRecreated() {
        signedIn()
        openEditor()
        activity.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle() // the recreation is posted
        val recreated = com.lannetec.app.core.NativeAndroidLayerApplication.getInstance().mainActivity
        assertTrue(recreated !== activity && !recreated.isDestroyed)
    }

    /** Job 4: going back while the editor's cosmetic lists are on their way does not crash when they arrive. */
    @Test
    fun goingBackBeforeTheEditorsCosmeticsArrive() {
        signedIn()
        val page = openProfile("usr_alice")
        val editor = find(page.childFragmentManager, UserProfileEditFragment::class.java)!!
        TestServer.await { !Navigator.cooling }
        page.viewModel.stateData.value = page.viewModel.stateView.value // the loaded profile again, as a reload shows it
        activity.onBackPressedDispatcher.onBackPressed()
        TestServer.await { !editor.isAdded && ApiClients.client.dispatcher.runningCallsCount() == 0 }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Job 7: the Friends tab lists offline friends on its offline page. */
    @Test
    fun friendsTabListsOfflineFriends() {
        signedIn()
        activity.findViewById<View>(R.id.bottom_nav_friends)!!.performClick()
        TestServer.await { Navigator.currentFragment() is FriendsListFragment }
        val page = Navigator.currentFragment() as FriendsListFragment
        page.view!!.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager_022e)!!.setCurrentItem(2, false)
        TestServer.await {
            val list = page.childFragmentManager.fragments.filterIsInstance<FriendsListUserListFragment>()
                .firstOrNull { it.arguments?.getString("listType") == "offline" } // page 1 lists those online
            (list?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0
        }
    }

    /** Job 7: the Friends tab's by-location page shows the world thumbnail of carol's instance once it loads. */
    @Test
    fun friendsByLocationShowsTheWorldThumbnail() {
        signedIn()
        activity.findViewById<View>(R.id.bottom_nav_friends)!!.performClick()
        TestServer.await { Navigator.currentFragment() is FriendsListFragment }
        val page = Navigator.currentFragment() as FriendsListFragment
        page.view!!.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager_022e)!!.setCurrentItem(0, false)
        fun thumbnail() = page.childFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<android.widget.ImageView>(R.id.world_thumbnail) }
        TestServer.await { thumbnail()?.drawable != null } // Picasso has put the loaded image in
        assertEquals(View.VISIBLE, thumbnail()!!.visibility)
    }

    /** Job 7: the Friends tab reopens on the page last chosen. */
    @Test
    fun friendsTabReopensTheSavedPage() {
        signedIn()
        app.settings.UserSettings.putValue("friendsListTab", 2, true) // as the tab listener saves it
        activity.findViewById<View>(R.id.bottom_nav_friends)!!.performClick()
        TestServer.await { Navigator.currentFragment() is FriendsListFragment }
        val page = Navigator.currentFragment() as FriendsListFragment
        assertEquals(2, page.view!!.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager_022e)!!.currentItem)
    }

    /** Job 8: booping a friend from their profile sends the boop and says so. */
    @Test
    fun boopFromTheProfile() {
        signedIn()
        val page = openProfile("usr_bob")
        find(page.childFragmentManager, UserProfileActionsFragment::class.java)!!.core.binding!!.boopButton.performClick()
        TestServer.await { find(activity.supportFragmentManager, BoopFragment::class.java)?.binding != null }
        find(activity.supportFragmentManager, BoopFragment::class.java)!!.binding!!.boopButton.performClick()
        TestServer.await { ShadowToast.getTextOfLatestToast() == "Booped Bob!" }
    }

    /** The settings sheet that opening one's own profile with settings shows does not open again on the next load. */
    @Test
    fun settingsSheetOpensOnlyOnce() {
        signedIn()
        Navigator.openUserProfile(0, "usr_alice")
        fun sheet() = activity.supportFragmentManager.findFragmentByTag("user_profile_settings_fragment") as? DialogFragment
        TestServer.await { sheet() != null }
        sheet()!!.dismiss()
        val model = (Navigator.currentFragment() as UserProfileFragment).viewModel
        TestServer.await { sheet() == null && !model.busy }
        model.loadProfile()
        TestServer.await { model.stateView.value is UserProfileState.Success }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(sheet())
    }

    /** A spoken language and a link removed in the editor are gone from the saved profile. */
    @Test
    fun removedLanguageAndLinkAreSaved() {
        signedIn()
        ApiClients.userApi.updateProfile("usr_alice", ProfileUpdate(languages = listOf("deu"), bioLinks = listOf("https://example.com/alice"))).execute()
        val editor = openEditor()
        editor.core.binding!!.tagLayout.findViewById<View>(R.id.language_chip_layout)!!.performClick()
        editor.core.binding!!.bioLinkLayout.findViewById<View>(R.id.bio_link_row_remove)!!.performClick()
        (Navigator.currentFragment() as UserProfileFragment).headerBinding.editButton.performClick()
        TestServer.await { ApiClients.userApi.getProfile("usr_alice").execute().body()!!.let { it.languages.isEmpty() && it.bioLinks.isEmpty() } }
    }

    /** Confirming the save that a customization's subscription row asks for saves the unsaved edits without a crash. */
    @Test
    fun subscriptionRowSavesPendingEdits() {
        signedIn()
        val page = openProfile("usr_alice")
        val dialog = ProfileEffectCustomization("ProfileEffectCustomization", page.viewModel) { }
        dialog.show(page.childFragmentManager, "ProfileEffectCustomization")
        TestServer.await { dialog.core.binding?.recyclerView?.adapter != null }
        page.viewModel.editing = true
        page.viewModel.pendingUpdate.profile.bio = "Saved before subscribing"
        (dialog.core.binding!!.recyclerView.adapter as UserProfileCustomizationAdapter).onVRCPlusCTAClicked() // what the subscription row runs on a click
        TestServer.await { (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as? GenericAlertDialog)?.core?.binding != null }
        (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as GenericAlertDialog).core.binding!!.statusText.performClick()
        TestServer.await { !dialog.isAdded && page.viewModel.stateView.value is UserProfileState.Success && !page.viewModel.busy }
        assertEquals("Saved before subscribing", ApiClients.userApi.getProfile("usr_alice").execute().body()!!.bio)
    }

    /** A friend put on the second favourite list, which has no group on the server yet, lands in that list (group_1). */
    @Test
    fun favouriteGoesToTheSecondList() {
        signedIn()
        val sheet = UserFavoriteFragment().apply { arguments = Bundle().apply { putString("userId", "usr_carol"); putString("displayName", "Carol") } }
        sheet.show(activity.supportFragmentManager, null)
        TestServer.await { sheet.core.binding?.favoriteGroup2?.isVisible == true }
        sheet.core.binding!!.favoriteGroup2.performClick()
        TestServer.await { ApiClients.favoritesApi.getFavorites("friend", "group_1", "usr_alice").execute().body()!!.any { it.favoriteId == "usr_carol" } }
    }

    /** The own profile's world lists, once laid out, get their end margin. */
    @Test
    fun profileWorldListsGetTheirEndMargin() {
        signedIn()
        val worlds = find(openProfile("usr_alice").childFragmentManager, UserProfileWorldsFragment::class.java)!!
        TestServer.await { (worlds.core.binding?.recyclerView?.getChildAt(0)?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd == 16 }
    }

    /** Job 8: a boop sent without an emoji is listed on the notifications' other tab. */
    @Test
    fun aBoopWithoutAnEmojiIsListedOnTheOtherTab() {
        TestLogin.login("erin", "erin-pass-5")
        ApiClients.usersApi.boopUser("usr_alice", com.lannetec.app.api.data.boop.Boop()).execute() // as the boop button sends it
        signedIn()
        Navigator.openNotifications(0, "boop", null)
        TestServer.await {
            val list = (Navigator.currentFragment() as? com.lannetec.app.ui.sections.notifications.NotificationsFragment)
                ?.childFragmentManager?.findFragmentByTag("f3") as? com.lannetec.app.ui.sections.notifications.NotificationsListFragment
            (list?.dataAdapter?.itemCount ?: 0) > 1
        }
    }

    /** Job 8: the boop dialog, its emoji picker open, closes without a crash when the system ends the activity. */
    @Test
    fun boopDialogClosesWithTheActivity() {
        signedIn()
        val page = openProfile("usr_bob")
        find(page.childFragmentManager, UserProfileActionsFragment::class.java)!!.core.binding!!.boopButton.performClick()
        TestServer.await { find(activity.supportFragmentManager, BoopFragment::class.java)?.emojiPickerVisible == true }
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnStop(activity); callActivityOnDestroy(activity) }
        assertTrue(activity.isDestroyed)
    }
}
