/*
 * Handles clicks for many screens through one class: the constructor stores an integer type and a
 * payload, and onClick casts the payload to the class its branch needs. Branches dismiss
 * fragments, navigate with the Navigator singleton, launch an image picker, or scroll the home
 * feed to the top. Others validate and add a profile link, confirm a status change, or start a
 * credits purchase. The purchase branch closes the options sheet, records two analytics events,
 * and sends an eligibility request whose result goes to a CreditsEligibilityCallback. Any type
 * outside 0 to 11 reaches the default branch, which expects a UserProfileChangeStatusFragment.
 */
package app.ui.clicks;

import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.files.ToastUtils;
import app.files.Logger;

import app.iap.CreditsEligibilityCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.lannetec.app.api.data.groups.Group;
import com.lannetec.app.api.data.iap.CreditsEligibility;
import com.lannetec.app.api.data.iap.PurchasableProduct;
import com.lannetec.app.api.data.iap.TokenInfo;
import com.lannetec.app.api.data.users.User;
import com.lannetec.app.api.data.worlds.World;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.deviceAuth.CameraPermissionDrawerFragment;
import com.lannetec.app.ui.sections.events.EventOptionsFragment;
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment;
import com.lannetec.app.ui.sections.iap.credits.PurchaseCreditsOptionsFragment;
import com.lannetec.app.ui.sections.loginFlow.new_.LoginEmailFragment;
import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;
import com.lannetec.app.ui.sections.settings.SettingsFragment;
import com.lannetec.app.ui.sections.shop.ShopFragment;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileEditFragment;
import com.lannetec.app.ui.sections.userProfile.status.UserProfileChangeStatusFragment;
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListFragment;
import com.lannetec.app.ui.sections.worldDetails.WorldFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import navigation.Navigator;

import app.api.ApiClients;

import analytics.AmplitudeWrapper;

import retrofit2.Call;

import app.base.BaseManager;

import app.iap.IAPManager;

import app.auth.CurrentUserHolder;

import app.databinding.FeedBinding;
import com.lannetec.app.databinding.FragmentUserProfileEditBinding;


import app.cosmetics.UserStatusDialog;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 11 have their own cases; every other value, negative included, runs the
     * status-change default.
     */
    public final int type;
    public final Object payload;

    public MultiActionClickListener(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object payload = this.payload;
        switch (type) {
            case 0:
                // The world screen is opened first, with the id under the key worldId. Then the
                // favorite-world list is dismissed if a fragment of that class is found under its
                // tag.
                World world = (World) payload;
                Bundle bundle = new Bundle();
                bundle.putString("worldId", world.getId());
                Navigator.INSTANCE.navigateTo(new WorldFragment(), bundle, false, false);
                androidx.fragment.app.FragmentManager supportFragmentManager = NativeAndroidLayerApplication.getInstance().getMainActivity().getSupportFragmentManager();
                // Throws NullPointerException if no fragment manager is returned. The instanceof
                // test below also ignores a fragment of another class stored under the same tag.
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "NativeAndroidLayerApplic…xt.supportFragmentManager");
                Fragment listFragment = supportFragmentManager.findFragmentByTag("favorite_world_list_fragment");
                if (listFragment != null && (listFragment instanceof FavoriteWorldListFragment)) {
                    ((FavoriteWorldListFragment) listFragment).dismiss();
                    return;
                }
                return;
            case 1:
                ((androidx.activity.result.ActivityResultLauncher) payload).launch("image/*");
                return;
            case 2:
                HomeFeedFragment homeFeedFragment = (HomeFeedFragment) payload;
                Intrinsics.checkNotNullParameter(homeFeedFragment, "this$0");
                FeedBinding feedBinding = homeFeedFragment.getBinding();
                // A null binding makes the click a no-op.
                if (feedBinding != null) {
                    int computeVerticalScrollOffset = feedBinding.recyclerView.computeVerticalScrollOffset();
                    // Past five list heights of scroll, the list jumps; otherwise it scrolls
                    // smoothly. For a list 1000 px tall, an offset of 5001 jumps and 5000 scrolls.
                    if (computeVerticalScrollOffset > feedBinding.recyclerView.getHeight() * 5) {
                        feedBinding.recyclerView.scrollToPosition(0);
                        return;
                    }
                    feedBinding.recyclerView.smoothScrollToPosition(0);
                    return;
                }
                return;
            case 3:
                PurchasableProduct purchasableProduct = (PurchasableProduct) payload;
                NativeAndroidLayerApplication nativeAndroidLayerApplication2 = NativeAndroidLayerApplication.getInstance();
                MainActivity mainActivity2 = NativeAndroidLayerApplication.getInstance().getMainActivity();
                androidx.fragment.app.FragmentManager fragmentManager = mainActivity2.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "context.supportFragmentManager");
                // Looks up the options sheet by tag; a missing fragment, or one of another class,
                // becomes null, and both calls below are then skipped.
                Fragment foundFragment = fragmentManager.findFragmentByTag("purchase_credits_options");
                if (!(foundFragment instanceof PurchaseCreditsOptionsFragment)) {
                    foundFragment = null;
                }
                PurchaseCreditsOptionsFragment purchaseCreditsOptionsFragment = (PurchaseCreditsOptionsFragment) foundFragment;
                if (purchaseCreditsOptionsFragment != null) {
                    // The purchase-started flag is set before dismiss, so it is already true while
                    // the sheet is being dismissed.
                    purchaseCreditsOptionsFragment.setPurchaseStarted(true);
                }
                if (purchaseCreditsOptionsFragment != null) {
                    purchaseCreditsOptionsFragment.dismiss();
                }
                BaseManager baseManager = IAPManager.Companion.getInstance();
                baseManager.getClass();
                // With no current user, or a user whose id is null, str keeps its initial value
                // and the eligibility request is still sent with it.
                User user = CurrentUserHolder.INSTANCE.getCurrentUser();
                String str = "";
                String id = user != null ? user.getId() : str;
                if (id != null) {
                    str = id;
                }
                String id2 = purchasableProduct.getProduct().getId();
                Logger.debug("IAPManager", "Checking eligibility for credits purchase: userId=" + str + ", creditsId=" + id2);
                // The request is built here but sent only after the first analytics event, after
                // being registered with the IAP manager.
                Call<CreditsEligibility> creditsEligibility = ApiClients.iapApi.getCreditsEligibility(str, id2);
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = purchasableProduct.getProductDetails().getSubscriptionOfferDetails();
                // USD is the fallback. The currency of the first subscription offer's first
                // pricing phase replaces it only when every link in that chain is non-null, so a
                // product whose subscription offer list is null reports USD.
                String str2 = "USD";
                if (subscriptionOfferDetails != null) {
                    ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails2 = subscriptionOfferDetails.get(0);
                    if (subscriptionOfferDetails2 != null) {
                        ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails2.getPricingPhases();
                        if (pricingPhases != null) {
                            List<ProductDetails.PricingPhase> pricingPhaseList = pricingPhases.getPricingPhaseList();
                            if (pricingPhaseList != null) {
                                ProductDetails.PricingPhase pricingPhase = pricingPhaseList.get(0);
                                if (pricingPhase != null) {
                                    String priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
                                    if (priceCurrencyCode != null) {
                                        str2 = priceCurrencyCode;
                                    }
                                }
                            }
                        }
                    }
                }
                ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = purchasableProduct.getProductDetails().getOneTimePurchaseOfferDetails();
                TokenInfo tokenInfo = purchasableProduct.getProduct().getTokenInfo();
                // The first event carries the store, the one-time formatted price (null if there
                // is no such offer), the billing product id, the token amount and the currency. A
                // null token info is sent as the text null, which String.valueOf returns for a
                // null Integer.
                AmplitudeWrapper.trackEvent(61, MapsKt.mapOf(new Pair<>(AmplitudeWrapper.EventProperty.SUBSCRIPTIONSTORE, "gplay"), new Pair<>(AmplitudeWrapper.EventProperty.PRICE, oneTimePurchaseOfferDetails != null ? oneTimePurchaseOfferDetails.getFormattedPrice() : null), new Pair<>(AmplitudeWrapper.EventProperty.PRODUCT_ID, purchasableProduct.getProductDetails().getProductId()), new Pair<>(AmplitudeWrapper.EventProperty.AMOUNT_TOKENS, String.valueOf(tokenInfo != null ? Integer.valueOf(tokenInfo.getAmount()) : null)), new Pair<>(AmplitudeWrapper.EventProperty.LOCAL_CURRENCY_TYPE, str2)));
                baseManager.register(creditsEligibility);
                // The callback gets the same user id, product id, main activity and product used
                // for the request.
                creditsEligibility.enqueue(new CreditsEligibilityCallback(str, id2, mainActivity2, purchasableProduct));
                ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails2 = purchasableProduct.getProductDetails().getOneTimePurchaseOfferDetails();
                TokenInfo tokenInfo2 = purchasableProduct.getProduct().getTokenInfo();
                // The second event differs from the first. The price passes through
                // String.valueOf, so a missing one-time offer gives the text null. The product id
                // comes from the app's product instead of the billing details. No store or
                // currency is sent.
                AmplitudeWrapper.trackEvent(59, MapsKt.mapOf(new Pair<>(AmplitudeWrapper.EventProperty.PRICE, String.valueOf(oneTimePurchaseOfferDetails2 != null ? oneTimePurchaseOfferDetails2.getFormattedPrice() : null)), new Pair<>(AmplitudeWrapper.EventProperty.PRODUCT_ID, purchasableProduct.getProduct().getId()), new Pair<>(AmplitudeWrapper.EventProperty.AMOUNT_TOKENS, String.valueOf(tokenInfo2 != null ? Integer.valueOf(tokenInfo2.getAmount()) : null))));
                return;
            case 4:
                LoginEmailFragment loginEmailFragment = (LoginEmailFragment) payload;
                Intrinsics.checkNotNullParameter(loginEmailFragment, "this$0");
                loginEmailFragment.attemptLogin();
                return;
            case 5:
                LoginHeaderView loginHeaderView = (LoginHeaderView) payload;
                Intrinsics.checkNotNullParameter(loginHeaderView, "this$0");
                // An unset back callback makes the click a no-op.
                Function0<Unit> action = loginHeaderView.getOnBack();
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 6:
                Group group = (Group) payload;
                Navigator.INSTANCE.openGroup(group.getId());
                return;
            case 7:
                SettingsFragment settingsFragment = (SettingsFragment) payload;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Opens the licenses screen from the Google Play services oss-licenses library,
                // using the application as the intent's context.
                settingsFragment.startActivity(new Intent(NativeAndroidLayerApplication.getInstance(), OssLicensesMenuActivity.class));
                return;
            case 8:
                ShopFragment shopFragment = (ShopFragment) payload;
                Intrinsics.checkNotNullParameter(shopFragment, "this$0");
                // Goes through the activity's back dispatcher rather than popping directly, so
                // registered back callbacks run as they would for the system back button.
                shopFragment.findMainActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 9:
                UserProfileEditFragment userProfileEditFragment = (UserProfileEditFragment) payload;
                Intrinsics.checkNotNullParameter(userProfileEditFragment, "this$0");
                FragmentUserProfileEditBinding binding = userProfileEditFragment.getCore().getBinding();
                // A missing binding turns into the text null, which the pattern below rejects, so
                // the error toast is shown.
                String link = String.valueOf(binding != null ? binding.linkInput.getText() : null);
                Logger.debug("Validation", "isURLValid(url=" + link + ")");
                // Accepts http, https or ftp, then a host of letters, digits, dots and hyphens, an
                // optional port of one to five digits, and an optional path with no whitespace.
                // Text with no scheme, or with a space in the path, fails.
                Pattern pattern = Pattern.compile("^(https?|ftp)://([a-zA-Z0-9.-]+)(:[0-9]{1,5})?(/\\S*)?$");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                if (pattern.matcher(link).matches()) {
                    // On a match, the link is appended to the fragment's list. A new copy of that
                    // list is set on the pending profile, so the two lists are not shared. The
                    // view model then recomputes its change state, a row is added and the input is
                    // cleared.
                    ArrayList<String> bioLinks = userProfileEditFragment.getBioLinks();
                    bioLinks.add(link);
                    userProfileEditFragment.getViewModel().pendingUpdate.getProfile().setBioLinks(new ArrayList<>(bioLinks));
                    userProfileEditFragment.getViewModel().updateHasChanges();
                    userProfileEditFragment.addBioLinkRow(link);
                    if (binding != null) {
                        binding.linkInput.setText("");
                    }
                    return;
                }
                // Any text that does not match, empty input included, shows a long toast with the
                // fragment's error string and leaves the link list unchanged.
                String message = userProfileEditFragment.getString(2131952515);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.profi…please_enter_a_valid_url)");
                ToastUtils.show(Toast.LENGTH_LONG, message);
                return;
            case 10:
                CameraPermissionDrawerFragment bottomSheet = (CameraPermissionDrawerFragment) payload;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                bottomSheet.dismiss();
                return;
            // No null check runs first here, so a null payload fails on the dismiss call itself.
            case 11:
                ((EventOptionsFragment) payload).dismiss();
                return;
            default:
                // Both the status and its description must already be set. Otherwise
                // UninitializedPropertyAccessException names the missing one, and neither the
                // callback nor dismiss runs. The callback is invoked before the sheet is
                // dismissed.
                UserProfileChangeStatusFragment userProfileChangeStatusFragment = (UserProfileChangeStatusFragment) payload;
                Intrinsics.checkNotNullParameter(userProfileChangeStatusFragment, "this$0");
                UserStatusDialog.Status status = userProfileChangeStatusFragment.getCurrentStatus();
                if (status != null) {
                    String statusDescription = userProfileChangeStatusFragment.getCurrentStatusDescription();
                    if (statusDescription != null) {
                        userProfileChangeStatusFragment.getOnChangeStatus().invoke(status, statusDescription);
                        userProfileChangeStatusFragment.dismiss();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("currentStatusDescription");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("currentStatus");
                throw null;
        }
    }
}
