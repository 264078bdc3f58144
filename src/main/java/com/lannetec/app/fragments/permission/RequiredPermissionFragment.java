/*
 * Shows a required-permission prompt as a full-window dialog, built like the optional prompt but
 * from its own layout, with the body passed through HtmlFormatter.fromHtml. onCreateView inflates
 * once, fills the views from the argument bundle, and wires accept and decline to listeners
 * carrying the permission only when one is given. F, which logs itself as onDestroyView, calls
 * fadeChrome with 30, detaches the listeners, drops the binding and cancels pendingTasks. K
 * resizes the dialog window. onCancel and onDismiss each report the permission to
 * PermissionPrompts.onPromptClosed and call fadeChrome with 30, so one close can repeat both
 * calls.
 */
package com.lannetec.app.fragments.permission;

import text.HtmlFormatter;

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

public final class RequiredPermissionFragment extends DialogFragment {

    public final String logTag = "RequiredPermissionFragment";

    /**
     * Holds Cancelable entries that F cancels and then empties; null entries are skipped.
     */
    public final ArrayList pendingTasks = new ArrayList();

    /**
     * Set by a successful onCreateView and cleared in F; while set, onCreateView reuses its root.
     */
    public PermissionFragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        String title;
        String bodyArgument;
        String body;
        boolean shouldOpenSettings;
        String acceptText;
        String permissionArgument;
        String permission;
        Window window;
        AppLogger.log(this.logTag, "RequiredPermissionFragment():onCreateView()");
        // Returning the existing root skips re-reading the arguments, so later argument changes
        // show only after F has cleared the binding.
        PermissionFragmentBinding existing = this.binding;
        if (existing != null) {
            return existing.root;
        }
        View view = layoutInflater.inflate(2131558523, viewGroup, false);
        // Each lookup records its id so a missing view can be reported below.
        int missingId = 2131361929;
        TextView bodyView = (TextView) ViewFinder.findChildViewById(view, 2131361929);
        if (bodyView != null) {
            missingId = 2131361954;
            // The decline view is looked up under a different id than in the optional prompt, and
            // no LinearLayout has to exist here.
            TextView declineView = (TextView) ViewFinder.findChildViewById(view, 2131361954);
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
                            // A non-ConstraintLayout root would throw ClassCastException; the last
                            // argument is 1 here, against 0 in the optional prompt.
                            this.binding = new PermissionFragmentBinding((ConstraintLayout) view, bodyView, declineView, titleView, iconView, acceptButton, 1);
                            RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
                            if (rootLayoutFragment != null) {
                                // Unlike the optional prompt, fadeChrome with 31 is called only
                                // once, before the views are filled.
                                RootLayoutFragment.fadeChrome(rootLayoutFragment, 31);
                            }
                            Dialog dialog = this.g0;
                            if (dialog != null && (window = dialog.getWindow()) != null) {
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            BaseBundle imageArguments = this.f_2;
                            // A missing bundle gives image 0 and null title text, which setText
                            // shows as empty.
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
                            // The body falls back to the empty string rather than null, because it
                            // is handed to HtmlFormatter.fromHtml with flag 0 instead of being set
                            // directly.
                            if (bodyArguments != null && (bodyArgument = bodyArguments.getString("body")) != null) {
                                body = bodyArgument;
                            } else {
                                body = "";
                            }
                            // The body is given as HTML markup.
                            this.binding.bodyText.setText(HtmlFormatter.fromHtml(body, 0));
                            BaseBundle acceptArguments = this.f_2;
                            if (acceptArguments != null) {
                                acceptText = acceptArguments.getString("acceptButtonText");
                            } else {
                                acceptText = null;
                            }
                            this.binding.acceptButton.setText(acceptText);
                            BaseBundle permissionArguments = this.f_2;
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
                            // Without a permission name neither button gets a listener, so the
                            // buttons cannot close the prompt and only cancel or dismiss ends it.
                            if (permission.length() > 0) {
                                // The numeric arguments 1 and 3 distinguish these listeners from
                                // the optional prompt's 0 and 2.
                                this.binding.acceptButton.setOnClickListener(new WorldActionListener(1, permission, this, shouldOpenSettings));
                                this.binding.declineButton.setOnClickListener(new BadgeClickListener(permission, 3, this));
                            }
                            return this.binding.root;
                        }
                    }
                }
            }
        }
        // missingId still names the lookup that returned null, so the exception identifies the
        // first view absent from the layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void F() {
        super.F();
        AppLogger.log(this.logTag, "RequiredPermissionFragment():onDestroyView()");
        // Here F itself calls fadeChrome with 30, before the listeners and binding are cleared,
        // whereas the optional prompt leaves this to onDismiss.
        RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
        if (rootLayoutFragment != null) {
            RootLayoutFragment.fadeChrome(rootLayoutFragment, 30);
        }
        PermissionFragmentBinding current = this.binding;
        // Both listeners are removed before the binding is nulled, so the buttons stop holding
        // listeners built with this fragment.
        if (current != null) {
            current.declineButton.setOnClickListener(null);
            this.binding.acceptButton.setOnClickListener(null);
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
        // Emptying the list after cancelling means a repeated F call cancels nothing twice.
        pending.clear();
    }

    @Override
    public final void K() {
        super.K();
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
        AppLogger.log(this.logTag, "RequiredPermissionFragment():onCancel()");
        BaseBundle arguments = this.f_2;
        // A missing bundle or key yields the empty string, so onPromptClosed never receives null.
        if (arguments == null || (permission = arguments.getString("permission")) == null) {
            permission = "";
        }
        PermissionPrompts.onPromptClosed(permission);
        // onCancel, onDismiss and F all call fadeChrome with 30, so a single cancel can produce
        // several identical calls.
        RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
        if (rootLayoutFragment != null) {
            RootLayoutFragment.fadeChrome(rootLayoutFragment, 30);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        String permission;
        // super.onDismiss runs before the permission is reported and before the chrome fade.
        super.onDismiss(dialogInterface);
        AppLogger.log(this.logTag, "RequiredPermissionFragment():onDismiss()");
        BaseBundle arguments = this.f_2;
        if (arguments == null || (permission = arguments.getString("permission")) == null) {
            permission = "";
        }
        PermissionPrompts.onPromptClosed(permission);
        RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
        if (rootLayoutFragment != null) {
            RootLayoutFragment.fadeChrome(rootLayoutFragment, 30);
        }
    }
}
