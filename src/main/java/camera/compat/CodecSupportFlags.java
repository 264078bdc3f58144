/*
 * Records at construction whether the global device quirk list includes CodecQuirk.
 */
package camera.compat;

import devicequirks.CodecQuirk;
import devicequirks.DeviceQuirks;

public final class CodecSupportFlags {
    public final boolean supported;

    public CodecSupportFlags() {
        supported = DeviceQuirks.QUIRKS.get(CodecQuirk.class) != null;
    }
}
