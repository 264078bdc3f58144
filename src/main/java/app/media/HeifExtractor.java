package app.media;

import D.f_2;

import K0.u_2;
import K0.v_2;

import M0.w_2;

import java.util.Objects;

import t1.D_2;
import t1.E_2;
import t1.J_2;
import t1.K_2;
import t1.L_2;
import t1.j_2;
import t1.n_2;
import t1.o_2;
import t1.p_2;

public final class HeifExtractor implements n_2 {

    public j_2 input;
    public J_2 reader;
    public N1.j_2 innerExtractor;
    public p_2 output;

    /**
     * Current stage: 0 reads a box header, 1 skips a box body, 2 sets up the inner extractor
     * after the motion photo video box, 3 reads through the inner extractor and 4 means the
     * input is finished.
     */
    public int state;

    public long boxSize;
    public long mdatOffset = -1L;
    public int headerSize;
    public int boxType;
    public final w_2 scratch = new w_2(16);

    @Override
    public void c(p_2 output) {
        this.output = output;
    }

    @Override
    public void a(long position, long timeUs) {
        // Position 0 restarts box parsing from the first header and drops the inner extractor. Any
        // other position is forwarded only in state 3 and is ignored otherwise.
        if (position == 0) {
            state = 0;
            headerSize = 0;
            mdatOffset = -1L;
            if (innerExtractor != null) {
                innerExtractor = null;
            }
        } else if (state == 3) {
            N1.j_2 innerExtractor = this.innerExtractor;
            innerExtractor.a(position, timeUs);
        }
    }

    @Override
    public boolean e(o_2 input) {
        return AppUtils.isHeifFile((j_2) input, /* validateBrands= */ true);
    }

    @Override
    public int d(o_2 input, D_2 seekPosition) {
        while (true) {
            switch (state) {
                case 0:
                    // A nonzero headerSize means the first 8 header bytes are already in scratch,
                    // so a repeated pass does not read them again.
                    if (headerSize == 0) {
                        // Read box header.
                        if (!((j_2) input).c(
                                scratch.a, /* offset= */ 0, /* length= */ 8, /* allowEndOfInput= */ true)) {
                            // Running out of input at a box boundary ends all tracks. State 4 then
                            // returns -1 on every later call.
                            output.e();
                            output.d(new E_2.b_2(-9223372036854775807L));
                            state = 4;
                            return -1;
                        }
                        headerSize = 8;
                        scratch.M(0);
                        boxSize = scratch.B();
                        boxType = scratch.m();
                    }

                    // Read extended box size.
                    if (boxSize == 1L) {
                        ((j_2) input)
                                .c(
                                        scratch.a,
                                        /* offset= */ 8,
                                        /* length= */ 8, /* allowEndOfInput= */
                                        false);
                        // An extended size makes the header 16 bytes, and the 64-bit value
                        // replaces boxSize.
                        headerSize += 8;
                        boxSize = scratch.F();
                    }
                    // 0x6D707664 is the "mpvd" box holding the motion photo video.
                    if (boxType == 0x6D707664) {
                        // With an 8-byte header, mdatOffset 1000 and boxSize 5008, the entry below
                        // gets 992, 1000 and 5000.
                        mdatOffset = ((j_2) input).d;

                        // Publish the image track with the position and size of the video box.
                        C1.b_2 metadataEntry =
                                new C1.b_2(
                                        0L,
                                        mdatOffset - headerSize,
                                        -9223372036854775807L,
                                        mdatOffset,
                                        boxSize - headerSize);
                        L_2 trackOutput = output.q(/* id= */ 1024, 4);
                        K0.p_2.a_2 formatBuilder = new K0.p_2.a_2();
                        formatBuilder.m = v_2.n("image/heic");
                        formatBuilder.k = new u_2(new u_2.a_2[] {metadataEntry});
                        f_2.k(formatBuilder, trackOutput);
                        // The video box body is not skipped, so state 2 hands it to the inner
                        // extractor.
                        state = 2;
                    } else {
                        state = 1;
                    }
                    break;
                case 1:
                    int processingTrackSize = (int) (boxSize - headerSize);
                    ((j_2) input).s(processingTrackSize, /* allowEndOfInput= */ false);
                    // Resetting headerSize makes the next pass read a fresh header.
                    headerSize = 0;
                    state = 0;
                    break;
                case 2:
                    // Initialize extractor.
                    if (innerExtractor == null) {
                        // Created once and kept across seeks until a seek to 0 or release drops
                        // it.
                        innerExtractor = new N1.j_2(Q1.o_2.a_2.a, 8);
                    }

                    // Let the inner extractor look at the data from the video box on.
                    reader = new J_2((j_2) input, mdatOffset);
                    boolean sniffedOk = innerExtractor.e(reader);
                    if (sniffedOk) {
                        // Sniffed the inner data, start parsing it.
                        innerExtractor.c(new K_2(mdatOffset, Objects.requireNonNull(output)));
                        state = 3;
                    } else {
                        // Nothing the inner extractor can read, so end the tracks.
                        output.e();
                        output.d(new E_2.b_2(-9223372036854775807L));
                        state = 4;
                        return -1;
                    }
                    break;
                case 3:
                    // Read through the inner extractor and shift seek positions by the box offset.
                    if (reader == null || input != this.input) {
                        this.input = (j_2) input;
                        reader = new J_2((j_2) input, mdatOffset);
                    }
                    int readResult = innerExtractor.d(reader, seekPosition);
                    if (readResult == 1) {
                        // An inner seek position of 200 with mdatOffset 1000 becomes 1200.
                        seekPosition.a += mdatOffset;
                    }
                    return readResult;
                case 4:
                    return -1;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public void release() {
        if (innerExtractor != null) {
            innerExtractor = null;
        }
    }
}
