/*
 * Reports whether a headset-like audio output is attached. A caller gets an instance from the
 * reflective factory, passes a context to setContext, and then queries it. setContext must run
 * before IsHeadsetConnected, because the audio manager that method reads is only set there.
 */
package com.lannetec.android.plugin;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public class AudioOutput {
    private Context _context;
    private AudioManager audioManager;

    /**
     * Builds a new instance through the public no-argument constructor; any reflection failure is
     * printed and returns null instead of throwing.
     */
    public static Object instance() {
        try {
            Class<?> cls = AudioOutput.class;
            return cls.getConstructor().newInstance();
        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }

    public boolean IsHeadsetConnected() {
        // Only output devices are listed. The loop returns true at the first matching type, so one
        // wired or SCO device is enough; an empty list gives false.
        for (final AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            final int deviceType = device.getType();
            // Bluetooth A2DP and built-in speaker types are not in this set, so a media-only
            // Bluetooth output reports false.
            if (deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                deviceType == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                deviceType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                deviceType == AudioDeviceInfo.TYPE_AUX_LINE ||
                deviceType == AudioDeviceInfo.TYPE_USB_HEADSET ||
                deviceType == AudioDeviceInfo.TYPE_LINE_ANALOG ||
                deviceType == AudioDeviceInfo.TYPE_LINE_DIGITAL
            )
                return true;
        }
        return false;
    }

    public void setContext(Context context) {
        _context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

}
