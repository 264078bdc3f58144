/*
 * Binds the settings screen. A NestedScrollView root holds a language spinner, link and unlink
 * text views for four account providers, and paired On and Toggle views for boops, discord friends
 * and offline invites. It also holds entries for close, notifications, licenses, device login and
 * log out, another button, status text and link, and a version label. inflate builds the tree and
 * passes its root to bind. bind finds all twenty-four children by id in a fixed order and throws a
 * NullPointerException naming the first missing one; otherwise it calls the private constructor,
 * so bind is the only way to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** Binding for settings_fragment: the settings screen (language, account links, toggles, status, version). */
public final class SettingsFragmentBinding implements ViewBinding {
    /**
     * Root of the screen. bind casts the given view to NestedScrollView for this field, so the
     * layout's top element must be one.
     */
    @NonNull
    public final NestedScrollView rootView;
    @NonNull public final Spinner languageSpinner;
    @NonNull public final TextView linkApple;
    @NonNull public final TextView unlinkApple;
    @NonNull public final View close;
    /**
     * This and the other entries typed View are held as plain View. Any widget type under that id
     * binds, and callers get only View methods without a cast.
     */
    @NonNull public final View boopsOn;
    @NonNull public final View boopsToggle;
    @NonNull public final View discordFriendsOn;
    @NonNull public final View discordFriendsToggle;
    @NonNull public final TextView linkDiscord;
    @NonNull public final TextView unlinkDiscord;
    @NonNull public final TextView linkGoogle;
    @NonNull public final TextView unlinkGoogle;
    @NonNull public final View offlineInvitesOn;
    @NonNull public final View notifications;
    @NonNull public final TextView vrcPlusButton;
    @NonNull public final View offlineInvitesToggle;
    @NonNull public final View licenses;
    @NonNull public final View deviceLogin;
    @NonNull public final View logOut;
    @NonNull public final TextView statusInfo;
    @NonNull public final TextView statusLink;
    @NonNull public final TextView linkSteam;
    @NonNull public final TextView unlinkSteam;
    @NonNull public final TextView version;

    /**
     * Private, so instances come only from bind. It stores its twenty-five arguments without
     * checks. With twelve TextView and eleven View parameters, the call in bind must keep exactly
     * this order or views land in the wrong fields while still compiling.
     */
    private SettingsFragmentBinding(@NonNull NestedScrollView rootView, @NonNull Spinner languageSpinner, @NonNull TextView linkApple, @NonNull TextView unlinkApple, @NonNull View close, @NonNull View boopsOn, @NonNull View boopsToggle, @NonNull View discordFriendsOn, @NonNull View discordFriendsToggle, @NonNull TextView linkDiscord, @NonNull TextView unlinkDiscord, @NonNull TextView linkGoogle, @NonNull TextView unlinkGoogle, @NonNull View offlineInvitesOn, @NonNull View notifications, @NonNull TextView vrcPlusButton, @NonNull View offlineInvitesToggle, @NonNull View licenses, @NonNull View deviceLogin, @NonNull View logOut, @NonNull TextView statusInfo, @NonNull TextView statusLink, @NonNull TextView linkSteam, @NonNull TextView unlinkSteam, @NonNull TextView version) {
        this.rootView = rootView;
        this.languageSpinner = languageSpinner;
        this.linkApple = linkApple;
        this.unlinkApple = unlinkApple;
        this.close = close;
        this.boopsOn = boopsOn;
        this.boopsToggle = boopsToggle;
        this.discordFriendsOn = discordFriendsOn;
        this.discordFriendsToggle = discordFriendsToggle;
        this.linkDiscord = linkDiscord;
        this.unlinkDiscord = unlinkDiscord;
        this.linkGoogle = linkGoogle;
        this.unlinkGoogle = unlinkGoogle;
        this.offlineInvitesOn = offlineInvitesOn;
        this.notifications = notifications;
        this.vrcPlusButton = vrcPlusButton;
        this.offlineInvitesToggle = offlineInvitesToggle;
        this.licenses = licenses;
        this.deviceLogin = deviceLogin;
        this.logOut = logOut;
        this.statusInfo = statusInfo;
        this.statusLink = statusLink;
        this.linkSteam = linkSteam;
        this.unlinkSteam = unlinkSteam;
        this.version = version;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * attachToRoot false makes inflate return the layout's own root for bind. A requested attach
     * is done by hand afterwards and needs a non-null parent. There is no overload without a
     * parent, so callers pass null themselves.
     */
    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsFragmentBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a break it is the id of the view that was not
        // found.
        int id;
        // Labelled block: success returns from inside it, so the code after it runs only when some
        // lookup broke out.
        missingId: {
            // Lookups stop at the first miss. For example, if settings_boops_toggle is absent, the
            // spinner, the first link and unlink pair, close and boops_on are found. The break
            // then leaves id = R.id.settings_boops_toggle, and the remaining eighteen views are
            // never looked up.
            id = R.id.settings_language_spinner;
            Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
            if (languageSpinner == null) {
                break missingId;
            }
            // Link and unlink views are looked up in pairs per provider, but the pairs are not all
            // adjacent: the last pair comes after the status views.
            id = R.id.settings_link_apple;
            TextView linkApple = ViewBindings.findChildViewById(rootView, id);
            if (linkApple == null) {
                break missingId;
            }
            id = R.id.settings_unlink_apple;
            TextView unlinkApple = ViewBindings.findChildViewById(rootView, id);
            if (unlinkApple == null) {
                break missingId;
            }
            id = R.id.settings_close;
            // Looked up as a plain View, so whatever widget carries this id is accepted.
            View close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.settings_boops_on;
            View boopsOn = ViewBindings.findChildViewById(rootView, id);
            if (boopsOn == null) {
                break missingId;
            }
            id = R.id.settings_boops_toggle;
            View boopsToggle = ViewBindings.findChildViewById(rootView, id);
            if (boopsToggle == null) {
                break missingId;
            }
            id = R.id.settings_discord_friends_on;
            View discordFriendsOn = ViewBindings.findChildViewById(rootView, id);
            if (discordFriendsOn == null) {
                break missingId;
            }
            id = R.id.settings_discord_friends_toggle;
            View discordFriendsToggle = ViewBindings.findChildViewById(rootView, id);
            if (discordFriendsToggle == null) {
                break missingId;
            }
            id = R.id.settings_link_discord;
            TextView linkDiscord = ViewBindings.findChildViewById(rootView, id);
            if (linkDiscord == null) {
                break missingId;
            }
            id = R.id.settings_unlink_discord;
            TextView unlinkDiscord = ViewBindings.findChildViewById(rootView, id);
            if (unlinkDiscord == null) {
                break missingId;
            }
            id = R.id.settings_link_google;
            TextView linkGoogle = ViewBindings.findChildViewById(rootView, id);
            if (linkGoogle == null) {
                break missingId;
            }
            id = R.id.settings_unlink_google;
            TextView unlinkGoogle = ViewBindings.findChildViewById(rootView, id);
            if (unlinkGoogle == null) {
                break missingId;
            }
            id = R.id.settings_offline_invites_on;
            View offlineInvitesOn = ViewBindings.findChildViewById(rootView, id);
            if (offlineInvitesOn == null) {
                break missingId;
            }
            id = R.id.settings_notifications;
            View notifications = ViewBindings.findChildViewById(rootView, id);
            if (notifications == null) {
                break missingId;
            }
            // Typed TextView, unlike the neighbouring entries, so the view under this id must be a
            // TextView or a subclass.
            id = R.id.settings_vrc_plus_button;
            TextView vrcPlusButton = ViewBindings.findChildViewById(rootView, id);
            if (vrcPlusButton == null) {
                break missingId;
            }
            id = R.id.settings_offline_invites_toggle;
            View offlineInvitesToggle = ViewBindings.findChildViewById(rootView, id);
            if (offlineInvitesToggle == null) {
                break missingId;
            }
            id = R.id.settings_licenses;
            View licenses = ViewBindings.findChildViewById(rootView, id);
            if (licenses == null) {
                break missingId;
            }
            id = R.id.settings_device_login;
            View deviceLogin = ViewBindings.findChildViewById(rootView, id);
            if (deviceLogin == null) {
                break missingId;
            }
            id = R.id.settings_log_out;
            View logOut = ViewBindings.findChildViewById(rootView, id);
            if (logOut == null) {
                break missingId;
            }
            id = R.id.settings_status_info;
            TextView statusInfo = ViewBindings.findChildViewById(rootView, id);
            if (statusInfo == null) {
                break missingId;
            }
            id = R.id.settings_status_link;
            TextView statusLink = ViewBindings.findChildViewById(rootView, id);
            if (statusLink == null) {
                break missingId;
            }
            id = R.id.settings_link_steam;
            TextView linkSteam = ViewBindings.findChildViewById(rootView, id);
            if (linkSteam == null) {
                break missingId;
            }
            id = R.id.settings_unlink_steam;
            TextView unlinkSteam = ViewBindings.findChildViewById(rootView, id);
            if (unlinkSteam == null) {
                break missingId;
            }
            id = R.id.settings_version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }
            // Reached only when all twenty-four children were found. The cast throws
            // ClassCastException if rootView is not a NestedScrollView.
            return new SettingsFragmentBinding((NestedScrollView) rootView, languageSpinner, linkApple, unlinkApple, close, boopsOn, boopsToggle, discordFriendsOn, discordFriendsToggle, linkDiscord, unlinkDiscord, linkGoogle, unlinkGoogle, offlineInvitesOn, notifications, vrcPlusButton, offlineInvitesToggle, licenses, deviceLogin, logOut, statusInfo, statusLink, linkSteam, unlinkSteam, version);
        }
        // Reports the full resource name, package, type and entry, of the id that was not found,
        // such as settings_boops_toggle in the example above.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
