/*
 * Handles taps for many views in one class: action picks one of ten behaviours, and target
 * supplies the object it works on, cast to the type that behaviour expects. The behaviours rotate
 * a crop view, open a world, report a Steam login choice, show an upgrade or invite dialog,
 * advance a report, dismiss a dialog, run a function, or pop the back stack. The two extra
 * constructors fix the action for a function target (6) and for a friend invite (9).
 */
package app.ui.clicks2;

import app.databinding.ImageCropBinding;
import navigation.Navigator;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.canhub.cropper.CropImageView;
import com.lannetec.app.api.data.discord.DiscordFriend;
import com.lannetec.app.api.data.feed.FeedItem;
import com.lannetec.app.api.data.friends.Friend;
import com.lannetec.app.api.data.worlds.World;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.ui.baseClasses.AppDialog;
import com.lannetec.app.ui.sections.boop.BoopFragment;
import com.lannetec.app.ui.sections.friends.inviteToLannetecPrompt.InviteToLanneTecFragment;
import com.lannetec.app.ui.sections.friends.userList.FriendsListUserListAdapter;
import com.lannetec.app.ui.sections.loginFlow.views.LoginOAuthOptionsView;
import com.lannetec.app.ui.sections.root.AccountUpgradePrompt;
import com.lannetec.app.ui.sections.shared.reports.ReportFragment;
import com.lannetec.app.ui.sections.upgradeFlow.AccountUpgradeFragment;
import com.lannetec.app.ui.sections.utils.ImageManipulationFragment;

public final class ActionClickListener implements View.OnClickListener {

    // Selects which click behaviour runs; see the cases in onClick.
    public final int action;
    /**
     * Cast in onClick to the type the action needs, so action and target must be paired correctly
     * or the click throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Fixes action 6, which calls invoke() on the given object.
     */
    public ActionClickListener(kotlin.jvm.functions.Function0 pin) {
        this(6, (Object) pin);
    }

    /**
     * The view holder argument is unused and only friend is kept. Action 9 reaches the default
     * case because there is no case 9.
     */
    public ActionClickListener(FriendsListUserListAdapter.FriendsListCardViewHolder friendsListCardViewHolder, Friend friend) {
        this(9, friend);
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Action 0 rotates the crop image by 90 degrees on each click, and does nothing
                // when the binding or its crop view is absent.
                Intrinsics.checkNotNullParameter((ImageManipulationFragment) target, "this$0");
                ImageCropBinding imageCropBinding = (ImageCropBinding) ((AppDialog) target).getCore().getBinding();
                if (imageCropBinding != null) {
                    CropImageView cropImageView = imageCropBinding.cropView;
                    if (cropImageView != null) {
                        cropImageView.rotateImage(90);
                    }
                }
                break;
            case 1:
                // Open world (feed item)
                Navigator.INSTANCE.openWorld(((FeedItem) target).getId());
                break;
            case 2:
                // Steam auth click
                Intrinsics.checkNotNullParameter((LoginOAuthOptionsView) target, "this$0");
                kotlin.jvm.functions.Function1 onProviderClick = ((LoginOAuthOptionsView) target).getOnProviderClick();
                if (onProviderClick != null) {
                    // With no provider listener set, the click does nothing.
                    onProviderClick.invoke(LoginOAuthOptionsView.Provider.STEAM);
                }
                break;
            case 3:
                // Account upgrade: show the upgrade fragment from the prompt
                com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = (AccountUpgradePrompt) target;
                AccountUpgradeFragment upgrade = new AccountUpgradeFragment();
                // The upgrade dialog is shown on the main activity's fragment manager, not the
                // prompt's own, and only then is the prompt dismissed.
                FragmentManager supportFragmentManager = NativeAndroidLayerApplication.getInstance().getMainActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "NativeAndroidLayerApplic…xt.supportFragmentManager");
                upgrade.show(supportFragmentManager, "account_upgrade");
                sheet.dismiss();
                break;
            case 4:
                Intrinsics.checkNotNullParameter((ReportFragment) target, "this$0");
                ReportFragment fragment = (ReportFragment) target;
                fragment.next();
                break;
            case 5:
                ((BoopFragment) target).dismiss();
                break;
            case 6:
                ((kotlin.jvm.functions.Function0) target).invoke();
                break;
            case 7:
                ((FragmentManager) target).popBackStack();
                break;
            case 8:
                // Open world (profile location)
                Intrinsics.checkNotNullParameter((World) target, "$world");
                Navigator.INSTANCE.openWorld(((World) target).getId());
                break;
            default:
                // Invite to LanneTec
                DiscordFriend discordFriend = ((Friend) target).getDiscordFriend();
                String displayName = discordFriend != null ? discordFriend.getDisplayName() : null;
                String id = discordFriend != null ? discordFriend.getId() : null;
                InviteToLanneTecFragment inviteFragment = new InviteToLanneTecFragment();
                Bundle bundle = new Bundle();
                bundle.putString("userName", displayName);
                bundle.putString("discordId", id);
                inviteFragment.setArguments(bundle);
                FragmentManager supportFragmentManager2 = NativeAndroidLayerApplication.getInstance().getMainActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "NativeAndroidLayerApplic…xt.supportFragmentManager");
                inviteFragment.show(supportFragmentManager2, "InviteToLanneTecFragment");
                break;
        }
    }
}
