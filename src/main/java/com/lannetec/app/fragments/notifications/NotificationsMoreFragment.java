/*
 * Builds a small options panel for one notification, showing up to four text actions chosen from
 * the fragment arguments "id", "type" and "displayName". onCreateView inflates the layout once and
 * checks every required child view. It wraps those views in a ChallengeRewardBinding, then fills
 * and reveals only the actions that fit the id prefix and type, each wired to a listener that
 * receives this fragment and the id. The icons between actions are set afterwards from the final
 * text visibility. onDestroyView reverses this: it detaches the listeners, drops the binding so
 * the next onCreateView inflates again, and cancels every job held in pendingJobs.
 */
package com.lannetec.app.fragments.notifications;

import strings.StringUtils;

import listeners.IdClickListener;
import listeners.IdNameClickListener;

import providers.ActivityProvider;

import common.AnalyticsTracker;
import common.BaseFragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import logging.AppLogger;

import handlers.ClickListener;

import views.ViewFinder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import tasks.Cancelable;

import bindings.ChallengeRewardBinding;

public final class NotificationsMoreFragment extends BaseFragment2 {
    public final String logTag = "NotificationsMoreFragment";
    /**
     * Jobs tied to this fragment's view; onDestroyView cancels each non-null entry and then
     * empties the list.
     */
    public final ArrayList<Cancelable> pendingJobs = new ArrayList<>();
    /**
     * Set only after every required view is found, and non-null until onDestroyView, so a repeat
     * onCreateView in between returns the same root instead of inflating again.
     */
    public ChallengeRewardBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        AppLogger.log(logTag, "NotificationsMoreFragment():onCreateView()");
        View root;
        // Reusing the existing binding avoids a second inflation and keeps the listeners already
        // attached to its views.
        if (binding != null) {
            root = (LinearLayout) binding.root;
            return root;
        }
        // Inflated with attachToRoot false, so the returned view is not added to viewGroup here;
        // the fragment framework attaches it.
        View layout_xml = layoutInflater.inflate(2131558521, viewGroup, false);

        String userId = "";
        // Id of the view reported when a required view is missing from the layout
        int missingId = 2131361953;
        // Each lookup below first stores its id in missingId, so when the chain of null checks
        // stops, the exception at the end names exactly the first view that was absent.
        TextView closeButton = (TextView) ViewFinder.findChild(layout_xml, 2131361953);
        if (closeButton != null) {
            missingId = 2131362101;
            ImageView friendRequestIcon = (ImageView) ViewFinder.findChild(layout_xml, 2131362101);
            if (friendRequestIcon != null) {
                missingId = 2131362102;
                ImageView invitesIcon = (ImageView) ViewFinder.findChild(layout_xml, 2131362102);
                if (invitesIcon != null) {
                    missingId = 2131362103;
                    ImageView otherIcon = (ImageView) ViewFinder.findChild(layout_xml, 2131362103);
                    if (otherIcon != null) {
                        missingId = 2131362934;
                        TextView groupsView = (TextView) ViewFinder.findChild(layout_xml, 2131362934);
                        if (groupsView != null) {
                            missingId = 2131362935;
                            TextView friendRequestView = (TextView) ViewFinder.findChild(layout_xml, 2131362935);
                            if (friendRequestView != null) {
                                missingId = 2131362940;
                                TextView invitesView = (TextView) ViewFinder.findChild(layout_xml, 2131362940);
                                if (invitesView != null) {
                                    missingId = 2131362941;
                                    TextView otherView = (TextView) ViewFinder.findChild(layout_xml, 2131362941);
                                    if (otherView != null) {
                                        // Reached only when all eight views exist.
                                        this.binding = new ChallengeRewardBinding((LinearLayout) layout_xml, closeButton, friendRequestIcon, invitesIcon, otherIcon, groupsView, friendRequestView, invitesView, otherView, 4);
                                        Context context = ActivityProvider.getInstance().getContext();
                                        // A null argument bundle or a missing key leaves each of
                                        // userId, type and displayName as the empty string, so the
                                        // later prefix checks and equals calls never see null.
                                        Bundle idArgs = this.mArguments;
                                        if (idArgs != null) {
                                            String id = idArgs.getString("id");
                                            if (id != null) {
                                                userId = id;
                                            }
                                        }


                                        String type = "";
                                        Bundle args = this.mArguments;
                                        if (args != null) {
                                            String argType = args.getString("type");
                                            if (argType != null) {
                                                type = argType;
                                            }
                                        }


                                        String displayName = "";
                                        Bundle args2 = this.mArguments;
                                        if (args2 != null) {
                                            String argDisplayName = args2.getString("displayName");
                                            if (argDisplayName != null) {
                                                displayName = argDisplayName;
                                            }
                                        }



                                        ((TextView)binding.friendRequestView).setVisibility(8);
                                        ((TextView)binding.invitesView).setVisibility(8);
                                        ((TextView)binding.groupsView).setVisibility(8);
                                        ((TextView)binding.otherView).setVisibility(8);

                                        // Recorded on every fresh inflation before the id is
                                        // examined, so it fires even when no action ends up
                                        // visible.
                                        AnalyticsTracker.track("notification_options");

                                        // All four actions were just set GONE (8), so only those
                                        // set VISIBLE (0) below appear; an id matching neither
                                        // prefix, or a group type outside the three handled cases,
                                        // leaves the panel with no actions.
                                        if (StringUtils.startsWith(userId, false, "usr_")) {
                                            // The friend-request action is added only for this
                                            // exact type, while the invites, groups and other
                                            // actions appear for any type on a user id.
                                            if (type.equals("friendRequest")) {
                                                String friendRequestStr = context.getString(2131952250);
                                                // MessageFormat puts displayName in place of each
                                                // {0} placeholder in the resource pattern, so a
                                                // pattern "{0} sent this" with name "Ann" gives "Ann
                                                // sent this"; single quotes in a pattern act as
                                                // quoting characters for MessageFormat.
                                                String friendRequestFormatted = MessageFormat.format(friendRequestStr, displayName);
                                                ((TextView) binding.friendRequestView).setText(friendRequestFormatted);
                                                ((TextView) binding.friendRequestView).setVisibility(0);
                                                ((TextView) binding.friendRequestView).setOnClickListener(new IdClickListener(this, userId, 0));
                                            }
                                            // The invites and groups actions both use
                                            // UserClickListener and differ only in the last
                                            // argument, 0 or 1.
                                            String invitesStr = context.getString(2131951937);
                                            String invitesFormatted = MessageFormat.format(invitesStr, displayName);
                                            ((TextView) binding.invitesView).setText(invitesFormatted);
                                            ((TextView) binding.invitesView).setVisibility(0);
                                            ((TextView) binding.invitesView).setOnClickListener(new UserClickListener(this, userId, 0));

                                            String groupsStr = context.getString(2131951936);
                                            String groupsFormatted = MessageFormat.format(groupsStr, displayName);
                                            ((TextView) binding.groupsView).setText(groupsFormatted);
                                            ((TextView) binding.groupsView).setVisibility(0);
                                            ((TextView) binding.groupsView).setOnClickListener(new UserClickListener(this, userId, 1));

                                            // This is the only user action that passes displayName
                                            // on to its listener, through IdNameClickListener.
                                            String otherStr = context.getString(2131951968);
                                            String otherFormatted = MessageFormat.format(otherStr, displayName);
                                            ((TextView) binding.otherView).setText(otherFormatted);
                                            ((TextView) binding.otherView).setVisibility(0);
                                            ((TextView) binding.otherView).setOnClickListener(new IdNameClickListener(this, userId, displayName, 0));

                                        } else if (StringUtils.startsWith(userId, false, "grp_")) {
                                            // A switch on a String compares with equals, so type
                                            // must match exactly; any other value, including the
                                            // empty default, shows nothing for a group id.
                                            switch (type) {
                                                // Announcements reuse the friendRequestView and
                                                // otherView slots; compared with the user case, the
                                                // listeners differ in their last argument, 3 and 1.
                                                case "group.announcement": {
                                                    String announcementStr = context.getString(2131952261);
                                                    ((TextView) binding.friendRequestView).setText(announcementStr);
                                                    ((TextView) binding.friendRequestView).setVisibility(0);
                                                    ((TextView) binding.friendRequestView).setOnClickListener(new IdClickListener(this, userId, 3));

                                                    String otherStr = context.getString(2131951968);
                                                    String otherFormatted = MessageFormat.format(otherStr, displayName);
                                                    ((TextView) binding.otherView).setText(otherFormatted);
                                                    ((TextView) binding.otherView).setVisibility(0);
                                                    ((TextView) binding.otherView).setOnClickListener(new IdNameClickListener(this, userId, displayName, 1));
                                                    break;
                                                }
                                                // Invite and join request both use groupsView and
                                                // IdClickListener, told apart by the last argument,
                                                // 1 or 2; only one of them can show, because each
                                                // case breaks.
                                                case "group.invite": {
                                                    String inviteStr = context.getString(2131952252);
                                                    ((TextView) binding.groupsView).setText(inviteStr);
                                                    ((TextView) binding.groupsView).setVisibility(0);
                                                    ((TextView) binding.groupsView).setOnClickListener(new IdClickListener(this, userId, 1));
                                                    break;
                                                }
                                                case "group.joinRequest": {
                                                    String joinStr = context.getString(2131952253);
                                                    ((TextView) binding.groupsView).setText(joinStr);
                                                    ((TextView) binding.groupsView).setVisibility(0);
                                                    ((TextView) binding.groupsView).setOnClickListener(new IdClickListener(this, userId, 2));
                                                    break;
                                                }
                                            }
                                        }

                                        else {
                                            ((TextView) binding.friendRequestView).setVisibility(8);
                                            ((TextView) binding.invitesView).setVisibility(8);
                                            ((TextView) binding.groupsView).setVisibility(8);
                                            ((TextView) binding.otherView).setVisibility(8);
                                        }

                                        // Compute visibility of each icon based on next visible item
                                        ImageView[] icons = new ImageView[]{
                                                (ImageView) binding.friendRequestIcon,
                                                (ImageView) binding.invitesIcon,
                                                (ImageView) binding.otherIcon
                                        };
                                        // Ordered friendRequest, invites, other, groups; icons[k]
                                        // pairs with texts[k], and groups, being last, has no icon
                                        // of its own.
                                        TextView[] texts = new TextView[]{
                                                (TextView) binding.friendRequestView,
                                                (TextView) binding.invitesView,
                                                (TextView) binding.otherView,
                                                (TextView) binding.groupsView
                                        };


                                        // Every icon starts hidden, so an icon shows again only
                                        // when the loop below finds a visible action after its
                                        // own.
                                        for(int hideIcon = 0; hideIcon < 3; ++hideIcon) {
                                            icons[hideIcon].setVisibility(8);
                                        }

                                        // icons[i] is shown only when texts[i] is visible and some
                                        // later text is visible too, so no icon trails the last
                                        // visible action. For a user id whose type is not
                                        // friendRequest, texts 1, 2 and 3 are visible, so icons[1]
                                        // and icons[2] show and icons[0] stays hidden. For i = 3
                                        // the inner loop never runs, so the three-element icons
                                        // array is never indexed past its end.
                                        for(int i = 0; i < 4; ++i) {
                                            if (texts[i].getVisibility() == 0) {
                                                for(int j = i + 1; j < 4; ++j) {
                                                    if (texts[j].getVisibility() == 0) {
                                                        icons[i].setVisibility(0);
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                        ((TextView) binding.closeButton).setOnClickListener(new ClickListener(16, this));
                                        // The binding's root is the same view that was inflated as
                                        // layout_xml.
                                        root = (LinearLayout) binding.root;
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if some findChild returned null; getResourceName turns missingId into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(layout_xml.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppLogger.log(logTag, "NotificationsMoreFragment():onDestroyView()");
        // When the binding is already null, from an earlier call or a failed inflation, the view
        // teardown is skipped and only the jobs are handled.
        if (binding != null) {
            ((TextView) binding.friendRequestView).setOnClickListener((View.OnClickListener) null);
            ((TextView) binding.invitesView).setOnClickListener((View.OnClickListener) null);
            ((TextView) binding.groupsView).setOnClickListener((View.OnClickListener) null);
            ((TextView) binding.otherView).setOnClickListener((View.OnClickListener) null);
            ((TextView) binding.closeButton).setOnClickListener((View.OnClickListener) null);
            // Clearing the binding makes the next onCreateView inflate and wire up a new layout.
            binding = null;
        }

        ArrayList<Cancelable> pendingJobs = this.pendingJobs;
        Iterator<Cancelable> iterator = pendingJobs.iterator();

        while (iterator.hasNext()) {
            Cancelable item = iterator.next();
            if (item != null) {
                item.cancel();
            }
        }

        // Emptying the list after cancelling means a later onDestroyView does not cancel the same
        // jobs again.
        pendingJobs.clear();
    }
}
