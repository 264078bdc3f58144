/*
 * Lets one click handler class do many jobs by pairing an integer type with a payload object.
 * onClick switches on the type and casts the payload to the class that branch expects. The branch
 * then dismisses the payload, navigates through the Navigator singleton using an id the payload
 * holds, or runs a callback the payload holds. Both fields are final and set once, so a given
 * instance always performs the same action. A payload of the wrong class for its type throws
 * ClassCastException only when the view is clicked.
 */
package app.ui.clicks;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

import app.files.Logger;

import app.settings.UserSettings;

import navigation.Navigator;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.events.CalendarEntry;
import com.lannetec.app.api.data.feed.FeedItem;
import com.lannetec.app.api.data.friends.Friend;
import com.lannetec.app.api.data.worlds.World;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.ui.sections.loginFlow.new_.LoginFlowContainerFragment;
import com.lannetec.app.ui.sections.loginFlow.views.LoginOAuthOptionsView;
import com.lannetec.app.ui.sections.settings.SettingsFragment;
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListEditFragment;
import com.lannetec.app.ui.sections.utils.ImageManipulationFragment;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 9 each have a case, and any other value, negative
     * or above 9, falls to the default case, which expects a Friend.
     */
    public final int type;
    /**
     * Object the chosen branch casts and acts on; which class it must be depends on type, as each
     * case in onClick shows.
     */
    public final Object payload;

    public ActionClickListener(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Equivalent to passing 7 and the action to the other constructor: a click only invokes this
     * lambda.
     */
    public ActionClickListener(Function0<Unit> action) {
        this.type = 7;
        this.payload = action;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                FavoriteWorldListEditFragment editFragment = (FavoriteWorldListEditFragment) this.payload;
                // A null payload fails here with NullPointerException before dismiss runs; cases
                // 1, 4, 5, 6 and 9 guard their payload the same way.
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                editFragment.dismiss();
                return;
            }
            case 1: {
                ImageManipulationFragment manipulationFragment = (ImageManipulationFragment) this.payload;
                Intrinsics.checkNotNullParameter(manipulationFragment, "this$0");
                manipulationFragment.dismiss();
                return;
            }
            case 2: {
                FeedItem feedItem = (FeedItem) this.payload;
                // Nothing checks for null here, so a null payload fails on getId; the feed item's
                // id is passed as the world id.
                Navigator.INSTANCE.openWorld(feedItem.getId());
                return;
            }
            // The auto-join flag is stored before any navigation, so it is set even when the
            // fragment has no host and nothing else happens. When the back stack is empty, the home
            // screen is opened; otherwise it is popped.
            case 3: {
                Fragment fragment = (LoginFlowContainerFragment) this.payload;
                UserSettings.INSTANCE.putValue("autoJoinWorldAfterLogin", true, false);
                FragmentActivity host = fragment.getActivity();
                androidx.fragment.app.FragmentManager fragmentManager = host != null ? host.getSupportFragmentManager() : null;
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() == 0) {
                    Navigator.INSTANCE.openHome(3, false);
                    return;
                } else if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                    return;
                } else {
                    return;
                }
            }
            case 4: {
                LoginOAuthOptionsView optionsView = (LoginOAuthOptionsView) this.payload;
                Intrinsics.checkNotNullParameter(optionsView, "this$0");
                // If the callback is unset the click does nothing; when set, this branch always
                // reports GOOGLE as the chosen provider.
                Function1<? super LoginOAuthOptionsView.Provider, Unit> onProviderClick = optionsView.getOnProviderClick();
                if (onProviderClick != null) {
                    onProviderClick.invoke(LoginOAuthOptionsView.Provider.GOOGLE);
                    return;
                }
                return;
            }
            case 5: {
                SettingsFragment settingsFragment = (SettingsFragment) this.payload;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The tag is read once and used both for the debug trace and for the error log in
                // the catch block.
                String logTag = settingsFragment.getLogTag();
                Logger.debug(logTag, "managePushNotifications()");
                try {
                    // Targets the system's per-app notification settings screen, naming the app by
                    // the main activity's package name.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", NativeAndroidLayerApplication.getInstance().getMainActivity().getPackageName());
                    settingsFragment.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Intrinsics.checkNotNullParameter(logTag, "tag");
                    Log.e(logTag, "managePushNotifications() failed", e);
                    return;
                }
            }
            case 6: {
                PopupWindow popupWindow = (PopupWindow) this.payload;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                return;
            }
            // Runs the lambda given to the one-argument constructor and discards its Unit result.
            case 7: {
                ((Function0) this.payload).invoke();
                return;
            }
            case 8: {
                // The null check comes before the cast, so a null payload fails naming $item. The
                // entry's owner id and its own id together pick the event to open.
                Intrinsics.checkNotNullParameter(this.payload, "$item");
                Navigator navigator = Navigator.INSTANCE;
                CalendarEntry calendarEntry = (CalendarEntry) this.payload;
                navigator.openEventDetails(calendarEntry.getOwnerId(), calendarEntry.getId());
                return;
            }
            case 9: {
                World world = (World) this.payload;
                Intrinsics.checkNotNullParameter(world, "$world");
                Navigator.INSTANCE.openWorld(world.getId());
                return;
            }
            default: {
                // Reached for every type outside 0 to 9; the friend's id is passed along with a
                // fixed first argument of 2.
                Friend friend = (Friend) this.payload;
                Navigator.INSTANCE.openUserProfile(2, friend.getId());
                return;
            }
        }
    }
}
