/*
 * Shows a bottom sheet where a signed-in user sees their credit balance and a three-column grid of
 * purchasable credit packs. onCreateView inflates the layout and returns it empty when there is no
 * user or no user id. Otherwise it starts two asynchronous IAPManager requests whose callbacks
 * fill the balance text and the grid only while a binding still exists. Both requests are kept in
 * calls and cancelled in onDestroyView, which also drops the binding. Opening the sheet logs one
 * analytics event and dismissing it logs another unless analyticsSent is set.
 */
package com.lannetec.app.ui.sections.iap.credits

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.CurrentUserHolder
import analytics.AmplitudeWrapper
import navigation.Navigator
import app.iap.IAPManager
import com.lannetec.app.core.NativeAndroidLayerApplication
import app.databinding.CreditsOptionsSheetBinding
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment
import com.lannetec.app.api.data.iap.CreditsBalance
import com.lannetec.app.api.data.iap.PurchasableProduct
import retrofit2.Call

class PurchaseCreditsOptionsFragment : RoundedBottomSheetDialogFragment() {
	private val logTag = PurchaseCreditsOptionsFragment::class.java.simpleName
	private val calls = ArrayList<Call<*>?>()
	private var binding: CreditsOptionsSheetBinding? = null
	private var analyticsSent = false
	/** Set by a credit pack when it starts a purchase, before the sheet is dismissed. */
	var purchaseStarted = false
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// A cached binding means the requests and open event already ran for this view.
		if (binding != null) {
			return binding!!.layout
		}

		// Inflate the layout
		val sheetBinding = CreditsOptionsSheetBinding.inflate(inflater, container, false)
		binding = sheetBinding

		val currentUser = CurrentUserHolder.currentUser
				?: // Without a user, just return the view which will be empty
				return binding!!.layout

		val userId = currentUser.id
		// An empty id counts the same as a missing one and leaves the sheet blank.
		if (userId.isNullOrEmpty()) {
			Log.e(logTag, "User ID is null or empty", null)
			return binding!!.layout
		}
		
		val iapManager = IAPManager.instance
		// Update the user credits when they load
		val balanceCall = iapManager.getCreditsBalance({ newState: CreditsBalance? ->
			val currentBinding = binding
			if (currentBinding != null) {
				val balance = (newState?.balance).toString()
				(currentBinding.firstView as TextView).text = balance
			}
		}, userId)
		calls.add(balanceCall)

		// Load the credits card options
		val productsCall = iapManager.getAvailableProducts(4, { products: List<PurchasableProduct> ->
			if (binding == null || products.isEmpty()) {
				return@getAvailableProducts
			}
			// Sort by tokens ascending
			val sorted = products.sortedBy { it.product.tokenInfo?.tokens?.toInt() }

			val productsList = sorted.toMutableList()
			val purchaseCreditsListAdapter = PurchaseCreditsListAdapter(productsList)
			(binding!!.secondView as RecyclerView).adapter = purchaseCreditsListAdapter

			// Make the recyclerview be 3 columns
			(binding!!.secondView as RecyclerView).layoutManager = GridLayoutManager(NativeAndroidLayerApplication.instance.appContext, 3)
		})
		calls.add(productsCall)

		// The open event pairs the page the user came from with the drawer's modal name.
		val lastPageName = Navigator.lastPageName
		val properties: HashMap<AmplitudeWrapper.EventProperty, Any?> = hashMapOf(
				Pair(AmplitudeWrapper.EventProperty.PAGENAME, lastPageName),
				Pair(AmplitudeWrapper.EventProperty.MODALNAME, "mobile_creditpurchasedrawer")
		)
		AmplitudeWrapper.trackEvent(53, properties) // ModalEvent
		// Cleared on each new view so the next onDismiss sends the dismissal event.
		this.analyticsSent = false

		return binding!!.layout
	}

	override fun onDestroyView() {
		super.onDestroyView()

		if (binding != null) {
			binding = null
		}

		// Cancels the balance and product requests so their work stops once the sheet's view is
		// gone.
		for (call in calls) {
			call?.cancel()
		}
		calls.clear()
	}
	
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Uses the same page and modal name properties as the open event, so opens and dismissals
		// can be matched.
		if (!analyticsSent) {
			val lastPageName = Navigator.lastPageName
			AmplitudeWrapper.trackEvent(
					54, hashMapOf( // ModalEvent_Dismissed
					Pair(
							AmplitudeWrapper.EventProperty.PAGENAME,
							lastPageName
					),
					Pair(
							AmplitudeWrapper.EventProperty.MODALNAME,
							"mobile_creditpurchasedrawer"
					)
			))
		}
	}


}
