/*
 * Handles a Boolean result for an avatar change. On true, it switches an attached LoadingFragment
 * from its selection layout to its progress layout, clears Analytics.pendingAvatarChange and
 * notifies the ready listener. It then re-enables the picker's select button.
 */
package com.lannetec.app.fragments.avatars;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.LoadingBinding;

import com.lannetec.app.fragments.loading.LoadingFragment;

import f6.v_2;

import launcher.Analytics;
import launcher.AppLogger;

import layouts.AvatarPickerBinding;

import models.AvatarItem;

import s6.l_2;

import t6.i_2;
import t6.j_2;

final class AvatarSelectedCallback extends j_2 implements l_2 {
    public final AvatarPickerFragment fragment;

    public AvatarSelectedCallback(AvatarPickerFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {
        // A null result throws when unboxed. False leaves the loading screen and the select button
        // untouched.
        if ((Boolean) result) {
            LoadingFragment loadingFragment = fragment.loadingFragment;
            if (loadingFragment != null) {
                AvatarItem avatar = fragment.selectedAvatar;
                // selectedAvatar must already be set whenever a LoadingFragment is attached.
                i_2.b(avatar);
                String avatarId = avatar.avatarId();
                i_2.e("avatarId", avatarId);
                LoadingBinding loadingBinding = loadingFragment.binding;
                i_2.b(loadingBinding);
                ((ConstraintLayout) loadingBinding.selectionLayout).setVisibility(8);
                loadingBinding = loadingFragment.binding;
                i_2.b(loadingBinding);
                ((ConstraintLayout) loadingBinding.progressLayout).setVisibility(0);
                Analytics readyListener = loadingFragment.readyListener;
                if (readyListener != null) {
                    AppLogger.info("ClientLauncher", "Avatar changed to: ".concat(avatarId));
                    // Cleared before notifyReady so the flag already reads false when the listener
                    // runs.
                    Analytics.pendingAvatarChange = false;
                    readyListener.notifyReady();
                }
            }

            // The picker's binding must still exist here, or the check fails before the button is
            // re-enabled.
            AvatarPickerBinding binding = fragment.binding;
            i_2.b(binding);
            ((AppCompatButton) binding.selectButton).setEnabled(true);
        }
        return v_2.a;
    }
}
