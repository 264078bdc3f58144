/*
 * Routes clicks from profile, shop, review and login screens through one listener. In onClick,
 * type chooses between opening the favourite-world list, dismissing a dialog, going back, opening
 * a report and marking the status active. The view-holder constructor fixes type 0 and stores the
 * WorldFavoriteList, while the Fragment constructor stores a fragment under whatever type the
 * caller gives. onClick reads only these two fields and uses no state of the clicked view.
 */
package app.ui.clicks;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.cosmetics.UserStatusDialog;
import androidx.fragment.app.DialogFragment;
import app.moderation.ReportManager;

import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.ui.sections.loginFlow.SteamAuthDialogFragment;
import com.lannetec.app.ui.sections.reviews.ReviewFormFragment;
import com.lannetec.app.ui.sections.shop.ListingFragment;
import com.lannetec.app.ui.sections.userProfile.groups.UserProfileGroupsList;
import com.lannetec.app.ui.sections.userProfile.mutuals.MutualsFragment;
import com.lannetec.app.ui.sections.userProfile.options.UserProfileOptionsFragment;
import com.lannetec.app.ui.sections.userProfile.status.UserProfileChangeStatusFragment;
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListFragment;
import com.lannetec.app.ui.sections.userProfile.worlds.UserProfileWorldListAdapter;


import unnamed.WorldFavoriteList;

/**
 * One listener serves several screens. type picks the action in onClick and fixes the runtime type
 * target must have, so a mismatched pair only fails with ClassCastException at click time.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickActionListener(int type, Fragment fragment) {
        this.type = type;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // target is a WorldFavoriteList here. Only the two-argument constructor sets type 0
                // with that value; the Fragment constructor given 0 would fail this cast.
                WorldFavoriteList worldFavoriteList = (WorldFavoriteList) this.target;
                // The fragment manager comes from the application's main activity, not from the
                // clicked view or its host; the null check after it throws NullPointerException if
                // the manager is null.
                FragmentManager supportFragmentManager = NativeAndroidLayerApplication.getInstance().getMainActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "NativeAndroidLayerApplic\u2026xt.supportFragmentManager");
                // The tag lookup stops repeated taps from stacking copies of the list fragment.
                // The same tag string is passed to show below and must stay identical.
                if (supportFragmentManager.findFragmentByTag("favorite_world_list_fragment") == null) {
                    FavoriteWorldListFragment favoriteWorldListFragment = new FavoriteWorldListFragment();
                    Bundle bundle = new Bundle();
                    // The list travels to the new fragment as a Serializable argument under
                    // "worldFavoriteList" rather than through a direct call.
                    bundle.putSerializable("worldFavoriteList", worldFavoriteList);
                    favoriteWorldListFragment.setArguments(bundle);
                    favoriteWorldListFragment.show(supportFragmentManager, "favorite_world_list_fragment");
                    return;
                }
                return;
            case 1:
                ((SteamAuthDialogFragment) this.target).dismiss();
                return;
            case 2:
                ((ReviewFormFragment) this.target).dismiss();
                return;
            case 3:
                ListingFragment listingFragment = (ListingFragment) this.target;
                Intrinsics.checkNotNullParameter(listingFragment, "this$0");
                // Instead of dismissing itself, case 3 sends a back press through the main
                // activity's dispatcher, so the back callbacks registered there decide what
                // closes.
                listingFragment.findMainActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 4:
                DialogFragment groupsList = (UserProfileGroupsList) this.target;
                Intrinsics.checkNotNullParameter(groupsList, "this$0");
                groupsList.dismiss();
                return;
            case 5:
                DialogFragment mutualsFragment = (MutualsFragment) this.target;
                Intrinsics.checkNotNullParameter(mutualsFragment, "this$0");
                mutualsFragment.dismiss();
                return;
            case 6:
                UserProfileOptionsFragment userProfileOptionsFragment = (UserProfileOptionsFragment) this.target;
                Intrinsics.checkNotNullParameter(userProfileOptionsFragment, "this$0");
                userProfileOptionsFragment.dismiss();
                // The options dialog is dismissed before the report opens, so a missing userId or
                // displayName throws after the dismissal has already happened.
                ReportManager reportManager = ReportManager.INSTANCE;
                String userId = userProfileOptionsFragment.getUserId();
                if (userId != null) {
                    String displayName = userProfileOptionsFragment.getDisplayName();
                    if (displayName != null) {
                        reportManager.openReportDialog(3, userId, displayName);
                        return;
                    }
                    // Kotlin's throwUninitializedPropertyAccessException always throws and names
                    // the property, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("displayName");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("userId");
                throw null;
            // Every type outside 0 to 6 lands here, so target must then be a
            // UserProfileChangeStatusFragment. The status is set to ACTIVE before the icons are
            // redrawn from it.
            default:
                UserProfileChangeStatusFragment userProfileChangeStatusFragment = (UserProfileChangeStatusFragment) this.target;
                Intrinsics.checkNotNullParameter(userProfileChangeStatusFragment, "this$0");
                userProfileChangeStatusFragment.setCurrentStatus(UserStatusDialog.Status.ACTIVE);
                userProfileChangeStatusFragment.updateStatusIcons();
                return;
        }
    }

    /**
     * The view holder is not kept; only the list becomes target, paired with type 0.
     */
    public ClickActionListener(UserProfileWorldListAdapter.WorldListViewHolder worldListViewHolder, WorldFavoriteList worldFavoriteList) {
        this.type = 0;
        this.target = worldFavoriteList;
    }
}
