/*
 * Compares two outputs by a small rank taken from their class, for sorting lists of them
 * ascending.
 */
package camera.compat;

import android.media.MediaCodec;

import androidx.camera.core.impl.u_2;

import java.util.Comparator;

import usecase.PreviewUseCase;

// Orders outputs with preview surfaces first and codec surfaces last.
public final class CodecPriorityComparator implements Comparator {
    public final CodecSupportFlags codecSupportFlags;

    public CodecPriorityComparator(CodecSupportFlags codecSupportFlags) {

        this.codecSupportFlags = codecSupportFlags;
    }

    public final int compare(Object left, Object right) {
        final u_2.e_2 localCallerSize = (u_2.e_2) left;
        final u_2.e_2 originCallerSize = (u_2.e_2) right;

        // Only forces a null check on the flags; their value never changes the order.
        codecSupportFlags.getClass();
        final Class localClass = localCallerSize.e().j;
        // Ranks: PreviewUseCase 0, MediaCodec 2, any other class 1.
        final int firstPriority =
                localClass == MediaCodec.class ? 2
                        : localClass == PreviewUseCase.class ? 0
                        : 1;
        final Class originClass = originCallerSize.e().j;
        final int secondPriority =
                originClass == MediaCodec.class ? 2
                        : originClass == PreviewUseCase.class ? 0
                        : 1;
        // Differences stay within -2..2, so no overflow; MediaCodec versus PreviewUseCase gives
        // 2-0=2, putting the codec after.
        return firstPriority - secondPriority;
    }
}
