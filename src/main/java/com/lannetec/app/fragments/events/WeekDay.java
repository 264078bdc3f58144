/*
 * Holds the state of one day cell in a week strip: its position, day of month, the views that draw
 * the day letter, date, event count, highlight and background, and the events on that day. Only
 * dayOfMonth can be reassigned, so a cell can be given a new date while it keeps its views and
 * list. Equality, hashing and the string form all cover every field, including view identity, in
 * declaration order.
 */
package com.lannetec.app.fragments.events;

import B4.Analytics;

import a4.StringFormatter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lannetec.app.api.objects.response.events.Event;

import java.util.List;

import t6.i_2;

public final class WeekDay {
    public int dayOfMonth;
    public final TextView dayOfMonthText;
    public final TextView dayLetterText;
    public final TextView eventCountText;
    public final ImageView eventCountBackground;
    public final ImageView highlightImage;
    public final ImageView backgroundImage;
    /**
     * The list instance passed in is kept as is, so the caller's later changes show up here and
     * affect equals and hashCode.
     */
    public final List<Event> events;
    /**
     * Position of the cell in the strip; equals compares it first.
     */
    public final int index;

    public WeekDay(int index, int dayOfMonth, TextView dayLetterText, TextView dayOfMonthText, TextView eventCountText, ImageView eventCountBackground, ImageView highlightImage, ImageView backgroundImage, List<Event> events) {
        i_2.e("dayLetterText", dayLetterText);
        i_2.e("dayOfMonthText", dayOfMonthText);
        i_2.e("eventCountText", eventCountText);
        i_2.e("eventCountBackground", eventCountBackground);
        i_2.e("highlightImage", highlightImage);
        i_2.e("backgroundImage", backgroundImage);
        i_2.e("events", events);
        this.index = index;
        this.dayOfMonth = dayOfMonth;
        this.dayLetterText = dayLetterText;
        this.dayOfMonthText = dayOfMonthText;
        this.eventCountText = eventCountText;
        this.eventCountBackground = eventCountBackground;
        this.highlightImage = highlightImage;
        this.backgroundImage = backgroundImage;
        this.events = events;
    }

    @Override
    public final boolean equals(Object other) {
        // Identical references return true at once; otherwise index and dayOfMonth are compared
        // before any view or the events list.
        if (this != other) {
            if (!(other instanceof WeekDay)) {
                return false;
            }
            WeekDay weekDay = (WeekDay) other;
            if (this.index != weekDay.index || this.dayOfMonth != weekDay.dayOfMonth || !i_2.a(this.dayLetterText, weekDay.dayLetterText) || !i_2.a(this.dayOfMonthText, weekDay.dayOfMonthText) || !i_2.a(this.eventCountText, weekDay.eventCountText) || !i_2.a(this.eventCountBackground, weekDay.eventCountBackground) || !i_2.a(this.highlightImage, weekDay.highlightImage) || !i_2.a(this.backgroundImage, weekDay.backgroundImage) || !i_2.a(this.events, weekDay.events)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields together with the usual multiply-by-31 pattern, starting from index and
        // dayOfMonth, then each view and finally events. The hash depends on the reassignable
        // dayOfMonth and on the live events list, so it changes whenever either one changes.
        return this.events.hashCode() + ((this.backgroundImage.hashCode() + ((this.highlightImage.hashCode() + ((this.eventCountBackground.hashCode() + ((this.eventCountText.hashCode() + ((this.dayOfMonthText.hashCode() + ((this.dayLetterText.hashCode() + Analytics.mixHash(this.dayOfMonth, Integer.hashCode(this.index) * 31, 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        int day = this.dayOfMonth;
        StringBuilder builder = new StringBuilder("WeekDay(index=");
        // appendIntPair writes index, the separator, dayOfMonth and the next field label in a
        // single call.
        StringFormatter.appendIntPair(builder, this.index, ", dayOfMonth=", day, ", dayLetterText=");
        builder.append(this.dayLetterText);
        builder.append(", dayOfMonthText=");
        builder.append(this.dayOfMonthText);
        builder.append(", eventCountText=");
        builder.append(this.eventCountText);
        builder.append(", eventCountBackground=");
        builder.append(this.eventCountBackground);
        builder.append(", highlightImage=");
        builder.append(this.highlightImage);
        builder.append(", backgroundImage=");
        builder.append(this.backgroundImage);
        builder.append(", events=");
        builder.append(this.events);
        builder.append(")");
        return builder.toString();
    }
}
