package com.lannetec.app

import app.api.AuthManager
import app.auth.CurrentUserHolder
import app.emoji.FriendManager
import app.iap.IAPManager
import app.settings.UserSettings
import com.unity3d.player.UnityPlayerActivity
import navigation.Navigator

/**
 * The process-wide state of the start-up: on a device a fresh process starts with it empty,
 * while Robolectric runs every test in the same class loader, so each test clears it first.
 */
object StartState {
    fun clear() {
        newProcess()
        UserSettings.prefs.edit().clear().commit() // the stored session (in-memory preferences here)
    }

    /** What a new process starts with: nothing kept in memory, the stored preferences as they are. */
    fun newProcess() {
        Navigator.rootLayoutFragment = null
        Navigator.firstNavigation = true
        Navigator.cooling = false
        Navigator.homeAvailable = true
        CurrentUserHolder.currentUser = null
        FriendManager.isUpdating = false // an update whose answer an earlier test's end dropped
        FriendManager.clearCaches()
        app.inventory.InventoryManager.cache.clear() // an earlier test's purchases
        app.inventory.InventoryManager.lastFetchTime = 0
        MainActivity.config = null
        UnityPlayerActivity.clientReady = false
        UnityPlayerActivity.clientShown = false
        UnityPlayerActivity.readyForClientAuth = false
        UnityPlayerActivity.authCookie = null
        UnityPlayerActivity.twoFactorAuthCookie = null
        AuthManager.authCookie = null
        AuthManager.twoFactorAuthCookie = null
        app.localization.LocalizationManager.localeApplied = false
        IAPManager.billingClient = null // the store connection a sign-in makes, and the purchase state
        IAPManager.listeners.clear()
        IAPManager.isPurchaseOptionsShown = false
        IAPManager.isPurchaseInProgress = false
        IAPManager.isFetchingProducts = false
    }
}
