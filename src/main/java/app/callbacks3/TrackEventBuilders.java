/*
 * Sets the height on a TrackChangeEvent builder, changing that builder directly.
 */
package app.callbacks3;

import android.media.metrics.TrackChangeEvent;

public final class TrackEventBuilders {
    public static void applyTrackHeight(TrackChangeEvent.Builder trackChangeEventBuilder, int i) {
        trackChangeEventBuilder.setHeight(i);
    }
}
