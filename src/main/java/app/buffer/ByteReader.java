package app.buffer;

import A0.d_2;

import java.nio.ByteBuffer;

public class ByteReader {
	public ByteBuffer buffer;
	public int size;
	public int limit;
	public int offset;
	
	public ByteReader() {
		// Make sure the shared instance exists before any reader is used.
		if(d_2.a == null) {
			d_2.a = new d_2();
		}
	}

	// Reads the short at offset + idx, or 0 when idx is past the limit.
	public final int readShort(int idx) {
        if (idx < limit) {
            // The absolute getShort leaves the buffer position unchanged and uses the buffer's
            // current byte order.
            return buffer.getShort(offset + idx);
        } else {
            return 0;
        }
    }
}
