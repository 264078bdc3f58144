/*
 * Bundles several unrelated callbacks in one class: kind picks the behavior and target holds the
 * state that the behavior casts it back to. The insets handler a shifts a view by margins taken
 * from the incoming insets, keeps a strip view sized to the top margin, and may zero the top inset
 * it passes on. b writes target's payload into a Parcel and sends it through a service.
 * serializeValue, serializeCollection and serializeMap recurse over values to emit JSON through
 * the serializer's writer. openHttpConnection builds a POST connection from the configuration in
 * target. i and o route a request's outcome to the function or Notification held in target, so
 * each method relies on target having been set by the matching constructor.
 */
package app.callbacks4

import J2.K_2
import J4.j_2
import Sa.d_2
import Sa.f_2
import Sa.z_2
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import app.files.Logger
import app.network.ResponseErrors
import com.lannetec.app.api.data.challenges.ClaimedRewards
import com.lannetec.app.api.data.iap.PendingTransaction
import com.lannetec.app.api.data.notifications.Notification
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.core.notifications.NotificationManager2
import f.g_2
import h0.e_2
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.Z_2
import io.sentry.a0_2
import io.sentry.s0_2
import java.io.IOException
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.util.Arrays
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray
import l.W_2
import app.ui.viewtag.B_2
import app.ui.viewtag.Q_2
import app.ui.viewtag.s_2

class MultiCallback : f_2, j_2, s_2 {
    /**
     * In i and o, kind 0 means claimed rewards, 2 means a pending transaction, and any other value
     * takes the notification branch.
     */
    val kind: Int
    /**
     * Holds per-use state: the result function for kinds 0 and 2, the Notification for the else
     * branch, the payload for b, the configuration for openHttpConnection, the converter for
     * serializeValue, and the object whose fields a reads and writes.
     */
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * settings is not stored; only the payload is kept, for b.
     */
    constructor(settings: X4.g_2, payload: D4.a_2) {
        kind = 3
        target = payload
    }

    /**
     * Keeps no state: kind is 1 and target stays null.
     */
    constructor(application: NativeAndroidLayerApplication) {
        kind = 1
    }

    constructor(configuration: Q2.g_2) {
        kind = 5
        target = configuration
    }

    /**
     * The Z_2 built from depth is what serializeValue falls back to for objects that none of its
     * branches match.
     */
    constructor(depth: Int) {
        kind = 7
        target = Z_2(depth)
    }

    constructor(callback: (PendingTransaction?) -> Unit) {
        kind = 2
        target = callback
    }

    /**
     * Example: with a top inset of 63 and delegate.R false, the strip view exists, so the returned
     * insets carry top 0 and keep their left, right and bottom.
     */
    override fun a(v: View, insets: Q_2): Q_2 {
        var newInsets = insets
        val topInset = insets.d()
        val delegate = target as g_2
        // Starts as the incoming top inset and becomes 0 only when the strip takes over the top;
        // that difference triggers the rebuild further down.
        var systemWindowInset: Int = insets.d()
        val anchor = delegate.v
        val statusBarVisible: Boolean
        // Only a view with margin layout params is shifted; otherwise no margins change and the
        // strip, if any, is hidden.
        if (anchor != null && anchor.layoutParams is ViewGroup.MarginLayoutParams) {
            val mlp = delegate.v.layoutParams as ViewGroup.MarginLayoutParams
            val needsLayoutUpdate: Boolean
            if (delegate.v.isShown) {
                // The two rects are created on the first visible pass and reused on later calls.
                if (delegate.m0_3 == null) {
                    delegate.m0_3 = Rect()
                    delegate.n0 = Rect()
                }
                val rectA = delegate.m0_3
                val rectB = delegate.n0
                rectA.set(insets.b(), insets.d(), insets.c(), insets.a())

                // Reflective call of computeFitSystemWindows, when the method could be looked up.
                val parent: ViewGroup = delegate.K
                // When W_2.a is null, or the invoke throws and is only logged, rectA keeps the raw
                // left, top, right and bottom values.
                val computeFitMethod: Method? = W_2.a
                if (computeFitMethod != null) {
                    try {
                        computeFitMethod.invoke(parent, rectA, rectB)
                    } catch (t: Exception) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", t)
                    }
                }

                val top = rectA.top
                val left = rectA.left
                val right = rectA.right
                // The parent's left and right insets, or 0 when none are available, become the
                // strip's side margins.
                val windowInsets: Q_2? = B_2.j_2.a(delegate.K)
                val leftInset = windowInsets?.b() ?: 0
                val rightInset = windowInsets?.c() ?: 0

                val marginsChanged: Boolean
                // Margins are written only when they differ; marginsChanged later decides whether
                // layoutParams is reassigned, which is what requests a new layout.
                if (mlp.topMargin == top && mlp.leftMargin == left && mlp.rightMargin == right) {
                    marginsChanged = false
                } else {
                    mlp.topMargin = top
                    mlp.leftMargin = left
                    mlp.rightMargin = right
                    marginsChanged = true
                }

                val context: Context = delegate.k

                // The strip is created at most once, when a positive top margin first appears; it
                // starts GONE and gets the top margin as its height.
                if (top > 0 && delegate.M == null) {
                    delegate.M = View(context)
                    delegate.M.visibility = View.GONE
                    val params = FrameLayout.LayoutParams(-1, mlp.topMargin, 51)
                    params.leftMargin = leftInset
                    params.rightMargin = rightInset
                    delegate.K.addView(delegate.M, -1, params)
                } else {
                    // An existing strip tracks the margin; for example, a top margin going from 63
                    // to 0 sets its height to 0, while the view itself stays.
                    val guardView = delegate.M
                    if (guardView != null) {
                        val params2 = guardView.layoutParams as ViewGroup.MarginLayoutParams
                        val height = mlp.topMargin
                        if (params2.height != height || params2.leftMargin != leftInset || params2.rightMargin != rightInset) {
                            params2.height = height
                            params2.leftMargin = leftInset
                            params2.rightMargin = rightInset
                            delegate.M.layoutParams = params2
                        }
                    }
                }
                val statusView = delegate.M
                // The strip counts as shown whenever it exists, even when its height is 0.
                statusBarVisible = statusView != null

                // The color is set only on the pass that will reveal the strip, and one of two
                // color resources is chosen by that flag.
                if (statusBarVisible && statusView.visibility != View.VISIBLE) {
                    // 0x2000 is the light status bar flag of the system UI visibility
                    val color =
                        if ((B_2.d_2.g(statusView) and 0x2000) != 0) f0.a_2.d_2.a(
                            context, 2131099654
                        ) else f0.a_2.d_2.a(context, 2131099653)
                    statusView.setBackgroundColor(color)
                }

                // Unless delegate.R is set, a present strip stands in for the top inset, so the
                // insets passed on get 0 at the top.
                if (!delegate.R && statusBarVisible) {
                    systemWindowInset = 0
                }
                needsLayoutUpdate = marginsChanged
            } else if (mlp.topMargin != 0) {
                mlp.topMargin = 0
                statusBarVisible = false
                needsLayoutUpdate = true
            } else {
                statusBarVisible = false
                needsLayoutUpdate = false
            }
            if (needsLayoutUpdate) {
                delegate.v.layoutParams = mlp
            }
        } else {
            statusBarVisible = false
        }

        // This runs on every path, so the strip's visibility always matches statusBarVisible.
        val statusView = delegate.M
        if (statusView != null) {
            statusView.visibility = if (statusBarVisible) View.VISIBLE else View.GONE
        }

        if (topInset != systemWindowInset) {
            val left = insets.b()
            val right = insets.c()
            val bottom = insets.a()
            // Both builders start from a copy of the incoming insets; g then sets the left, new
            // top, right and bottom values, with the builder class chosen by API level.
            val builder: Q_2.b_2 = if (Build.VERSION.SDK_INT >= 30) {
                Q_2.c_2(insets)
            } else {
                Q_2.b_2(insets)
            }
            builder.g(e_2.b(left, systemWindowInset, right, bottom))
            newInsets = builder.b()
        }

        val platformInsets: WindowInsets? = newInsets.f()
        // When platform insets exist they go through B_2.h_2.b with v; a different result is
        // converted back, otherwise the adjusted insets are returned.
        if (platformInsets != null) {
            val dispatched = B_2.h_2.b(v, platformInsets)
            if (dispatched != platformInsets) {
                newInsets = Q_2.g(v, dispatched)
            }
        }

        return newInsets
    }

    /**
     * Writes the request in a fixed order: interface token, the wrapped callback as a binder, a 1
     * marker, then target's payload, and sends it with code 1; the receiver reads these in the
     * same order.
     */
    override fun b(client: com.google.android.gms.common.api.a_2.b_2, callback: k5.g_2) {
        val apiClient: K4.b_2 = client as X4.h_2
        val safeCallback = X4.f_2(callback)
        val service: X4.a_2 = apiClient.u() as X4.c_2
        val payload = target as D4.a_2
        val data = Parcel.obtain()

        data.writeInterfaceToken(service.b)
        data.writeStrongBinder(safeCallback)
        // 1 marks a present parcelable before its contents
        data.writeInt(1)
        payload.writeToParcel(data, 0)
        service.x(data, 1)
    }

    /**
     * Branches are tested in order and the first match wins. Date and TimeZone failures are logged
     * and written with the same writer call as null. Any other object is converted by target and
     * serialized again, and if that fails the string [OBJECT] is written instead.
     */
    fun serializeValue(
        serializer: K_2,
        logger: ILogger,
        object_: Any?
    ) {
        val jsonWriter = serializer.b as io.sentry.vendor.gson.stream.c_2
        if (object_ == null) {
            jsonWriter.m()
        } else if (object_ is Char) {
            serializer.u(object_.toString())
        } else if (object_ is String) {
            serializer.u(object_)
        } else if (object_ is Boolean) {
            serializer.v(object_)
        } else if (object_ is Number) {
            serializer.t(object_)
        } else if (object_ is Date) {
            try {
                val date = s0_2.h(object_)
                serializer.u(date)
            } catch (exception: Exception) {
                logger.b(SentryLevel.ERROR, "Error when serializing Date", exception)
                jsonWriter.m()
            }
        } else if (object_ is TimeZone) {
            try {
                val timeZoneData = object_.id
                serializer.u(timeZoneData)
            } catch (exception: Exception) {
                logger.b(SentryLevel.ERROR, "Error when serializing TimeZone", exception)
                jsonWriter.m()
            }
        } else if (object_ is a0_2) {
            object_.serialize(serializer, logger)
        } else if (object_ is Collection<*>) {
            serializeCollection(serializer, logger, object_)
        } else if (object_.javaClass.isArray) {
            // Arrays are copied into a mutable list and written like collections.
            serializeCollection(serializer, logger, mutableListOf(*object_ as Array<Any>))
        } else if (object_ is Map<*, *>) {
            serializeMap(serializer, logger, object_)
        } else if (object_ is Locale) {
            val languageTag = object_.toString()
            serializer.u(languageTag)
        } else if (object_ is AtomicIntegerArray) {
            val array = object_ as AtomicIntegerArray
            // Each element is read once into a list, so the snapshot is written as an array of
            // ints.
            val list = ArrayList<Int>(array.length())
            val size = array.length()
            for (i in 0..<size) {
                val element = array.get(i)
                list.add(element)
            }
            serializeCollection(serializer, logger, list)
        } else if (object_ is AtomicBoolean) {
            serializer.v(object_.get())
        } else if (object_ is URI || object_ is InetAddress || object_ is UUID || object_ is Currency) {
            val urlData = object_.toString()
            serializer.u(urlData)
        } else if (object_ is Calendar) {
            // A Calendar is turned into a map and written as an object.
            serializeMap(serializer, logger, io.sentry.util.c_2.a(object_))
        } else if (object_.javaClass.isEnum) {
            val enumData: String = object_.toString()
            serializer.u(enumData)
        } else {
            try {
                val objectData = (target as Z_2).b(logger, object_)
                serializeValue(serializer, logger, objectData)
            } catch (exception: Exception) {
                logger.b(SentryLevel.ERROR, "Failed serializing unknown object.", exception)
                serializer.u("[OBJECT]")
            }
        }
    }

    fun serializeCollection(
        serializer: K_2,
        logger: ILogger,
        collection: Collection<*>
    ) {
        val jsonWriter = serializer.b as io.sentry.vendor.gson.stream.c_2
        // Opens the array: pushes the empty-array scope (growing the stack when full) and writes '['
        jsonWriter.L()
        jsonWriter.a()
        val i = jsonWriter.c
        val intArray = jsonWriter.b
        if (i == intArray.size) {
            val result: IntArray = Arrays.copyOf(intArray, i * 2)
            jsonWriter.b = result
        }
        val intArray2 = jsonWriter.b
        val i2 = jsonWriter.c
        jsonWriter.c = i2 + 1
        intArray2[i2] = 1
        jsonWriter.a.write(91)
        // Each element recurses through serializeValue, so nested collections push their own scope
        // onto the same stack before this array is closed.
        for (object_ in collection) {
            serializeValue(serializer, logger, object_)
        }
        jsonWriter.d(1, 2, ']')
    }

    fun serializeMap(
        serializer: K_2,
        logger: ILogger,
        map: Map<*, *>
    ) {
        serializer.d()
        // Only String keys are written, and other entries are dropped; for example {"a":1, 2:3}
        // yields only a. Values are fetched with map.get for each key.
        for (obj in map.keys) {
            if (obj is String) {
                val key = obj as String?
                serializer.l(key)
                serializeValue(serializer, logger, map.get(obj))
            }
        }
        serializer.f()
    }

    fun openHttpConnection(): d3.p_2 {
        val config = target as Q2.g_2
        // The EU endpoint is used only when config.h is Y2.e_2.EU; any other value uses the
        // default host.
        val str = if (config.h == Y2.e_2.EU)
            "https://api.eu.amplitude.com/2/httpapi"
        else
            "https://api2.amplitude.com/2/httpapi"

        val url = try {
            URL(str)
        } catch (e: MalformedURLException) {
            // A malformed URL is rethrown as IOException, so callers see a single exception type
            // from this method.
            throw IOException("Attempted to use malformed url: $str", e)
        }
        val openConnection = url.openConnection()
        val connection = openConnection as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.setRequestProperty("Accept", "application/json")
        connection.doOutput = true
        connection.doInput = true
        // Timeouts are in milliseconds: 15 s to connect and 201 s to read.
        connection.connectTimeout = 15000
        connection.readTimeout = 201000
        // Requesting outputStream connects right away, so network errors surface here as
        // IOException.
        return d3.p_2(this, connection, connection.outputStream)
    }

    /**
     * On failure, kinds 0 and 2 pass null to the function in target; any other kind only logs and
     * calls nothing.
     */
    override fun i(
        call: d_2,
        t: Throwable
    ) {
        when(kind) {
            0 -> {
                Log.e("ChallengeManager", "claimRewards: Failed to claim reward", t)
                (target as (ClaimedRewards?) -> Unit).invoke(null)
            }
            2 -> {
                Log.e("IAPManager", "Failed to update pending transaction", t)
                (target as (PendingTransaction?) -> Unit).invoke(null)
            }
            else -> {
                Log.e(NotificationManager2.TAG, "Failed to mark notification as seen", t)
            }
        }
    }

    override fun o(
        call: d_2,
        response: z_2
    ) {
        // For kinds 0 and 2, target is invoked exactly once: with response.b when response.a.e()
        // holds and the value is non-null, and with null otherwise.
        when(kind) {
            0 -> {
                if (response.a.e()) {
                    val rewards = response.b as ClaimedRewards?
                    if (rewards != null) {
                        Logger.log(ChallengeManager.TAG, "claimRewards: Claimed rewards (${rewards.claimed.size}) received")
                        (target as (ClaimedRewards?) -> Unit).invoke(rewards)
                    } else {
                        Log.e(ChallengeManager.TAG, "claimRewards: Claimed rewards is null")
                        (target as (ClaimedRewards?) -> Unit).invoke(null)
                    }
                } else {
                    val errorMsg = ResponseErrors.describe(response.c)
                    Log.e(ChallengeManager.TAG, "claimRewards: Response is not successful: $errorMsg")
                    (target as (ClaimedRewards?) -> Unit).invoke(null)
                }
            }
            2 -> {
                if (response.a.e()) {
                    val transaction = response.b as PendingTransaction?
                    if (transaction != null) {
                        Logger.log("IAPManager", "Pending transaction updated: $transaction")
                        (target as (PendingTransaction?) -> Unit).invoke(transaction)
                    } else {
                        // An empty successful update is logged as normal rather than as an error,
                        // but the caller still receives null.
                        Logger.log("IAPManager", "Pending transaction updated but empty")
                        (target as (PendingTransaction?) -> Unit).invoke(null)
                    }
                } else {
                    val errorMsg = ResponseErrors.describe(response.c)
                    Log.e("IAPManager", "Failed to update pending transaction: $errorMsg")
                    (target as (PendingTransaction?) -> Unit).invoke(null)
                }
            }
            else -> {
                // This branch has no callback: a success is only passed to
                // NotificationManager2.trackResponse, and a failure is only logged.
                if (response.a.e()) {
                    NotificationManager2.trackResponse(target as Notification, "markNotificationAsSeen")
                } else {
                    Log.e(NotificationManager2.TAG, "Failed to mark notification as seen")
                }
            }
        }
    }
}
