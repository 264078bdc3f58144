/*
 * Shows a VRC+ welcome screen with a close button. D inflates the layout, checks that the close
 * button exists, attaches a click listener handed this fragment, and logs a viewed event. F
 * detaches that listener, drops the binding and cancels anything held in subscriptions, so the
 * next D call builds a fresh view.
 */
package com.lannetec.app.fragments.iap;

import common.AnalyticsTracker;
import common.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import data.AppLogger;

import com.lannetec.app.R;

import e7.d_2;

import listeners.ClickListener;

import ui.BannerBinding;

import java.util.ArrayList;

public final class PurchaseVRCPlusWelcome extends BaseFragment {

  public final String tag = "PurchaseVRCPlusWelcome";
  public BannerBinding binding;
  public final ArrayList subscriptions = new ArrayList();

  @Override
  public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppLogger.log(tag, "PurchaseVRCPlusWelcome():onCreateView()");
    // Because the binding is reused, the welcome event is logged once per built view, not on every
    // D call.
    if (binding != null) {
      return (LinearLayout) binding.root;
    }
    View root = inflater.inflate(R.layout.vrc_plus_welcome, container, false);
    int id = R.id.btn_close;
    AppCompatButton closeButton = (AppCompatButton) d_2.f(root, R.id.btn_close);
    // A layout without the close button fails here with a NullPointerException naming its
    // resource.
    if (closeButton == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    binding = new BannerBinding((LinearLayout) root, 23, closeButton);
    closeButton.setOnClickListener(new ClickListener(13, this));
    AnalyticsTracker.trackEvent("purchase_vrcplus_welcome");
    return (LinearLayout) binding.root;
  }

  @Override
  public void F() {
    super.F();
    AppLogger.log(tag, "PurchaseVRCPlusWelcome():onDestroyView()");

    if (binding != null) {
      ((AppCompatButton) binding.button).setOnClickListener(null);
      binding = null;
    }

    // Any non-null entry has cancel() called, and the list is emptied afterwards.
    var it = subscriptions.iterator();
    while (it.hasNext()) {
      var subscription = (l7.d_2) it.next();
      if (subscription != null) {
        subscription.cancel();
      }
    }
    subscriptions.clear();
  }
}
