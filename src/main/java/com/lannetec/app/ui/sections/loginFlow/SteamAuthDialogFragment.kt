/*
 * Shows a full-screen dialog with a WebView that runs a Steam OpenID 2.0 sign-in. onCreateView
 * builds the checkid_setup request, loads it, and installs a WebViewClient. That client catches
 * the redirect to the return URL, keeps Steam hosts inside the WebView and opens other main-frame
 * links in a custom tab. handleOpenIdRedirect takes the redirect, dismisses the dialog and posts
 * the openid parameters to the backend. The provisional id that comes back either links Steam to
 * the signed-in user or signs in with it. onDestroyView tears down the WebView and drops the
 * binding.
 */
package com.lannetec.app.ui.sections.loginFlow

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.api.ApiClients
import app.api.serverUrl
import app.databinding.DialogSteamAuthBinding
import app.files.Logger
import app.files.ToastRunnable
import app.helpers.openCustomTab
import app.auth.AuthManager
import app.auth.CurrentUserHolder
import app.auth.showLoginError
import com.lannetec.app.api.data.auth.steam.SteamProvisionalId
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import java.text.MessageFormat

class SteamAuthDialogFragment : DialogFragment() {
    /**
     * Set from onCreateView until onDestroyView and null outside that span, so the callbacks reach
     * it through safe calls.
     */
    private var binding: DialogSteamAuthBinding? = null
    private val logTag = "SteamAuthDialogFragment"
    /**
     * Set on the first redirect to the return URL. It blocks repeat handling, stops later load
     * errors from dismissing, and decides whether a dismissal is logged as a cancel.
     */
    private var callbackReceived = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.info(logTag, "onCreateView()")
        // An existing binding is returned as it is, which skips the WebView setup and the reload.
        binding?.let {
            return it.root
        }
        val viewBinding = DialogSteamAuthBinding.inflate(inflater, container, false)
        binding = viewBinding
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The platform name fills the string's first MessageFormat argument.
        val title = MessageFormat.format(getString(R.string.connect_to_platform), "Steam")
        viewBinding.titleText.text = title
        viewBinding.closeButton.setOnClickListener {
            Logger.info("SteamOAuth", "User cancelled Steam sign-in")
            dismiss()
        }

        // Configure WebView
        viewBinding.webView.settings.javaScriptEnabled = true
        viewBinding.webView.settings.domStorageEnabled = true
        viewBinding.webView.webViewClient = object : WebViewClient() {
            // Catches the return URL as soon as a load starts, including loads that do not pass
            // through shouldOverrideUrlLoading, and stops that load in the WebView.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                url?.let {
                    val uri = Uri.parse(it)
                    val fragment = this@SteamAuthDialogFragment
                    if (uri.toString().startsWith("https://app.example/home/steam/auth")) {
                        view?.stopLoading()
                        handleOpenIdRedirect(fragment, uri)
                    }
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Nothing in this client shows the spinner again, so it stays hidden after the
                // first finished page.
                binding?.progressBar?.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only main-frame failures close the dialog. Errors for sub-resources, or errors
                // after the callback has arrived, are ignored.
                if (request?.isForMainFrame == true && !callbackReceived) {
                    val message = "Steam page failed to load: ${error?.description}"
                    Log.e(logTag, message, null)
                    val app = NativeAndroidLayerApplication.instance
                    app.mainActivity.runOnUiThread(
                        ToastRunnable(
                            app.mainActivity,
                            R.string.an_error_occured,
                            Toast.LENGTH_SHORT
                        )
                    )
                    dismissSafely()
                }
            }

            // Returning false lets the WebView load the URL itself; true means the client has
            // handled it.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url ?: return false
                val fragment = this@SteamAuthDialogFragment
                if (url.toString().startsWith("https://app.example/home/steam/auth")) {
                    handleOpenIdRedirect(fragment, url)
                    return true
                }
                // A main-frame host matches when it equals an allowed host or is a subdomain of
                // one. For example, store.steampowered.com matches steampowered.com, but a host
                // that only ends in the same letters without the dot does not.
                if (request.isForMainFrame) {
                    val host = url.host
                    if (host != null) {
                        // Steam pages stay inside the dialog
                        for (next in allowedHosts) {
                            if (!host.equals(next) && !host.endsWith(".$next")) {
                                continue
                            }
                            return false
                        }
                    }
                    // Main-frame loads to any other host, or with no host at all, open in a custom
                    // tab instead.
                    requireContext().openCustomTab(url.toString())
                    return true
                }
                // Sub-frame loads are left to the WebView whatever their host.
                return false
            }
        }

        // Load the Steam OpenID URL
        val receiver = Uri.parse("https://app.example/home/")
        // The realm is the receiver's scheme and authority plus a trailing slash, so the return_to
        // address falls under it.
        val returnTo = "${receiver.scheme}://${receiver.authority}/"
        // serverUrl is applied to the Steam endpoint before the OpenID query is appended.
        val uri = Uri.parse(serverUrl("https://steamcommunity.com/openid/login"))
        // Setting both identity and claimed_id to identifier_select lets Steam choose the identity
        // of the account that signs in.
        val steamAuthUrl = uri.buildUpon()
            .appendQueryParameter("openid.ns", "http://specs.openid.net/auth/2.0")
            .appendQueryParameter("openid.mode", "checkid_setup")
            .appendQueryParameter("openid.return_to", "https://app.example/home/steam/auth")
            .appendQueryParameter("openid.realm", returnTo)
            .appendQueryParameter(
                "openid.identity",
                "http://specs.openid.net/auth/2.0/identifier_select",
            )
            .appendQueryParameter(
                "openid.claimed_id",
                "http://specs.openid.net/auth/2.0/identifier_select",
            )
            .build()
            .toString()
        Logger.debug("SteamOAuth", "Steam OpenID URL: $steamAuthUrl")
        viewBinding.webView.loadUrl(steamAuthUrl)

        return viewBinding.root
    }

    private fun dismissSafely() {
        // dismiss() can throw when the dialog has no fragment manager; the failure is logged and
        // swallowed.
        runCatching { dismiss() }.onFailure { Log.w(logTag, "Dismissed a dialog with no fragment manager", null) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.info(logTag, "onDestroyView()")
        binding?.let {
            it.closeButton.setOnClickListener(null)
            // A plain client replaces the one above so its callbacks stop during teardown, and the
            // WebView is detached from its parent before destroy().
            it.webView.webViewClient = WebViewClient()
            (it.webView.parent as? ViewGroup)?.removeView(it.webView)
            it.webView.destroy()
        }
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismissal with no callback received is logged as a user cancel.
        if (!callbackReceived) {
            Logger.info("SteamOAuth", "Steam sign-in cancelled")
        }
    }

    companion object {
        /**
         * Hosts kept inside the WebView; subdomains of each also match.
         */
        val allowedHosts = listOf(
            "steamcommunity.com",
            "steampowered.com",
        )

        // Handles Steam's redirect back to the return URL once, forwarding a positive assertion for verification
        private fun handleOpenIdRedirect(fragment: SteamAuthDialogFragment, callbackUri: Uri) {
            // Checked and set first, so repeat calls for the same redirect from onPageStarted and
            // shouldOverrideUrlLoading do nothing.
            if (fragment.callbackReceived) return
            fragment.callbackReceived = true

            val mode = callbackUri.getQueryParameter("openid.mode")
            // A missing mode, or any mode other than id_res, ends the flow without a backend call.
            if (mode != "id_res") {
                Logger.info(fragment.logTag, "Steam returned openid.mode=$mode")
                Logger.info("SteamOAuth", "Steam sign-in cancelled")
                fragment.dismissSafely()
                return
            }

            // Only the openid.* parameters are forwarded, each mapped to its value; a parameter
            // with no value becomes an empty string.
            val params = callbackUri.queryParameterNames
                .filter { it.startsWith("openid.") }
                .associateWith { callbackUri.getQueryParameter(it) ?: "" }
            Logger.info(fragment.logTag, "Steam returned an assertion with ${params.size} parameters")
            // The dialog closes before the network call, and the Retrofit callback uses only the
            // singletons, not the fragment.
            fragment.dismissSafely()
            Logger.info("SteamOAuth", "Verifying Steam OpenID assertion")
            ApiClients.authApi.steamOpenIdCallback(params).enqueue(object : Callback<SteamProvisionalId> {
                override fun onResponse(call: Call<SteamProvisionalId>, response: Response<SteamProvisionalId>) {
                    val provisionalId = response.body()?.provisionalId
                    // A missing body or id takes the error path.
                    if (response.isSuccessful && !provisionalId.isNullOrEmpty()) {
                        Logger.info("SteamOAuth", "Steam OpenID assertion verified")
                        // A signed-in user gets Steam linked; otherwise the id signs in.
                        if (CurrentUserHolder.currentUser != null) {
                            AuthManager.linkProvider(null, "steam", provisionalId)
                        } else {
                            AuthManager.loginWithProvider("steam", provisionalId)
                        }
                        return
                    }
                    // The logged HTTP code is still a 2xx when the call succeeded but gave no id.
                    Log.e("SteamOAuth", "Failed to verify Steam OpenID assertion. Response code: ${response.code()}", null)
                    showLoginError()
                }

                override fun onFailure(call: Call<SteamProvisionalId>, t: Throwable) {
                    Log.e("SteamOAuth", "Failed to verify Steam OpenID assertion: ${t.message}", t)
                    showLoginError()
                }
            })
        }
    }
}
