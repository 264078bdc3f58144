/*
 * Hosts the app's main screen on top of the Unity player activity. It swaps a login flow, a
 * terms/privacy screen and the root layout in and out with fragment transactions, and passes
 * session, locale, launch and link events to Unity through UnityPlayer.UnitySendMessage. onCreate
 * sets up night mode, window insets, the analytics tracker and stored session values, then starts
 * a background loading task. Once a user is known, proceedWithUser creates notification channels,
 * messaging topics, billing, analytics dimensions and an update check before the root layout is
 * shown. logout and clearSession undo that work. Most state is static (currentUser, cachedAccount,
 * rootFragment and fields on UnityPlayerActivity, ProductRepository and AnalyticsReporter), so it
 * outlives any one activity instance until restartApp ends the process.
 */
package com.lannetec.app;

import static protection.strings.StringDecryptor.decrypt;

import actions.ActivityAction;
import actions.FragmentActionListener;
import actions.WorldInstancesBinding;

import analytics.Analytics;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.A_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import api.CallHolder;

import appupdate.SplitInstallContext;
import appupdate.SplitInstallManager;
import appupdate.SplitInstallRegistry;
import appupdate.SplitInstallTask;
import appupdate.SplitManagerFactory;

import bindings.BannerBinding;

import callbacks.ResultCallback;

import clicks.BadgeClickListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.google.android.play.core.install.InstallException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.unity3d.player.V_2;
import com.unity3d.player.W_2;
import com.lannetec.app.fragments.TosPrivacyFragment;
import com.lannetec.app.fragments.home.HomeFeedFragment;
import com.lannetec.app.fragments.login.LoginFlowContainerFragment;
import com.lannetec.app.fragments.root.BottomNavFragment;
import com.lannetec.app.fragments.root.RootLayoutFragment;

import compat.ServiceLocator;

import components.ComponentFactory;

import concurrency.Scheduler;

import config.AccountInfo;

import connection.SplitService;

import core.ActivityCallback;
import core.ActivityProvider;
import core.AppDispatchers;
import core.BackPressCallback;
import core.Callbacks;
import core.SessionTimer;

import environment.SplitEnvironment;

import events.EventTracker;
import events.EventTrackerBuilder;
import events.ShutdownTask;

import handlers.ResultHandler;
import handlers.StringFormatter;

import http.Cancelable;

import insets.InsetsControllerApi30;
import insets.InsetsControllerLegacy;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import launchers.ActivityLauncher;

import lazy.Lazies;
import lazy.LazyValue;

import listeners.TaskListener;

import loading.LoadingTask;

import logging.LogCallback;

import managers.AppLogger;
import managers.BackoffPolicy;
import managers.DeepLinkRouter;
import managers.LocaleManager;
import managers.PreferenceStore;
import managers.ProductRepository;
import managers.ReviewPromptState;
import managers.SessionAnalytics;

import network.ApiClient;

import nightmode.NightModeDelegate;
import nightmode.NightModeHolder;

import permissions.PermissionManager;
import permissions.PermissionRequest;

import polling.PollingController;

import protection.hooks.ActivityHooks;

import providers.ProviderCallback;

import registry.RegistryBuilder;
import registry.RegistryHolder;

import responses.TokenResponse;

import results.SuccessHandler;

import runners.RevealAnimationRunner;

import services.ServiceConnector;

import shutdown.CloseTask;

import startup.AppInitializer;
import startup.NotificationCache;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;
import tasks.Tasks;

import timers.RepeatingTimer;

import topics.TopicSubscriber;

import tracking.AnalyticsReporter;
import tracking.AnalyticsTracker;
import tracking.DefaultSink;
import tracking.EventKey;

import users.CurrentUser;

import utils.Hashing;
import utils.ListUtils;

/**
 * Implements UnityPlayerActivity.IApplication, so the inherited Unity layer calls back into
 * getAnalyticsSessionId, getIntegrityToken and the one-letter overrides near the end. Every static
 * field below is process-wide and survives activity recreation.
 */
public class MainActivity extends UnityPlayerActivity implements UnityPlayerActivity.IApplication {
    /**
     * Compared by major and minor version against currentUser in proceedWithUser. While it is
     * null, a user with a non-null major version never matches, so the terms/privacy screen is
     * shown instead of the root layout.
     */
    public static AccountInfo cachedAccount;
    /**
     * Only read in this class, never assigned. Every use null-checks both it and its
     * bottomNavFragment, so back presses, notification taps and session callbacks quietly do
     * nothing until another class sets it.
     */
    public static RootLayoutFragment rootFragment;
    /**
     * One-shot flag consumed in onKeyDown. When ActivityProvider.canGoBack() is true, the next
     * back key clears it and opens the home feed instead of going back.
     */
    public static boolean homeFeedPending;
    /**
     * Set only by proceedWithUser when a non-null user is passed, and cleared by clearSession.
     * proceedWithUser reads this field, not its argument, for all later steps, so a null argument
     * reuses the previous user.
     */
    public static CurrentUser currentUser = null;
    /**
     * Assigned once in the static initializer. A failure there stops the class from initializing
     * at all, so no instance can exist without this value.
     */
    public static final String deviceIdHash;
    /**
     * Holds the main dispatcher behind a lazy wrapper, so the dispatcher is built on first read
     * rather than at class load.
     */
    public static final LazyValue mainDispatcher;
    /**
     * One timer per activity instance, built with a reference to it. proceedWithUser always
     * cancels it on the ready path and restarts it only when it then shows the root layout.
     */
    public final SessionTimer sessionTimer;

    static {
        // Each step is required: reading the secure setting, getting the digest and hashing its
        // UTF-8 bytes. Any exception, including one from calling getBytes on a missing setting, is
        // rethrown unchanged through sneakyThrow.
        try {
            // Digest of a secure setting value
            String settingValue = Settings.Secure.getString(
                    ActivityProvider.getApplication().getContentResolver(), decrypt("f5Mu"));
            // The algorithm name comes from decrypt. MessageDigest.getInstance throws if that
            // algorithm is not available, which also aborts class initialization.
            MessageDigest digest = MessageDigest.getInstance(decrypt("f5ML"));
            byte[] bytes = settingValue.getBytes(StandardCharsets.UTF_8);
            byte[] hashBytes = digest.digest(bytes);
            // Hashing.encode turns the raw digest bytes into the stored string. Its formatting
            // arguments and Callbacks.hashCallback are passed through exactly as shown.
            deviceIdHash = Hashing.encode(hashBytes, decrypt("f5MY"), null, null, Callbacks.hashCallback, 30);
            // Only the factory is captured here. The dispatcher itself is created the first time
            // mainDispatcher is read.
            mainDispatcher = Lazies.lazyOf(AppDispatchers.mainDispatcherFactory);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Zeroes the inherited one-letter fields before anything else runs. The session timer is
     * created last, after the superclass constructor, because it keeps a reference to this
     * activity.
     */
    public MainActivity() {
        h = 0L;
        i_3 = 0L;
        j = false;
        l = Boolean.FALSE;
        sessionTimer = new SessionTimer(this);
    }

    /**
     * Clears the process-wide session. Three stored flags are set to false, and the inherited
     * static fields o and p and currentUser are reset to null. logout calls this after its
     * billing, call and analytics teardown, so those steps can still read the old values.
     */
    public static void clearSession() {
        AppLogger.debug(decrypt("f5My"), decrypt("f5MW"));
        // Clears the inherited static flag r along with the stored flags, so both places agree
        // once the session is gone.
        UnityPlayerActivity.r = false;
        PreferenceStore.setFlag(decrypt("f5MP"), false);
        PreferenceStore.setFlag(decrypt("f5Ml"), false);
        PreferenceStore.setFlag(decrypt("f5MM"), false);
        UnityPlayerActivity.o = null;
        UnityPlayerActivity.p = null;
        currentUser = null;
    }

    /**
     * Always builds a fresh RootLayoutFragment with null arguments and places it in the same
     * container id that proceedWithUser uses for the terms screen. The two branches make the
     * identical j call and differ only in the boolean passed to e, which is true exactly when H()
     * returns true.
     */
    public static void showRootLayout(MainActivity mainActivity) {
        AppLogger.debug(decrypt("f5M3"), decrypt("f5Mr"));
        FragmentManager supportFragmentManager = mainActivity.e();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(supportFragmentManager);
        Fragment fragment = new RootLayoutFragment();
        fragment.V(null);
        if (!supportFragmentManager.H()) {
            fragmentTransaction.j(2131362742, fragment);
            fragmentTransaction.e(false);
        } else {
            fragmentTransaction.j(2131362742, fragment);
            fragmentTransaction.e(true);
        }
    }

    /**
     * Default-argument bridge. When bit 0 of i is set, the caller left the flag out and false is
     * used; when it is clear, z passes through. For example, i = 1 gives a non-dialog login flow
     * whatever z is. The current value is always null on this path.
     */
    public static void showLoginFlow$default(MainActivity mainActivity, boolean z, int i) {
        mainActivity.showLoginFlow(null, (i & 1) != 0 ? false : z);
    }

    /**
     * Same bridge pattern. With bit 0 set, proceedWithUser gets null and falls back to the stored
     * currentUser. forceTwoFactor is always false through this path.
     */
    public static void proceedWithUser$default(MainActivity mainActivity, CurrentUser currentUser2, int i) {
        mainActivity.proceedWithUser((i & 1) != 0 ? null : currentUser2, false);
    }

    /**
     * Keeps the token in two places: the inherited static field q for the running process, and
     * PreferenceStore under its own key. The key used here differs from the one onCreate reads
     * into q at startup.
     */
    public static void storeAuthToken(String auth) {
        AppLogger.debug(decrypt("f5M2"), decrypt("f5M8").concat("***"));
        UnityPlayerActivity.q = auth;
        PreferenceStore.put(decrypt("f5Md"), auth, false);
    }

    /**
     * Only values that are present go into the argument bundle: the dialog flag only when dialog
     * is true, and current only when non-null. With neither, the fragment still gets an empty
     * bundle rather than null. Unlike showRootLayout, this calls c() first and targets a different
     * container id, the one the terms screen uses when its z() check returns non-zero.
     */
    public final void showLoginFlow(String current, boolean dialog) {
        AppLogger.debug(decrypt("f5Mq"), decrypt("f5Mv"));
        FragmentManager supportFragmentManager = e();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(supportFragmentManager);
        Fragment fragment = new LoginFlowContainerFragment();
        Bundle bundle = new Bundle();
        if (dialog) {
            bundle.putBoolean(decrypt("f5MN"), true);
        }
        if (current != null) {
            bundle.putString(decrypt("f5MH"), current);
        }
        fragment.V(bundle);
        fragmentTransaction.c();
        fragmentTransaction.j(2131362752, fragment);
        fragmentTransaction.e(false);
    }

    /**
     * The system service is cast straight to InputMethodManager. When no view has focus, the
     * window token passed is null instead of a view's token.
     */
    public final void hideKeyboard() {
        AppLogger.debug(decrypt("f5M6"), decrypt("f5MI"));
        Object systemService = getSystemService(decrypt("f5Mn"));
        InputMethodManager inputMethodManager = (InputMethodManager) systemService;
        View peekDecorView = getCurrentFocus();
        inputMethodManager.hideSoftInputFromWindow(peekDecorView != null ? peekDecorView.getWindowToken() : null, 0);
    }

    /**
     * Reads two string extras from the launch intent and does nothing unless the first one exists.
     * proceedWithUser calls this only when the inherited fields s and o are both set.
     */
    public final void handleLaunchIntent() {
        String str;
        String str2;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            str = extras.getString(decrypt("f5Mc"));
        } else {
            str = null;
        }
        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            str2 = extras2.getString(decrypt("f5MJ"));
        } else {
            str2 = null;
        }
        // A missing second extra makes matchesMode false, so it behaves like any value that does
        // not match the fixed mode.
        if (str != null) {
            String mode = decrypt("f5Mk");
            boolean matchesMode = str2 != null && str2.equals(mode);
            String tag = decrypt("f5MU");
            // When the inherited flag s is false, the request is only logged as an error and the
            // extras are dropped.
            if (UnityPlayerActivity.s) {
                AppLogger.debug(tag, decrypt("f5M4"));
                runOnUiThread(new ActivityAction(7, this));
                // s is checked again after ActivityAction(7) has been posted to the UI thread. If
                // it is false by then, only a toast appears and Unity gets no messages.
                if (UnityPlayerActivity.s) {
                    String logTag = decrypt("f5Mo");
                    Log.i(logTag, decrypt("f5Mx") + str + decrypt("f5MQ") + matchesMode);
                    // The mode string itself is forwarded only when the second extra matched it.
                    // Every other case, including a missing second extra, sends the default
                    // action.
                    String action = !matchesMode ? decrypt("f5Mb") : mode;
                    String receiver = decrypt("f5M9");
                    // Two messages go to the same Unity receiver in a fixed order: first the
                    // chosen action, then the raw first extra.
                    UnityPlayer.UnitySendMessage(receiver, decrypt("f5M1"), action);
                    Log.i(logTag, decrypt("f5MF") + matchesMode);
                    UnityPlayer.UnitySendMessage(receiver, decrypt("f5Me"), str);
                    Log.i(logTag, decrypt("f5MV"));
                    // The inherited static w is used as the activity for both the posted
                    // V_2(activity, 1) and the following y() call, not this instance.
                    Activity activity = UnityPlayerActivity.w;
                    activity.runOnUiThread(new V_2(activity, 1));
                    UnityPlayerActivity.w.y();
                } else {
                    Toast.makeText(UnityPlayerActivity.w, decrypt("f5Mj"), 1).show();
                }
            } else {
                AppLogger.error(tag, decrypt("f5Ma") + str + decrypt("f5MR") + matchesMode + decrypt("f5MX"), null);
            }
        }
    }

    /**
     * Main hand-off once a user is known, or reused when the argument is null. Invalid users, and
     * two-factor users with unverified email, go to AppInitializer.handleInvalidUser and nothing
     * else runs. Otherwise the version check against cachedAccount chooses between the full setup
     * path, which ends in the root layout, and the terms/privacy screen.
     */
    public final void proceedWithUser(CurrentUser user, boolean forceTwoFactor) {
        AppLogger.debug(decrypt("f5Mw"), decrypt("f5Mm"));
        String displayName;
        // A non-null user is rejected if its id is empty, its display name is null or empty, or
        // its two-factor or email-verified flag is null. A null user skips this check completely.
        // getId() is dereferenced without a null check.
        if (user != null && (user.getId().length() == 0 || (displayName = user.getDisplayName()) == null
                || displayName.length() == 0 || (user.isTwoFactor() == null || user.isEmailVerified() == null))) {
            AppLogger.error(decrypt("f5Mi"), decrypt("f5M0"), null);
            AppInitializer.handleInvalidUser(AppInitializer.INSTANCE);
            return;
        }
        // Rejects two-factor users whose email is unverified unless forceTwoFactor is set. For
        // example, two-factor TRUE and verified FALSE is rejected with force false but continues
        // with force true. Two-factor FALSE always continues, and a null flag never reaches here
        // because of the check above.
        if (user != null && Objects.equals(user.isTwoFactor(), Boolean.TRUE) && !forceTwoFactor
                && Objects.equals(user.isEmailVerified(), Boolean.FALSE)) {
            AnalyticsReporter.report(15, null, 6);
            // The username is placed between two fixed strings to build the event text.
            AnalyticsTracker.logEvent(1, decrypt("f5Ms") + user.getUsername() + decrypt("f5MS"));
            AppLogger.warn(decrypt("f5MB"), decrypt("f5MZ"), null);
            AppInitializer.handleInvalidUser(AppInitializer.INSTANCE);
            return;
        }
        // Caches are cleared before the new user is stored, so nothing cached for a previous user
        // is read afterwards.
        ActivityProvider.clearCaches();
        // Only a non-null user replaces currentUser. With null, every later step uses whatever was
        // stored earlier, which may itself be null.
        if (user != null) {
            currentUser = user;
            AppLogger.debug(decrypt("f5MD"), Analytics.concat(decrypt("f5Mh"), user.getDisplayName(), decrypt("f5MO"),
                    user.getId(), decrypt("f5M7")));
        }
        hideKeyboard();
        // Major, then minor versions of currentUser and cachedAccount are boxed and compared with
        // Objects.equals, so two nulls count as equal: with no user and no cached account, both
        // checks pass. For example, user 2.3 against account 2.3 takes the setup path, while user
        // 2.4 against account 2.3 shows the terms screen.
        CurrentUser currentUser2 = currentUser;
        Integer majorVersion = currentUser2 != null ? currentUser2.getMajorVersion() : null;
        AccountInfo accountInfo = cachedAccount;
        if (Objects.equals(majorVersion, accountInfo != null ? Integer.valueOf(accountInfo.getMajorVersion()) : null)) {
            CurrentUser currentUser3 = currentUser;
            Integer minorVersion = currentUser3 != null ? currentUser3.getMinorVersion() : null;
            AccountInfo accountInfo2 = cachedAccount;
            if (Objects.equals(minorVersion,
                    accountInfo2 != null ? Integer.valueOf(accountInfo2.getMinorVersion()) : null)) {
                // Queues a permission request through PermissionManager with
                // Callbacks.permissionCallback. The answer is handled in
                // onRequestPermissionsResult, which finds the request by permission name and
                // invokes its callback.
                PermissionManager.requestPermission(decrypt("f5Mtp"), false, Callbacks.permissionCallback, 6);

                // Notification channels
                String packageName = getPackageName();
                // Builds the sound URI from the installed package name between two fixed parts, so
                // the path follows whatever package this build runs as.
                Uri soundUri = Uri.parse(decrypt("f5Mtt") + packageName + decrypt("f5Mtf"));
                AudioAttributes attributes = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();
                AppLogger.debug(decrypt("f5MtE"), decrypt("f5MtK"));
                // Two channels are created with the same importance value and the same badge,
                // light and vibration settings. Only the first gets the custom sound and
                // attributes; the second is explicitly given a null sound.
                NotificationChannel[] channels = new NotificationChannel[2];
                String description;
                // The string assigned to description inside the constructor call is used both as
                // the channel's name and as its description.
                NotificationChannel channel = new NotificationChannel(decrypt("f5MtG"),
                        description = decrypt("f5Mtu"), 4);
                channels[0] = channel;
                channel.setShowBadge(true);
                channel.enableLights(true);
                channel.setLightColor(-65536);
                channel.enableVibration(true);
                channel.setDescription(description);
                channel.setSound(soundUri, attributes);
                AppLogger.debug(decrypt("f5Mt5"), decrypt("f5MtL"));
                String description2;
                NotificationChannel channel2 = new NotificationChannel(decrypt("f5MtT"),
                        description2 = decrypt("f5Mtg"), 4);
                channels[1] = channel2;
                channel2.setShowBadge(true);
                channel2.enableLights(true);
                channel2.setLightColor(-65536);
                channel2.enableVibration(true);
                channel2.setDescription(description2);
                channel2.setSound(null, null);
                // Both channels are registered in one call after they are fully configured, so
                // neither is registered with default settings first.
                getSystemService(NotificationManager.class).createNotificationChannels(ListUtils.toList(channels));

                // Messaging token and topics
                AppLogger.debug(decrypt("f5MtY"), decrypt("f5Mty"));
                // TaskListener(3) is attached to a member of the messaging instance before the
                // user id is read. A null currentUser passes a null id to TopicSubscriber.
                FirebaseMessaging.c().h.l(new TaskListener(3));
                CurrentUser currentUser4 = currentUser;
                String userId = currentUser4 != null ? currentUser4.getId() : null;
                AppLogger.debug(decrypt("f5MtW"), decrypt("f5MtP"));
                TopicSubscriber topicSubscriber = new TopicSubscriber(userId);
                FirebaseMessaging messaging = FirebaseMessaging.c();
                // The token work runs on messaging.f through RevealAnimationRunner, which is
                // handed tokenSource. WorldInstancesBinding(26, topicSubscriber) is attached to
                // tokenSource's task, so topic subscription for userId waits until the runner
                // completes that task.
                TaskCompletionSource tokenSource = new TaskCompletionSource();
                RevealAnimationRunner tokenRunner = new RevealAnimationRunner(messaging, 2, tokenSource);
                messaging.f.execute(tokenRunner);
                WorldInstancesBinding tokenListener = new WorldInstancesBinding(26, topicSubscriber);
                tokenSource.a.a(tokenListener);

                // Billing connection
                Callbacks billingCallback = Callbacks.billingCallback;
                if (ProductRepository.billingClient != null) {
                    AppLogger.debug(decrypt("f5Mtl"), decrypt("f5MtM"));
                    billingCallback.invoke(Boolean.TRUE);
                } else {
                    String packageName2 = getPackageName();
                    AppLogger.debug(decrypt("f5Mt3"), decrypt("f5Mtr") + packageName2);
                    // The purchases listener is stored in ProductRepository first, then read back
                    // into the builder, so the repository and the client share the same listener
                    // object.
                    ProductRepository.purchasesListener = new ResultHandler(6);
                    AppLogger.debug(decrypt("f5MtC"), decrypt("f5Mt8"));
                    BillingClient.Builder builder = BillingClient.newBuilder(this);
                    ResultHandler purchasesListener = ProductRepository.purchasesListener;
                    ProductRepository.billingClient = builder.setListener(purchasesListener)
                            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                            .build();
                    AppLogger.debug(decrypt("f5Mt2"), decrypt("f5Mtd"));
                    BillingClient billingClient = ProductRepository.billingClient;
                    // startConnection is reached only through the freshly built client.
                    // ServiceConnector(16) receives the connection result.
                    if (billingClient != null) {
                        billingClient.startConnection(new ServiceConnector(16));
                    }
                }

                // Both stored values treat null as true. Onboarding is marked done unless verified
                // is exactly FALSE, and the tester flag is stored as true unless isTester() is
                // exactly FALSE. For example, verified null gives true.
                CurrentUser currentUser5 = currentUser;
                if (currentUser5 != null) {
                    Boolean verified = currentUser5.isVerified();
                    PreferenceStore.INSTANCE.setOnboardingDone(!Objects.equals(verified, Boolean.FALSE));
                    Boolean tester = !Objects.equals(currentUser5.isTester(), Boolean.FALSE);
                    PreferenceStore.put(decrypt("f5Mtq"), tester, false);
                }

                // Analytics user setup
                CurrentUser currentUser6 = currentUser;
                AppLogger.debug(decrypt("f5Mtv"), decrypt("f5MtA"));
                if (AnalyticsReporter.tracker == null) {
                    AppLogger.error(decrypt("f5MtN"), decrypt("f5MtH"), null);
                } else if (currentUser6 == null) {
                    AppLogger.error(decrypt("f5Mt6"), decrypt("f5MtI"), null);
                } else {
                    AppLogger.debug(decrypt("f5Mtn"), decrypt("f5Mtz") + currentUser6.getId());
                    AnalyticsReporter.setDimension(6, String.valueOf(currentUser6.getDisplayName()));
                    AnalyticsReporter.setDimension(7, String.valueOf(PreferenceStore.getReportedSetting()));
                    // Values -1 and 0, and any value except 1 or 2, keep the default label, while
                    // 1 and 2 each pick their own. For example, 3 gives the default label and 2
                    // gives the second one. The same stored value drives night mode in onCreate.
                    int platformType = PreferenceStore.getPlatformType();
                    String platformLabel = decrypt("f5Mtc");
                    if (platformType != -1) {
                        if (platformType != 1) {
                            if (platformType == 2) {
                                platformLabel = decrypt("f5MtJ");
                            }
                        } else {
                            platformLabel = decrypt("f5Mtk");
                        }
                    }
                    AnalyticsReporter.setDimension(8, platformLabel);
                    String description3 = currentUser6.getDescription();
                    // Dimension 10 is a boolean: true only when the user's description is non-null
                    // and non-empty.
                    AnalyticsReporter.setDimension(10, !(description3 == null || description3.length() == 0));
                    EventTracker tracker = AnalyticsReporter.tracker;
                    if (tracker != null) {
                        tracker.setUserId(currentUser6.getId());
                    }
                    // enabled is set before the poller work. logout checks this flag to decide
                    // whether analytics needs any teardown.
                    AnalyticsReporter.enabled = true;
                    PollingController poller = AnalyticsReporter.poller;
                    if (poller != null) {
                        // The cached entries are cleared and persisted while holding the cache's
                        // own monitor, so both happen as one step with respect to other code that
                        // locks the same cache.
                        synchronized (poller.cache) {
                            ((LinkedHashMap) poller.cache.entries).clear();
                            FragmentActionListener.persist(poller.cache);
                        }
                        PollingController poller2 = AnalyticsReporter.poller;
                        // Under a separate lock, a running poller has its timer future cancelled
                        // with interruption. The future field is nulled and running is reset even
                        // when no future was stored, and flush runs after both locks are released.
                        synchronized (poller2.lock) {
                            if (poller2.running) {
                                RepeatingTimer timer = poller2.timer;
                                Future future = (ScheduledFuture) timer.future;
                                if (future != null) {
                                    future.cancel(true);
                                }
                                timer.future = null;
                                poller2.running = false;
                            }
                        }
                        AnalyticsReporter.flush();
                    }
                }
                AnalyticsReporter.report(14, null, 6);
                ReviewPromptState.refresh();

                // Update availability check
                Context context = ActivityProvider.getApplication().getMainActivity();
                SplitInstallRegistry registry;
                // The registry is created lazily while holding the SplitManagerFactory class lock,
                // so concurrent callers share one instance. Its environment uses the application
                // context, falling back to the given context only when getApplicationContext()
                // returns null.
                synchronized (SplitManagerFactory.class) {
                    if (SplitManagerFactory.instance == null) {
                        Context applicationContext;
                        SplitEnvironment environment = new SplitEnvironment(
                                (applicationContext = context.getApplicationContext()) != null
                                        ? applicationContext : context, 3);
                        SplitManagerFactory.instance = new SplitInstallRegistry(environment);
                    }
                    registry = SplitManagerFactory.instance;
                }
                SplitInstallManager splitInstallManager = (SplitInstallManager) registry.provider.get();
                String packageName3 = splitInstallManager.context.getPackageName();
                LogCallback logger = SplitInstallContext.logger;
                SplitInstallContext service = splitInstallManager.service;
                SplitService connection = service.connection;
                Task updateTask;
                // With no service connection, the task fails at once with InstallException(-9),
                // and the error is logged only if that tag is loggable at this level. Otherwise a
                // request is posted to the connection's handler and the task completes through
                // updateSource. Either way the same two handlers are attached below.
                if (connection == null) {
                    Object[] args = {-9};
                    String message = decrypt("f5Mt4");
                    String logTag = decrypt("f5Mtx");
                    if (Log.isLoggable(logTag, 6)) {
                        Log.e(logTag, LogCallback.format(logger.tag, message, args));
                    }
                    updateTask = Tasks.forException(new InstallException(-9));
                } else {
                    Object[] args = {packageName3};
                    logger.info(decrypt("f5MtQ"), args);
                    TaskCompletionSource updateSource = new TaskCompletionSource();
                    SplitInstallTask request = new SplitInstallTask(service, updateSource, packageName3, updateSource);
                    // The outer task wraps the request task, and updateSource is passed to both,
                    // so whichever finishes the work completes updateTask.
                    SplitInstallTask post = new SplitInstallTask(connection, updateSource, updateSource, request);
                    connection.getHandler().post(post);
                    updateTask = updateSource.a;
                }
                // SuccessHandler(6) is given BackoffPolicy(1, 20) and attached through c.
                // ResultHandler(8) is attached through b on TaskExecutors.a.
                BackoffPolicy backoffPolicy = new BackoffPolicy(1, 20);
                updateTask.c(new SuccessHandler(6, backoffPolicy));
                ResultHandler failureHandler = new ResultHandler(8);
                updateTask.b(TaskExecutors.a, failureHandler);

                // Final routing. When the app is ready, the session timer is always cancelled. If
                // s is set, no layout is shown here, and handleLaunchIntent runs only when o is
                // non-null. If s is not set, the timer restarts and the root layout is shown. When
                // the app is not ready, the root layout is shown and the timer is left alone.
                if (ActivityProvider.isAppReady()) {
                    sessionTimer.cancel();
                    if (UnityPlayerActivity.s) {
                        if (UnityPlayerActivity.o != null) {
                            AppLogger.debug(decrypt("f5Mtb"), decrypt("f5Mt9"));
                            handleLaunchIntent();
                        }
                        return;
                    }
                    AppLogger.debug(decrypt("f5Mt1"), decrypt("f5MtF"));
                    sessionTimer.start();
                    showRootLayout(this);
                    return;
                }
                showRootLayout(this);
                return;
            }
        }
        // Reached only when the versions differ. ActivityCallback(this, 0) becomes the fragment's
        // updateCallback. When z() returns 0, the fragment goes into the root layout's container;
        // otherwise it goes into the login flow's container after c(), as in showLoginFlow.
        FragmentManager supportFragmentManager = e();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(supportFragmentManager);
        TosPrivacyFragment fragment = new TosPrivacyFragment();
        fragment.updateCallback = new ActivityCallback(this, 0);
        if (supportFragmentManager.z() == 0) {
            fragmentTransaction.j(2131362742, fragment);
        } else {
            fragmentTransaction.c();
            fragmentTransaction.j(2131362752, fragment);
        }
        fragmentTransaction.e(false);
    }

    /**
     * Tears down in a fixed order: billing, then every call tracked by ProductRepository, then
     * notification state, then analytics (only if enabled), then the shared session and Unity,
     * then keyboard and caches. With restart, a set of stored flags is cleared and the process is
     * restarted; otherwise a fresh root layout is shown.
     */
    public final void logout(boolean restart) {
        AppLogger.debug(decrypt("f5MtV"), decrypt("f5Mtj"));
        CallHolder productRepository = ProductRepository.INSTANCE;
        AppLogger.debug(decrypt("f5MtR"), decrypt("f5Mta"));
        // The listener and client are both nulled so the next proceedWithUser builds a new client
        // instead of reusing a closed one.
        ProductRepository.purchasesListener = null;
        BillingClient billingClient = ProductRepository.billingClient;
        if (billingClient != null) {
            billingClient.endConnection();
        }
        ProductRepository.billingClient = null;
        AppLogger.debug(decrypt("f5MtX"), decrypt("f5Mtw"));
        ArrayList calls = (ArrayList) productRepository.calls;
        // Each call is cancelled on its own, and an exception from one is logged, not rethrown, so
        // the remaining calls are still cancelled. The list is emptied only after the loop.
        for (Cancelable call : (ArrayList<Cancelable>) calls) {
            try {
                call.cancel();
            } catch (Exception e) {
                AppLogger.error(decrypt("f5Mtm"), decrypt("f5Mti"), e);
            }
        }
        calls.clear();
        NotificationCache.cache.clear();
        NotificationCache.counter.reset();
        // Mirrors the setup in proceedWithUser: user id removed, cache cleared, dimensions 6, 7, 8
        // and 10 cleared, enabled reset. ShutdownTask is launched on the tracker's own scope and
        // context, so it may still be running when logout returns.
        if (AnalyticsReporter.enabled) {
            AnalyticsReporter.report(27, null, 6);
            EventTracker tracker = AnalyticsReporter.tracker;
            if (tracker != null) {
                tracker.setUserId(null);
                ShutdownTask shutdownTask = new ShutdownTask(tracker, null);
                Scheduler.launch(tracker.scope, tracker.context, shutdownTask, 2);
            }
            PollingController poller = AnalyticsReporter.poller;
            if (poller != null) {
                synchronized (poller.cache) {
                    ((LinkedHashMap) poller.cache.entries).clear();
                    FragmentActionListener.persist(poller.cache);
                }
            }
            AnalyticsReporter.clearDimension(6);
            AnalyticsReporter.clearDimension(7);
            AnalyticsReporter.clearDimension(8);
            AnalyticsReporter.clearDimension(10);
            AnalyticsReporter.enabled = false;
        }
        // clearSession runs after the analytics teardown, so currentUser and the stored flags are
        // still in place while those steps run.
        clearSession();
        // Unity is only told about the logout when the inherited flag s is set.
        if (UnityPlayerActivity.s) {
            Log.i(decrypt("f5Mt0"), decrypt("f5Mts"));
            UnityPlayer.UnitySendMessage(decrypt("f5MtB"), decrypt("f5MtZ"), decrypt("f5MtS"));
        }
        hideKeyboard();
        ActivityProvider.clearCaches();
        // Every flag is reset to false before restartApp, because restartApp exits the process
        // immediately and nothing after it runs.
        if (restart) {
            PreferenceStore.setFlag(decrypt("f5MtD"), false);
            PreferenceStore.setFlag(decrypt("f5Mth"), false);
            PreferenceStore.setFlag(decrypt("f5MtO"), false);
            PreferenceStore.setFlag(decrypt("f5Mt7"), false);
            PreferenceStore.setFlag(decrypt("f5Mfp"), false);
            PreferenceStore.setFlag(decrypt("f5Mft"), false);
            PreferenceStore.setFlag(decrypt("f5Mff"), false);
            PreferenceStore.setFlag(decrypt("f5MfE"), false);
            PreferenceStore.setFlag(decrypt("f5MfK"), false);
            PreferenceStore.setFlag(decrypt("f5MfG"), false);
            PreferenceStore.setFlag(decrypt("f5Mfu"), false);
            PreferenceStore.setFlag(decrypt("f5Mf5"), false);
            PreferenceStore.setFlag(decrypt("f5MfL"), false);
            PreferenceStore.setFlag(decrypt("f5MfT"), false);
            PreferenceStore.setFlag(decrypt("f5Mfg"), false);
            PreferenceStore.setFlag(decrypt("f5MfY"), false);
            PreferenceStore.setFlag(decrypt("f5Mfy"), false);
            PreferenceStore.setFlag(decrypt("f5MfW"), false);
            restartApp(false);
        } else {
            showRootLayout(this);
        }
    }

    /**
     * Writes the restart argument under its key, starts a new MainActivity with fixed flags, then
     * ends the process with status 0. Runtime.exit runs registered shutdown hooks, including the
     * tracker's CloseTask from onCreate, but code after this call does not run. logout always
     * passes false here.
     */
    public final void restartApp(boolean restart) {
        AppLogger.debug(decrypt("f5MfP"), decrypt("f5Mfl"));
        Intent intent = new Intent(ActivityProvider.getApplication(), MainActivity.class);
        intent.addFlags(268468224);
        PreferenceStore.put(decrypt("f5MfM"), Boolean.valueOf(restart), true);
        startActivity(intent);
        Runtime.getRuntime().exit(0);
    }

    /**
     * Gives the frame layout with this id to the inherited x.
     */
    public final void attachUnityView() {
        FrameLayout frameLayout = (FrameLayout) findViewById(2131363128);
        AppLogger.debug(decrypt("f5Mf3"), decrypt("f5Mfr"));
        super.x(frameLayout);
    }

    @Override
    public final void attachBaseContext(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        configuration.setLocale(LocaleManager.getLocale());
        Context newContext = base.createConfigurationContext(configuration);
        DisplayMetrics metrics = newContext.getResources().getDisplayMetrics();
        float scale = 160.0f / ((float) metrics.densityDpi);
        metrics.density *= scale;
        metrics.scaledDensity *= scale;
        metrics.densityDpi = 160;
        // The adjusted context, not base, is passed on, so resources read through this activity
        // use the forced configuration and metrics.
        super.attachBaseContext(newContext);
    }

    @Override
    public final long getAnalyticsSessionId() {
        return AnalyticsReporter.sessionId;
    }

    @Override
    public final void getIntegrityToken(String nonce) {
        Context context = getApplicationContext();
        if (ActivityProvider.integrityTokenProvider == null) {
            AppLogger.error(decrypt("f5Mfd"), decrypt("f5Mfq"), null);
            Analytics.track(EventKey.VERDICT, decrypt("f5Mfv"), 47, 4);
            UnityPlayer.UnitySendMessage(decrypt("f5MfA"), decrypt("f5MfN"), decrypt("f5MfH"));
        } else {
            ServiceConnector.requestIntegrityToken(0, context, nonce);
        }
    }

    @Override
    public final void l(long duration, boolean isNewSession) {
        super.l(duration, isNewSession);
        SessionAnalytics sessionAnalytics = SessionAnalytics.INSTANCE;
        if (!SessionAnalytics.started) {
            String tag = decrypt("f5MfI");
            AppLogger.debug(tag, decrypt("f5Mf6"));
            SessionAnalytics.started = true;
            SessionAnalytics.firstLaunch = isNewSession;
            if (isNewSession) {
                AppLogger.warn(tag, decrypt("f5Mfn"), null);
                SessionAnalytics.startFresh();
            } else {
                AppLogger.debug(tag, decrypt("f5Mfz"));
                sessionAnalytics.resume();
            }
        }
        String localeTag = LocaleManager.getLocaleTag();
        if (UnityPlayerActivity.s) {
            Log.i(decrypt("f5MfJ"), decrypt("f5Mfc") + localeTag);
            UnityPlayer.UnitySendMessage(decrypt("f5Mfk"), decrypt("f5MfU"), localeTag);
        }
        RootLayoutFragment fragment = rootFragment;
        if (fragment != null) {
            BottomNavFragment bottomNavFragment = fragment.bottomNavFragment;
            if (bottomNavFragment != null) {
                bottomNavFragment.updatePlayButtonState(true);
            }
        }
        Analytics.track(EventKey.ELAPSEDTIME, String.valueOf(duration), 2, 4);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.fontScale != 1.0f) {
            newConfig.fontScale = 1.0f;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHooks.onActivityCreate(this, savedInstanceState);
        int versionCode = 0;
        AppLogger.debug(decrypt("f5Mfx"), decrypt("f5MfQ"));
        // The stored platform type is also the night-mode value. Only -1 through 3 are accepted;
        // anything else is logged and ignored. When it differs from the current default, every
        // live delegate reached through its weak reference is re-applied under the shared lock,
        // and cleared references are skipped.
        int setting = PreferenceStore.getPlatformType();
        if (setting != -1 && setting != 0 && setting != 1 && setting != 2 && setting != 3) {
            Log.d(decrypt("f5Mfo"), decrypt("f5Mfb"));
        } else if (NightModeDelegate.defaultNightMode != setting) {
            NightModeDelegate.defaultNightMode = setting;
            Object lock = NightModeDelegate.lock;
            synchronized (lock) {
                Iterator iterator = NightModeDelegate.activeDelegates.iterator();
                while (iterator.hasNext()) {
                    NightModeDelegate delegate = (NightModeDelegate) ((WeakReference) iterator.next()).get();
                    if (delegate != null) {
                        ((NightModeHolder) delegate).applyDayNight(true, true);
                    }
                }
            }
        }
        // A recreated activity (saved state present) restarts the process unless its intent
        // carries a link with a non-blank host. Because restartApp exits, the rest of onCreate
        // does not run in that case.
        if (savedInstanceState != null) {
            Uri data = getIntent().getData();
            String host = data == null ? null : data.getHost();
            if (host == null || StringsKt.isBlank(host)) {
                restartApp(false);
            }
        }
        super.onCreate(savedInstanceState);
        this.m = this;
        Context applicationContext = getApplicationContext();
        // The application context is stored statically before ServiceConnector.initialize runs.
        ActivityProvider.appContext = applicationContext;
        ServiceConnector.initialize(0);
        Log.i(decrypt("f5Mf1"), decrypt("f5MfF"));
        Window window = getWindow();
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new W_2());
        window.getDecorView().setSystemUiVisibility(0);
        // System UI visibility is reset and a window flag cleared, in that order, before the
        // insets controller is chosen.
        window.clearFlags(1024);
        runOnUiThread(new V_2(this, 0));
        Window window2 = getWindow();
        View decorView = getWindow().getDecorView();
        // API 30 and higher use InsetsControllerApi30; older versions use the legacy controller,
        // which also needs the decor view. t gets true only when the platform type is 1.
        com.bumptech.glide.c_2 insetsController = Build.VERSION.SDK_INT >= 30
                ? new InsetsControllerApi30(window2) : new InsetsControllerLegacy(window2, decorView);
        insetsController.t(PreferenceStore.getPlatformType() == 1);
        setRequestedOrientation(7);
        // The layout must be set before any findViewById below, including the button listener and
        // the views in showLoadingScreen.
        setContentView(2131558428);
        NativeAndroidLayerApplication application = ActivityProvider.getApplication();
        ComponentFactory componentFactory = new ComponentFactory();
        RegistryBuilder builder = new RegistryBuilder();
        builder.componentFactory = componentFactory;
        // The registry holder is rebuilt on every onCreate and stored statically, and mainActivity
        // is pointed at this instance. showLoadingScreen and proceedWithUser look the activity up
        // through getMainActivity.
        NativeAndroidLayerApplication.appRegistry = new RegistryHolder(this, builder);
        application.mainActivity = this;
        Context applicationContext2 = getApplicationContext();
        // The tracker is created once per process, since later activities see a non-null
        // AnalyticsReporter.tracker and skip this block. CloseTask is registered as a shutdown
        // hook, so the exit in restartApp also runs it. Identity properties are collected in
        // BannerBinding before identify is called.
        if (AnalyticsReporter.tracker == null) {
            EventTrackerBuilder trackerBuilder = new EventTrackerBuilder(applicationContext2);
            EventTracker tracker = new EventTracker(trackerBuilder);
            Runtime.getRuntime().addShutdownHook(new CloseTask(1, tracker));
            AnalyticsReporter.tracker = tracker;
            BannerBinding properties = new BannerBinding(24);
            properties.set(1, decrypt("f5MfV"), decrypt("f5Mfj"));
            properties.set(1, Boolean.FALSE, decrypt("f5Mfa"));
            properties.set(1, decrypt("f5MfR"), decrypt("f5MfX"));
            properties.set(1, AnalyticsTracker.getDeviceInfo(applicationContext2), decrypt("f5Mfw"));
            AppLogger.debug(decrypt("f5Mfi"), decrypt("f5Mfm"));
            PackageManager packageManager = applicationContext2.getPackageManager();
            String packageName = applicationContext2.getPackageName();
            // If the package lookup fails, the stack trace is printed and versionCode stays 0,
            // which is then reported as the version.
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            properties.set(1, versionCode, decrypt("f5Mf0"));
            EventTracker tracker2 = AnalyticsReporter.tracker;
            if (tracker2 != null) {
                EventTracker.identify(tracker2, properties);
            }
            EventTracker tracker3 = AnalyticsReporter.tracker;
            if (tracker3 != null) {
                tracker3.add(new DefaultSink());
            }
        }
        // Non-string stored values are treated as absent. The second value is read only when the
        // first is a string, so when the first is missing the inherited p keeps its previous value
        // rather than being cleared.
        Object storedAction = PreferenceStore.get(decrypt("f5Mfs"), null);
        String pendingAction = storedAction instanceof String ? (String) storedAction : null;
        UnityPlayerActivity.o = pendingAction;
        if (pendingAction != null) {
            Object storedExtra = PreferenceStore.get(decrypt("f5MfS"), null);
            UnityPlayerActivity.p = storedExtra instanceof String ? (String) storedExtra : null;
        }
        Object storedToken = PreferenceStore.get(decrypt("f5MfB"), null);
        UnityPlayerActivity.q = storedToken instanceof String ? (String) storedToken : null;
        // The launcher is created inside onCreate, where registerForActivityResult is allowed. It
        // is published through ActivityLauncher so other code can start the request.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new A_2(3),
                new ResultCallback(this, 5));
        ActivityLauncher.launcher = registerForActivityResult;
        AnalyticsReporter.report(45, null, 6);
        ((AppCompatButton) findViewById(2131362499))
                .setOnClickListener(new BadgeClickListener(this, 7, savedInstanceState));
        // Called after the listener is attached; showLoadingScreen changes the visibility of that
        // same button.
        showLoadingScreen(savedInstanceState);
        // The back callback is registered with this activity as the lifecycle owner, so the
        // dispatcher removes it when the activity is destroyed.
        getOnBackPressedDispatcher().a(this, new BackPressCallback(true));
    }

    @Override
    public void onDestroy() {
        ActivityHooks.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            if (ActivityProvider.canGoBack()) {
                boolean pending = homeFeedPending;
                homeFeedPending = false;
                if (pending) {
                    RootLayoutFragment fragment = rootFragment;
                    if (fragment != null) {
                        RootLayoutFragment.navigateTo$default(fragment, new HomeFeedFragment(), null, true, 10);
                    }
                    return true;
                }
            }
            getOnBackPressedDispatcher().b();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Bundle bundle = intent != null ? intent.getExtras() : null;
        String tag = decrypt("f5MfD");
        String idKey = decrypt("f5Mfh");
        if (bundle != null) {
            String notificationKey = decrypt("f5MfO");
            if (intent.getBooleanExtra(notificationKey, false)) {
                AppLogger.debug(tag, decrypt("f5Mf7"));
                NotificationCache notificationCache = NotificationCache.INSTANCE;
                Context applicationContext = getApplicationContext();
                Bundle extras = intent.getExtras();
                // Extras are read again from the intent, and the notification flag is checked a
                // second time before anything is handled.
                if (extras != null && intent.getBooleanExtra(notificationKey, false)) {
                    String typeKey = decrypt("f5MEt");
                    handled: {
                        if (extras.containsKey(typeKey)) {
                            String title = extras.getString(decrypt("f5MEf"));
                            if (title == null) {
                                // A missing title is replaced by a fixed default, so the
                                // destination calls below never get a null title from this path.
                                title = decrypt("f5MEE");
                            }
                            String type = extras.getString(typeKey);
                            String targetId = extras.getString(decrypt("f5MEK"));
                            String extra = extras.getString(decrypt("f5MEG"));
                            if (type != null) {
                                // Type dispatch: hashCode narrows the candidate and equals
                                // confirms it, so an unmatched type falls through to the generic
                                // branch. One type is handled in the cache only when targetId and
                                // extra both exist. Another opens its destination with the flag
                                // true. A third does nothing. Any other type, or a null type,
                                // opens the destination with the flag false when targetId exists.
                                int hashCode = type.hashCode();
                                if (hashCode != -1335458389) {
                                    if (hashCode != 108401386) {
                                        if (hashCode == 1460204370 && type.equals(decrypt("f5MEu"))) {
                                            if (targetId != null && extra != null) {
                                                notificationCache.handleNotification(targetId);
                                            }
                                            break handled;
                                        }
                                    } else if (type.equals(decrypt("f5ME5"))) {
                                        if (targetId != null) {
                                            RootLayoutFragment fragment = rootFragment;
                                            if (fragment != null) {
                                                BottomNavFragment bottomNavFragment = fragment.bottomNavFragment;
                                                if (bottomNavFragment != null) {
                                                    BottomNavFragment.showDestination$default(bottomNavFragment, title,
                                                            targetId, true, 41);
                                                }
                                            }
                                        }
                                        break handled;
                                    }
                                } else if (type.equals(decrypt("f5MEL"))) {
                                    break handled;
                                }
                            }
                            if (targetId != null) {
                                RootLayoutFragment fragment = rootFragment;
                                if (fragment != null) {
                                    BottomNavFragment bottomNavFragment = fragment.bottomNavFragment;
                                    if (bottomNavFragment != null) {
                                        BottomNavFragment.showDestination$default(bottomNavFragment, title, targetId,
                                                false, 57);
                                    }
                                }
                            }
                        } else {
                            RootLayoutFragment fragment = rootFragment;
                            if (fragment != null) {
                                BottomNavFragment bottomNavFragment = fragment.bottomNavFragment;
                                if (bottomNavFragment != null) {
                                    BottomNavFragment.showDestination$default(bottomNavFragment, null, null, false, 63);
                                }
                            }
                        }
                    }
                    // Whatever the route, the notification whose id is in the extras is cancelled.
                    // Bundle.getInt returns 0 when the key is missing.
                    int notificationId = extras.getInt(idKey);
                    Object notificationManager = ServiceLocator.getSystemService(applicationContext,
                            NotificationManager.class);
                    ((NotificationManager) notificationManager).cancel(notificationId);
                }
                super.onNewIntent(intent);
                return;
            }
        }
        Uri data;
        String host;
        // This host is compared exactly, while the provider route below lowercases first, so
        // letter case only matters for this route.
        if (intent != null && (data = intent.getData()) != null) {
            host = data.getHost();
        } else {
            host = null;
        }
        if (Objects.equals(host, decrypt("f5MEg"))) {
            AppLogger.debug(tag, decrypt("f5MEY"));
            CallHolder deepLinkRouter = DeepLinkRouter.INSTANCE;
            Uri linkData = intent.getData();
            if (linkData != null) {
                String idParameter = linkData.getQueryParameter(idKey);
                String verificationToken = linkData.getQueryParameter(decrypt("f5MEy"));
                String confirmationToken = linkData.getQueryParameter(decrypt("f5MEW"));
                // Token values are masked in the log
                String logMessage = StringFormatter.concat(decrypt("f5MEP"), idParameter, decrypt("f5MEl"),
                        verificationToken != null ? "***" : null, decrypt("f5MEM"))
                        .append(confirmationToken != null ? "***" : null).toString();
                String linkTag = decrypt("f5MEr");
                AppLogger.debug(linkTag, logMessage);
                AnalyticsReporter.report(20, null, 6);
                // Verification takes priority when both tokens are present, and either one needs
                // the id parameter. With neither, the link is only logged and reported. Each call
                // is handed to DeepLinkRouter.track before it is enqueued.
                if (verificationToken != null && idParameter != null) {
                    Cancelable<TokenResponse> call = ApiClient.authService.tokenVerification(verificationToken);
                    deepLinkRouter.track(call);
                    call.enqueue(new LogCallback(verificationToken, 1, false));
                } else if (confirmationToken != null && idParameter != null) {
                    AppLogger.debug(linkTag, decrypt("f5ME3"));
                    AnalyticsReporter.report(21, null, 6);
                    Cancelable<com.google.gson.e_2> call = ApiClient.userService.confirmEmail(confirmationToken,
                            idParameter);
                    deepLinkRouter.track(call);
                    call.enqueue(new ServiceConnector(17));
                }
            }
        } else {
            Uri data2;
            String host2;
            String lowerCase;
            if (intent != null && (data2 = intent.getData()) != null && (host2 = data2.getHost()) != null) {
                lowerCase = host2.toLowerCase(Locale.ROOT);
            } else {
                lowerCase = null;
            }
            if (Objects.equals(lowerCase, decrypt("f5ME8"))) {
                AppLogger.debug(tag, decrypt("f5ME2"));
                CallHolder appInitializer = AppInitializer.INSTANCE;
                String providerTag = decrypt("f5MEv");
                AppLogger.debug(providerTag, decrypt("f5MEq"));
                Uri providerData = intent.getData();
                if (providerData != null) {
                    String codeKey = decrypt("f5MEA");
                    // A missing code parameter only logs a warning, and an empty one logs an
                    // error. With a signed-in user the code is linked directly. Otherwise the
                    // provider's linked status is fetched first, tracked by AppInitializer, and
                    // ProviderCallback receives the code.
                    if (providerData.getQueryParameter(codeKey) != null) {
                        String code = providerData.getQueryParameter(codeKey);
                        AppLogger.debug(providerTag, decrypt("f5MEN"));
                        if (code != null && code.length() != 0) {
                            if (currentUser != null) {
                                AppLogger.debug(providerTag, decrypt("f5MEH"));
                                AppInitializer.linkProvider(null, code);
                            } else {
                                Cancelable<Object> providerLinkedStatus = ApiClient.userService
                                        .getProviderLinkedStatus(decrypt("f5ME6"), code);
                                appInitializer.track(providerLinkedStatus);
                                providerLinkedStatus.enqueue(new ProviderCallback(code, 1));
                            }
                        } else {
                            AppLogger.error(providerTag, decrypt("f5MEI"), null);
                        }
                    } else {
                        AppLogger.warn(providerTag, decrypt("f5MEn"), null);
                    }
                }
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        ActivityHooks.onActivityPause(this);
        super.onPause();
        // The ready flag is cleared after super.onPause. p and other readers of ready treat the
        // app as inactive until onResume sets it again.
        ActivityProvider.getApplication().ready = false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String tag = decrypt("f5MEJ");
        if (requestCode == 2112) {
            int length = permissions.length;
            for (int i = 0; i < length; i++) {
                String permission = permissions[i];
                PermissionRequest request = PermissionManager.findRequest(permission);
                if (request != null) {
                    // Indexes grantResults with the same i as permissions, so the two arrays are
                    // expected to line up one to one.
                    int result = grantResults[i];
                    ArrayList pendingRequests = PermissionManager.pendingRequests;
                    if (result == 0) {
                        ((Function1) request.callback).invoke(Boolean.TRUE);
                        pendingRequests.remove(request);
                        PermissionManager.removeRequest(permission);
                        AppLogger.debug(tag, decrypt("f5MEk").concat(permission));
                    } else {
                        ((Function1) request.callback).invoke(Boolean.FALSE);
                        pendingRequests.remove(request);
                        PermissionManager.removeRequest(permission);
                        AppLogger.debug(tag, decrypt("f5MEU").concat(permission));
                    }
                } else {
                    AppLogger.warn(tag, decrypt("f5ME4") + permission, null);
                }
            }
        } else {
            AppLogger.warn(tag, decrypt("f5MEx") + requestCode, null);
        }
    }

    @Override
    public void onResume() {
        ActivityHooks.onActivityResume(this);
        super.onResume();
        // ready is set only after super.onResume, and the review prompt state is refreshed each
        // time the activity comes back.
        ActivityProvider.getApplication().ready = true;
        ReviewPromptState.refresh();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        AppLogger.debug(decrypt("f5MEo"), decrypt("f5MEb"));
        super.onSaveInstanceState(outState);
        outState.putString(decrypt("f5ME9"), decrypt("f5ME1"));
        String json = new Gson().f(currentUser);
        outState.putString(decrypt("f5MEF"), json);
    }

    @Override
    public final void p() {
        if (ActivityProvider.getApplication().ready) {
            float zero = 0;
            Float playTime = 0.0F + zero / 60.0F + zero / 3600.0F + 60000L / 1000.0F / 60.0F / 60.0F
                    + PreferenceStore.getPlaySeconds();
            PreferenceStore.put(decrypt("f5MEe"), playTime, true);
        }
    }

    @Override
    public final void q(String sceneName) {
        super.q(sceneName);
    }

    @Override
    public final void r(String sceneName) {
        // After the inherited handling, the argument is parsed as a locale and applied through
        // LocaleManager.
        super.r(sceneName);
        LocaleManager.applyLocale(LocaleManager.parseLocale(sceneName));
    }

    @Override
    public final void s() {
        super.s();
    }

    @Override
    public final void t() {
        super.t();
    }

    @Override
    public final void u() {
        // Runs after the inherited u. The stored launch count is increased by one, for example 4
        // becomes 5, and written back with the same true flag used in p and restartApp.
        super.u();
        Integer launchCount = PreferenceStore.getLaunchCount() + 1;
        PreferenceStore.put(decrypt("f5MEj"), launchCount, true);
    }

    @Override
    public final void v(float progress) {
        super.v(progress);
    }

    @Override
    public final void w() {
        super.w();
    }

    /**
     * Shows the progress bar and hides the button that onCreate wired up, using visibility values
     * 0 and 8. The LoadingTask then runs on a new plain thread, wrapped in RevealAnimationRunner
     * together with the activity from getMainActivity, which onCreate has just set to this.
     */
    public final void showLoadingScreen(Bundle savedInstanceState) {
        AppLogger.debug(decrypt("f5MEa"), decrypt("f5MER"));
        ((ProgressBar) findViewById(2131362498)).setVisibility(0);
        ((AppCompatButton) findViewById(2131362499)).setVisibility(8);
        LoadingTask loadingTask = new LoadingTask(this, 5, savedInstanceState);
        MainActivity activity = ActivityProvider.getApplication().getMainActivity();
        new Thread(new RevealAnimationRunner(activity, 11, loadingTask)).start();
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked exception from the static
     * initializer passes through unchanged without being wrapped. The RuntimeException return type
     * lets the caller write throw sneakyThrow(...), so the catch block ends in a throw, although
     * this method never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
