package app.spatial;

import app.security.keys.MultiTypeCallback;

import media.AudioAttributes2;
import media.AuxEffectInfo;
import media.Format;
import media.PlaybackParameters;

import util.MediaUtil;

import android.util.Log;

import androidx.media3.exoplayer.audio.AudioSink;

import com.twobigears.audio360.Audio360;
import com.twobigears.audio360.ChannelMap;
import com.twobigears.audio360.PlayState;
import com.twobigears.audio360.SpatDecoderQueue;

import java.nio.ByteBuffer;

/**
 * Feeds 16-bit, 48000 Hz PCM into an Audio360 decoder queue and derives the playback position from
 * the samples the queue has dequeued.
 */
public final class SpatialAudioSink implements AudioSink {
    public final SpatDecoderQueue queue;
    public final long latencyUs; // Latency in microseconds, subtracted from the position while the source has not ended
    public int syncState; // STATE_WAITING_FOR_FIRST_PLAYBACK etc.
    public long pushedFrames; // The total number of PCM bytes pushed to the queue so far
    public final ChannelMap channelMap;
    public AudioSink.Listener listener; // Notified when a discontinuity has been handled.
    public final long[] sampleQueueSync; // Buffer used to average out the drift spikes when watching sync status.
    public int smoothingIndex = 0; // The head/tail position of the manual timestamp ring buffer.
    public int smoothingCount = 0; // Number of valid samples in the buffer.
    public long lastSmoothingUpdateUs = 0; // Timestamp (in microseconds) of the last update to the ring buffer.
    public long smoothedOffsetUs = 0; // The cached average sync offset (smoothed).
    public int channelCount;
    public long positionOffset; // Offset (in microseconds) added to the playback position, adjusted on discontinuities.
    public static final int STATE_WAITING_FOR_FIRST_PLAYBACK = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_DISCONTINUITY = 2;

    public SpatialAudioSink(SpatDecoderQueue queue, ChannelMap channelMap, double latency) {
        this.queue = queue;
        this.channelMap = channelMap;
        this.positionOffset = 0;
        this.syncState = STATE_WAITING_FOR_FIRST_PLAYBACK;
        this.sampleQueueSync = new long[10];
        // latency is scaled by 1000 into latencyUs, so 20.5 becomes 20500.
        this.latencyUs = (long) (1000.0 * latency);
    }

    @Override
    public final void o(int audioSessionId) {
    }

    @Override
    public final void v(Format format, int[] iArr) throws AudioSink.ConfigurationException {
        // Only encoding 2 at 48000 Hz is accepted, since every position conversion here divides by
        // 48000 and data is pushed with enqueueDataInt16.
        if (format.pcmEncoding == 2) {
            if (format.sampleRate == 48000) {
                int numChannelsInMap = Audio360.getNumChannelsForMap(this.channelMap);
                // The stream's channel count must equal the count Audio360 reports for the
                // ChannelMap.
                if (numChannelsInMap != format.channelCount) {
                    throw new AudioSink.ConfigurationException(MultiTypeCallback.formatMessage("Incorrect number of channels for defined ChannelMap. The stream has ", format.channelCount, " channels, expected ", numChannelsInMap, " channels."), format);
                }
                this.channelCount = format.channelCount;
                // Accepting a format flushes the queue and clears all sync state.
                reset();
                return;
            }
            throw new AudioSink.ConfigurationException("Incompatible sample rate", format);
        }
        throw new AudioSink.ConfigurationException("Incompatible bit depth", format);
    }

    @Override
    public final int B(Format format) {
        // This check is looser than v: any linear PCM with up to 18 channels passes here, while v
        // also requires encoding 2 and 48000 Hz.
        if (format.channelCount > 18 || !MediaUtil.isEncodingLinearPcm(format.pcmEncoding)) {
            return 0;
        }
        return 2;
    }

    @Override
    public final long s(boolean hasEnded) {
        long positionUs;
        if (this.syncState == STATE_WAITING_FOR_FIRST_PLAYBACK) {
            // Nothing has been pushed since the last reset, so there is no position yet.
            return Long.MIN_VALUE;
        }
        // Fetch current sample offset and convert to uS
        long samples = this.queue.getPlayState() == PlayState.PLAYING ? (this.queue.getNumSamplesDequeuedPerChannel().longValue() * 1000000) / 48000L : 0L;
        long now = System.nanoTime() / 1000L; // Convert to microseconds

        if (samples != 0) {
            // Only update the smoothing buffer if at least 30 ms have passed since the last update
            if (now - this.lastSmoothingUpdateUs >= 30000) {
                // Each entry is the gap between queue time and wall-clock time. For example,
                // 960000 dequeued samples is 20000000 us, stored as 20000000 minus now.
                this.sampleQueueSync[this.smoothingIndex] = samples - now;
                this.smoothingIndex = (this.smoothingIndex + 1) % 10; // update the write index (looping)
                if (this.smoothingCount < 10) {
                    this.smoothingCount += 1; // update the count (bound at 10)
                }
                this.lastSmoothingUpdateUs = now; // update the last update timestamp
                // Calculate time-smoothed offset
                this.smoothedOffsetUs = 0; // reset
                // Each entry is divided before summing, which truncates, so ten entries of 15 us
                // average to 10 us.
                for (int i = 0; i < this.smoothingCount; i++) {
                    this.smoothedOffsetUs = this.smoothedOffsetUs + (this.sampleQueueSync[i] / this.smoothingCount);
                }
            }
        }
        // With no smoothing samples, the position is the raw dequeued count, where 48000 samples
        // give 1000000 us.
        if (this.smoothingCount == 0) {
            // First-run scenario, no smoothing available yet.
            // Fall back to 0-latency time estimate to get something off the ground.
            now = (this.queue.getNumSamplesDequeuedPerChannel().longValue() * 1000000) / 48000L;
        } else {
            // Wall clock plus the averaged gap moves smoothly between the queue's dequeue steps.
            now = System.nanoTime() / 1000L + this.smoothedOffsetUs;
        }
        // Latency is subtracted only until the stream has ended, so the final position reaches the
        // full dequeued time.
        if (!hasEnded) {
            positionUs = now - this.latencyUs;
        } else {
            positionUs = now;
        }
        return positionUs + this.positionOffset;
    }

    @Override
    public final void i() {
        this.queue.play();
    }

    @Override
    public final boolean m(int encodedAccessUnitCount, long pts, ByteBuffer pcmStream) {
        int requiredCapacity;
        // An empty buffer counts as consumed and leaves the sync state untouched.
        if (!pcmStream.hasRemaining()) {
            return true;
        }
        // Initial sync
        if (this.syncState == STATE_WAITING_FOR_FIRST_PLAYBACK) {
            // The first pts becomes the origin, and a negative pts is clamped to 0.
            this.positionOffset = Math.max(0L, pts);
            this.syncState = STATE_PLAYING;
        } else {
            // pushedFrames holds bytes, so it is divided by the channel count and by 2 bytes per
            // sample. With 2 channels, 192000 bytes give 48000 frames, which is 1000000 us plus
            // positionOffset.
            long expected = (((this.pushedFrames / this.channelCount) / 2) * 1000000) / 48000L + this.positionOffset;
            // Drift over 200000 us is treated as a jump. Smaller drift is only corrected when w()
            // has already set STATE_DISCONTINUITY.
            if (this.syncState == STATE_PLAYING && Math.abs(expected - pts) > 200000) {
                Log.e("Audio360Sink", "Discontinuity detected [expected " + expected + ", got " + pts + "]");
                this.syncState = STATE_DISCONTINUITY;
            }
            if (this.syncState == STATE_DISCONTINUITY) {
                // Shifts the offset so that this pts lines up with the pushed data. A retried
                // buffer then matches expected and is not shifted again.
                this.positionOffset = (pts - expected) + this.positionOffset;
                this.syncState = STATE_PLAYING;
                if (this.listener != null) {
                    this.listener.h();
                }
            }
        }
        // Push data to the decoder queue, bail if not enough free space is available
        requiredCapacity = pcmStream.remaining() / 2;
        // Returning false pushes nothing and leaves pushedFrames unchanged, so the same buffer can
        // be offered again.
        if (this.queue.getFreeSpaceInQueue(this.channelMap) < requiredCapacity) {
            return false;
        }
        // The byte count is read before the enqueue call, so it does not depend on what that call
        // does to the buffer position.
        this.pushedFrames += pcmStream.remaining();
        this.queue.enqueueDataInt16(pcmStream, requiredCapacity, this.channelMap);
        return true;
    }

    @Override
    public final void k() {
        this.queue.setEndOfStream(true);
    }

    @Override
    public final boolean isEnded() {
        // The sink has ended only once end of stream is set and no data is pending.
        return this.queue.getEndOfStreamStatus() && !l();
    }

    @Override
    public final boolean l() {
        // Data is pending whenever free space is below the full queue size.
        return this.queue.getFreeSpaceInQueue(this.channelMap) != this.queue.getQueueSize(this.channelMap);
    }

    @Override
    public final PlaybackParameters c() {
        // Speed is fixed: b ignores its argument.
        return PlaybackParameters.DEFAULT;
    }

    @Override
    public final void b(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void j(AudioAttributes2 audioAttributes) {
    }

    @Override
    public final boolean d(Format format) {
        return B(format) != 0;
    }

    @Override
    public final void C(boolean enabled) {
    }

    @Override
    public final void A(AuxEffectInfo auxEffectInfo) {

    }

    @Override
    public final void w() {
        // Only a playing sink is marked, because before the first buffer the next pts becomes the
        // origin anyway.
        if (this.syncState == STATE_PLAYING) {
            this.syncState = STATE_DISCONTINUITY;
        }
    }

    @Override
    public final void q(AudioSink.Listener sinkListener) {
        this.listener = sinkListener;
    }

    @Override
    public final void x() {
    }

    @Override
    public final void t() {
    }


    @Override
    public final void flush() {
        reset();
    }

    @Override
    public final void h(float volume) {
        this.queue.setVolume(volume, 0.0F);
    }

    @Override
    public final void reset() {
        // Clears every piece of sync state, so the next buffer is treated as the first one. Both
        // flush and v rely on this.
        this.queue.flushQueue();
        this.positionOffset = 0;
        this.syncState = STATE_WAITING_FOR_FIRST_PLAYBACK;
        this.pushedFrames = 0;
        this.smoothedOffsetUs = 0;
        this.smoothingCount = 0;
        this.smoothingIndex = 0;
        this.lastSmoothingUpdateUs = 0;
    }

    @Override
    public final void pause() {
        this.queue.pause();
        // The stored gaps go stale across a pause, so smoothing restarts, while positionOffset and
        // pushedFrames are kept.
        this.smoothedOffsetUs = 0;
        this.smoothingCount = 0;
        this.smoothingIndex = 0;
        this.lastSmoothingUpdateUs = 0;
    }
}
