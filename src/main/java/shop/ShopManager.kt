/*
 * A singleton store helper that checks product ownership, maps product type strings to icons and
 * labels, and starts storefront and listing requests. Ownership checks look in the cached
 * inventory first, refetch the inventory when it is stale, and otherwise post a prebuilt result
 * task. All ownership branches funnel into one local function that logs the value and posts it to
 * the caller. The fetch methods enqueue a Retrofit call whose callback posts the result to the
 * main thread, register the call with the manager, and return it.
 */
package shop

import retrofit2.Call
import android.graphics.drawable.Drawable
import android.util.Log
import app.api.ApiClients
import app.base.BaseManager
import com.lannetec.app.api.data.economy.Listing
import com.lannetec.app.api.data.economy.Product
import com.lannetec.app.api.data.economy.Store
import com.lannetec.app.core.NativeAndroidLayerApplication
import app.init.PlatformHelper
import app.inventory.BooleanResultCallback
import app.inventory.HasTemplateItemCheck
import app.inventory.InventoryManager
import app.inventory.TrueResultCallback
import tasks.CallbackTask
import app.files.Logger
import app.files.MainThreadRunner

object ShopManager : BaseManager(0) {
    /**
     * result is invoked only by tasks posted to MainThreadRunner. It gets true or false for a
     * completed check and null for a failed one.
     */
    fun checkOwnershipOfItem(product: Product, result: (owned: Boolean?) -> Unit) {
        val templateId = product.inventoryItemTemplateId
        // This is the single sink for every branch below. A non-null answer is logged and
        // forwarded by OwnershipResultTask, while null is logged as an error and forwarded by
        // OwnershipFailureTask, so result always sees the value the sink received.
        val placeholder = { owned: Boolean? ->
            if (owned != null) {
                Logger.log("ShopManager", "Ownership check for product " + product.id + " returned " + owned)
                MainThreadRunner.post(OwnershipResultTask(result, owned))
            } else {
                PlatformHelper.logError("Failed to check ownership of product ", product.id, "message", "ShopManager", null)
                MainThreadRunner.post(OwnershipFailureTask(result))
            }
        }
        // Without a template id there is nothing to match in the inventory, so the check ends
        // early by posting CallbackTask built with the sink.
        if (templateId.isNullOrEmpty()) {
            Log.e(InventoryManager.TAG, "checkOwnershipOfItem called with null or empty templateId", null)
            // run on main thread
            MainThreadRunner.post(CallbackTask(2, placeholder))
            return
        }

        // Each cache value is a pair whose first element carries templateId. A single cached item
        // with the same template id is enough to post TrueResultCallback, with no network request.
        val items = InventoryManager.cache.values
        val itemExists = items.find { it.first.templateId == templateId }

        if (itemExists != null) {
            MainThreadRunner.post(TrueResultCallback(placeholder))
            return
        }

        // refetch when the cached inventory is older than two minutes
        val cacheExpired = System.currentTimeMillis() - InventoryManager.lastFetchTime > 120000L
        if (cacheExpired) {
            InventoryManager.fetchInventory(HasTemplateItemCheck(placeholder, templateId))
            return
        }

        // This is reached only when the cache is fresh and holds no item with this template id.
        MainThreadRunner.post(BooleanResultCallback(0, placeholder))
    }

    @JvmStatic
    fun getProductTypeIcon(productType: String): Drawable {
        val application = NativeAndroidLayerApplication.Companion.instance
        val mainActivity = application.mainActivity
        val drawable = when (productType.lowercase()) {
            "accessory" -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231329)
            "avatar" -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231332)
            "bundle" -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231333)
            "companion" -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231367)
            "emoji" -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231342)
            "iconframe" -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231341)
            "loadingscreen" -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231336)
            "nameplateeffect" -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231341)
            "portal" -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231336)
            "prop" -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231364)
            "profileeffect" -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231341)
            "sticker" -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231381)
            "warpeffect" -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231336)
            else -> androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231341)
        }
        if (drawable == null) {
            Log.e("ShopManager", "Failed to get icon for product type: $productType, returning default icon", null)
            return androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131231341)
                ?: throw IllegalStateException("Default icon drawable not found")
        }
        return drawable
    }

    @JvmStatic
    fun getProductTypeLabel(subTitle: String): String {
        val application = NativeAndroidLayerApplication.Companion.instance
        val mainActivity = application.mainActivity
        return when (subTitle.lowercase()) {
            "accessory" -> mainActivity.getString(2131952765)
            "avatar" -> mainActivity.getString(2131952766)
            "bundle" -> mainActivity.getString(2131952767)
            "companion" -> mainActivity.getString(2131952768)
            "credit bundle" -> mainActivity.getString(2131952769)
            "drone" -> mainActivity.getString(2131952770)
            "emoji" -> mainActivity.getString(2131952771)
            "emoji pack" -> mainActivity.getString(2131952772)
            "group role" -> mainActivity.getString(2131952773)
            "iconframe" -> mainActivity.getString(2131952775)
            "item" -> mainActivity.getString(2131952784)
            "loading screen" -> mainActivity.getString(2131952778)
            "loadingscreen" -> mainActivity.getString(2131952778)
            "nameplateeffect" -> mainActivity.getString(2131952780)
            "portal" -> mainActivity.getString(2131952781)
            "profileeffect" -> mainActivity.getString(2131952783)
            "prop" -> mainActivity.getString(2131952784)
            "sticker" -> mainActivity.getString(2131952785)
            "sticker pack" -> mainActivity.getString(2131952786)
            "warp effect" -> mainActivity.getString(2131952788)
            "warpeffect" -> mainActivity.getString(2131952788)
            "world perk" -> mainActivity.getString(2131952789)
            else -> subTitle
        }
    }

    /**
     * Requests the storefront by id, with the remaining query arguments fixed. The call is
     * enqueued before registerCall, and the returned Call lets the caller cancel it.
     * StoreFrontCallback delivers the Store, or null, on the main thread.
     */
    fun fetchStorefront(placeholder: (Store?) -> Unit, storeId: String): Call<Store> {
        val economyApi = ApiClients.economyApi
        val storefrontCall = economyApi.getStorefront(storeId, null, null, null, false, true, null, null)
        storefrontCall.enqueue(StoreFrontCallback(placeholder))
        ShopManager.registerCall(storefrontCall)

        return storefrontCall
    }

    /**
     * Follows the same pattern as fetchStorefront for a single listing, passing true as the
     * boolean argument. ListingCallback posts the Listing, or null, to placeholder.
     */
    fun fetchListing(listingId: String, placeholder: (Listing?) -> Unit): Call<Listing> {
        val economyApi = ApiClients.economyApi
        val listingCall = economyApi.getListingById(listingId, true)
        listingCall.enqueue(ListingCallback(placeholder))
        ShopManager.registerCall(listingCall)

        return listingCall
    }
}
