/*
 * Maps a byte to two lowercase hex digits; -1 yields ff.
 */
package app.helpers

internal object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence {
        return java.lang.String.format("%02x", value)
    }
}
