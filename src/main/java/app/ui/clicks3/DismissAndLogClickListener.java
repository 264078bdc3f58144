package app.ui.clicks3;

import app.moderation.ReportManager;

import android.view.View;

import com.lannetec.app.ui.sections.notifications.NotificationsMoreFragment;

/**
 * On click, calls dismiss on the fragment and then opens the report dialog with type 2 for label and
 * value. It is the same as action 0 of ActionClickListener except for the dialog type.
 */
public final class DismissAndLogClickListener implements View.OnClickListener {
    public final NotificationsMoreFragment fragment;
    public final String label;
    public final String value;

    public DismissAndLogClickListener(NotificationsMoreFragment fragment, String label, String value) {
        this.fragment = fragment;
        this.label = label;
        this.value = value;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.dismiss();
        ReportManager.INSTANCE.openReportDialog(2, this.label, this.value);
    }
}
