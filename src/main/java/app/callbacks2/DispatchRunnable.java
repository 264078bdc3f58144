/*
 * Runs one of nine deferred behaviours chosen by action, using first and second as that
 * behaviour's inputs: ending a camera surface, adding to a list, a countdown value update, network
 * type classification, showing a permission rationale, caching a Sentry request, detaching camera
 * use cases, running a task under thread settings, and calling b() on one or two objects. The
 * constructor only captures the three values, so every cast and every failure happens when run()
 * executes, on whichever thread runs it. Each case either returns or throws, so no case falls
 * through into the next.
 */
package app.callbacks2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.camera.core.impl.DeferrableSurface;

import app.files.PermissionManager;
import app.init.PlatformHelper;

import com.lannetec.app.core.NativeAndroidLayerApplication;

import io.sentry.protocol.Request;

import java.util.ArrayList;

/**
 * General-purpose runnable that holds captured parameters and dispatches
 * to one of several behaviors depending on {@code action}.
 */
public final class DispatchRunnable implements java.lang.Runnable {
    /**
     * Selects the case in run(). Values 0 to 7 have their own cases, and every other value,
     * including negative ones, takes the default case.
     */
    public final int action;
    /**
     * The runtime type of this input must match the case chosen by action, because each case casts
     * it without checking.
     */
    public final Object first;
    /**
     * Second input, cast per case like first. Case 5 and the default case each branch on whether
     * it is null.
     */
    public final Object second;

    /**
     * Parameters come in the order first, action, second, unlike the field order, so callers pass
     * the selector in the middle.
     */
    public DispatchRunnable(Object first, int action, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // If first or second does not fit the chosen case, run() fails with ClassCastException
        // when it executes, not when the object is built.
        switch (action) {
            case 0: {
                // Termination cleanup for DeferrableSurface
                DeferrableSurface se = (DeferrableSurface) first;
                String str = (String) second;
                // Dereferences se, so a null first fails here with NullPointerException before any
                // surface state is read.
                se.getClass();
                try {
                    // Any exception from se.e.get() skips the counter update and goes to the catch
                    // block, which logs and rethrows.
                    se.e.get();
                    // The call receives n after it is decremented and the current value of m, so
                    // each successful termination lowers n by exactly one.
                    se.e(DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get(), "Surface terminated");
                    return;
                } catch (Exception ex) {
                    // second is used as a captured stack trace string and appended to the log, so
                    // the unexpected termination can be traced to where this runnable was created.
                    z.M_2.b("DeferrableSurface", "Unexpected surface termination for " + se + "\nStack Trace:\n" + str);
                    synchronized (se.a) {
                        // The message reads se.c and se.b while holding se.a, and the original
                        // exception is kept as the cause.
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", se, se.c, se.b), ex);
                    }
                }
            }
            case 1: {
                // Add the item to the holder's list
                K.l_2 holder = (K.l_2) first;
                // second is cast to K.a_2 and appended with no duplicate check, so running the
                // same instance twice adds it twice.
                holder.k.add((K.a_2) second);
                return;
            }
            case 2: {
                // Once the pending count reaches zero, store the new value and report a change
                M0.c_2 weakField = (M0.c_2) first;
                // f counts pending updates. Each run lowers it by one, and only the run that
                // brings it to zero publishes second. Example: with f at 2, the first run leaves 1
                // and stores nothing, and the second leaves 0 and stores second.
                int i = weakField.f;
                int i2 = i - 1;
                weakField.f = i2;
                if (i2 == 0) {
                    Object obj = weakField.d;
                    Object obj2 = second;
                    weakField.d = obj2;
                    // The old value d must be non-null because equals is called on it. c.a gets
                    // the old value and then the new one, and it is skipped when they are equal.
                    if (!obj.equals(obj2)) {
                        weakField.c.a(obj, obj2);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                // Determine network type and register appropriate callback
                M0.u_2 observer = ((M0.u_2.c_2) first).this$0;
                observer.getClass();
                Context tContext = (Context) second;
                // A missing service leaves available false, and a SecurityException from
                // getActiveNetworkInfo does the same, so both end with netType 0.
                ConnectivityManager connectivityManager = (ConnectivityManager) tContext.getSystemService("connectivity");
                int netType;
                NetworkInfo networkInfo = null;
                boolean available = connectivityManager != null;
                if (available) {
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        // No permission to read the network state
                        available = false;
                    }
                }
                if (!available) {
                    netType = 0;
                } else if (networkInfo == null || !networkInfo.isConnected()) {
                    netType = 1;
                } else {
                    // The outer switch uses ConnectivityManager type constants. Wi-Fi (1) gives 2;
                    // the mobile types 0, 4 and 5 are refined by subtype; WiMAX (6) gives 5;
                    // Ethernet (9) gives 7; any other type gives 8.
                    switch (networkInfo.getType()) {
                        case 1:
                            netType = 2;
                            break;
                        case 0:
                        case 4:
                        case 5:
                            // The subtype uses TelephonyManager network type constants. GPRS (1)
                            // and EDGE (2) give 3; the listed values 3 to 17, other than 13, give
                            // 4; LTE (13) gives 5; IWLAN (18) gives 2; NR (20) gives 9; unlisted
                            // subtypes such as 16 give 6. Example: an HSPA (10) mobile connection
                            // yields 4.
                            switch (networkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    netType = 3;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    netType = 4;
                                    break;
                                case 13:
                                    netType = 5;
                                    break;
                                case 18:
                                    netType = 2;
                                    break;
                                case 20:
                                    netType = 9;
                                    break;
                                default:
                                    netType = 6;
                                    break;
                            }
                            break;
                        case 6:
                            netType = 5;
                            break;
                        case 9:
                            netType = 7;
                            break;
                        default:
                            netType = 8;
                            break;
                    }
                }
                // Below API 31, or for any netType other than 5, the classified value goes
                // straight to observer.c. Only a 5 on API 31 or later takes the telephony callback
                // path.
                if (Build.VERSION.SDK_INT < 31 || netType != 5) {
                    observer.c(netType);
                    return;
                }
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) tContext.getSystemService("phone");
                    // If no telephony service is returned, this throws NullPointerException, which
                    // is a RuntimeException, so the catch below reports 5.
                    telephonyManager.getClass();
                    M0.t_2 callback = new M0.t_2(observer);
                    // registerTelephonyCallback exists only from API 31, which is why the version
                    // check above guards this path. The callback uses observer.a as its executor
                    // and is unregistered right after.
                    telephonyManager.registerTelephonyCallback(observer.a, callback);
                    telephonyManager.unregisterTelephonyCallback(callback);
                    return;
                } catch (RuntimeException e2) {
                    // Any runtime failure on this path, such as a SecurityException, falls back to
                    // reporting 5, the value already classified.
                    observer.c(5);
                    return;
                }
            }
            case 4: {
                // Show permission rationale fragment; on failure complete the pending request with false
                E0.f_2 dialog = (E0.f_2) first;
                PermissionManager.PermissionRequest request = (PermissionManager.PermissionRequest) second;
                Object resultState;
                try {
                    // The rationale is shown through the main activity's fragment manager. Any
                    // Throwable in this block is caught and turned into resultState instead of
                    // propagating.
                    E0.x_2 fm = NativeAndroidLayerApplication.getInstance().getMainActivity().getSupportFragmentManager();
                    fm.getClass();
                    resultState = dialog.z0(new androidx.fragment.app.a_2(fm));
                } catch (Throwable t) {
                    resultState = O9.j_2.a(t);
                }
                // A non-null exResult marks a failed show. After a successful show the request is
                // left untouched here.
                Throwable exResult = O9.i_2.a(resultState);
                if (exResult != null) {
                    PlatformHelper.logError("Failed to show permission rationale: ", exResult.getMessage(), "message", "PermissionManager", null);
                    // The request is completed with false only if it is still in pendingRequests,
                    // so a request that is no longer pending is left alone.
                    if (PermissionManager.pendingRequests.contains(request)) {
                        PermissionManager.completeRequest(request, false);
                    }
                }
                return;
            }
            case 5: {
                // Store the request in the scope cache, or delete the cached one when absent
                io.sentry.cache.g_2 cacheable = (io.sentry.cache.g_2) first;
                Request obj = (Request) second;
                // Both branches use the file name request.json, so the write and the removal act
                // on the same cache entry.
                if (obj == null) {
                    io.sentry.cache.b_2.a(cacheable.a, ".scope-cache", "request.json");
                } else {
                    cacheable.j(obj, "request.json");
                }
                return;
            }
            case 6: {
                // Detach multiple use cases and possibly close camera
                s.n_2 displayManager = (s.n_2) first;
                ArrayList preview = (ArrayList) second;
                displayManager.getClass();
                ArrayList closeablePointers = new ArrayList<>();
                int i = 0;
                // Only transactions whose id d() is reported attached by displayManager.a.d are
                // removed from attachState.b and named in the log. Others are skipped silently.
                for (s.n_2.g_2 pendingTransaction : (ArrayList<s.n_2.g_2>) preview) {
                    if (displayManager.a.d(pendingTransaction.d())) {
                        androidx.camera.core.impl.w_2 attachState = displayManager.a;
                        String key = pendingTransaction.d();
                        attachState.b.remove(key);
                        closeablePointers.add(pendingTransaction.d());
                        // i becomes 1 if the e() of any detached use case is z.P_2, and it stays 1
                        // for the rest of the loop.
                        if (pendingTransaction.e() == z.P_2.class) {
                            i = 1;
                        }
                    }
                }
                // When nothing was attached, the method returns before logging or touching any
                // camera state.
                if (closeablePointers.isEmpty()) {
                    return;
                }
                displayManager.r("Use cases [" + TextUtils.join(", ", closeablePointers) + "] now DETACHED for camera", null);
                if (i != 0) {
                    displayManager.h.h.getClass();
                }
                displayManager.o();
                // The two outcomes exclude each other: an empty a.c() sets h.l.c to false, and
                // otherwise J() runs instead.
                if (displayManager.a.c().isEmpty()) {
                    displayManager.h.l.c = false;
                } else {
                    displayManager.J();
                }
                // When a.b() is empty the close sequence runs. Otherwise I() and B() run, and z()
                // follows only while the state is OPENED.
                if (displayManager.a.b().isEmpty()) {
                    displayManager.h.i();
                    displayManager.B();
                    displayManager.h.m(false);
                    displayManager.m = displayManager.x();
                    displayManager.r("Closing camera.", null);
                    // What closing does depends on the ordinal of the current state. 1 moves
                    // straight to INITIALIZED; 3 and 4 move to CLOSING and call p(); 2 and 6 move
                    // to CLOSING and call s() only when i.a() returned true; any other state only
                    // logs that close was ignored.
                    switch (displayManager.e.ordinal()) {
                        case 1:
                            boolean noDevice = displayManager.k != null ? false : true;
                            i3.e_2.k(null, noDevice);
                            displayManager.C(s.n_2.e_2.INITIALIZED);
                            return;
                        case 3:
                        case 4:
                            displayManager.C(s.n_2.e_2.CLOSING);
                            displayManager.p();
                            return;
                        case 2:
                        case 6:
                            // i.a() runs before C(CLOSING), and its result alone decides whether
                            // s() follows.
                            boolean start = displayManager.i.a();
                            displayManager.C(s.n_2.e_2.CLOSING);
                            if (start) {
                                i3.e_2.k(null, displayManager.w());
                                displayManager.s();
                                return;
                            }
                            return;
                        default:
                            displayManager.r("close() ignored due to being in state: " + displayManager.e, null);
                            return;
                    }
                } else {
                    displayManager.I();
                    displayManager.B();
                    if (displayManager.e == s.n_2.e_2.OPENED) {
                        displayManager.z();
                    }
                    return;
                }
            }
            case 7: {
                // Apply thread settings from the worker context, then run the behavior
                y6.a_2 threadSettings = (y6.a_2) first;
                // The priority and the StrictMode policy apply to the thread executing run() and
                // are not restored after runnable returns.
                android.os.Process.setThreadPriority(threadSettings.c);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.d;
                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                java.lang.Runnable runnable = (java.lang.Runnable) second;
                runnable.run();
                return;
            }
            default:
                ((androidx.camera.core.f_2) first).b();
                androidx.camera.core.f_2 other = (androidx.camera.core.f_2) second;
                if (other != null) {
                    other.b();
                    return;
                }
                return;
        }
    }
}
