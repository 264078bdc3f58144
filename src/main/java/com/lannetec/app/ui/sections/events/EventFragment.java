/*
 * Shows the detail page for one group event: it works out which group and event to show, fetches
 * the group, then fetches the event and fills the page from it. onCreateView looks up every view,
 * builds the binding, reads the IDs from the arguments and starts loadEvent(true). loadEvent
 * starts the group fetch, and the event fetch is started from that fetch's callback, so both
 * results arrive in a fixed order. Every call handle goes into pendingCalls, and onDestroyView() cancels them
 * all and nulls binding. Callbacks that arrive after that find binding null and do nothing.
 */
package com.lannetec.app.ui.sections.events;

import android.widget.Toast;
import F4.FragmentActionListener;

import analytics.AmplitudeWrapper;
import app.events.EventManager;
import app.files.ToastUtils;
import app.group.GroupManager;

import android.content.Context;
import android.content.Intent;

import kotlin.collections.MapsKt;

import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.squareup.picasso.Picasso;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.files.Logger;

import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.lannetec.app.api.data.events.CalendarEntry;
import com.lannetec.app.api.data.events.EventQuery;
import com.lannetec.app.api.data.groups.Group;
import com.lannetec.app.databinding.EventBinding;
import com.lannetec.app.ui.sections.groupDetails.GroupFragment;
import com.lannetec.app.ui.sections.search.SearchFragment;

import listeners.ClickListener;
import F5.EventButtonListener;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import navigation.Navigator;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the state the asynchronous callbacks in this package read and write: the resolved IDs, the
 * last fetched group, and the event fields that analytics reports use. Apart from binding and
 * pendingCalls, every field is written on the main callback path and read later by button and
 * calendar callbacks.
 */
public final class EventFragment extends Fragment implements EventOptionsListener {
    
    /**
     * Log tag shared by this fragment and all of its loadEvent callbacks, which read it through
     * the fragment instance.
     */
    public final String logTag = "EventFragment";
    
    /**
     * Non-null only from the end of onCreateView until onDestroyView() clears it. loadEvent and every fetch
     * callback check it first, so results that arrive after the view is gone are dropped.
     */
    public EventBinding binding;
    
    /**
     * Group from the most recent fetch, or null if that fetch failed or has not finished yet. The
     * calendar-add callback reads it to decide whether to offer joining the group.
     */
    public Group group;
    
    /**
     * Set once in onCreateView from the parsed link or the argument bundle. loadEvent refuses to
     * fetch when this or eventId is null or empty.
     */
    public String groupId;
    public String eventId;
    
    /**
     * Filled after each successful event load from the event's title, location, attendance and
     * status, then used as analytics parameters by the page-view report and the calendar and
     * more-events callbacks.
     */
    public String eventTitle;
    public String eventCategory;
    public boolean isFollowed;
    public boolean isLive;
    public boolean isUpcoming;
    
    // Outstanding API calls, cancelled when the view is destroyed
    public final ArrayList pendingCalls = new ArrayList();
    
    /**
     * Inflates the layout, checks that every required child view exists, wraps them in an
     * EventBinding, resolves the group and event IDs, wires the listeners and starts the first
     * load. The view lookups run as a nested null-check chain, so the first missing view ends the
     * chain and throws at the bottom.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String link;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Logger.debug(logTag, "onCreateView() called");
        // attachToRoot is false because the framework attaches the returned root view itself.
        View view = inflater.inflate(2131558467, container, false);
        // i always holds the ID of the view being looked up, so the exception at the end can name
        // exactly the view that was missing.
        int i = 2131361960;
        FlexboxLayout languagesLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, 2131361960);
        if (languagesLayout != null) {
            i = 2131362056;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131362056);
            if (actionButton != null) {
                i = 2131362150;
                ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362150);
                if (backButton != null) {
                    i = 2131362152;
                    TextView categoryText = (TextView) ViewBindings.findChildViewById(view, 2131362152);
                    if (categoryText != null) {
                        i = 2131362153;
                        LinearLayout headerRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131362153);
                        if (headerRow != null) {
                            i = 2131362154;
                            LinearLayout startTimeRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131362154);
                            if (startTimeRow != null) {
                                i = 2131362158;
                                TextView dateRangeText = (TextView) ViewBindings.findChildViewById(view, 2131362158);
                                if (dateRangeText != null) {
                                    i = 2131362159;
                                    TextView startTimeLabel = (TextView) ViewBindings.findChildViewById(view, 2131362159);
                                    if (startTimeLabel != null) {
                                        i = 2131362160;
                                        TextView endTimeText = (TextView) ViewBindings.findChildViewById(view, 2131362160);
                                        if (endTimeText != null) {
                                            i = 2131362161;
                                            TextView endTimeLabel = (TextView) ViewBindings.findChildViewById(view, 2131362161);
                                            if (endTimeLabel != null) {
                                                i = 2131362162;
                                                TextView fullText = (TextView) ViewBindings.findChildViewById(view, 2131362162);
                                                if (fullText != null) {
                                                    i = 2131362163;
                                                    ImageView eventImage = (ImageView) ViewBindings.findChildViewById(view, 2131362163);
                                                    if (eventImage != null) {
                                                        i = 2131362165;
                                                        TextView groupNameText = (TextView) ViewBindings.findChildViewById(view, 2131362165);
                                                        if (groupNameText != null) {
                                                            i = 2131362167;
                                                            TextView hostText = (TextView) ViewBindings.findChildViewById(view, 2131362167);
                                                            if (hostText != null) {
                                                                i = 2131362173;
                                                                ImageButton primaryButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362173);
                                                                if (primaryButton != null) {
                                                                    i = 2131362174;
                                                                    ImageButton secondaryButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362174);
                                                                    if (secondaryButton != null) {
                                                                        i = 2131362175;
                                                                        TextView languagesLabel = (TextView) ViewBindings.findChildViewById(view, 2131362175);
                                                                        if (languagesLabel != null) {
                                                                            i = 2131362176;
                                                                            TextView startTimeText = (TextView) ViewBindings.findChildViewById(view, 2131362176);
                                                                            if (startTimeText != null) {
                                                                                i = 2131362177;
                                                                                LinearLayout endTimeRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131362177);
                                                                                if (endTimeRow != null) {
                                                                                    i = 2131362180;
                                                                                    TextView tagsLabel = (TextView) ViewBindings.findChildViewById(view, 2131362180);
                                                                                    if (tagsLabel != null) {
                                                                                        i = 2131362181;
                                                                                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362181);
                                                                                        if (titleText != null) {
                                                                                            i = 2131362368;
                                                                                            ImageView androidIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362368);
                                                                                            if (androidIcon != null) {
                                                                                                i = 2131362369;
                                                                                                ImageView iosIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362369);
                                                                                                if (iosIcon != null) {
                                                                                                    i = 2131362370;
                                                                                                    ImageView windowsIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362370);
                                                                                                    if (windowsIcon != null) {
                                                                                                        i = 2131362444;
                                                                                                        FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, 2131362444);
                                                                                                        if (tagsLayout != null) {
                                                                                                            i = 2131362680;
                                                                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362680);
                                                                                                            if (progressBar != null) {
                                                                                                                i = 2131362901;
                                                                                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131362901);
                                                                                                                if (swipeRefreshLayout != null) {
                                                                                                                    // The binding is assigned before loadEvent runs,
                                                                                                                    // because loadEvent logs an error and returns at
                                                                                                                    // once when binding is null.
                                                                                                                    this.binding = new EventBinding((ConstraintLayout) view, languagesLayout, actionButton, backButton, categoryText, dateRangeText, endTimeText, fullText, eventImage, groupNameText, hostText, primaryButton, secondaryButton, languagesLabel, startTimeText, tagsLabel, titleText, androidIcon, iosIcon, windowsIcon, tagsLayout, progressBar, swipeRefreshLayout);
                                                                                                                    // The top and bottom navigation bars are hidden
                                                                                                                    // while this page is shown. Each call is skipped
                                                                                                                    // when Navigator has no root fragment.
                                                                                                                    if (Navigator.INSTANCE.getRootLayoutFragment() != null) {
                                                                                                                        Navigator.INSTANCE.getRootLayoutFragment().setTopNavVisible(false);
                                                                                                                    }
                                                                                                                    if (Navigator.INSTANCE.getRootLayoutFragment() != null) {
                                                                                                                        Navigator.INSTANCE.getRootLayoutFragment().setBottomNavVisible(false);
                                                                                                                    }
                                                                                                                    // The argument Bundle may be null, in which case the
                                                                                                                    // link is null and both IDs can only come from the
                                                                                                                    // parsed link.
                                                                                                                    Bundle bundle = getArguments();
                                                                                                                    if (bundle != null) {
                                                                                                                        link = bundle.getString("link");
                                                                                                                    } else {
                                                                                                                        link = null;
                                                                                                                    }
                                                                                                                    // An ID parsed from the link wins over the plain
                                                                                                                    // bundle entry. For example, if the link parses to a
                                                                                                                    // pair whose first element is non-null, that value
                                                                                                                    // becomes groupId and any "groupId" entry is
                                                                                                                    // ignored. A null parse result sends both IDs to the
                                                                                                                    // bundle fallback.
                                                                                                                    Pair<String, String> parseLink = EventManager.INSTANCE.parseEventId(link);
                                                                                                                    String parsedGroupId = parseLink != null ? parseLink.getFirst() : null;
                                                                                                                    if (parsedGroupId == null) {
                                                                                                                        Bundle bundle2 = getArguments();
                                                                                                                        if (bundle2 != null) {
                                                                                                                            parsedGroupId = bundle2.getString("groupId");
                                                                                                                        } else {
                                                                                                                            parsedGroupId = null;
                                                                                                                        }
                                                                                                                    }
                                                                                                                    this.groupId = parsedGroupId;
                                                                                                                    // The link is parsed a second time for the event ID.
                                                                                                                    // Each ID falls back to the bundle on its own, so a
                                                                                                                    // link that yields only a group ID can still be
                                                                                                                    // paired with an "eventId" bundle entry.
                                                                                                                    Pair<String, String> parseLink2 = EventManager.INSTANCE.parseEventId(link);
                                                                                                                    String parsedEventId = parseLink2 != null ? parseLink2.getSecond() : null;
                                                                                                                    if (parsedEventId == null) {
                                                                                                                        Bundle bundle3 = getArguments();
                                                                                                                        if (bundle3 != null) {
                                                                                                                            parsedEventId = bundle3.getString("eventId");
                                                                                                                        } else {
                                                                                                                            parsedEventId = null;
                                                                                                                        }
                                                                                                                    }
                                                                                                                    this.eventId = parsedEventId;
                                                                                                                    // The back button gets the main activity's
                                                                                                                    // FragmentManager from getSupportFragmentManager(), not this fragment's own
                                                                                                                    // manager.
                                                                                                                    FragmentManager fragmentManager = NativeAndroidLayerApplication.Companion.getInstance().getMainActivity().getSupportFragmentManager();
                                                                                                                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "NativeAndroidLayerApplic\u2026xt.supportFragmentManager");
                                                                                                                    EventBinding binding = this.binding;
                                                                                                                    Intrinsics.checkNotNull(binding);
                                                                                                                    binding.backButton.setOnClickListener(new ClickListener(1, fragmentManager));
                                                                                                                    binding.primaryButton.setOnClickListener(new EventButtonListener(this, 0));
                                                                                                                    binding.secondaryButton.setOnClickListener(new EventButtonListener(this, 1));
                                                                                                                    binding.groupNameText.setOnClickListener(new EventButtonListener(this, 2));
                                                                                                                    binding.swipeRefreshLayout.setOnRefreshListener(new FragmentActionListener(4, this));
                                                                                                                    // Views that depend on the event are hidden with
                                                                                                                    // View.GONE until the loaded event decides
                                                                                                                    // whether they show, so the layout's default
                                                                                                                    // contents never appear before data arrives.
                                                                                                                    binding.fullText.setVisibility(View.GONE);
                                                                                                                    binding.dateRangeText.setVisibility(View.GONE);
                                                                                                                    binding.categoryText.setVisibility(View.GONE);
                                                                                                                    binding.windowsIcon.setVisibility(View.GONE);
                                                                                                                    binding.androidIcon.setVisibility(View.GONE);
                                                                                                                    binding.iosIcon.setVisibility(View.GONE);
                                                                                                                    // onCreateView loads with page-view tracking on. The
                                                                                                                    // calendar callbacks reload with false, so a reload
                                                                                                                    // after a calendar change does not report a second
                                                                                                                    // page view.
                                                                                                                    loadEvent(true);
                                                                                                                    ConstraintLayout root = binding.root;
                                                                                                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                                                                                    return root;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. i then holds the missing
        // view's ID, and its resource name is put in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    
    /**
     * Tears down the view: logs, cancels the image load into eventImage, detaches every listener
     * set on the binding, cancels all outstanding fetches, then nulls binding. binding is cleared
     * last so that callbacks still queued see null and return without touching the views.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger.debug(logTag, "onDestroyView() called");
        Picasso.get().cancelRequest(binding.eventImage);
        if (binding != null) {
            // Clearing the listeners means the discarded views no longer hold this fragment
            // through them.
            binding.backButton.setOnClickListener(null);
            binding.primaryButton.setOnClickListener(null);
            binding.secondaryButton.setOnClickListener(null);
            binding.groupNameText.setOnClickListener(null);
            binding.actionButton.setOnClickListener(null);
            binding.swipeRefreshLayout.setOnRefreshListener(null);
        }
        // Every stored handle is cancelled, and null entries are skipped. The list gets one group
        // handle per loadEvent call and one event handle per group callback, so it grows with each
        // reload until this point.
        Iterator it = pendingCalls.iterator();
        while (it.hasNext()) {
            Call cancelable = (Call) it.next();
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        pendingCalls.clear();
        this.binding = null;
    }

    /**
     * Starts a fresh load of the group and then the event. The trackPageView flag is carried
     * through both callbacks and decides only whether the page-view analytics report is sent after
     * the event arrives. Nothing is fetched when binding is missing or either ID is null or empty.
     */
    public final void loadEvent(boolean trackPageView) {
        String tag = logTag;
        Logger.debug(tag, "loadEvent() called");
        if (binding == null) {
            Logger.error(tag, "Binding is null, cannot load event", null);
            return;
        }
        String groupIdToCheck = groupId;
        // groupId is checked before eventId, so when both are missing only the group error is
        // logged. In either case no fetch starts and the views keep their current contents.
        if (groupIdToCheck == null || groupIdToCheck.length() == 0) {
            Logger.error(tag, "Group ID is null or empty, cannot load event", null);
        } else if (eventId == null || eventId.length() == 0) {
            Logger.error(tag, "Event ID is null or empty, cannot load event", null);
        } else {
            String currentGroupId = groupId;
            Intrinsics.checkNotNull(currentGroupId);
            // The handle is stored so onDestroyView() can cancel the fetch. The event fetch starts only inside
            // this callback, so it runs after the group result, whether that result is a group or
            // null.
            Call fetchGroup = GroupManager.instance.fetchGroup(new GroupLoadedCallback(this, trackPageView), currentGroupId);
            pendingCalls.add(fetchGroup);
        }
    }

    /**
     * Called by the options sheet after a successful calendar add or remove: reloads the event
     * without reporting another page view.
     */
    @Override
    public final void onCalendarChanged() {
        loadEvent(false);
    }

    /** Opens the options sheet of this event (calendar, share, .ics export), with this page as its listener. */
    public final void openOptions() {
        Logger.log(logTag, "openOptions() called");
        // Nothing to show without an event id
        if (eventId == null || eventId.length() == 0) {
            return;
        }
        EventOptionsFragment options = new EventOptionsFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putString("eventId", eventId);
        args.putString("eventCategory", eventCategory);
        args.putString("eventName", eventTitle);
        args.putBoolean("isAdded", isFollowed);
        args.putBoolean("isLive", isLive);
        args.putBoolean("isUpcoming", isUpcoming);
        // Arguments are set before show() so the sheet has them when it is created. The listener
        // is a plain field on the instance and is not in the bundle.
        options.setArguments(args);
        options.show(getParentFragmentManager(), null);
        options.setListener(this);
    }

    /**
     * Shares the event's link through the system chooser. groupId, eventId and eventTitle must
     * each be non-empty; the first that is not shows the generic error toast instead.
     */
    public final void shareEvent() {
        Logger.log(logTag, "Share event tapped");
        if (groupId == null || groupId.length() == 0 || eventId == null || eventId.length() == 0
                || eventTitle == null || eventTitle.length() == 0) {
            ToastUtils.show(Toast.LENGTH_LONG, getString(2131951933));
            return;
        }
        AmplitudeWrapper.INSTANCE.trackEvent(75, MapsKt.mapOf(new Pair(AmplitudeWrapper.EventProperty.EVENTID, eventId),
                new Pair(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventCategory)));
        // The link uses only groupId and eventId. The title goes into the extras and the chooser
        // heading.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://social.example/home/group/" + groupId + "/calendar/" + eventId);
        intent.putExtra(Intent.EXTRA_TITLE, eventTitle);
        intent.putExtra(Intent.EXTRA_SUBJECT, eventTitle);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, eventTitle));
    }

    /**
     * The live event's join button: opens the hosting group on its instances tab, where the
     * event's instance is. Without a group id the generic error toast shows instead.
     */
    public final void joinEvent() {
        Logger.log(logTag, "Join event tapped");
        if (groupId == null || groupId.length() == 0) {
            ToastUtils.show(Toast.LENGTH_LONG, getString(2131951933));
            return;
        }
        AmplitudeWrapper.INSTANCE.trackEvent(67, MapsKt.mapOf(new Pair(AmplitudeWrapper.EventProperty.EVENTID, eventId),
                new Pair(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventCategory)));
        Navigator.INSTANCE.openGroupDetails(groupId, "instances");
    }

    /**
     * Receives the group fetch result. It shows the group name and stores the group, or hides the name
     * and clears the group on a null result. It then starts the event fetch either way, passing the
     * group so the event can fall back to its banner image. The event fetch's handle joins the
     * fragment's pendingCalls so onDestroyView() can cancel it.
     */
    static final class GroupLoadedCallback extends Lambda implements Function1 {
        public final EventFragment fragment;
        public final boolean trackPageView;

        public GroupLoadedCallback(EventFragment eventFragment, boolean trackPageView) {
            super(1);
            this.fragment = eventFragment;
            this.trackPageView = trackPageView;
        }

        @Override
        public final Object invoke(Object obj) {
            Group group = (Group) obj;
            EventFragment eventFragment = this.fragment;
            EventBinding binding = eventFragment.binding;
            // With no binding the view was destroyed, so the result is dropped and no event fetch
            // starts.
            if (binding != null) {
                if (group != null) {
                    binding.groupNameText.setText(group.getName());
                    binding.groupNameText.setVisibility(View.VISIBLE);
                    eventFragment.group = group;
                } else {
                    Logger.error(eventFragment.logTag, "Failed to load group with ID: " + eventFragment.groupId, null);
                    binding.groupNameText.setVisibility(View.GONE);
                    eventFragment.group = null;
                }
                // Both IDs are asserted non-null because loadEvent only starts the group fetch after
                // rejecting null or empty IDs.
                String groupId = eventFragment.groupId;
                Intrinsics.checkNotNull(groupId);
                String eventId = eventFragment.eventId;
                Intrinsics.checkNotNull(eventId);
                // The group passed here may be null after a failed group fetch, and the event callback
                // then has no banner to fall back on.
                EventLoadedCallback callback = new EventLoadedCallback(eventFragment, group, trackPageView);
                Call fetchGroupEvent = EventManager.INSTANCE.fetchGroupCalendarEntry(callback, groupId, eventId);
                eventFragment.pendingCalls.add(fetchGroupEvent);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles the Boolean result of adding the event to the calendar. On true it reports the follow,
     * reloads the event without a page-view report and, when the cached group allows joining, opens a
     * join-group fragment. On false it shows an error toast.
     */
    static final class AddToCalendarCallback extends Lambda implements Function1 {
        public final EventFragment fragment;
        public AddToCalendarCallback(EventFragment eventFragment) {
            super(1);
            this.fragment = eventFragment;
        }
        @Override
        public final Object invoke(Object obj) {
            boolean success = ((Boolean) obj).booleanValue();
            EventFragment eventFragment = this.fragment;
            // The analytics report fixes ISFOLLOWED to true rather than reading isFollowed, which
            // still holds the value from before the reload.
            if (success) {
                Pair[] params = { new Pair(AmplitudeWrapper.EventProperty.EVENTID, eventFragment.eventId),
                        new Pair(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventFragment.eventCategory), new Pair(AmplitudeWrapper.EventProperty.ISFOLLOWED, Boolean.TRUE) };
                AmplitudeWrapper.INSTANCE.trackEvent(68, MapsKt.mapOf(params));
                // The reload is asynchronous, so the group read next is still the one from the
                // previous load. If that group fetch failed, group is null and no join prompt appears.
                eventFragment.loadEvent(false);
                Group group = eventFragment.group;
                if (group != null && group.canJoinGroup()) {
                    EventJoinGroupFragment eventJoinGroupFragment = new EventJoinGroupFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", eventFragment.groupId);
                    bundle.putString("groupName", group.getName());
                    bundle.putString("iconUrl", group.getIconUrl());
                    // isOpen is true only when the privacy string equals "open". areEqual also handles
                    // a null privacy, which gives false.
                    bundle.putBoolean("isOpen", Intrinsics.areEqual(group.getPrivacy(), "open"));
                    eventJoinGroupFragment.setArguments(bundle);
                    eventJoinGroupFragment.show(eventFragment.getParentFragmentManager(), null);
                }
            } else {
                // The failure path reports nothing to analytics and does not reload. It only shows the
                // error string as a toast through AnalyticsTracker.showToast.
                Context context = NativeAndroidLayerApplication.Companion.getInstance().getMainActivity();
                String string = context.getString(2131951901);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026l_error_an_error_occured)");
                ToastUtils.show(Toast.LENGTH_LONG, string);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles the Boolean result of removing the event from the calendar. On true it reports the
     * unfollow and reloads the event without a page-view report. On false it shows the same error
     * toast as the add path.
     */
    static final class RemoveFromCalendarCallback extends Lambda implements Function1 {
        public final EventFragment fragment;
        public RemoveFromCalendarCallback(EventFragment eventFragment) {
            super(1);
            this.fragment = eventFragment;
        }
        @Override
        public final Object invoke(Object obj) {
            boolean success = ((Boolean) obj).booleanValue();
            EventFragment eventFragment = this.fragment;
            if (success) {
                Pair[] arr = {
                        new Pair(AmplitudeWrapper.EventProperty.EVENTID, eventFragment.eventId),
                        new Pair(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventFragment.eventCategory),
                        new Pair(AmplitudeWrapper.EventProperty.ISFOLLOWED, Boolean.FALSE)
                };

                // ISFOLLOWED is fixed to false, and the reload then refreshes isFollowed and the
                // action button from the server's attendance.
                AmplitudeWrapper.INSTANCE.trackEvent(69, MapsKt.mapOf(arr));
                eventFragment.loadEvent(false);
            } else {
                // On failure nothing is reloaded, so the page keeps showing the previous attendance
                // state.
                Context main = NativeAndroidLayerApplication.Companion.getInstance().getMainActivity();
                String msg = main.getString(2131951901);
                Intrinsics.checkNotNullExpressionValue(msg, "context.getString(R.stri\u2026l_error_an_error_occured)");
                ToastUtils.show(Toast.LENGTH_LONG, msg);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Decides where a "more events" request leads, based on the fetched page of the group's events.
     * When more than one event is upcoming or live it opens the group page on its events tab.
     * Otherwise it opens search on the events tab filtered by the given category. Each path sends its
     * own analytics report before navigating.
     *
     * category is fixed when the callback is created and is used only by the search fallback.
     */
    static final class MoreEventsCallback extends Lambda implements Function1 {
        public final EventFragment fragment;
        public final String category;

        public MoreEventsCallback(EventFragment eventFragment, String category) {
            super(1);
            this.fragment = eventFragment;
            this.category = category;
        }

        @Override
        public final Object invoke(Object obj) {
            EventQuery eventPage = (EventQuery) obj;
            int activeCount = 0;
            boolean openGroupPage = true;
            EventFragment eventFragment = this.fragment;
            // A null page or an empty event list goes straight to the search fallback.
            if (eventPage == null || eventPage.getResults().isEmpty()) {
                openGroupPage = false;
            } else {
                ArrayList<CalendarEntry> events = eventPage.getResults();
                if (events == null || !events.isEmpty()) {
                    // Count the group's events that are still upcoming or live
                    Iterator it = events.iterator();
                    while (it.hasNext()) {
                        CalendarEntry event = (CalendarEntry) it.next();
                        if (event.getStatus() == CalendarEntry.Status.UPCOMING || event.getStatus() == CalendarEntry.Status.LIVE) {
                            activeCount++;
                            // The count goes negative only if the increment wraps past
                            // Integer.MAX_VALUE, and that is reported as an overflow instead of
                            // silently continuing.
                            if (activeCount < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    // The group page needs at least two upcoming or live events. For example, three
                    // events with two upcoming give activeCount = 2 and open the group page, while exactly one
                    // gives activeCount = 1 and falls back to search.
                    if (activeCount <= 1) {
                        openGroupPage = false;
                    }
                }
            }
            if (openGroupPage) {
                Pair[] params = { new Pair(AmplitudeWrapper.EventProperty.EVENTID, eventFragment.eventId),
                        new Pair(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventFragment.eventCategory) };
                AmplitudeWrapper.INSTANCE.trackEvent(71, MapsKt.mapOf(params));
                Bundle bundle = new Bundle();
                bundle.putString("groupId", eventFragment.groupId);
                bundle.putString("startingTab", "events");
                // The analytics report has already been sent before this check, so with no root
                // fragment the report still goes out but no navigation happens. The same applies in
                // the search branch.
                if (Navigator.INSTANCE.getRootLayoutFragment() != null) {
                    Navigator.INSTANCE.navigateTo(new GroupFragment(), bundle, false, false);
                }
            } else {
                Pair[] params = { new Pair(AmplitudeWrapper.EventProperty.EVENTID, eventFragment.eventId),
                        new Pair(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventFragment.eventCategory) };
                AmplitudeWrapper.INSTANCE.trackEvent(70, MapsKt.mapOf(params));
                Bundle bundle = new Bundle();
                bundle.putString("category", this.category);
                bundle.putString("startingTab", "events");
                if (Navigator.INSTANCE.getRootLayoutFragment() != null) {
                    Navigator.INSTANCE.navigateTo(new SearchFragment(), bundle, false, false);
                }
            }
            return Unit.INSTANCE;
        }
    }
}
