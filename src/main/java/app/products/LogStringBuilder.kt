package app.products

/**
 * Names of the product type codes that callers pass to IAPManager.getAvailableProducts
 * (1 subscriptions, 4 credit tokens); they are compared with Product.productType, ignoring case.
 */
object LogStringBuilder {
    fun nameOf(productType: Int): String = when (productType) {
        1 -> "Subscription"
        2 -> "Gift"
        3 -> "GiftDrop"
        4 -> "Token"
        else -> "Unknown"
    }
}
