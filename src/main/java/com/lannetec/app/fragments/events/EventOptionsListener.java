/*
 * Type of EventOptionsFragment's listener field, which the calendar callback casts to
 * EventFragment.
 */
package com.lannetec.app.fragments.events;

public interface EventOptionsListener {
}
