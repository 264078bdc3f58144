/*
 * Tab listener registered in onCreateView. Only c does any work; the other two methods just reject
 * a null tab.
 */
package com.lannetec.app.fragments.users;

import androidx.fragment.app.Fragment;

import p3.OnTabSelectedListener;
import p3.Tab;

import t6.Intrinsics;

import y5.ScrollToTopAware;

public final class UserProfileFragment$onCreateView$6 implements OnTabSelectedListener {
    public final UserProfileFragment fragment;

    public UserProfileFragment$onCreateView$6(final UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(final Tab tab) {
        Intrinsics.checkNotNullParameter("tab", tab);
    }

    @Override
    public final void b(final Tab tab) {
        Intrinsics.checkNotNullParameter("tab", tab);
    }

    @Override
    public final void c(final Tab tab) {
        Intrinsics.checkNotNullParameter("tab", tab);

        // Looks up a fragment through s().y with "f" followed by tab.b, for example "f1" when b is
        // 1. If that fragment implements ScrollToTopAware it is scrolled to the top; any other
        // result, null included, is ignored.
        final Fragment currentFragment = this.fragment.s().y("f" + tab.b);
        if (currentFragment instanceof ScrollToTopAware) {
            ((ScrollToTopAware)currentFragment).scrollToTop();
        }
    }
}
