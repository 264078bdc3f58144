/*
 * Bottom sheet that loads subscription products, looks up a sale entry for each one and then lists
 * them. onCreateView requests the products and sorts them monthly, yearly, then others. It then
 * sends one IPS request per known product and stores each result on that product's ipsSaleEntry. A
 * shared countdown builds the adapter only once every product has answered. All calls are kept in
 * activeJobs and cancelled in onDestroyView, which also clears the binding so late callbacks skip
 * the UI. onDismiss sends a dismissal event unless purchaseCompleted is true.
 */
package com.lannetec.app.ui.sections.iap.vrcplus

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClients as LanneTecApiClients
import retrofit2.Call
import app.iap.IAPManager
import app.files.Logger
import navigation.Navigator
import app.databinding.ListFragmentBinding
import app.events.FeaturedOrIapCallback
import analytics.AmplitudeWrapper
import analytics.ModalTracker
import com.lannetec.app.api.data.ips.IPSItem
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment

class PurchaseVRCPlusOptions : RoundedBottomSheetDialogFragment() {

    var binding: ListFragmentBinding? = null
    var pageName: String? = null
    /**
     * In this class it is only read, in onDismiss.
     */
    var purchaseCompleted: Boolean = false

    /** Tracks active API calls so they can be cancelled. **/
    private val activeJobs = ArrayList<Call<*>?>()
    /**
     * Counts products still waiting for their IPS answer; it is only used inside the product
     * callback.
     */
    private var pendingRequests = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.log(logTag, "onCreateView()")

        // valid binding?
        if (binding != null) {
            // A binding that is still held is reused without requesting the products again.
            return binding!!.rootLayout
        }

        // inflate
        binding = ListFragmentBinding.inflate(inflater, container, false).apply {

            val onClickListener = View.OnClickListener {
                dismiss()
            }

            titleText.setOnClickListener(onClickListener)
        }

        // modal analytics
        ModalTracker.trackModal("mobile_vrcplus_buy_viewed")

        // remember the last page name
        pageName = Navigator.lastPageName

        // load subscriptions
        val iapCall = IAPManager.instance.getAvailableProducts(1) { purchasableProducts ->

            if (purchasableProducts.isEmpty()) {
                // With no products, no adapter is ever set and the list stays empty.
                return@getAvailableProducts
            }

            // sort items
            val sortedProducts = purchasableProducts.sortedBy {
                // sortedBy is stable, so products other than the two known IDs keep their relative
                // order after them.
                when (it.product.id) {
                    "vrchatplus-monthly" -> 0
                    "vrchatplus-yearly" -> 1
                    else -> 2
                }
            }

            // initialize pending requests counter
            pendingRequests = sortedProducts.size
            Logger.log(logTag, "Checking ${sortedProducts.size} subscriptions for special offers in IPS")

            // check IPS for each subscription item
            for (item in sortedProducts) {

                // callback
                val callback = { ipsItem: IPSItem? ->
                    item.ipsSaleEntry = ipsItem

                    // update adapter only when all requests are complete
                    pendingRequests--
                    if (pendingRequests <= 0 && binding != null) {
                        // For example, with two products the counter goes 2, then 1, then 0, and
                        // only the second answer builds the adapter, so every row already has its
                        // sale entry; the null binding check skips this after the view is
                        // destroyed.
                        val adapter = PurchaseVRCPlusListAdapater(sortedProducts.toMutableList())
                        binding!!.recyclerList.adapter = adapter
                        val layoutManager = LinearLayoutManager(requireContext())
                        binding!!.recyclerList.layoutManager = layoutManager
                    }
                }

                // determine item tag
                val subscriptionTag = when (item.product.id) {
                    "vrchatplus-monthly" -> {
                        "monthly-subscription"
                    }

                    "vrchatplus-yearly" -> {
                        "yearly-subscription"
                    }

                    else -> {
                        // An unknown product gets no sale entry but still counts down, so it still
                        // appears in the list.
                        callback(null)
                        continue
                    }
                }

                // check IPS for this specific item
                Logger.log("IAPManager", "Checking if product is on sale in IPS")
                // The request combines the fixed tag list with the product-specific tag, so each
                // product gets its own lookup.
                val ipsCall = LanneTecApiClients.ipsApi.fetchIPSItems(
                    arrayOf(
                        "android-sale",
                        "user-no-vrcplus",
                        "vrc-subscription-page",
                        "subscription-is-on-sale",
                        "platform-mobile-android",
                    ).plus(subscriptionTag),
                    arrayOf(""),
                )
                (ipsCall as Call<Any?>).enqueue(FeaturedOrIapCallback(1) { ipsItem: Any? -> callback(ipsItem as IPSItem?) })

                activeJobs.add(ipsCall)
            }
        }

        // The product call is tracked too, so closing the sheet early cancels it along with the
        // IPS calls.
        activeJobs.add(iapCall)

        // done
        return binding!!.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(logTag, "onDestroyView()")

        // cleanup binding reference
        binding?.apply {

            titleText.setOnClickListener(null)

            // Clearing the binding makes any callback that arrives later skip building the
            // adapter.
            binding = null
        }

        // cleanup active jobs
        activeJobs.forEach { it?.cancel() }
        activeJobs.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (!purchaseCompleted) {
            // The page name recorded at creation is preferred, and the current last page name is
            // used only if none was recorded.
            AmplitudeWrapper.trackEvent(
                54,
                mapOf(
                    Pair(AmplitudeWrapper.EventProperty.MODALNAME, "mobile_vrcplus_buy_viewed"),
                    Pair(
                        AmplitudeWrapper.EventProperty.PAGENAME,
                        pageName ?: Navigator.lastPageName
                    ),
                )
            )
        }
    }

    private val logTag = "PurchaseVRCPlusOptions"
}
