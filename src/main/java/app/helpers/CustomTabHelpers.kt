/*
 * Opens a URL in a Custom Tabs browser. It builds a VIEW intent with the session extra, pins it to
 * the first installed package offering the Custom Tabs service, and starts it from the receiving
 * context. Any exception is logged and reported with a toast on the main activity.
 */
package app.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.lannetec.app.core.NativeAndroidLayerApplication

fun Context.openCustomTab(url: String) {
    try {
        // A Custom Tabs intent: a VIEW intent carrying the (empty) session extra.
        val customTabsIntent = Intent(Intent.ACTION_VIEW).putExtra("android.support.customtabs.extra.SESSION", null as android.os.Bundle?)
        
        var packageName: String? = null
        if (packageName == null) {
            // Fall back to the first installed Custom Tabs service
            val resolveInfo = packageManager.queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
            packageName = resolveInfo.firstOrNull()?.serviceInfo?.packageName
        }
        
        val intent = customTabsIntent
        // With no Custom Tabs service installed, the intent stays unpinned and the system picks
        // any handler for the VIEW action.
        if (packageName != null) {
            intent.setPackage(packageName)
        }
        intent.data = Uri.parse(url)
        startActivity(intent)
    } catch (e: Exception) {
        Log.e("CustomTabHelpers", "Failed to launch $url: ${e.message}", null)
        // The same toast covers every failure, whether the URL fails to parse or no activity can
        // handle the intent.
        app.callbacks2.SystemServiceLocator.showToast(
            NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity(),
            2131951933,
            1,
            NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity()
        )
    }
}
