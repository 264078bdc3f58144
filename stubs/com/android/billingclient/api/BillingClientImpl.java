// Stand-in for the store's billing service behind the billing library's client
// (com.android.billingclient.api.BillingClientImpl of billing 8.0.0, which binds to the store app's
// billing service; there is none here). Its class compiled from here takes the place of the
// library's, so BillingClient.newBuilder(..).build() gives this client. It answers as the store of
// a user who has not paid: the products asked for that its catalog sells are listed with their
// prices (others come back unfetched); a purchase flow ends without payment (USER_CANCELED, no
// purchase); no purchase is ever owned. Nothing here can make a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

class BillingClientImpl extends BillingClient {
    /** What the store sells: product id, type, name, price in micros, currency, billing period (subscriptions). */
    private static final Object[][] CATALOG = {
        {"sub_monthly", ProductType.SUBS, "Monthly supporter subscription", 9_990_000L, "USD", "P1M"},
        {"credits_500", ProductType.INAPP, "500 credits", 4_990_000L, "USD", null},
        {"credits_1200", ProductType.INAPP, "1,200 credits", 9_990_000L, "USD", null},
        {"credits_2500", ProductType.INAPP, "2,500 credits", 19_990_000L, "USD", null},
    };

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private volatile boolean connected;

    /**
     * Every argument but the listener is ignored and nothing is bound, where the library's client
     * binds to the store app's billing service through the given context.
     */
    BillingClientImpl(String version, PendingPurchasesParams pending, Context context, PurchasesUpdatedListener listener,
                      zzb alternativeBilling, zzch logger, ExecutorService executor, BillingClient.Builder builder) {
        purchasesListener = listener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static final BillingResult OK = result(BillingResponseCode.OK, "");
    private static final BillingResult UNSUPPORTED = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Not offered by this store");

    /** The product's details as the store sends them, or null when the catalog has no such product. */
    private static ProductDetails details(String id, String type) throws JSONException {
        for (Object[] item : CATALOG) {
            if (!item[0].equals(id) || !item[1].equals(type)) continue;
            // Prices are always formatted for the US locale, so 9_990_000 micros show as "$9.99",
            // while the store sends prices already formatted for the user's country and currency.
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(Currency.getInstance((String) item[4]));
            JSONObject price = new JSONObject().put("priceAmountMicros", item[3]).put("priceCurrencyCode", item[4])
                    .put("formattedPrice", format.format((Long) item[3] / 1_000_000.0));
            JSONObject json = new JSONObject().put("productId", id).put("type", type).put("name", item[2])
                    .put("title", item[2]).put("description", item[2]);
            if (ProductType.SUBS.equals(type)) {
                price.put("billingPeriod", item[5]).put("recurrenceMode", ProductDetails.RecurrenceMode.INFINITE_RECURRING).put("billingCycleCount", 0);
                json.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("basePlanId", item[5])
                        .put("offerIdToken", id + ":" + item[5]).put("offerTags", new JSONArray()).put("pricingPhases", new JSONArray().put(price))));
            } else {
                json.put("oneTimePurchaseOfferDetails", price);
            }
            return new ProductDetails(json.toString());
        }
        return null;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // The client counts as ready at once, before the posted callback runs, and never reports
        // CONNECTING or a failed setup, as the library's client can while it binds.
        connected = true;
        main.post(() -> listener.onBillingSetupFinished(OK));
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    @Override
    public boolean isReady() {
        return connected;
    }

    @Override
    public int getConnectionState() {
        return connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        List<UnfetchedProduct> unfetched = new ArrayList<>();
        try {
            for (Object asked : params.zza()) {
                String id = ((QueryProductDetailsParams.Product) asked).zza(), type = ((QueryProductDetailsParams.Product) asked).zzb();
                ProductDetails product = details(id, type);
                if (product != null) found.add(product);
                else unfetched.add(UnfetchedProduct.fromJson(new JSONObject().put("productId", id).put("type", type)
                        .put("statusCode", UnfetchedProduct.StatusCode.PRODUCT_NOT_FOUND).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onProductDetailsResponse(OK, QueryProductDetailsResult.create(found, unfetched)));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        main.post(() -> listener.onQueryPurchasesResponse(OK, new ArrayList<>())); // the user owns nothing
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is opened and the activity goes unused, whereas the library's client
        // starts the store's purchase sheet here.
        StringBuilder ids = new StringBuilder();
        for (Object item : params.zzk()) ids.append(' ').append(((BillingFlowParams.ProductDetailsParams) item).zza().getProductId());
        // The payment sheet is left without paying: the flow ends with no purchase.
        BillingResult unpaid = result(BillingResponseCode.USER_CANCELED, "No payment was made for" + ids);
        main.post(() -> purchasesListener.onPurchasesUpdated(unpaid, null));
        return OK;
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        main.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase " + params.getPurchaseToken())));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        main.post(() -> listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase " + params.getPurchaseToken()), params.getPurchaseToken()));
    }

    // Alternative billing, external offers, in-app messages and the billing config: not offered.
    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Every feature, subscriptions included, is reported unsupported, where the store answers
        // OK for the features it supports on the device.
        return UNSUPPORTED;
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) {
        return UNSUPPORTED;
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
        return UNSUPPORTED;
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        return UNSUPPORTED;
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
        main.post(() -> listener.onAlternativeBillingOnlyTokenResponse(UNSUPPORTED, null));
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
        main.post(() -> listener.onExternalOfferReportingDetailsResponse(UNSUPPORTED, null));
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        main.post(() -> listener.onBillingConfigResponse(UNSUPPORTED, null));
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        main.post(() -> listener.onAlternativeBillingOnlyAvailabilityResponse(UNSUPPORTED));
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
        main.post(() -> listener.onExternalOfferAvailabilityResponse(UNSUPPORTED));
    }
}
