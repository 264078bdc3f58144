/*
 * Captures the CaptureQuirk entry from a registry once, at construction, for later lookup.
 */
package camera.compat;

import quirks.QuirkRegistry;

import devicequirks.CaptureQuirk;

public final class CameraHolder {
    public final CaptureQuirk cameraImpl;

    public CameraHolder(QuirkRegistry registry) {
        this.cameraImpl = (CaptureQuirk) registry.get(CaptureQuirk.class);
    }
}
