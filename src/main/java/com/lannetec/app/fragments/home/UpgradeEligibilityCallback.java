/*
 * Receives the upgrade eligibility result for a HomeAccountUpgradeBanner and either makes its root
 * visible or collapses it to zero height. It works only through the banner's tag and binding
 * fields.
 */
package com.lannetec.app.fragments.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import logging.Logger;

import common.AppLogger;

import layouts.BannerBinding;

import core.Unit;

import functions.Function1;

import internal.Intrinsics;
import internal.Lambda;

final class UpgradeEligibilityCallback extends Lambda implements Function1 {
    public final HomeAccountUpgradeBanner banner;

    public UpgradeEligibilityCallback(HomeAccountUpgradeBanner banner) {
        super(1);
        this.banner = banner;
    }

    // Shows the banner for eligible users and collapses it otherwise
    @Override
    public final Object invoke(Object value) {
        // The value must be a non-null Boolean; the cast and unboxing throw on null or on any
        // other type.
        boolean isEligible = (Boolean)value;
        // F() may have cleared the banner's binding before this result arrived: nothing to show.
        if (this.banner.binding == null) {
            return Unit.INSTANCE;
        }
        String tag;
        String message;
        // Eligible: the root, created GONE in onCreateView, becomes VISIBLE at its normal height.
        if (isEligible) {
            Logger logger = AppLogger.logger;
            tag = this.banner.tag;
            message = "User is eligible to upgrade";
            AppLogger.log(tag, message);
            BannerBinding binding = this.banner.binding;
            Intrinsics.checkNotNull(binding);
            ((LinearLayout)binding.root).setVisibility(View.VISIBLE);
        } else {
            Logger logger = AppLogger.logger;
            tag = this.banner.tag;
            message = "User is not eligible to upgrade";
            AppLogger.log(tag, message);
            BannerBinding binding = this.banner.binding;
            Intrinsics.checkNotNull(binding);
            BannerBinding currentBinding = this.banner.binding;
            Intrinsics.checkNotNull(currentBinding);
            LinearLayout root = (LinearLayout)currentBinding.root;
            // Not eligible: the root is not made visible, and its height is set to 0, the same
            // collapse used when the check is skipped.
            ViewGroup.LayoutParams params = root.getLayoutParams();
            params.height = 0;
            root.setLayoutParams(params);
        }
        // Unit.INSTANCE is the Function1 result; the callback's work is done entirely through the
        // view changes above.
        return Unit.INSTANCE;
    }
}
