/*
 * Binds the notifications "more" sheet: a title, a close image, four user-action text views
 * (block, mute, unsubscribe, report) and three divider images. Each inflate overload inflates the
 * layout without attaching it, optionally adds it to the parent by hand, then passes the root to
 * bind. bind looks up every child by id and throws a NullPointerException naming the first missing
 * view in its check order. Otherwise it builds the binding, whose getRoot returns the LinearLayout
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/notifications_more.xml (written by hand).
 */
public final class NotificationsMoreBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final ImageView buttonClose;
    public final TextView blockUser;
    public final ImageView dividerAfterBlock;
    public final TextView muteUser;
    public final ImageView dividerAfterMute;
    public final TextView unsubscribeUser;
    public final ImageView dividerAfterReport;
    public final TextView reportUser;

    /**
     * The parameter order differs from the field order: images first, then the root, then the text
     * views. bind's constructor call matches it. dividerAfterBlock is not a parameter.
     */
    public NotificationsMoreBinding(ImageView buttonClose, ImageView dividerAfterMute, ImageView dividerAfterReport, LinearLayout rootView, TextView blockUser, TextView muteUser, TextView reportUser, TextView title, TextView unsubscribeUser) {
        this.rootView = rootView;
        this.title = title;
        this.buttonClose = buttonClose;
        this.blockUser = blockUser;
        this.muteUser = muteUser;
        this.dividerAfterMute = dividerAfterMute;
        this.unsubscribeUser = unsubscribeUser;
        this.dividerAfterReport = dividerAfterReport;
        this.reportUser = reportUser;
        // Unlike the other fields, this one is found by the constructor itself under rootView, by
        // the same id bind already checked. When the binding comes from bind, this finds that same
        // view again.
        this.dividerAfterBlock = rootView.findViewById(R.id.notificationsMoreDividerAfterBlock);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflated root gets no layout params from a container.
     */
    public static NotificationsMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationsMoreBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * attachToRoot is always false, so inflate returns the layout's own root, which is what bind
     * needs. A requested attach is done afterwards with addView, and then parent must be non-null.
     */
    public static NotificationsMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notifications_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All nine lookups run before any check, so the order of the checks decides which id is
     * reported. For example, with both the title and the report row absent, the message names
     * notificationsMoreTitle.
     */
    public static NotificationsMoreBinding bind(View root) {
        TextView title = ViewBindings.findChildViewById(root, R.id.notificationsMoreTitle);
        ImageView buttonClose = ViewBindings.findChildViewById(root, R.id.notificationsMoreClose);
        TextView blockUser = ViewBindings.findChildViewById(root, R.id.notificationsMoreBlockUser);
        ImageView dividerAfterBlock = ViewBindings.findChildViewById(root, R.id.notificationsMoreDividerAfterBlock);
        TextView muteUser = ViewBindings.findChildViewById(root, R.id.notificationsMoreMuteUser);
        ImageView dividerAfterMute = ViewBindings.findChildViewById(root, R.id.notificationsMoreDividerAfterMute);
        TextView unsubscribeUser = ViewBindings.findChildViewById(root, R.id.notificationsMoreUnsubscribeUser);
        ImageView dividerAfterReport = ViewBindings.findChildViewById(root, R.id.notificationsMoreDividerAfterReport);
        TextView reportUser = ViewBindings.findChildViewById(root, R.id.notificationsMoreReportUser);
        if (title == null) throw missing(root, R.id.notificationsMoreTitle);
        if (buttonClose == null) throw missing(root, R.id.notificationsMoreClose);
        if (blockUser == null) throw missing(root, R.id.notificationsMoreBlockUser);
        if (dividerAfterBlock == null) throw missing(root, R.id.notificationsMoreDividerAfterBlock);
        if (muteUser == null) throw missing(root, R.id.notificationsMoreMuteUser);
        if (dividerAfterMute == null) throw missing(root, R.id.notificationsMoreDividerAfterMute);
        if (unsubscribeUser == null) throw missing(root, R.id.notificationsMoreUnsubscribeUser);
        if (dividerAfterReport == null) throw missing(root, R.id.notificationsMoreDividerAfterReport);
        if (reportUser == null) throw missing(root, R.id.notificationsMoreReportUser);
        // Arguments follow the constructor's mixed order. root must be a LinearLayout, or the cast
        // throws ClassCastException.
        return new NotificationsMoreBinding(buttonClose, dividerAfterMute, dividerAfterReport, (LinearLayout) root, blockUser, muteUser, reportUser, title, unsubscribeUser);
    }

    /**
     * Builds but does not throw the exception, so each check in bind reads as a single throw
     * statement. The message carries the id's full resource name.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
