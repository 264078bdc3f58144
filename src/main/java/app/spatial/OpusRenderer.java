/*
 * Wraps the superclass decoder renderer, typed for OpusDecoder, around the given AudioSink. It
 * reports a fixed name, ignores parameter and speed requests, and always returns default playback
 * parameters.
 */
package app.spatial;

import media.PlaybackParameters;

import androidx.media3.exoplayer.audio.AudioSink;

public final class OpusRenderer extends androidx.media3.exoplayer.audio.DecoderAudioRenderer<OpusDecoder> {
    public int queuedSampleCount;
    public int outputSampleCount;
    public OpusRenderer(AudioSink audioSink) {
        super(audioSink);
    }

    @Override
    public final String a() {
        return "OpusRenderer";
    }
    @Override
    public final void b(PlaybackParameters playbackParameters) {

    }

    @Override
    public final PlaybackParameters c() {
        // Stays DEFAULT because b discards whatever parameters it receives.
        return PlaybackParameters.DEFAULT;
    }

    @Override
    public final void q(float currentSpeed, float targetSpeed) {

    }
}
