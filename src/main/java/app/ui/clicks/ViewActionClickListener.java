/*
 * Dispatches a click to one of eleven screen actions chosen by actionType, each casting the stored
 * target to the type that case expects. Several cases build a dialog fragment, pass it a Bundle of
 * arguments and show it. Others invoke a callback held by the target, open an external page, reset
 * an emoji picker, or restart the app. Most cases check the target for null through Kotlin's
 * Intrinsics, which throws before the action runs, and cases whose optional value is null do
 * nothing.
 */
package app.ui.clicks;

import analytics.AmplitudeWrapper;
import app.databinding.BoopBinding;
import app.emoji.EmojiHelper;
import unnamed.WorldFavoriteList;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.files.Logger;
import navigation.Navigator;
import app.settings.UserSettings;
import app.callbacks2.SystemServiceLocator;
import zenbetra.WorldManager;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.boop.BoopFragment;
import com.lannetec.app.ui.sections.events.EventFragment;
import com.lannetec.app.ui.sections.groupDetails.GroupFragment;
import com.lannetec.app.ui.sections.groupDetails.options.GroupOptionsFragment;
import com.lannetec.app.ui.sections.loginFlow.views.LoginOAuthOptionsView;
import com.lannetec.app.ui.sections.settings.SettingsFragment;
import com.lannetec.app.ui.sections.signupFlow.AccountUpgradeCompleteFragment;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter;
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListEditFragment;
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListFragment;
import com.lannetec.app.ui.sections.worldDetails.WorldFragment;
import com.lannetec.app.fragments.worlds.WorldOptionsFragment;

/**
 * Click listener that runs one of several screen actions, chosen by actionType on the given target.
 */
public final class ViewActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch case; values 0 to 9 have their own cases, and every other value runs the
     * group options action in default.
     */
    public final int actionType;
    /**
     * Object the chosen action works on; it must be the type the matching case casts it to, or the
     * click throws ClassCastException.
     */
    public final Object target;

    public ViewActionClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns on its own, so the cases never fall through into each other.
        switch (this.actionType) {
            case 0:
                FavoriteWorldListFragment listFragment = (FavoriteWorldListFragment) this.target;
                Intrinsics.checkNotNullParameter(listFragment, "this$0");
                WorldFavoriteList worldFavoriteList = listFragment.getWorldFavoriteList();
                if (worldFavoriteList != null) {
                    Logger.log(WorldManager.TAG, SystemServiceLocator.format("openSettings for list: ", worldFavoriteList.getName()));
                    String name = worldFavoriteList.getName();
                    String title = worldFavoriteList.getTitle();
                    String visibility = worldFavoriteList.getVisibility();
                    // A Boolean that is null or false becomes false here; only an explicit TRUE
                    // sets the flag in the bundle.
                    boolean isVRCPlusList = Intrinsics.areEqual(worldFavoriteList.isVRCPlusList(), Boolean.TRUE);
                    Intrinsics.checkNotNullParameter(name, "listName");
                    Intrinsics.checkNotNullParameter(title, "title");
                    FavoriteWorldListEditFragment favoriteWorldListEditFragment = new FavoriteWorldListEditFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("title", title);
                    bundle.putString("visibility", visibility);
                    bundle.putBoolean("isVRCPlusList", isVRCPlusList);
                    favoriteWorldListEditFragment.setArguments(bundle);
                    // Uses the main activity's fragment manager rather than the list fragment's
                    // own, so the edit dialog is attached to the activity.
                    FragmentManager supportFragmentManager = NativeAndroidLayerApplication.getInstance().getMainActivity().getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "NativeAndroidLayerApplic\u2026xt.supportFragmentManager");
                    // The tag lets the dialog be found again in that manager by name.
                    favoriteWorldListEditFragment.show(supportFragmentManager, "FavoriteWorldListEditFragment");
                    return;
                }
                return;
            case 1:
                WorldFragment worldFragment = (WorldFragment) this.target;
                Intrinsics.checkNotNullParameter(worldFragment, "this$0");
                Logger.log(worldFragment.getLogTag(), "onOptionsButtonClicked()");
                // Same pattern as the world favorite dialog: the options dialog is stored on the
                // world fragment, given the world as its argument, and shown through the child
                // fragment manager.
                worldFragment.setOptionsFragment(new WorldOptionsFragment());
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("world", worldFragment.getWorld());
                Fragment baseFragment = worldFragment.getOptionsFragment();
                if (baseFragment != null) {
                    baseFragment.setArguments(bundle2);
                }
                DialogFragment baseFragment2 = worldFragment.getOptionsFragment();
                if (baseFragment2 != null) {
                    baseFragment2.show(worldFragment.getChildFragmentManager(), null);
                    return;
                }
                return;
            case 2:
                LoginOAuthOptionsView optionsView = (LoginOAuthOptionsView) this.target;
                Intrinsics.checkNotNullParameter(optionsView, "this$0");
                // The callback is optional; if the view has none, the click does nothing.
                Function1 onProviderClick = optionsView.getOnProviderClick();
                if (onProviderClick != null) {
                    onProviderClick.invoke(LoginOAuthOptionsView.Provider.DISCORD);
                    return;
                }
                return;
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Logger.log(settingsFragment.getLogTag(), "manageVRCPlusSubscription()");
                // Records an analytics event that carries the last page name from the navigator,
                // before the subscription page opens.
                AmplitudeWrapper.trackEvent(55, MapsKt.mapOf(new Pair<>(AmplitudeWrapper.EventProperty.PAGENAME, Navigator.INSTANCE.getLastPageName())));
                Uri parse = Uri.parse("https://play.google.com/store/account/subscriptions?package=your-app-package");
                Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
                // A VIEW intent lets the system choose the app that opens the subscription
                // management page.
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                settingsFragment.startActivity(intent);
                return;
            case 4:
                EmojiHelper.EmojiCategory category = (EmojiHelper.EmojiCategory) this.target;
                Intrinsics.checkNotNullParameter(category, "$category");
                // The category's click action is optional; with none set, the click is ignored.
                Function0<Unit> onClickAction = category.getMessageClickEvent();
                if (onClickAction != null) {
                    onClickAction.invoke();
                    return;
                }
                return;
            case 5:
                // Runs a bare Function0 target directly after checking it for null.
                Function0 action = (Function0) this.target;
                Intrinsics.checkNotNullParameter(action, "$action");
                action.invoke();
                return;
            case 6:
                AccountUpgradeCompleteFragment upgradeFragment = (AccountUpgradeCompleteFragment) this.target;
                Logger.log(upgradeFragment.getClass().getSimpleName(), "onContinueButtonClick()");
                Logger.log("AppManager", "Restarting app");
                NativeAndroidLayerApplication application = NativeAndroidLayerApplication.getInstance();
                Intent intent2 = new Intent(application, MainActivity.class);
                // These two flags start MainActivity in a new task and clear the existing task, so
                // no earlier screens remain beneath it.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Clears the return-to-settings flag before the restart, so the flag is already
                // false when the new start runs.
                UserSettings.INSTANCE.setReturnToSettings(false);
                NativeAndroidLayerApplication.getInstance().getMainActivity().startActivity(intent2);
                // Ends the current process right after the launch request is handed to the system,
                // so the app comes back up in a new process; the return after this line is not
                // reached.
                Runtime.getRuntime().exit(0);
                return;
            case 7:
                UserProfileCustomizationAdapter adapter = (UserProfileCustomizationAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Hands the add-button click to the callback that the adapter exposes.
                adapter.getOnAddButtonClicked().invoke();
                return;
            case 8:
                BoopFragment boopFragment = (BoopFragment) this.target;
                Intrinsics.checkNotNullParameter(boopFragment, "this$0");
                BoopBinding binding = boopFragment.binding;
                // binding must be non-null at this point; the check throws if it was cleared.
                Intrinsics.checkNotNull(binding);
                // The preview and remove button go; the add prompt comes back (onEmojiSelected reverses this).
                binding.emojiPreviewLayout.setVisibility(View.GONE);
                binding.removeEmojiButton.setVisibility(View.GONE);
                binding.addEmojiImage.setVisibility(View.VISIBLE);
                binding.selectEmojiText.setVisibility(View.VISIBLE);
                EmojiHelper.Emoji emoji = boopFragment.selectedEmoji;
                AnimationDrawable animationDrawable;
                // Stops the animation of the previously selected emoji, if it has one, before the
                // reference to it is dropped.
                if (emoji != null && (animationDrawable = emoji.getAnimationDrawable()) != null) {
                    animationDrawable.stop();
                }
                // Clearing the selection before reopening the picker means nothing is selected
                // until a new emoji is chosen.
                boopFragment.selectedEmoji = null;
                boopFragment.showEmojiPicker();
                return;
            case 9:
                EventFragment eventFragment = (EventFragment) this.target;
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");
                String groupId = eventFragment.groupId;
                // Opens group details only when the event has a group id; with no group id the
                // click does nothing.
                if (groupId != null) {
                    Navigator.INSTANCE.openGroupDetails(groupId, null);
                    return;
                }
                return;
            default:
                // Any actionType from 10 upward lands here, and the target must be a
                // GroupFragment; this case makes no null check on it.
                GroupFragment groupFragment = (GroupFragment) this.target;
                Logger.log(groupFragment.getLogTag(), "onSettingsButtonClicked()");
                groupFragment.setOptionsFragment(new GroupOptionsFragment());
                Bundle bundle3 = new Bundle();
                // Passes the viewer's owner, member and blocked states, plus the group's id, name
                // and icon URL, so the options dialog has them as arguments.
                bundle3.putBoolean("isOwnerOfGroup", groupFragment.isOwner());
                bundle3.putBoolean("isMemberOfGroup", groupFragment.isMember());
                bundle3.putBoolean("isUserBlocked", groupFragment.isBlocked());
                bundle3.putString("groupId", groupFragment.getGroupId());
                bundle3.putString("groupName", groupFragment.getGroupName());
                bundle3.putString("iconUrl", groupFragment.getIconUrl());
                Fragment baseFragment3 = groupFragment.getOptionsFragment();
                if (baseFragment3 != null) {
                    baseFragment3.setArguments(bundle3);
                }
                // The dialog is read back from the group fragment and shown through its child
                // fragment manager only if the getter returns it.
                DialogFragment baseFragment4 = groupFragment.getOptionsFragment();
                if (baseFragment4 != null) {
                    baseFragment4.show(groupFragment.getChildFragmentManager(), null);
                    return;
                }
                return;
        }
    }
}
