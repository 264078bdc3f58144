package app.auth

import J4.K_2
import app.callbacks4.MultiCallback
import app.files.Logger
import app.handlers.FailureListener
import app.listeners.CallbackAdapter
import c.c_2
import c.i_2
import com.lannetec.app.core.NativeAndroidLayerApplication
import k5.q_2
import k5.r_2
import k5.w_2

/**
 * Handles launching and result handling for Google One-Tap sign-in.
 */
object GoogleOneTapLauncher {

    /**
     * Must be assigned before startOneTapSignIn runs; reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var oneTapClient: X4.g_2
    lateinit var signInRequest: D4.a_2
    /**
     * Receives the intent sender request built in the success listener below.
     */
    lateinit var googleSignInIntentResultLauncher: c_2<i_2>

    fun startOneTapSignIn() {
        Logger.info("GoogleOAuth", "Starting Google One-Tap sign-in")

        CurrentUserHolder.setProvider("google")

        val client = oneTapClient
        val request = signInRequest

        // Copy the stored request and attach the client's session id
        val builder = D4.a_2.c().apply {
            K4.l_2.f(request.b)
            b = request.b
            K4.l_2.f(request.a)
            a = request.a
            K4.l_2.f(request.f)
            c = request.f
            K4.l_2.f(request.g)
            d = request.g
            f = request.d
            g = request.e
            request.c?.let { e = it }
            // Assigned after the stored request's value, so the client's value always replaces it.
            e = client.k
        }

        val finalRequest = D4.a_2(builder.a, builder.b, builder.e, builder.f, builder.g, builder.c, request.g)

        val taskBuilder = J4.l_2.a_2<Any>().apply {
            b = true
            d = 0
            c = arrayOf<H4.d_2>(X4.i_2.a)
            a = MultiCallback(client, finalRequest)
            b = false
            d = 1553
        }

        val task = client.b(0, K_2(taskBuilder, taskBuilder.c, taskBuilder.b, taskBuilder.d))

        // Success listener bound to the main activity
        val activity = NativeAndroidLayerApplication.instance.mainActivity
        val successListener = CallbackAdapter(4) { result ->
            Logger.info("GoogleOAuth", "Google One-Tap sign-in successful, launching intent sender")
            // The success result must be a D4.b_2; any other type throws ClassCastException here.
            val pendingIntent = (result as D4.b_2).a
            val intentSender = pendingIntent.intentSender
            val intentSenderRequest = i_2(intentSender, null, 0, 0)
            googleSignInIntentResultLauncher.a(intentSenderRequest)
        }
        val executor = k5.h_2.a
        val successCompletion = r_2(executor, successListener)
        val listenerQueue = task.b
        listenerQueue.a(successCompletion)
        // The same completion object is both queued on the task and passed to the activity
        // binding.
        w_2.i(activity).j(successCompletion)
        task.v()

        // Failure listener bound to the main activity
        val failureActivity = NativeAndroidLayerApplication.instance.mainActivity
        // Uses the same executor and listener queue as the success path.
        val failureCompletion = q_2(executor, FailureListener(1))
        listenerQueue.a(failureCompletion)
        w_2.i(failureActivity).j(failureCompletion)
        task.v()
    }
}
