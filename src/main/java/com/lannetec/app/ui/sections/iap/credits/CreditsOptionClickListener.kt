package com.lannetec.app.ui.sections.iap.credits

import analytics.AmplitudeWrapper
import app.api.ApiClients
import app.auth.CurrentUserHolder
import app.files.Logger
import app.iap.CreditsEligibilityCallback
import app.iap.IAPManager
import com.lannetec.app.api.data.iap.PurchasableProduct
import com.lannetec.app.core.NativeAndroidLayerApplication

/**
 * A credit pack of the buy-credits sheet: closes the sheet, then asks the API whether the user
 * may buy credits; CreditsEligibilityCallback starts the store purchase only when eligible.
 */
class CreditsOptionClickListener(private val product: PurchasableProduct) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        val mainActivity = NativeAndroidLayerApplication.instance.mainActivity
        val sheet = mainActivity.supportFragmentManager.findFragmentByTag("purchase_credits_options") as? PurchaseCreditsOptionsFragment
        sheet?.purchaseStarted = true
        sheet?.dismiss()
        // With no signed-in user the check is sent with an empty user id.
        val userId = CurrentUserHolder.currentUser?.id ?: ""
        val creditsId = product.product.id
        Logger.debug("IAPManager", "Checking eligibility for credits purchase: userId=$userId, creditsId=$creditsId")
        val call = ApiClients.iapApi.getCreditsEligibility(userId, creditsId)
        // The currency comes from the first pricing phase of a subscription offer, else USD.
        val currency = product.productDetails.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceCurrencyCode ?: "USD"
        val oneTimeOffer = product.productDetails.oneTimePurchaseOfferDetails
        AmplitudeWrapper.trackEvent(61, mapOf(
            AmplitudeWrapper.EventProperty.SUBSCRIPTIONSTORE to "gplay",
            AmplitudeWrapper.EventProperty.PRICE to oneTimeOffer?.formattedPrice,
            AmplitudeWrapper.EventProperty.PRODUCT_ID to product.productDetails.productId,
            AmplitudeWrapper.EventProperty.AMOUNT_TOKENS to product.product.tokenInfo?.amount.toString(),
            AmplitudeWrapper.EventProperty.LOCAL_CURRENCY_TYPE to currency))
        IAPManager.instance.register(call)
        call.enqueue(CreditsEligibilityCallback(userId, creditsId, mainActivity, product))
        AmplitudeWrapper.trackEvent(59, mapOf(
            AmplitudeWrapper.EventProperty.PRICE to oneTimeOffer?.formattedPrice.toString(),
            AmplitudeWrapper.EventProperty.PRODUCT_ID to product.product.id,
            AmplitudeWrapper.EventProperty.AMOUNT_TOKENS to product.product.tokenInfo?.amount.toString()))
    }
}
