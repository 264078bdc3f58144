/*
 * Turns a Boolean result into the fragment's next step: true leads to showCompleteScreen for the
 * stored fragment, while false calls Y(false, false) on it. A null result fails when it is
 * unboxed.
 */
package com.lannetec.app.fragments.upgrade;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class AccountUpgradeFragment$finalizeUpgrade$call$1 extends Lambda implements Function1 {
   public final AccountUpgradeFragment fragment;

   public AccountUpgradeFragment$finalizeUpgrade$call$1(AccountUpgradeFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object result) {
      boolean success = (Boolean) result;
      if (success) {
         AccountUpgradeFragment.showCompleteScreen(this.fragment);
      } else {
         this.fragment.Y(false, false);
      }

      return Unit.INSTANCE;
   }
}
