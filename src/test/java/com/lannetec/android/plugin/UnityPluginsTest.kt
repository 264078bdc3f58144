/*
 * Exercises the plug-ins the Unity client calls, in the client's order: get the object from
 * instance(), hand it a Context with setContext(), call init() where needed, then use it.
 * Robolectric shadows supply the hardware: the audio output devices, a proximity sensor whose
 * events are pushed to registered listeners, and the media scanner's record of scanned paths. The
 * proximity case also reads the UnityPlayer log tag to see which messages reached the client. It
 * then checks that unregistering leaves no sensor listener.
 */
package com.lannetec.android.plugin

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowSensor

/**
 * The Unity client's plug-ins, created and called as the client does: instance(), setContext(),
 * then the calls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnityPluginsTest {
    /**
     * The Robolectric application, from which each plug-in obtains its system services.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun audioOutputSeesAWiredHeadsetOnlyWhenOneIsPlugged() {
        // instance() is declared with a broader type, hence the cast to reach the plug-in's own
        // methods.
        val plugin = AudioOutput.instance() as AudioOutput
        plugin.setContext(context)
        val audioManager = context.getSystemService(AudioManager::class.java)
        // Only the built-in speaker is listed, so no headset is reported.
        shadowOf(audioManager).setOutputDevices(listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()))
        assertFalse(plugin.IsHeadsetConnected())
        // Replacing the list with a wired headset flips the answer, so IsHeadsetConnected reads
        // the current device list on each call.
        shadowOf(audioManager).setOutputDevices(listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()))
        assertTrue(plugin.IsHeadsetConnected())
    }

    @Test
    fun infoReadsThePackageVersion() {
        val plugin = Info.instance() as Info
        plugin.setContext(context)
        // Called after setContext(), as the client does; the version fields are asserted only
        // after it.
        plugin.init()
        assertEquals("1.0.0", plugin.versionName)
        assertEquals(1, plugin.versionCode)
    }

    @Test
    fun proximityTellsTheClientWhenSomethingIsNear() {
        val sensorManager = context.getSystemService(SensorManager::class.java)
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY)
        // A maximum range of 5 sets the scale for the events below: a reading of 0 counts as near,
        // while a reading equal to the range counts as far.
        shadowOf(sensor).setMaximumRange(5f)
        shadowOf(sensorManager).addSensor(sensor)
        val plugin = Proximity.instance() as Proximity
        plugin.setContext(context)
        plugin.init()
        // By this point the plug-in must also be a registered sensor listener, because the events
        // below reach only registered listeners.
        assertTrue(plugin.hasProximitySensor())

        // A reading of 0, below the maximum range, sets proximity to true.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(0f)).build())
        assertTrue(plugin.proximity)
        // A reading equal to the maximum range, 5, sets proximity back to false.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(5f)).build())
        assertFalse(plugin.proximity)
        // Messages to the Unity client are observed through the UnityPlayer log tag; only entries
        // starting with UnitySendMessage are compared, one per event and in order.
        val sent = ShadowLog.getLogsForTag("UnityPlayer").map { it.msg }
        assertEquals(
            listOf(
                "UnitySendMessage target=AndroidProximity method=OnSensorChanged argument=true",
                "UnitySendMessage target=AndroidProximity method=OnSensorChanged argument=false"
            ),
            sent.filter { it.startsWith("UnitySendMessage") }
        )

        // After unregistering, the sensor manager must hold no listener, so later events no longer
        // reach the plug-in.
        plugin.unregisterListener()
        assertTrue(shadowOf(sensorManager).listeners.isEmpty())
    }

    @Test
    fun galleryGivesThePublicFoldersAndScansAFile() {
        // The paths are checked only by their final folder name, so the storage root they sit
        // under may vary.
        assertTrue(Gallery.getDCIMPath().endsWith("DCIM"))
        assertTrue(Gallery.getPicturesPath().endsWith("Pictures"))
        // The scan request is recorded by Robolectric's media-scanner shadow, which is where the
        // check below finds the path.
        Gallery.mediaScanFile(context, "/sdcard/Pictures/shot.png")
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains("/sdcard/Pictures/shot.png"))
    }
}
