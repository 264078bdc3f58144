/*
 * Output stream filter that writes ints and shorts in a chosen byte order, big-endian unless
 * byteOrder is changed, and passes byte arrays straight to the wrapped stream. I/O errors leave
 * each method unchecked through rethrow.
 */
package app.util;

import java.io.FilterOutputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianOutputStream extends FilterOutputStream {

    /**
     * Public and mutable, so the order can be switched between writes; a null value makes writeInt
     * and writeShort write nothing.
     */
    public ByteOrder byteOrder;
    public final OutputStream stream;

    public final void writeInt(int i) {
        // Writes four bytes with the lowest first in little-endian: 0x01020304 goes out as 04 03
        // 02 01, or as 01 02 03 04 in big-endian.
        try {
            if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
                this.stream.write(i & 255);
                this.stream.write((i >>> 8) & 255);
                this.stream.write((i >>> 16) & 255);
                this.stream.write((i >>> 24) & 255);
            } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
                this.stream.write((i >>> 24) & 255);
                this.stream.write((i >>> 16) & 255);
                this.stream.write((i >>> 8) & 255);
                this.stream.write(i & 255);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void writeShort(short s) {
        // The short is sign-extended before shifting, but masking with 255 keeps only the wanted
        // byte, so 0xFF80 still goes out as FF 80 in big-endian.
        try {
            if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
                this.stream.write(s & 255);
                this.stream.write((s >>> 8) & 255);
            } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
                this.stream.write((s >>> 8) & 255);
                this.stream.write(s & 255);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void write(byte[] bytes) {
        try {
            this.stream.write(bytes);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        // Writes directly to the wrapped stream instead of going through FilterOutputStream's
        // byte-by-byte path.
        try {
            this.stream.write(bytes, offset, length);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public EndianOutputStream(OutputStream outputStream) {
        super(outputStream);
        this.stream = outputStream;
        ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
        this.byteOrder = byteOrder;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
