/*
 * Shows the credits-purchase drawer. D inflates the layout, checks the required views, then
 * subscribes to the user's credits balance and to a product list, keeping each subscription in
 * subscriptions. The balance callback writes into the credits text. The products callback orders
 * products by their parsed credit amount and fills a three-column grid. F drops the binding and
 * cancels every stored subscription, so callbacks that arrive later find a null binding and do
 * nothing. Opening and dismissing the drawer each send an analytics report tagged with the current
 * page name and the drawer's modal name.
 */
package com.lannetec.app.fragments.iap;

import common.AnalyticsReporter;
import common.BaseFragment;
import common.EventKey;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b4.b_2;

import data.ProductRepository;

import com.lannetec.app.MainActivity;
import com.lannetec.app.R;

import e7.d_2;

import f6.g_2;

import g6.h_2;
import g6.v_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import model.CreditsBalance;
import model.ProductPrice;
import model.PurchasableProduct;

import util.ActivityProvider;

import v1.d0_2;

import databinding.CreditsOptionsBinding;

public final class PurchaseCreditsOptionsFragment extends BaseFragment {

  /**
   * Non-null only between D building the view and F tearing it down; callbacks read it fresh each
   * time and skip their work when it is null.
   */
  public CreditsOptionsBinding binding;
  /**
   * Holds what the repository observe calls return, so F can cancel them all when the view goes
   * away.
   */
  public final ArrayList subscriptions = new ArrayList();
  /**
   * Reset to false for every freshly built view; onDismiss sends its close report only while it is
   * false.
   */
  public boolean closeTracked;

  @Override
  public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    b_2.a().b("PurchaseCreditsOptionsFragment():onCreateView()");
    // An existing binding means the view is already built, so its root is reused and no second set
    // of subscriptions or open report is made.
    if (binding != null) {
      return binding.root;
    }
    View root = inflater.inflate(R.layout.credits_options, container, false);
    // Each required view is looked up in turn, and a missing one throws NullPointerException
    // naming its resource. creditsCoin, scrollContainer, title and view are checked only here,
    // since the binding keeps just the root, creditsText and productList.
    int id = R.id.credits_text;
    TextView creditsText = (TextView) d_2.f(root, R.id.credits_text);
    if (creditsText == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.credits_coin;
    ImageView creditsCoin = (ImageView) d_2.f(root, R.id.credits_coin);
    if (creditsCoin == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.product_list;
    RecyclerView productList = (RecyclerView) d_2.f(root, R.id.product_list);
    if (productList == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.scroll_container;
    LinearLayout scrollContainer = (LinearLayout) d_2.f(root, R.id.scroll_container);
    if (scrollContainer == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.title;
    TextView title = (TextView) d_2.f(root, R.id.title);
    if (title == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.view;
    TextView view = (TextView) d_2.f(root, R.id.view);
    if (view == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    binding = new CreditsOptionsBinding((LinearLayout) root, creditsText, productList);
    var user = MainActivity.currentUser;
    // With no signed-in user the bare view is returned, with no subscriptions and no open report,
    // and closeTracked keeps whatever value it had before.
    if (user == null) {
      b_2.a().b("PurchaseCreditsOptionsFragment():onCreateView() - User is null");
      return binding.root;
    }

    var productRepository = ProductRepository.instance;
    var currentUser = MainActivity.currentUser;
    String userId = currentUser != null ? currentUser.getId() : null;
    // currentUser is read again here; if it has become null or has no id, this throws
    // NullPointerException rather than observing with a null id.
    Objects.requireNonNull(userId);
    var creditsSubscription = productRepository.observeCredits(userId, balanceObject -> {
      var balance = (CreditsBalance) balanceObject;
      var binding = this.binding;
      if (binding != null) {
        // The amount is shown as its decimal string, e.g. a balance of 1200 becomes "1200".
        binding.creditsText.setText(String.valueOf(balance != null ? Integer.valueOf(balance.getAmount()) : null));
      }
      return f6.v_2.a;
    });
    subscriptions.add(creditsSubscription);

    var productsSubscription = productRepository.observeProducts(4, productsObject -> {
      var products = (List) productsObject;
      var binding = this.binding;
      // An empty product list leaves the grid as it was, so an empty update does not clear
      // products already shown.
      if (binding != null && !products.isEmpty()) {
        // Sort products by their credit amount
        var sortedProducts = h_2.F(products, new Comparator<PurchasableProduct>() {
          @Override
          public final int compare(PurchasableProduct product1, PurchasableProduct product2) {
            ProductPrice price1 = product1.getDetails().getPrice();
            String credits1;
            // A product with no price or no credits string gets a null amount. A credits string
            // that is not a whole number makes Integer.parseInt throw NumberFormatException inside
            // the callback. For example, "500" and "1000" become 500 and 1000 before being passed
            // to d0_2.d.
            Integer amount1 = price1 != null && (credits1 = price1.getCredits()) != null
              ? Integer.parseInt(credits1)
              : null;
            ProductPrice price2 = product2.getDetails().getPrice();
            String credits2;
            Integer amount2 = price2 != null && (credits2 = price2.getCredits()) != null
              ? Integer.parseInt(credits2)
              : null;
            return d0_2.d(amount1, amount2);
          }
        });
        var items = h_2.I(sortedProducts);
        var adapter = new PurchaseCreditsListAdapter(items);
        binding.productList.setAdapter(adapter);

        binding = this.binding;
        // A new three-column grid layout manager is built from the current activity and set after
        // the adapter on every non-empty product update.
        var manager =
          new GridLayoutManager(ActivityProvider.getActivity(), 3);
        binding.productList.setLayoutManager(manager);
      }
      return f6.v_2.a;
    });
    subscriptions.add(productsSubscription);

    // The open report carries the page name the root fragment last recorded, or null when there is
    // no root fragment, together with the fixed drawer modal name.
    var map = v_2.p(
      new g_2[]{new g_2(
        EventKey.PAGENAME,
        MainActivity.rootFragment != null
        ? MainActivity.rootFragment.lastPageName : null
      ), new g_2(EventKey.MODALNAME, "mobile_creditpurchasedrawer")}
    );
    AnalyticsReporter.report(
      53,
      map, 4
    );

    closeTracked = false;
    return binding.root;
  }

  @Override
  public void F() {
    // The base teardown runs first, then the local state is cleared.
    super.F();
    b_2.a().b("PurchaseCreditsOptionsFragment():onDestroyView()");

    if (binding != null) {
      binding = null;
    }

    // Each non-null subscription has cancel() called. The list is then emptied so a rebuilt view
    // starts with only its own subscriptions.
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
    // The page name is read again at dismissal, so the close report can carry a different page
    // than the open report did.
    if (!closeTracked) {
      var map = v_2.p(new g_2[]{new g_2(
        EventKey.PAGENAME,
        MainActivity.rootFragment != null ? MainActivity.rootFragment.lastPageName : null
      ), new g_2(EventKey.MODALNAME, "mobile_creditpurchasedrawer")}
      );
      AnalyticsReporter.report(
        54, map,
        4
      );
    }
  }
}
