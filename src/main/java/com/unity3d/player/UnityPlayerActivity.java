/*
 * Hosts the Unity player and acts as the static bridge that the client calls through @Keep
 * methods, each returning a string. When a CustomUnityPlayer exists, lifecycle, input and memory
 * callbacks are forwarded to it. Client state sits in static fields shared by the static entry
 * points, and mainActivity supplies the instance they act on. setClientReady must report READY
 * before showClient or launchClient take effect. showClient and ExitToNativeUI toggle clientShown
 * and start or stop a per-minute timer. Screen orientation reaches the system only through
 * applyOrientation, which combines the client's request, the auto-rotate setting watched by
 * rotationObserver, and any orientation pinned when rotation was locked.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import callbacks.ClientStateRunnable;
import com.lannetec.app.MainActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import tasks.ActivityRunnable;
import ui.ActivityUpdateRunnable;

public class UnityPlayerActivity extends AppCompatActivity {

    /**
     * The list holds only "debugNoClient" and "releaseNoClient", so contains("release") is false
     * and clientEnabled is true. When it is false, onCreate creates no player and the null-checked
     * forwards skip it.
     */
    public static final boolean clientEnabled = !Arrays.asList(new String[]{"debugNoClient", "releaseNoClient"}).contains("release");

    /**
     * Kept in name=value form. getAuthCookie returns the piece after the first '=', and
     * updateClientReadyState requires it to be non-empty before reporting a load.
     */
    public static String authCookie = null;
    public static String twoFactorAuthCookie = null;
    /**
     * Default provider string, which getAuthProvider also returns as a fallback.
     */
    public static String authProvider = "lannetec";
    /**
     * Gate for getAuthCookie, getTwoFactorAuthCookie and getAuthProvider. Until it is true they
     * return the empty string or the default provider.
     */
    public static boolean readyForClientAuth = false;
    /**
     * Set only by setClientReady. While it is false, showClient and ExitToNativeUI leave
     * clientShown alone and launchClient shows a toast.
     */
    public static boolean clientReady = false;
    /**
     * Volatile so other threads see changes. applyOrientation forces portrait while it is false.
     */
    public static volatile boolean clientShown = false;
    /**
     * Set by onPause and cleared by onResume, showClient and ExitToNativeUI. rotationObserver does
     * not pin an orientation while it is true.
     */
    public static boolean paused = false;
    public static boolean disconnected = false;
    /**
     * The instance every static entry point acts on. It must be set before they are called,
     * because only requestClientOrientation checks it for null.
     */
    public static MainActivity mainActivity = null;
    public static int lastHideTime = 0;
    public static int lastShowTime = 0;
    /**
     * Written by requestClientOrientation as USER_LANDSCAPE or FULL_USER and read by
     * applyOrientation.
     */
    public static volatile int clientOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER;

    /**
     * The layout the player view was added to. Once it is non-null, attachToLayout adds nothing
     * more.
     */
    public FrameLayout unityContainer;
    /**
     * Set in onCreate; getLoadTimeMs measures from it once and caches the result in loadTime.
     */
    public long startTime = 0;
    public long loadTime = 0;
    public boolean loadTimeMeasured = false;
    /**
     * The per-minute tick timer. showClient starts it, and ExitToNativeUI and onDestroy cancel it;
     * timerRunning records whether it is scheduled.
     */
    public Timer timer;
    public Boolean timerRunning = false;
    /**
     * Starts at Integer.MIN_VALUE so the first recorded request differs from it and is logged.
     */
    public volatile int lastRequestedOrientation = Integer.MIN_VALUE;
    /**
     * True when the system auto-rotate setting is 0, meaning off.
     */
    public boolean rotationLocked;
    /**
     * A Configuration.ORIENTATION_* value captured by rotationObserver when rotation becomes
     * locked, or 0 when nothing is pinned.
     */
    public int pinnedOrientation = 0;
    /**
     * Read through mainActivity.application for the analytics session id and integrity token
     * requests.
     */
    public MainActivity application;

    /**
     * Order matters: setClientReady indexes values() with the client's integer, so 0 is READY and
     * 1 is OUT_OF_DATE.
     */
    public enum ClientActivationState {
        READY,
        OUT_OF_DATE
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only ACTION_MULTIPLE key events are injected here. All others take the normal dispatch
        // path into onKeyDown and onKeyUp.
        if (mUnityPlayer != null && keyEvent.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(keyEvent);
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Called by updateClientReadyState with the measured load time, and with the out-of-date flag
     * passed as crashed.
     */
    public void onClientLoaded(long loadTimeMs, boolean crashed) {
        Log.i("UnityPlayerActivity", "Client has loaded in " + loadTime + "ms");
    }

    /**
     * The first call fixes loadTime as the time elapsed since startTime, and later calls return
     * that same value. For example, startTime 1000 and a first call at 4500 gives 3500 from then
     * on.
     */
    public final long getLoadTimeMs() {
        if (!this.loadTimeMeasured) {
            this.loadTimeMeasured = true;
            this.loadTime = System.currentTimeMillis() - this.startTime;
        }
        return this.loadTime;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Calls the superclass directly because the override only records requests. It starts the
        // activity in portrait before the client is shown.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // An auto-rotate value of 0 means rotation is locked. The observer registered next keeps
        // rotationLocked current.
        this.rotationLocked = Settings.System.getInt(getContentResolver(), "accelerometer_rotation", 0) == 0;
        getContentResolver().registerContentObserver(Settings.System.getUriFor("accelerometer_rotation"), false, this.rotationObserver);
        String stringExtra = getIntent().getStringExtra("unity");
        getIntent().putExtra("unity", stringExtra);
        // A player is built only when the client is enabled. Otherwise mUnityPlayer stays null.
        if (clientEnabled) {
            this.mUnityPlayer = new CustomUnityPlayer(this);
            setContentView(this.mUnityPlayer.getFrameLayout());
            this.mUnityPlayer.getFrameLayout().requestFocus();
            // Starts load timing; getLoadTimeMs measures from this instant.
            this.startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the observer and cancels the timer so that no setting changes or ticks
        // arrive after destruction.
        getContentResolver().unregisterContentObserver(this.rotationObserver);
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
            this.timerRunning = Boolean.FALSE;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
        // Every generic motion event goes to the player; the result is false when there is no
        // player.
        return this.mUnityPlayer != null && this.mUnityPlayer.injectEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // super is not called, so the activity's default key handling is bypassed. The result is
        // the player's, or false when there is no player.
        return this.mUnityPlayer != null && this.mUnityPlayer.injectEvent(keyEvent);
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        return this.mUnityPlayer != null && this.mUnityPlayer.injectEvent(keyEvent);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        if (this.mUnityPlayer != null) {
            // Low memory is reported to the player as the Critical level.
            this.mUnityPlayer.onTrimMemory(UnityPlayerForActivityOrService.MemoryUsage.Critical);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.newIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Saves the multi-window state before it is checked. In multi-window mode the player keeps
        // running here and is paused in onStop instead.
        MultiWindowSupport.saveMultiWindowMode(this);
        if (this.mUnityPlayer != null && !MultiWindowSupport.isInMultiWindowMode(this)) {
            this.mUnityPlayer.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Outside multi-window the player resumes here. Inside it, the player resumes here only
        // when isMultiWindowModeChangedToTrue holds; otherwise onStart starts it.
        if (this.mUnityPlayer != null && (!MultiWindowSupport.isInMultiWindowMode(this) || MultiWindowSupport.isMultiWindowModeChangedToTrue(this))) {
            this.mUnityPlayer.resume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only in multi-window mode do start and stop drive the player, pairing with onPause and
        // onResume, which skip it there.
        if (MultiWindowSupport.isInMultiWindowMode(this)) {
            this.mUnityPlayer.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (MultiWindowSupport.isInMultiWindowMode(this)) {
            this.mUnityPlayer.pause();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.mUnityPlayer != null && this.mUnityPlayer.injectEvent(motionEvent);
    }

    @Override
    public final void onTrimMemory(int i) {
        super.onTrimMemory(i);
        // Levels RUNNING_MODERATE, RUNNING_LOW and RUNNING_CRITICAL map to Medium, High and
        // Critical; any other level is ignored.
        if (i != ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE) {
            if (i != ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
                if (i == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
                    this.mUnityPlayer.onTrimMemory(UnityPlayerForActivityOrService.MemoryUsage.Critical);
                    return;
                }
                return;
            }
            this.mUnityPlayer.onTrimMemory(UnityPlayerForActivityOrService.MemoryUsage.High);
            return;
        }
        this.mUnityPlayer.onTrimMemory(UnityPlayerForActivityOrService.MemoryUsage.Medium);
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (this.mUnityPlayer != null) {
            // Passes the focus change on to the player.
            this.mUnityPlayer.windowFocusChanged(z);
        }
    }

    /**
     * Default hook reached through clientMessage on mainActivity; it only logs.
     */
    public void onClientMessage(String message) {
        Log.i("UnityPlayerActivity", "Client message: " + message);
    }

    public void applyNativeLanguage(String language) {
        Log.i("UnityPlayerActivity", "Set native language: " + language);
    }

    /**
     * java.util.Timer calls this on its own thread, once a minute while the client is shown; it is
     * empty here.
     */
    public void onTimerTick() {

    }

    public void onTravelFinished() {
        Log.i("UnityPlayerActivity", "Travel finished");
    }

    public void onTravelStarted() {
        Log.i("UnityPlayerActivity", "Travel started");
    }

    public void onWorldLoadFinished() {
        Log.i("UnityPlayerActivity", "World load finished");
    }

    public void onWorldLoadProgress(float progress) {
        Log.i("UnityPlayerActivity", "World load progress: " + progress);
    }

    public void onWorldLoadStarted() {
        Log.i("UnityPlayerActivity", "World load started");
    }

    @Keep
    protected CustomUnityPlayer mUnityPlayer;

    // Only records the request; orientation is driven by applyOrientation
    @Override
    public final void setRequestedOrientation(int i) {
        if (i != this.lastRequestedOrientation) {
            Log.i("UnityPlayerActivity", "dropped setRequestedOrientation ".concat(String.valueOf(i)));
        }
        // Records every value, repeats included, and never passes it to the system, so these
        // requests do not change the screen orientation.
        this.lastRequestedOrientation = i;
    }

    /**
     * Declares the analytics session id and integrity token lookups whose shapes match the calls
     * in getAnalyticsSessionId_2 and requestIntegrityToken.
     */
    public interface IApplication {
        long getAnalyticsSessionId();

        void getIntegrityToken(String str);
    }

    // Values are ActivityInfo.SCREEN_ORIENTATION_* constants
    public static void applyOrientation(UnityPlayerActivity activity) {
        // Hidden client gives PORTRAIT. When shown: navigation_mode 2 passes clientOrientation
        // through; auto-rotate on gives SENSOR_LANDSCAPE for a landscape request, else FULL_SENSOR;
        // locked gives USER_LANDSCAPE for landscape, else USER_LANDSCAPE or USER_PORTRAIT from a
        // pinned landscape or portrait, else clientOrientation. For example, locked with client
        // FULL_USER and pinned landscape gives USER_LANDSCAPE.
        int i = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (clientShown) {
            boolean z2 = clientOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
            if (Settings.Secure.getInt(activity.getContentResolver(), "navigation_mode", 0) == 2) {
                i = clientOrientation;
            } else if (!activity.rotationLocked) {
                i = z2 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
            } else if (!z2) {
                int i2 = activity.pinnedOrientation;
                i = i2 == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : i2 == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT : clientOrientation;
            } else {
                i = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
            }
        }
        Log.i("UnityPlayerActivity", "applyOrientation " + i + " clientShown=" + clientShown);
        // Goes through the private helper because the public override only records requests.
        activity.superSetRequestedOrientation(i);
    }

    /**
     * Sends the location to the client's NativeLayerManager, then shows the client. Until
     * setClientReady reports READY, it only shows a toast asking the user to retry.
     */
    public static void launchClient(String clientArgs) {
        if (clientReady) {
            Log.i("UnityPlayerActivity", "Launching client to location: " + clientArgs);
            UnityPlayer.UnitySendMessage("NativeLayerManager", "LaunchClientToLocation", clientArgs);
            mainActivity.runOnUiThread(new ActivityRunnable(6, mainActivity));
            mainActivity.showClient();
            return;
        }
        Toast.makeText(mainActivity, "LanneTec is still loading. Please try again in a few seconds...", Toast.LENGTH_LONG).show();
    }

    /**
     * The Handler runs onChange on the main looper. When auto-rotate flips, it stores the new lock
     * state. It pins the current configuration orientation only if the lock came on while the
     * activity is not paused and navigation_mode is not 2; otherwise it sets pinnedOrientation to
     * 0. For example, turning auto-rotate off while in landscape pins ORIENTATION_LANDSCAPE, which
     * applyOrientation maps to USER_LANDSCAPE.
     */
    public final ContentObserver rotationObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean z) {
            int i;
            UnityPlayerActivity unityPlayerActivity = UnityPlayerActivity.this;
            boolean z2 = true;
            if (Settings.System.getInt(unityPlayerActivity.getContentResolver(), "accelerometer_rotation", 0) != 0) {
                z2 = false;
            }
            // Notifications that leave the lock state unchanged are ignored.
            if (z2 != UnityPlayerActivity.this.rotationLocked) {
                UnityPlayerActivity.this.rotationLocked = z2;
                UnityPlayerActivity unityPlayerActivity2 = UnityPlayerActivity.this;
                if (z2 && !UnityPlayerActivity.paused && Settings.Secure.getInt(unityPlayerActivity2.getContentResolver(), "navigation_mode", 0) != 2) {
                    i = UnityPlayerActivity.this.getResources().getConfiguration().orientation;
                } else {
                    i = 0;
                }
                unityPlayerActivity2.pinnedOrientation = i;
                Log.i("UnityPlayerActivity", "rotationLocked " + z2 + " pinnedOrientation=" + UnityPlayerActivity.this.pinnedOrientation);
                UnityPlayerActivity unityPlayerActivity3 = UnityPlayerActivity.this;
                unityPlayerActivity3.runOnUiThread(new ClientStateRunnable(5, unityPlayerActivity3));
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.mUnityPlayer != null) {
            // Passes the new configuration on to the player.
            this.mUnityPlayer.configurationChanged(configuration);
        }
    }

    /**
     * Adds the player view only on the first call; later calls keep the first container. An
     * IllegalArgumentException from addView is reported as a toast instead of being thrown.
     */
    public void attachToLayout(FrameLayout frameLayout) {
        try {
            if (this.unityContainer == null) {
                frameLayout.addView(this.mUnityPlayer.getFrameLayout());
                this.unityContainer = frameLayout;
            }
        } catch (IllegalArgumentException e) {
            String str = "Something went wrong! Was unity already bound to a layout? " + e.getMessage();
            if (!clientEnabled) {
                str = "You are using a build config which does not initialize the client.";
            }
            Toast.makeText(this, str, Toast.LENGTH_LONG).show();
        }
    }

    public final void showClient() {
        // Does nothing unless the client is ready and hidden, so repeated calls cannot schedule a
        // second timer.
        if (clientReady && !clientShown) {
            Log.i("UnityPlayerActivity", "showing client");
            clientShown = true;
            paused = false;
            System.currentTimeMillis();
            runOnUiThread(new com.discord.socialsdk.a_2(1));
            mainActivity.runOnUiThread(new ActivityRunnable(6, mainActivity));
            runOnUiThread(new ClientStateRunnable(5, this));
            // Tells the client it has focus; ExitToNativeUI sends "false" for the same setting.
            UnityPlayer.UnitySendMessage("NativeLayerManager", "SetClientFocus", "true");
            // The first tick fires at once (delay 0), then every 60000 ms at a fixed rate.
            if (!this.timerRunning) {
                this.timer = new Timer();
                this.timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public final void run() {
                        UnityPlayerActivity.this.onTimerTick();
                    }
                }, 0, 60000);
                this.timerRunning = true;
            }
        }
    }

    @Keep
    public static String setClientReady(int clientActivationStateIndex) {
        // Clamps the index into the enum's range. For example, -3 gives READY and 5 gives
        // OUT_OF_DATE.
        ClientActivationState clientState = ClientActivationState.values()[Math.max(0, Math.min(clientActivationStateIndex, ClientActivationState.values().length - 1))];
        Log.i("UnityPlayerActivity", "client reported ready with state: " + clientState);
        // OUT_OF_DATE clears clientReady, so showClient and launchClient stay blocked. Any other
        // state sets clientReady to true.
        switch (clientState) {
            case OUT_OF_DATE:
                clientReady = false;
                // The UI update runs on mainActivity's UI thread with outOfDate set to true.
                mainActivity.runOnUiThread(() -> updateClientReadyState(mainActivity, true));
                return "";
        }

        clientReady = true;
        mainActivity.runOnUiThread(() -> updateClientReadyState(mainActivity, false));
        return "";
    }

    /**
     * The client-ready step of the merged app.dispatch.DispatchRunnable2 (kind 6): with a session
     * cookie present, the activity learns that the client has loaded, and whether it is out of
     * date.
     */
    private static void updateClientReadyState(UnityPlayerActivity activity, boolean outOfDate) {
        final String clientState = UnityPlayerActivity.authCookie;
        if (clientState != null && !clientState.isEmpty()) {
            Log.i("UnityPlayerActivity", "Updating UI to client ready state");
            activity.onClientLoaded(activity.getLoadTimeMs(), outOfDate);
        }
    }

    @Keep
    public static String clientDisconnected(String reason) {
        // Only records the flag and logs the reason; nothing else here reacts to it.
        disconnected = true;
        Log.i("UnityPlayerActivity", "Client disconnected: " + reason);
        Log.i("UnityPlayerActivity", "Client disconnected: " + reason);

        return "";
    }

    @Keep
    public static String clientMessage(String message) {
        // Forwards to the instance hook. Every entry point returns a string, and the empty string
        // is the reply here.
        mainActivity.onClientMessage(message);
        return "";
    }

    @Keep
    public static String getAnalyticsSessionId_2() {
        // Converts the long session id to decimal text for the client.
        return Long.toString(mainActivity.application.getAnalyticsSessionId());
    }

    @Keep
    public static String getAuthCookie() {
        // Calling getLoadTimeMs first fixes the load time at the first auth request if nothing has
        // measured it yet.
        mainActivity.getLoadTimeMs();
        if (!readyForClientAuth) {
            Log.w("UnityPlayerActivity", "Not ready for client auth");
            return "";
        } else if (authCookie == null) {
            Log.w("UnityPlayerActivity", "Auth cookie is null");
            return "";
        } else {
            Log.i("UnityPlayerActivity", "Passing auth cookie");
            // Returns the second '='-separated piece: "token=abc" gives "abc" and "a=b=c" gives
            // "b". A value without '=' throws ArrayIndexOutOfBoundsException.
            return authCookie.split("=")[1];
        }
    }

    @Keep
    public static String getTwoFactorAuthCookie() {
        mainActivity.getLoadTimeMs();
        if (!readyForClientAuth) {
            Log.w("UnityPlayerActivity", "Not ready for client auth");
            return "";
        } else if (twoFactorAuthCookie == null) {
            Log.w("UnityPlayerActivity", "2fa cookie is null");
            return "";
        } else {
            Log.i("UnityPlayerActivity", "passing 2fa");
            // Splits the same way as getAuthCookie.
            return twoFactorAuthCookie.split("=")[1];
        }
    }

    @Keep
    public static String ExitToNativeUI() {
        MainActivity activity = mainActivity;
        // Hides the client only when it is ready and shown; stopping the timer and dropping the
        // client's focus happen only on that path.
        if (clientReady && clientShown) {
            Log.i("UnityPlayerActivity", "hiding client");
            clientShown = false;
            paused = false;
            System.currentTimeMillis();
            activity.runOnUiThread(new HideClientRunnable());
            mainActivity.runOnUiThread(new ActivityUpdateRunnable(5, mainActivity));
            activity.runOnUiThread(new ClientStateRunnable(5, activity));
            UnityPlayer.UnitySendMessage("NativeLayerManager", "SetClientFocus", "false");
            if (activity.timer != null && activity.timerRunning) {
                activity.timer.cancel();
                activity.timer = null;
                activity.timerRunning = Boolean.FALSE;
            }
        }
        // Runs whether or not the client was hidden.
        mainActivity.exitToNativeUI();
        return "";
    }

    @Keep
    public static String getAuthProvider() {
        // Falls back to "lannetec" before readyForClientAuth and when authProvider is null.
        if (!readyForClientAuth) {
            Log.w("UnityPlayerActivity", "Not ready for client auth");
            return "lannetec";
        } else if (authProvider == null) {
            Log.w("UnityPlayerActivity", "Auth provider is null");
            return "lannetec";
        } else {
            Log.i("UnityPlayerActivity", "Passing auth provider");
            return authProvider;
        }
    }

    @Keep
    public static String requestClientOrientation(String orientation) {
        Log.i("UnityPlayerActivity", "requestClientOrientation " + orientation);
        // Any value other than exactly "landscape", null included, selects FULL_USER.
        clientOrientation = "landscape".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
        Activity activity = mainActivity;
        if (activity != null) {
            // Skips the UI update when no activity is set; the request stays stored in
            // clientOrientation for applyOrientation.
            activity.runOnUiThread(new ClientStateRunnable(5, activity));
        }
        return "";
    }

    @Keep
    public static String requestIntegrityToken(String nonce) {
        // Returns at once. The token is requested through application and is not part of the
        // reply.
        mainActivity.application.getIntegrityToken(nonce);
        return "";
    }

    @Keep
    public static String setNativeLanguage(String language) {
        mainActivity.applyNativeLanguage(language);
        return "";
    }

    /**
     * Shares the file through a chooser, using a content URI from the FileProvider whose authority
     * is the package name plus ".provider". A missing file or any other failure is rethrown
     * unchecked to the caller.
     */
    @Keep
    public static String shareFile(String path) {
        try {
            Log.i("UnityPlayerActivity", "Sharing file: " + path);
            File file = new File(path);
            if (!file.exists()) {
                // sneakyThrow rethrows this checked Exception as it is, without wrapping it.
                throw new Exception("File not found: " + file.getAbsolutePath());
            }
            Uri uri = FileProvider.getUriForFile(mainActivity.getApplicationContext(),
                    mainActivity.getApplicationContext().getPackageName() + ".provider", file);
            Intent intent = new Intent("android.intent.action.SEND");
            // A generic binary MIME type, so the chooser offers apps that accept any stream.
            intent.setType("application/octet-stream");
            intent.putExtra("android.intent.extra.STREAM", uri);
            // The flag grants the chosen app read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mainActivity.startActivity(Intent.createChooser(intent, "Share file"));
            return "";
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Keep
    public static String travelFinished() {
        mainActivity.onTravelFinished();
        return "";
    }

    @Keep
    public static String travelStarted() {
        mainActivity.onTravelStarted();
        return "";
    }

    @Keep
    public static String worldLoadFinished() {
        mainActivity.onWorldLoadFinished();
        return "";
    }

    @Keep
    public static String worldLoadProgress(float progress) {
        mainActivity.onWorldLoadProgress(progress);
        return "";
    }

    @Keep
    public static String worldLoadStarted() {
        mainActivity.onWorldLoadStarted();
        return "";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * After onCreate, this is the only path by which this class reaches the system's
     * setRequestedOrientation.
     */
    private void superSetRequestedOrientation(int orientation) {
        super.setRequestedOrientation(orientation);
    }
}
