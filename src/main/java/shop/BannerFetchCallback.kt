/*
 * Receives a raw item list and converts each item's data into a store banner. It keeps only
 * banners that have an image URL and a non-empty list of press parameters. It then hands the first
 * kept banner whose parameters contain the requested string to the callback. Every outcome reaches
 * the callback through MainThreadRunner, wrapped in a MultiTask of type 0, and the callback gets
 * null when the list is null or no banner matches.
 */
package shop

import android.util.Log
import com.google.gson.Gson
import com.lannetec.app.api.data.ips.IPSItem
import com.lannetec.app.api.data.ips.IPSVRChatStoreBanner
import app.files.Logger
import app.files.MainThreadRunner

class BannerFetchCallback(
    private val parameter: String,
    private val callback: (IPSVRChatStoreBanner?) -> Unit
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val gson = Gson()
        val items = p1 as ArrayList<IPSItem>?
        if (items != null) {
            Logger.log("ShopManager", "Successfully fetched " + items.size + " banners from IPS")
            val list = ArrayList<IPSVRChatStoreBanner>()
            for (item in items.iterator()) {
                // Serializing item.data back to JSON and parsing it as IPSVRChatStoreBanner turns
                // the loosely typed payload into the banner class. The !! throws if Gson yields
                // null, for example when data serializes to JSON null.
                val data = gson.toJson(item.data)
                val banner: IPSVRChatStoreBanner = gson.fromJson(data, IPSVRChatStoreBanner::class.java)!!

                val url = banner.imageUrl
                if (!url.isNullOrEmpty()) {
                    val parameters: List<String>? = banner.onPressed.parameters
                    if (parameters != null && !parameters.isEmpty()) {
                        list.add(banner)
                    }
                }
            }

            // first usable banner whose press parameters include the requested one
            var matchingBanner: IPSVRChatStoreBanner? = null
            for (candidate in list.iterator()) {
                val params: List<String>? = candidate.onPressed.parameters
                if (params != null) {
                    // Matching is exact string equality against each parameter, so a banner is
                    // chosen only when one of its parameters equals the requested string exactly.
                    val matches: Boolean = params.contains(parameter)
                    if (matches) {
                        matchingBanner = candidate
                        break
                    }
                }
            }

            MainThreadRunner.post(MultiTask(callback, 0, matchingBanner))
        } else {
            Log.e("ShopManager", "Failed to fetch banners from IPS", null)
            MainThreadRunner.post(MultiTask(callback, 0, null))
        }
    }
}
