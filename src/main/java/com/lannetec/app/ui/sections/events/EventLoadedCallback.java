/*
 * Fills the event page once the event fetch returns. It picks a header image, sets the live label
 * and date, category, title, times, platform icons and host, rebuilds the tag and language chips,
 * and configures the action button by event status. It then copies the event's values into the
 * fragment's fields and stops the refresh spinner. When trackPageView is set it also sends the
 * page-view report. It reads the fragment's binding once, and returns
 * without effect if the view is gone.
 */
package com.lannetec.app.ui.sections.events;


import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.lannetec.app.core.NativeAndroidLayerApplication;

import analytics.AmplitudeWrapper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.files.Logger;
import com.lannetec.app.api.data.events.CalendarEntry;
import com.lannetec.app.api.data.events.UserInterest;

import androidx.viewbinding.ViewBindings;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;


import java.util.Collection;
import java.util.Locale;

import com.lannetec.app.api.data.groups.Group;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lannetec.app.databinding.EventBinding;

/**
 * Holds the fragment, the group from the preceding fetch (possibly null) and the trackPageView
 * flag, all fixed when the group callback creates it.
 */
final class EventLoadedCallback extends Lambda implements Function1 {
    public final EventFragment fragment;
    public final Group group;
    public final boolean trackPageView;

    public EventLoadedCallback(EventFragment eventFragment, Group group, boolean trackPageView) {
        super(1);
        this.fragment = eventFragment;
        this.group = group;
        this.trackPageView = trackPageView;
    }

    @Override
    public final Object invoke(Object obj) {
        CalendarEntry event = (CalendarEntry) obj;
        EventFragment eventFragment = this.fragment;
        // A null binding means onDestroyView() already ran, so the event is ignored. A null event logs an
        // error and stops the refresh spinner, and the views keep what they showed before.
        if (eventFragment.binding != null) {
            if (event != null) {
                Logger.debug(eventFragment.logTag, "Event loaded successfully: " + event.getTitle());
                Context main = NativeAndroidLayerApplication.Companion.getInstance().getMainActivity();
                EventBinding binding = eventFragment.binding;
                Intrinsics.checkNotNull(binding);
                // The progress bar is shown while the header image loads. It is hidden either by
                // the image callback or straight away when there is no URL to load.
                binding.progressBar.setVisibility(View.VISIBLE);
                String headerImageUrl = null;
                // Image choice: the event's own image URL if non-empty, otherwise the group's
                // banner URL if the group is present and the banner is non-empty, otherwise none.
                // For example, with a null event image and a group banner set, the banner is
                // loaded.
                String imageUrl = event.getImageUrl();
                if (imageUrl == null || imageUrl.length() == 0) {
                    Group group = this.group;
                    String bannerUrl = group != null ? group.getBannerUrl() : null;
                    if (!(bannerUrl == null || bannerUrl.length() == 0) && group != null) {
                        headerImageUrl = group.getBannerUrl();
                    }
                } else {
                    headerImageUrl = event.getImageUrl();
                }
                // With no usable URL nothing is loaded into eventImage, so it keeps whatever it
                // showed before.
                if (headerImageUrl != null && headerImageUrl.length() != 0) {
                    RequestCreator request = Picasso.get().load(headerImageUrl);
                    request.into(binding.eventImage, new HeaderImageCallback(eventFragment));
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                }
                // fullText and dateRangeText are exclusive: a live event shows fullText and
                // hides the date range, and any other event
                // does the reverse. The date range text is set even while it is hidden.
                binding.fullText.setVisibility(event.isLive() ? View.VISIBLE : View.GONE);
                binding.dateRangeText.setVisibility(event.isLive() ? View.GONE : View.VISIBLE);
                binding.dateRangeText.setText(event.getEventDayHeader(main));
                binding.categoryText.setVisibility(View.VISIBLE);
                // The category is lowercased with Locale.ROOT so the comparison does not depend on
                // the device locale. "Group" and "GROUP" both pick the first string, and any other
                // category, including an empty one, picks the second.
                String lowerCase = event.getAccessType().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                binding.categoryText.setText(lowerCase.equals("group") ? main.getString(2131951855) : main.getString(2131951856));
                binding.titleText.setText(event.getTitle());
                binding.endTimeText.setText(event.getFormattedDateAndTime(event.getEndsAt()));
                // Each platform icon shows only when the platforms list contains that exact
                // lowercase string. A list holding "Android" would leave the Android icon hidden.
                binding.windowsIcon.setVisibility(event.getPlatforms().contains("standalonewindows") ? View.VISIBLE : View.GONE);
                binding.androidIcon.setVisibility(event.getPlatforms().contains("android") ? View.VISIBLE : View.GONE);
                binding.iosIcon.setVisibility(event.getPlatforms().contains("ios") ? View.VISIBLE : View.GONE);
                binding.hostText.setText(this.group != null ? this.group.getName() : null);
                // The chip container is emptied first because every reload (refresh or calendar
                // change) refills the same views. Without this, chips would pile up on each load.
                binding.tagsLayout.removeAllViews();
                String location = event.getCategory();
                // The label and the chip row are shown when the location is non-empty or there is
                // at least one tag. For example, no location and tags ["a"] still shows both.
                binding.tagsLabel.setVisibility(((location != null && location.length() != 0) || !event.getTags().isEmpty()) ? View.VISIBLE : View.GONE);
                String location2 = event.getCategory();
                binding.tagsLayout.setVisibility(((location2 != null && location2.length() != 0) || !event.getTags().isEmpty()) ? View.VISIBLE : View.GONE);
                String location3 = event.getCategory();
                if (location3 != null && location3.length() != 0) {
                    // Chips are added in a fixed order: location first, then the attending chip,
                    // then one per tag. Each chip layout must contain the text view with ID
                    // 2131362904, or a NullPointerException naming that ID is thrown. Inflation
                    // does not attach, and addView attaches the chip afterwards.
                    LayoutInflater inflater = eventFragment.getLayoutInflater();
                    View chip = inflater.inflate(2131558470, binding.tagsLayout, false);
                    TextView chipText = (TextView) ViewBindings.findChildViewById(chip, 2131362904);
                    if (chipText == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(chip.getResources().getResourceName(2131362904)));
                    }
                    ConstraintLayout chipLayout = (ConstraintLayout) chip;
                    chipText.setText(event.getLocalizedCategoryName(main));
                    binding.tagsLayout.addView(chipLayout);
                    // The category chip's tap only read the event's category: the chip has no action.
                }
                UserInterest attendance = event.getUserInterest();
                // The attending chip is added only when attendance exists and reports attending.
                // It has no click listener.
                if (attendance != null && attendance.isFollowing()) {
                    LayoutInflater inflater = eventFragment.getLayoutInflater();
                    View chip = inflater.inflate(2131558468, binding.tagsLayout, false);
                    TextView chipText = (TextView) ViewBindings.findChildViewById(chip, 2131362904);
                    if (chipText == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(chip.getResources().getResourceName(2131362904)));
                    }
                    ConstraintLayout chipLayout = (ConstraintLayout) chip;
                    chipText.setText(main.getString(2131951803));
                    binding.tagsLayout.addView(chipLayout);
                }
                for (String tag : event.getTags()) {
                    LayoutInflater inflater = eventFragment.getLayoutInflater();
                    View chip = inflater.inflate(2131558477, binding.tagsLayout, false);
                    TextView chipText = (TextView) ViewBindings.findChildViewById(chip, 2131362904);
                    if (chipText == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(chip.getResources().getResourceName(2131362904)));
                    }
                    ConstraintLayout chipLayout = (ConstraintLayout) chip;
                    chipText.setText(tag);
                    binding.tagsLayout.addView(chipLayout);
                    // A tag chip's tap only checked its tag: the chip has no action.
                }
                // The language row is rebuilt the same way as the tags. Its label and row are
                // hidden exactly when the language list is empty.
                binding.languagesLayout.removeAllViews();
                binding.languagesLabel.setVisibility(!((Collection) event.getLanguages()).isEmpty() ? View.VISIBLE : View.GONE);
                binding.languagesLayout.setVisibility(!((Collection) event.getLanguages()).isEmpty() ? View.VISIBLE : View.GONE);
                for (String language : event.getLanguages()) {
                    LayoutInflater inflater = eventFragment.getLayoutInflater();
                    View chip = inflater.inflate(2131558473, binding.languagesLayout, false);
                    TextView chipText = (TextView) ViewBindings.findChildViewById(chip, 2131362904);
                    if (chipText == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(chip.getResources().getResourceName(2131362904)));
                    }
                    ConstraintLayout chipLayout = (ConstraintLayout) chip;
                    // The code is shown upper-cased with Locale.ROOT, so "eng" is shown as "ENG".
                    String languageText = language.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(languageText, "toUpperCase(...)");
                    chipText.setText(languageText);
                    binding.languagesLayout.addView(chipLayout);
                    // The listener gets the raw language code, not the display text set above.
                    // A tap on a language chip is only logged, e.g. "Tapped language: eng".
                    chipText.setOnClickListener(v -> Logger.log(eventFragment.logTag, "Tapped language: " + language));
                }
                binding.startTimeText.setText(event.getFormattedDateAndTime(event.getStartsAt()));
                // The action button depends on status. LIVE sets a join-style listener (selector
                // 3). UPCOMING shows one of two texts and tints depending on attendance. PAST sets
                // a detail listener that carries the event. Any other status hides the button and
                // removes its listener.
                CalendarEntry.Status status = event.getStatus();
                if (status == CalendarEntry.Status.LIVE) {
                    binding.actionButton.setText(main.getString(2131951828));
                    binding.actionButton.setOnClickListener(v -> eventFragment.joinEvent());
                    // A null tint mode is set for LIVE, PAST and unknown statuses. Only the
                    // UPCOMING branch sets an explicit tint list.
                    binding.actionButton.setBackgroundTintMode(null);
                    binding.actionButton.setBackgroundTintList(null);
                    binding.actionButton.setVisibility(View.VISIBLE);
                } else if (status == CalendarEntry.Status.UPCOMING) {
                    UserInterest attendance2 = event.getUserInterest();
                    // A null attendance counts as not attending and takes the else branch, so
                    // getAttendance() is only dereferenced a second time when it is non-null.
                    if ((attendance2 != null ? Boolean.valueOf(attendance2.isFollowing()) : null) != null && event.getUserInterest().isFollowing()) {
                        binding.actionButton.setText(main.getString(2131951830));
                        ColorStateList valueOf = ColorStateList.valueOf(main.getColor(2131099793));
                        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(color)");
                        binding.actionButton.setBackgroundTintList(valueOf);
                        // Selector 1 is used for an event the user already attends and selector 0
                        // for one they do not. Each comes with its own text and background tint.
                        binding.actionButton.setOnClickListener(new RemoveFromCalendarClickListener(eventFragment));
                    } else {
                        binding.actionButton.setText(main.getString(2131951826));
                        ColorStateList valueOf2 = ColorStateList.valueOf(main.getColor(2131100481));
                        Intrinsics.checkNotNullExpressionValue(valueOf2, "valueOf(color)");
                        binding.actionButton.setBackgroundTintList(valueOf2);
                        binding.actionButton.setOnClickListener(new AddToCalendarClickListener(eventFragment));
                    }
                    binding.actionButton.setVisibility(View.VISIBLE);
                } else if (status != CalendarEntry.Status.PAST) {
                    binding.actionButton.setOnClickListener(null);
                    binding.actionButton.setBackgroundTintMode(null);
                    binding.actionButton.setVisibility(View.GONE);
                } else {
                    binding.actionButton.setText(main.getString(2131951829));
                    binding.actionButton.setOnClickListener(new MoreEventsClickListener(eventFragment, event));
                    binding.actionButton.setBackgroundTintMode(null);
                    binding.actionButton.setBackgroundTintList(null);
                    binding.actionButton.setVisibility(View.VISIBLE);
                }
                // These fields are written only after a successful load, so the analytics
                // callbacks see values from the most recent event. eventCategory holds the event's
                // location value, and isFollowed is false when attendance is null.
                eventFragment.eventTitle = event.getTitle();
                eventFragment.eventCategory = event.getCategory();
                UserInterest attendance3 = event.getUserInterest();
                eventFragment.isFollowed = attendance3 != null ? attendance3.isFollowing() : false;
                eventFragment.isLive = event.isLive();
                eventFragment.isUpcoming = event.getStatus() == CalendarEntry.Status.UPCOMING;
                // Stops the pull-to-refresh spinner. The null-event branch below stops it as well.
                binding.swipeRefreshLayout.setRefreshing(false);
                // The status parameter is chosen in order: "live" when isLive is set, else
                // "upcoming" when isUpcoming is set, else "past". For example, isLive false and
                // isUpcoming true report "upcoming".
                if (trackPageView) {
                    AmplitudeWrapper.INSTANCE.trackEvent(78, MapsKt.mapOf(new Pair(AmplitudeWrapper.EventProperty.PAGENAME, "Event"), new Pair(AmplitudeWrapper.EventProperty.EVENTID, eventFragment.eventId), new Pair(AmplitudeWrapper.EventProperty.GROUPID, eventFragment.groupId), new Pair(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventFragment.eventCategory), new Pair(AmplitudeWrapper.EventProperty.ISFOLLOWED, Boolean.valueOf(eventFragment.isFollowed)), new Pair(AmplitudeWrapper.EventProperty.EVENTSTATUS, eventFragment.isLive ? "live" : eventFragment.isUpcoming ? "upcoming" : "past")));
                }
            } else {
                Logger.error(eventFragment.logTag, "Failed to load event with ID: " + eventFragment.eventId, null);
                EventBinding binding = eventFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Hides the header progress bar once the image request into eventImage finishes, with the same
     * action on success and on failure.
     */
    static final class HeaderImageCallback implements Callback {
        public final EventFragment fragment;

        public HeaderImageCallback(EventFragment eventFragment) {
            this.fragment = eventFragment;
        }

        /**
         * Both outcomes do the same thing, so the spinner clears whether or not the image arrived.
         */
        @Override
        public final void onSuccess() {
            EventBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public final void onError(Exception e) {
            EventBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.progressBar.setVisibility(View.GONE);
        }
    }
}
