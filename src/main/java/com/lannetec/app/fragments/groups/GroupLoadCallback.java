/*
 * Handles the result of a group request for GroupInfoFragment and fills its page. It is a function
 * reference whose receiver is the fragment. invoke first drops the result when the fragment's
 * binding is gone, then clears the loading flag and the refresh spinner. For a non-null group it
 * fades in the content and sets the description, the blocked banner, up to three link buttons, up
 * to six language tags and the bio. Each group of views is hidden before being refilled, so values
 * from an earlier load never linger.
 */
package com.lannetec.app.fragments.groups;

import H5.LinkClickListener;
import H5.LinkLongClickListener;

import Y4.ActivityProvider;

import Z5.AnalyticsTracker;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;

import f6.Unit;

import java.util.ArrayList;
import java.util.Locale;

import n5.Group;

import s6.Function1;

import t6.FunctionReference;
import t6.Intrinsics;

import x5.GroupInfoBinding;

final class GroupLoadCallback extends FunctionReference implements Function1 {
    /**
     * The object passed here becomes the receiver from which invoke reads the fragment's binding
     * and loading flag.
     */
    public GroupLoadCallback(Object obj) {
        super(1, obj, GroupInfoFragment.class, "onLoadGroup", "onLoadGroup(Lcom/lannetec/app/api/objects/response/groups/Group;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Group group = (Group) obj;
        GroupInfoFragment groupInfoFragment = (GroupInfoFragment) this.receiver;
        GroupInfoBinding groupInfoBinding = groupInfoFragment.binding;
        // Returns before clearing loading when the view has been destroyed, so no detached view is
        // touched.
        if (groupInfoBinding == null) {
            return Unit.INSTANCE;
        }
        // Loading and the spinner are reset before the null check. A null result therefore still
        // allows another refresh, and the content stays hidden as loadGroup left it.
        groupInfoFragment.loading = false;
        ((SwipeRefreshLayout) groupInfoBinding.swipeRefresh).setRefreshing(false);
        if (group == null) {
            return Unit.INSTANCE;
        }
        // The placeholder shows only when description, links, languages and bio are all empty; any
        // one of them being present hides it.
        boolean showPlaceholder = group.getDescription().length() == 0 && group.getLinks().isEmpty() && group.getLanguages().isEmpty() && group.getBio().length() == 0;
        GroupInfoBinding groupInfoBinding2 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding2);
        ((TextView) groupInfoBinding2.placeholder).setVisibility(showPlaceholder ? 0 : 8);
        GroupInfoBinding groupInfoBinding3 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding3);
        groupInfoBinding3.content.setVisibility(0);
        GroupInfoBinding groupInfoBinding4 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding4);
        // Content starts fully transparent and animates to opaque over 300 ms with no delay each
        // time a group loads.
        groupInfoBinding4.content.setAlpha(0.0f);
        GroupInfoBinding groupInfoBinding5 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding5);
        groupInfoBinding5.content.animate().alpha(1.0f).setStartDelay(0L).setDuration(300L).start();
        NativeAndroidLayerApplication nativeAndroidLayerApplication = NativeAndroidLayerApplication.instance;
        MainActivity mainActivity = ActivityProvider.getInstance().getMainActivity();
        GroupInfoBinding groupInfoBinding6 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding6);
        groupInfoBinding6.description.setText(group.getDescription());
        GroupInfoBinding groupInfoBinding7 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding7);
        groupInfoBinding7.descriptionContainer.setVisibility(group.getDescription().length() > 0 ? 0 : 8);
        GroupInfoBinding groupInfoBinding8 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding8);
        // The banner is shown when the group's tags equal "userblocked" and hidden otherwise,
        // replacing whatever onGroupUpdated last set.
        groupInfoBinding8.blockedBanner.setVisibility(Intrinsics.areEqual(group.getTags(), "userblocked") ? 0 : 8);
        ImageButton[] imageButtonArr = new ImageButton[8];
        GroupInfoBinding groupInfoBinding9 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding9);
        imageButtonArr[0] = groupInfoBinding9.linkButton1;
        GroupInfoBinding groupInfoBinding10 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding10);
        imageButtonArr[1] = groupInfoBinding10.linkButton2;
        GroupInfoBinding groupInfoBinding11 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding11);
        imageButtonArr[2] = groupInfoBinding11.linkButton3;
        GroupInfoBinding groupInfoBinding12 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding12);
        imageButtonArr[3] = groupInfoBinding12.linkButton4;
        GroupInfoBinding groupInfoBinding13 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding13);
        imageButtonArr[4] = groupInfoBinding13.linkButton5;
        GroupInfoBinding groupInfoBinding14 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding14);
        imageButtonArr[5] = groupInfoBinding14.linkButton6;
        GroupInfoBinding groupInfoBinding15 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding15);
        imageButtonArr[6] = groupInfoBinding15.linkButton7;
        GroupInfoBinding groupInfoBinding16 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding16);
        imageButtonArr[7] = groupInfoBinding16.linkButton8;
        // All eight buttons are hidden first, so a reload with fewer links leaves no stale buttons
        // visible.
        for (int index = 0; index < 8; index++) {
            imageButtonArr[index].setVisibility(8);
        }
        // Links show only when there are one to eight of them; zero, or more than eight, hides the
        // label and every button. For links ["a", "b"], the first two buttons become visible.
        if (!group.getLinks().isEmpty() && group.getLinks().size() <= 8) {
            GroupInfoBinding groupInfoBinding17 = groupInfoFragment.binding;
            Intrinsics.checkNotNull(groupInfoBinding17);
            ((TextView) groupInfoBinding17.linksLabel).setVisibility(0);
            int slot = 0;
            for (String link : (ArrayList<String>) group.getLinks()) {
                // The bound of 8 keeps the array index in range.
                if (8 > slot) {
                    ImageButton imageButton = imageButtonArr[slot++];
                    Intrinsics.checkNotNullExpressionValue("links[group.links.indexOf(link)]", imageButton);
                    imageButton.setVisibility(0);
                    // Each shown button gets an icon chosen by AnalyticsTracker.iconFor for that
                    // link, a click listener built from the link, the main activity and the group,
                    // and a long-click listener built from the link.
                    imageButton.setImageResource(AnalyticsTracker.iconFor(link));
                    imageButton.setOnClickListener(new LinkClickListener(link, mainActivity, group, 0));
                    imageButton.setOnLongClickListener(new LinkLongClickListener(link, 0));
                }
            }
        } else {
            GroupInfoBinding groupInfoBinding18 = groupInfoFragment.binding;
            Intrinsics.checkNotNull(groupInfoBinding18);
            ((TextView) groupInfoBinding18.linksLabel).setVisibility(8);
        }
        TextView[] textViewArr = new TextView[6];
        GroupInfoBinding groupInfoBinding19 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding19);
        textViewArr[0] = groupInfoBinding19.language1;
        GroupInfoBinding groupInfoBinding20 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding20);
        textViewArr[1] = groupInfoBinding20.language2;
        GroupInfoBinding groupInfoBinding21 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding21);
        textViewArr[2] = groupInfoBinding21.language3;
        GroupInfoBinding groupInfoBinding22 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding22);
        textViewArr[3] = groupInfoBinding22.language4;
        GroupInfoBinding groupInfoBinding23 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding23);
        textViewArr[4] = groupInfoBinding23.language5;
        GroupInfoBinding groupInfoBinding24 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding24);
        textViewArr[5] = (TextView) groupInfoBinding24.language6;
        for (int index = 0; index < 6; index++) {
            textViewArr[index].setVisibility(8);
        }
        boolean noLanguages = true;
        // Languages show only when there are at most six. With seven or more every tag stays
        // hidden; with none, noLanguages stays true. In both cases the label is hidden.
        if (group.getLanguages().size() <= 6) {
            int size = group.getLanguages().size();
            for (int index = 0; index < size; index++) {
                textViewArr[index].setVisibility(0);
                TextView textView = textViewArr[index];
                Object language = group.getLanguages().get(index);
                Intrinsics.checkNotNullExpressionValue("group.languages[l]", language);
                // Locale.ROOT keeps the upper-casing independent of the device's locale; "en"
                // becomes "EN".
                String upperCase = ((String) language).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue("toUpperCase(...)", upperCase);
                textView.setText(upperCase);
                noLanguages = false;
            }
        }
        GroupInfoBinding groupInfoBinding25 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding25);
        ((TextView) groupInfoBinding25.languagesLabel).setVisibility(noLanguages ? 8 : 0);
        // The bio label shows only for a non-empty bio, but the bio text is always set, so an
        // empty bio clears any earlier text.
        GroupInfoBinding groupInfoBinding26 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding26);
        ((TextView) groupInfoBinding26.bioLabel).setVisibility(group.getBio().length() <= 0 ? 8 : 0);
        GroupInfoBinding groupInfoBinding27 = groupInfoFragment.binding;
        Intrinsics.checkNotNull(groupInfoBinding27);
        ((TextView) groupInfoBinding27.bioText).setText(group.getBio());
        return Unit.INSTANCE;
    }
}
