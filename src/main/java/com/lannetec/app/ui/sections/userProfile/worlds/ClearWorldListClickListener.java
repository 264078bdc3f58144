/*
 * Asks for confirmation before clearing a favorite world list. A click builds the title, message,
 * confirm and cancel texts from the fragment's resources. It then shows a confirmation dialog
 * whose confirm action is a PromptForClearListAction bound to the edit fragment. The cancel action
 * returns Unit and does nothing.
 */
package com.lannetec.app.ui.sections.userProfile.worlds;

import app.files.ConfirmationDialogKt;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ClearWorldListClickListener implements View.OnClickListener {
    public final FavoriteWorldListEditFragment fragment;

    public ClearWorldListClickListener(FavoriteWorldListEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FavoriteWorldListEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String title = fragment.getString(2131952990);
        String message = fragment.getString(2131952991);
        String confirmText = fragment.getString(2131952988);
        String cancelText = fragment.getString(2131951921);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.world…orites_clear_list_prompt)");
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.world…ll_worlds_from_this_list)");
        Intrinsics.checkNotNullExpressionValue(confirmText, "getString(R.string.worlds_favorites_clear)");
        // PromptForClearListAction holds this fragment, so the clear acts on the list being edited
        // whenever the dialog runs it. The string "ClearWorldList" tags the dialog.
        ConfirmationDialogKt.showConfirmationDialog(title, message, confirmText, 2131099720, new PromptForClearListAction(fragment), cancelText, com.lannetec.app.R.color.dark_primary_red, () -> kotlin.Unit.INSTANCE, "ClearWorldList");
    }
}
