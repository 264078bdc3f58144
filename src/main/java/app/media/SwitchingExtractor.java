/*
 * Sends every extractor call to one delegate picked once in the constructor from bit 1 of flags.
 */
package app.media;

import t1.D_2;
import t1.G_2;
import t1.j_2;
import t1.n_2;
import t1.o_2;
import t1.p_2;

public final class SwitchingExtractor implements n_2 {

    public final n_2 delegate;

    public final boolean useHeif;

    public SwitchingExtractor(int flags) {
        // For example, flags 1 or 3 set useHeif and flags 0 or 2 do not.
        useHeif = (flags & 1) != 0;
        if (useHeif) {
            delegate = new G_2(-1, -1, "image/heif");
        } else {
            delegate = new HeifExtractor();
        }
    }

    @Override
    public void c(p_2 output) {
        delegate.c(output);
    }

    @Override
    public void a(long position, long timeUs) {
        delegate.a(position, timeUs);
    }

    @Override
    public boolean e(o_2 input) {
    	// The useHeif path sniffs here with validateBrands off, so a heic ftyp alone is enough.
    	// Otherwise the sniff goes to the delegate.
    	if (useHeif) {
            return AppUtils.isHeifFile((j_2) input, /* validateBrands= */ false);
        } else {
            return delegate.e(input);
        }
    }

    @Override
    public int d(o_2 input, D_2 seekPosition) {
        return delegate.d(input, seekPosition);
    }

    @Override
    public void release() {
        delegate.release();
    }
}
