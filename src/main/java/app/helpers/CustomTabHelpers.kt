package app.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.lannetec.app.core.NativeAndroidLayerApplication

fun Context.openCustomTab(url: String) {
    try {
        val builder = p.b_2.d_2()
        val customTabsIntent = builder.a()
        
        var packageName = p.a_2.a(this)
        // When no package is found, the first service answering the Custom Tabs action is used;
        // with none, the intent stays unbound and any handler may open it.
        if (packageName == null) {
            // Fall back to the first installed Custom Tabs service
            val resolveInfo = packageManager.queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
            packageName = resolveInfo.firstOrNull()?.serviceInfo?.packageName
        }
        
        val intent = customTabsIntent.a
        if (packageName != null) {
            intent.setPackage(packageName)
        }
        intent.data = Uri.parse(url)
        f0.a_2.a_3.b(this, intent, customTabsIntent.b)
    } catch (e: Exception) {
        // Any failure, such as no handler for the URL, is logged and shown to the user instead of
        // thrown.
        Log.e("CustomTabHelpers", "Failed to launch $url: ${e.message}", null)
        showMessage(
            NativeAndroidLayerApplication.ApplicationAccessor.getInstance().currentContext(),
            2131951933,
            1,
            NativeAndroidLayerApplication.ApplicationAccessor.getInstance().currentContext()
        )
    }
}
