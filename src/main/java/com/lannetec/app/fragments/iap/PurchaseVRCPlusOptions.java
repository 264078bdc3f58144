/*
 * Shows the VRC+ purchase options. D inflates the layout, checks its button and list, and
 * subscribes to products, filling a vertical list from each non-empty update. The button gets a
 * click listener that is handed this fragment, and the page name at opening is saved in pageName.
 * F removes that listener, drops the binding and cancels the subscriptions. onDismiss sends a
 * close report that uses the saved page name.
 */
package com.lannetec.app.fragments.iap;

import common.AnalyticsReporter;
import common.AnalyticsTracker;
import common.BaseFragment;
import common.EventKey;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import data.AppLogger;
import data.ProductRepository;

import com.lannetec.app.MainActivity;
import com.lannetec.app.R;
import com.lannetec.app.fragments.groups.PurchaseVRCPlusListAdapater;

import e7.d_2;

import listeners.ClickListener;

import f6.g_2;

import g6.h_2;
import g6.v_2;

import java.util.ArrayList;
import java.util.List;

import databinding.VRCPlusOptionsBinding;

public final class PurchaseVRCPlusOptions extends BaseFragment {

  public final String tag = "PurchaseVRCPlusOptions";
  public VRCPlusOptionsBinding binding;
  public final ArrayList subscriptions = new ArrayList();
  public boolean closeTracked;
  /**
   * Set in D and never null once set, because it falls back to "unknown"; onDismiss prefers it
   * over the page name current at dismissal.
   */
  public String pageName;

  @Override
  public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppLogger.log(tag, "PurchaseVRCPlusOptions():onCreateView()");
    // Reusing the existing view skips resubscribing, re-attaching the click listener and logging
    // the viewed event again.
    if (binding != null) {
      return (LinearLayout) binding.root;
    }
    View root = inflater.inflate(R.layout.vrcplus_options, container, false);
    int id = R.id.button;
    AppCompatButton button = (AppCompatButton) d_2.f(root, R.id.button);
    if (button == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.vrc_plus_product_list;
    RecyclerView productList = (RecyclerView) d_2.f(root, R.id.vrc_plus_product_list);
    if (productList == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    binding = new VRCPlusOptionsBinding((LinearLayout) root, button, productList, 3);
    var productsSubscription = ProductRepository.instance.observeProducts(1, productsObject -> {
      var products = (List) productsObject;
      // The binding is checked inside the callback because updates can still arrive after F has
      // set it to null.
      if (!products.isEmpty() && binding != null) {
        var items = h_2.I(products);
        var adapter = new PurchaseVRCPlusListAdapater(items);
        ((RecyclerView) binding.productList).setAdapter(adapter);

        var vrcPlusBinding = binding;
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in their given
        // order rather than reversed.
        var manager = new LinearLayoutManager(S(), 1, false);
        ((RecyclerView) vrcPlusBinding.productList).setLayoutManager(manager);
      }
      return f6.v_2.a;
    });
    subscriptions.add(productsSubscription);

    ((AppCompatButton) binding.button).setOnClickListener(new ClickListener(12, this));

    AnalyticsTracker.trackEvent("mobile_vrcplus_buy_viewed");
    // A missing root fragment or a missing page name both yield "unknown".
    pageName = MainActivity.rootFragment != null && MainActivity.rootFragment.lastPageName != null
      ? MainActivity.rootFragment.lastPageName : "unknown";

    return (LinearLayout) binding.root;
  }

  @Override
  public void F() {
    super.F();
    AppLogger.log(tag, "PurchaseVRCPlusOptions():onDestroyView()");

    if (binding != null) {
      ((AppCompatButton) binding.button).setOnClickListener(null);
      binding = null;
    }

    var it = subscriptions.iterator();
    while (it.hasNext()) {
      var subscription = (l7.d_2) it.next();
      if (subscription != null) {
        subscription.cancel();
      }
    }
    subscriptions.clear();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (!closeTracked) {
      String page = pageName;
      // pageName is null only if D never reached its capture; then the page is read at dismissal,
      // with "unknown" as the last resort.
      if (page == null) {
        page = MainActivity.rootFragment != null ? MainActivity.rootFragment.lastPageName : null;
        if (page == null) {
          page = "unknown";
        }
      }
      AnalyticsReporter.report(
        54, v_2.p(new g_2[]{
          new g_2(EventKey.MODALNAME, "mobile_vrcplus_buy_viewed"),
          new g_2(EventKey.PAGENAME, page)
        }), 4);
    }
  }
}
