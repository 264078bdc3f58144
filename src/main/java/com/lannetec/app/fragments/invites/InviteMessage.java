/*
 * Shows a screen where the user picks one of their stored invite messages and sends it, with the
 * list refreshed once a minute. onCreateView builds the view binding, reads "type", "title" and
 * "id" from the arguments, and starts a timer whose RefreshMessagesTask fetches messages and hands
 * them to MessagesLoadedCallback, which fills or updates the InviteMessageAdapter.
 * showSelectedMessage marks one message as chosen and enables sending, and resetSendingState
 * restores the idle layout. The callbacks share the binding, adapter, messageType, isSending and
 * pendingCalls fields. For that reason onDestroyView stops the timer, nulls the binding and
 * cancels pending calls, and the callbacks check for a null binding first.
 */
package com.lannetec.app.fragments.invites;

import T4.InviteMessageBinding;
import Z5.AnalyticsTracker;
import Z5.BaseFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import b6.AppLogger;

import com.lannetec.app.R;

import e7.ViewFinder;

import java.util.ArrayList;
import java.util.Timer;

import K5.DismissClickListener;

import l7.Cancelable;

import q5.InviteMessageItem;

import t6.Intrinsics;

public final class InviteMessage extends BaseFragment implements InviteMessageAdapter.InviteMessageChosenListener {
    /**
     * Every call started by RefreshMessagesTask is recorded here, so onDestroyView can cancel it.
     * The list is raw-typed and its entries are read back as Cancelable.
     */
    public final ArrayList pendingCalls;
    /**
     * Runs RefreshMessagesTask on the Timer's own background thread, not the main thread. It is
     * cancelled in onDestroyView.
     */
    public Timer refreshTimer;
    /**
     * The value is in seconds and is multiplied by 1000 when scheduling, giving a 60000 ms period.
     */
    public final int refreshIntervalSeconds = 60;
    public final String logTag = "InviteMessage";
    /**
     * Null before onCreateView and after onDestroyView. The callbacks and the text watcher test it
     * before touching views.
     */
    public InviteMessageBinding binding;
    public InviteMessageAdapter adapter;
    public String title = "";
    /**
     * After onCreateView this holds "request", "requestResponse" or "response". It is sent as the
     * request type to the API and chooses the analytics screen name.
     */
    public String messageType = "";
    /**
     * Empty when the "id" argument is missing. SendMessageCallback only updates the notification
     * cache when it is non-empty.
     */
    public String targetUserId = "";
    /**
     * While true, MessagesLoadedCallback skips merging refreshed items. resetSendingState clears
     * it.
     */
    public boolean isSending;
    /**
     * The slot that SaveMessageCallback re-fetches after a successful save.
     */
    public int messageSlot;
    /**
     * The id of the last message accepted by showSelectedMessage. It stays unchanged if that call
     * found no binding.
     */
    public Integer selectedMessageId;

    public InviteMessage() {
        pendingCalls = new ArrayList();
        refreshTimer = new Timer();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout linearLayout;
        Intrinsics.checkNotNullParameter("inflater", inflater);
        AppLogger.debug(logTag, "InviteMessage():onCreateView()");
        InviteMessageBinding inviteMessageBinding = binding;
        if (inviteMessageBinding != null) {
            linearLayout = (LinearLayout) inviteMessageBinding.rootView;
            Intrinsics.checkNotNullExpressionValue("binding.root", linearLayout);
            return linearLayout;
        }
        View view = inflater.inflate(R.layout.invite_message, container, false);
        // missingId always holds the ID being looked up. Each successful lookup moves it on, so if
        // any lookup returns null, the exception below names exactly the view that was absent.
        int missingId = 2131362001;
        ImageButton closeButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362001);
        if (closeButton != null) {
            missingId = 2131362121;
            AppCompatButton cancelButton = (AppCompatButton) ViewFinder.findChildViewById(view, 2131362121);
            if (cancelButton != null) {
                missingId = 2131362122;
                EditText messageEditText = (EditText) ViewFinder.findChildViewById(view, 2131362122);
                if (messageEditText != null) {
                    missingId = 2131362123;
                    LinearLayout presetLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131362123);
                    if (presetLayout != null) {
                        missingId = 2131362124;
                        AppCompatButton saveButton = (AppCompatButton) ViewFinder.findChildViewById(view, 2131362124);
                        if (saveButton != null) {
                            missingId = 2131362431;
                            LinearLayout sendingLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131362431);
                            if (sendingLayout != null) {
                                missingId = 2131362432;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131362432);
                                if (recyclerView != null) {
                                    missingId = 2131362824;
                                    AppCompatButton sendButton = (AppCompatButton) ViewFinder.findChildViewById(view, 2131362824);
                                    if (sendButton != null) {
                                        missingId = 2131362976;
                                        TextView titleView = (TextView) ViewFinder.findChildViewById(view, 2131362976);
                                        if (titleView != null) {
                                            binding = new InviteMessageBinding((LinearLayout) view, closeButton, cancelButton,
                                                    messageEditText, presetLayout, saveButton, sendingLayout, recyclerView,
                                                    sendButton, titleView, 3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The binding stays null only when one of the nested lookups failed.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        Bundle bundle = mArguments;
        String string = "";
        // A missing bundle or a missing "type" key becomes "", which falls to the default branch
        // below.
        String string2 = bundle != null ? bundle.getString("type") : null;
        if (string2 == null) {
            string2 = "";
        }
        // The kind of the incoming notification decides which message list is shown
        switch (string2) {
            // "requestInvite" maps to "requestResponse" and "request" stays as it is. Anything
            // else, including "", becomes "response".
            case "requestInvite": {
                string2 = "requestResponse";
                break;
            }
            case "request": {
                string2 = "request";
                break;
            }
            default: {
                string2 = "response";
            }
        }
        messageType = string2;
        bundle = mArguments;
        // Falls back to "Send Message" when there is no bundle or no "title" key.
        title = bundle != null ? bundle.getString("title") : null;
        if (title == null) {
            title = "Send Message";
        }
        InviteMessageBinding inviteMessageBinding2 = binding;
        TextView textView = inviteMessageBinding2 != null ? (TextView) inviteMessageBinding2.titleView : null;
        Intrinsics.checkNotNull(textView);
        textView.setText(title);
        // The first run is immediate (delay 0), and later runs follow every 60000 ms on the timer
        // thread.
        refreshTimer.cancel();
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new RefreshMessagesTask(this), 0L, refreshIntervalSeconds * 1000L);
        Bundle bundle2 = mArguments;
        String string3 = bundle2 != null ? bundle2.getString("id") : null;
        if (string3 != null) {
            string = string3;
        }
        targetUserId = string;
        ((AppCompatButton) binding.sendButton).setAlpha(0.5f);
        ((AppCompatButton) binding.sendButton).setEnabled(false);
        ((AppCompatButton) binding.sendButton).setClickable(false);
        ((AppCompatButton) binding.sendButton).setOnClickListener(new InviteMessageClickListener(this, 0));
        ((ImageButton) binding.closeButton).setOnClickListener(new DismissClickListener(this, 0));
        ((LinearLayout) binding.presetLayout).setVisibility(8);
        ((AppCompatButton) binding.cancelButton).setOnClickListener(new DismissClickListener(this, 1));
        ((AppCompatButton) binding.saveButton).setOnClickListener(new InviteMessageClickListener(this, 1));
        ((EditText) binding.messageEditText).addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
                // Save is enabled only while the text is non-empty. The binding may already be
                // null if text changes after onDestroyView.
                InviteMessageBinding binding = InviteMessage.this.binding;
                if (binding == null) return;
                ((AppCompatButton) binding.saveButton).setEnabled(charSequence != null && charSequence.length() > 0);
            }
        });
        // The screen name comes from the normalized messageType. For example, the argument
        // "requestInvite" becomes "requestResponse" and then tracks
        // "invite_message_request_response".
        switch (messageType) {
            case "requestResponse": {
                string = "invite_message_request_response";
                break;
            }
            case "request": {
                string = "invite_message_request";
                break;
            }
            default: {
                string = "invite_message_response";
            }
        }
        AnalyticsTracker.trackScreen(string);
        linearLayout = (LinearLayout) binding.rootView;
        Intrinsics.checkNotNullExpressionValue("binding.root", linearLayout);
        return linearLayout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppLogger.debug(logTag, "InviteMessage():onDestroyView()");
        // cancel stops future runs, and purge removes the cancelled tasks from the timer queue. A
        // run already in progress is not interrupted by cancel.
        refreshTimer.cancel();
        refreshTimer.purge();
        InviteMessageBinding inviteMessageBinding = binding;
        if (inviteMessageBinding != null) {
            ((AppCompatButton) inviteMessageBinding.sendButton).setOnClickListener(null);
            ((ImageButton) binding.closeButton).setOnClickListener(null);
            ((AppCompatButton) binding.cancelButton).setOnClickListener(null);
            ((AppCompatButton) binding.saveButton).setOnClickListener(null);
            ((EditText) binding.messageEditText).removeTextChangedListener(null);
            // Nulling the binding here is what the callbacks rely on to skip view work after the
            // view is gone.
            binding = null;
        }
        // Cancels each recorded call, skipping null entries. The list is then emptied so the same
        // calls are not cancelled again.
        synchronized (pendingCalls) {
            for (Cancelable cancelable : (ArrayList<Cancelable>) pendingCalls) {
                if (cancelable == null) continue;
                ((Cancelable)cancelable).cancel();
            }
            pendingCalls.clear();
        }
    }

    /**
     * Makes the send button opaque and enabled, stores the message id, and repaints both the
     * previously selected row and the new one. Nothing happens when the view is gone.
     */
    public final void showSelectedMessage(InviteMessageItem selectedMessage) {
        Intrinsics.checkNotNullParameter("message", selectedMessage);
        InviteMessageBinding inviteMessageBinding = binding;
        if (inviteMessageBinding == null) {
            return;
        }
        ((AppCompatButton) inviteMessageBinding.sendButton).setAlpha(1.0f);
        ((AppCompatButton) binding.sendButton).setEnabled(true);
        ((AppCompatButton) binding.sendButton).setClickable(true);
        selectedMessageId = selectedMessage.getId();
        InviteMessageAdapter inviteMessageAdapter = this.adapter;
        if (inviteMessageAdapter != null) {
            // The old row is repainted so its check icon can hide. A value of -1 means no row was
            // selected yet.
            int itemIndex = inviteMessageAdapter.selectedPosition;
            if (itemIndex != -1) {
                inviteMessageAdapter.notifyItemChanged(itemIndex);
            }
            // The new position comes from indexOf over options, so the message must be an element
            // of the adapter's list or equal to one.
            inviteMessageAdapter.selectedPosition = inviteMessageAdapter.options.indexOf(selectedMessage);
            inviteMessageAdapter.notifyItemChanged(inviteMessageAdapter.selectedPosition);
        }
    }

    /**
     * Clears isSending, restores the title, shows sendingLayout (0 is View.VISIBLE) and hides
     * presetLayout (8 is View.GONE). If the binding is null it returns before clearing isSending.
     */
    public final void resetSendingState() {
        InviteMessageBinding inviteMessageBinding = binding;
        if (inviteMessageBinding == null) {
            return;
        }
        isSending = false;
        ((TextView) binding.titleView).setText(this.title);
        ((LinearLayout) binding.sendingLayout).setVisibility(0);
        ((LinearLayout) binding.presetLayout).setVisibility(8);
    }
}
