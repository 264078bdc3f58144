/*
 * Shows an optional-permission prompt as a full-window dialog whose icon, title, body, button
 * labels and permission name all come from the fragment's argument bundle. onCreateView inflates
 * and binds the layout once and fills the views from the arguments. Only when a permission name is
 * present does it wire the accept and decline buttons to listeners built with that permission and
 * this fragment; accept also gets the shouldOpenSettings flag. K resizes the dialog window after
 * super.K. F, which logs itself as onDestroyView, detaches the listeners, drops the binding and
 * cancels pendingTasks. onCancel and onDismiss both report the permission to
 * PermissionPrompts.onPromptClosed, and onDismiss also calls fadeChrome with 30 where creation
 * used 31.
 */
package com.lannetec.app.fragments.permission;

import worlds.WorldActionListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import logging.AppLogger;

import com.lannetec.app.MainActivity;
import com.lannetec.app.fragments.root.RootLayoutFragment;

import badges.BadgeClickListener;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.Iterator;

import tasks.Cancelable;

import unnamed.PermissionPrompts;

import databinding.PermissionFragmentBinding;

public final class OptionalPermissionFragment extends DialogFragment {

    public final String logTag = "OptionalPermissionFragment";

    /**
     * Holds Cancelable entries that F cancels and then empties; null entries are allowed and
     * skipped.
     */
    public final ArrayList pendingTasks = new ArrayList();

    /**
     * Non-null from a successful onCreateView until F runs; while it is set, onCreateView returns
     * its root instead of inflating again.
     */
    public PermissionFragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        String title;
        String body;
        String acceptText;
        String declineText;
        String permissionArgument;
        String permission;
        boolean shouldOpenSettings;
        Window window;
        AppLogger.log(this.logTag, "OptionalPermissionFragment():onCreateView()");
        // A view already built is returned as is, so the argument values are applied only on the
        // first inflation after F has cleared the binding.
        PermissionFragmentBinding existing = this.binding;
        if (existing != null) {
            return existing.root;
        }
        // attachToRoot is false, so the returned view is the inflated root itself, not viewGroup.
        View view = layoutInflater.inflate(2131558522, viewGroup, false);
        // Each lookup records its id so a missing view can be reported below.
        int missingId = 2131361929;
        TextView bodyView = (TextView) ViewFinder.findChildViewById(view, 2131361929);
        if (bodyView != null) {
            missingId = 2131362017;
            // This LinearLayout only has to exist; it is not passed into the binding.
            if (((LinearLayout) ViewFinder.findChildViewById(view, 2131362017)) != null) {
                missingId = 2131362590;
                TextView declineView = (TextView) ViewFinder.findChildViewById(view, 2131362590);
                if (declineView != null) {
                    missingId = 2131362973;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(view, 2131362973);
                    if (titleView != null) {
                        missingId = 2131363126;
                        ImageView iconView = (ImageView) ViewFinder.findChildViewById(view, 2131363126);
                        if (iconView != null) {
                            missingId = 2131363179;
                            AppCompatButton acceptButton = (AppCompatButton) ViewFinder.findChildViewById(view, 2131363179);
                            if (acceptButton != null) {
                                // The root is cast to ConstraintLayout, so the layout's top
                                // element must be one or this throws ClassCastException; the last
                                // argument is 0 here and 1 in the required prompt.
                                this.binding = new PermissionFragmentBinding((ConstraintLayout) view, bodyView, declineView, titleView, iconView, acceptButton, 0);
                                RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
                                if (rootLayoutFragment != null) {
                                    RootLayoutFragment.fadeChrome(rootLayoutFragment, 31);
                                }
                                Dialog dialog = this.g0;
                                if (dialog != null && (window = dialog.getWindow()) != null) {
                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                }
                                // Every argument read tolerates a missing bundle: text falls back
                                // to null, which TextView.setText shows as empty, the image to 0
                                // and the flag to false.
                                BaseBundle imageArguments = this.f_2;
                                int image = imageArguments != null ? imageArguments.getInt("image") : 0;
                                this.binding.icon.setImageResource(image);
                                BaseBundle titleArguments = this.f_2;
                                if (titleArguments != null) {
                                    title = titleArguments.getString("title");
                                } else {
                                    title = null;
                                }
                                this.binding.titleText.setText(title);
                                BaseBundle bodyArguments = this.f_2;
                                if (bodyArguments != null) {
                                    body = bodyArguments.getString("body");
                                } else {
                                    body = null;
                                }
                                this.binding.bodyText.setText(body);
                                BaseBundle acceptArguments = this.f_2;
                                if (acceptArguments != null) {
                                    acceptText = acceptArguments.getString("acceptButtonText");
                                } else {
                                    acceptText = null;
                                }
                                this.binding.acceptButton.setText(acceptText);
                                BaseBundle declineArguments = this.f_2;
                                if (declineArguments != null) {
                                    declineText = declineArguments.getString("declineButtonText");
                                } else {
                                    declineText = null;
                                }
                                this.binding.declineButton.setText(declineText);
                                BaseBundle permissionArguments = this.f_2;
                                // Unlike the display strings, permission falls back to the empty
                                // string, because its length decides below whether the buttons are
                                // wired.
                                if (permissionArguments != null && (permissionArgument = permissionArguments.getString("permission")) != null) {
                                    permission = permissionArgument;
                                } else {
                                    permission = "";
                                }
                                BaseBundle settingsArguments = this.f_2;
                                if (settingsArguments != null) {
                                    shouldOpenSettings = settingsArguments.getBoolean("shouldOpenSettings", false);
                                } else {
                                    shouldOpenSettings = false;
                                }
                                // With no permission, for example arguments without a "permission"
                                // key, neither button gets a listener, so tapping them does
                                // nothing and the dialog closes only through cancel or dismiss.
                                if (permission.length() > 0) {
                                    // Accept and decline use different listener classes; the
                                    // numeric arguments (0 for accept, 2 for decline) are what set
                                    // these apart from the required prompt's 1 and 3.
                                    this.binding.acceptButton.setOnClickListener(new WorldActionListener(0, permission, this, shouldOpenSettings));
                                    this.binding.declineButton.setOnClickListener(new BadgeClickListener(permission, 2, this));
                                }
                                // fadeChrome is called with 31 a second time, now after the
                                // buttons have been wired.
                                RootLayoutFragment rootLayoutFragment2 = MainActivity.rootFragment;
                                if (rootLayoutFragment2 != null) {
                                    RootLayoutFragment.fadeChrome(rootLayoutFragment2, 31);
                                }
                                return this.binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null; missingId still holds the id of that
        // lookup, so the message names the first view that was missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void F() {
        // super.F runs before the local cleanup.
        super.F();
        AppLogger.log(this.logTag, "OptionalPermissionFragment():onDestroyView()");
        PermissionFragmentBinding current = this.binding;
        // Listeners are cleared before the binding is dropped, so the buttons no longer hold
        // listeners that were built with this fragment.
        if (current != null) {
            current.acceptButton.setOnClickListener(null);
            this.binding.declineButton.setOnClickListener(null);
            this.binding = null;
        }
        ArrayList pending = this.pendingTasks;
        Iterator it = pending.iterator();
        while (it.hasNext()) {
            Cancelable cancelable = (Cancelable) it.next();
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        // Clearing after cancelling means a later F call finds nothing and cancels nothing twice.
        pending.clear();
    }

    @Override
    public final void K() {
        super.K();
        // The dialog is optional here, but its window is used without a null check, unlike in
        // onCreateView.
        Dialog dialog = this.g0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Match the parent in both directions.
            window.setLayout(-1, -1);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        String permission;
        AppLogger.log(this.logTag, "OptionalPermissionFragment():onCancel()");
        // The permission defaults to the empty string, so onPromptClosed always receives a
        // non-null name.
        BaseBundle arguments = this.f_2;
        if (arguments == null || (permission = arguments.getString("permission")) == null) {
            permission = "";
        }
        // super.onCancel is not called and the chrome fade is left to onDismiss; since an Android
        // dialog that is cancelled is also dismissed, onPromptClosed is normally reached again
        // from onDismiss for the same prompt.
        PermissionPrompts.onPromptClosed(permission);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        String permission;
        // super.onDismiss runs first, before the permission is reported.
        super.onDismiss(dialogInterface);
        AppLogger.log(this.logTag, "OptionalPermissionFragment():onDismiss()");
        BaseBundle arguments = this.f_2;
        if (arguments == null || (permission = arguments.getString("permission")) == null) {
            permission = "";
        }
        PermissionPrompts.onPromptClosed(permission);
        RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
        if (rootLayoutFragment != null) {
            // 30 here pairs with the 31 passed to fadeChrome when the view was created.
            RootLayoutFragment.fadeChrome(rootLayoutFragment, 30);
        }
    }
}
