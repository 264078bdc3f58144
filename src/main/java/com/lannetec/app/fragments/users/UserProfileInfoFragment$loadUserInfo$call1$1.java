/*
 * Handles the profile fetched by loadUserInfo and is bound to the fragment under the name
 * onUserLoaded. For a non-null user with live views it fades the content in, fills name and bio,
 * and resets the status, join and world views. It then takes one location branch: own profile,
 * offline, private or traveling, null location, or a real world location, and only the last starts
 * a world fetch and leaves loading open. Finally it rebuilds the bio link buttons and language
 * tags from scratch, and ends loading only when no world fetch was started.
 */
package com.lannetec.app.fragments.users;

import providers.ActivityProvider;

import a4.j_2;

import managers.WorldRepository;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import instances.AppLogger;
import instances.GroupInstanceInfo;

import callbacks.ClickListener;

import handlers.LinkClickListener;

import actions.LinkLongClickListener;

import com.lannetec.app.MainActivity;

import f6.v_2;

import parsers.InstanceUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import s6.l_2;

import t6.h_2;
import t6.i_2;

import models.CurrentUser;
import models.User;

import utils.AnalyticsTracker;

import databinding.UserProfileInfoBinding;

final class UserProfileInfoFragment$loadUserInfo$call1$1 extends h_2 implements l_2 {
    public UserProfileInfoFragment$loadUserInfo$call1$1(Object obj) {
        // The super call names onUserLoaded with its User signature; the fragment passed in is the
        // object that invoke updates.
        super(1, obj, UserProfileInfoFragment.class, "onUserLoaded", "onUserLoaded(Lcom/lannetec/app/api/objects/response/users/User;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // z records whether loading finishes in this pass; it is true on every branch except the
        // one that starts a world fetch, whose callback finishes instead.
        boolean z;
        User user = (User) obj;
        UserProfileInfoFragment userProfileInfoFragment = (UserProfileInfoFragment) this.b;
        // When binding is null the views are gone and the result is dropped; a null user changes
        // nothing either.
        if (user != null) {
            if (userProfileInfoFragment.binding != null) {
                userProfileInfoFragment.user = user;
                UserProfileInfoBinding userProfileInfoBinding = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding);
                userProfileInfoBinding.contentLayout.setVisibility(View.VISIBLE);
                UserProfileInfoBinding userProfileInfoBinding2 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding2);
                // Alpha is reset to 0 before the 300 ms fade to 1, so every reload animates in
                // from invisible rather than from its current state.
                userProfileInfoBinding2.contentLayout.setAlpha(0.0f);
                UserProfileInfoBinding userProfileInfoBinding3 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding3);
                userProfileInfoBinding3.contentLayout.animate().alpha(1.0f).setStartDelay(0L).setDuration(300L).start();
                // The activity from ActivityProvider supplies the status and join strings below
                // and is handed to the link click listeners.
                MainActivity activity = ActivityProvider.getInstance().getActivity();
                UserProfileInfoBinding userProfileInfoBinding4 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding4);
                userProfileInfoBinding4.displayNameText.setText(user.getDisplayName());
                UserProfileInfoBinding userProfileInfoBinding5 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding5);
                String p = user.getDisplayName();
                // The name text and its label share one rule: GONE (8) when the name is null or
                // empty, VISIBLE (0) otherwise. The bio text and bio label follow the same rule.
                userProfileInfoBinding5.displayNameText.setVisibility((p == null || p.length() == 0) ? 8 : 0);
                UserProfileInfoBinding userProfileInfoBinding6 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding6);
                String p2 = user.getDisplayName();
                userProfileInfoBinding6.displayNameLabel.setVisibility((p2 == null || p2.length() == 0) ? 8 : 0);
                UserProfileInfoBinding userProfileInfoBinding7 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding7);
                userProfileInfoBinding7.bioText.setText(user.getBio());
                UserProfileInfoBinding userProfileInfoBinding8 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding8);
                String e = user.getBio();
                userProfileInfoBinding8.bioText.setVisibility((e == null || e.length() == 0) ? 8 : 0);
                UserProfileInfoBinding userProfileInfoBinding9 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding9);
                String e2 = user.getBio();
                userProfileInfoBinding9.bioLabel.setVisibility((e2 == null || e2.length() == 0) ? 8 : 0);
                UserProfileInfoBinding userProfileInfoBinding10 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding10);
                // Join button, status row and world layout start hidden on every load, and only
                // the branch chosen below reopens what it needs, so nothing from an earlier
                // location survives a refresh.
                userProfileInfoBinding10.joinButton.setVisibility(View.GONE);
                UserProfileInfoBinding userProfileInfoBinding11 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding11);
                userProfileInfoBinding11.statusRow.setVisibility(View.GONE);
                UserProfileInfoBinding userProfileInfoBinding12 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding12);
                userProfileInfoBinding12.worldLayout.setVisibility(View.GONE);
                // The viewer comes from the static MainActivity.currentUser; when its id matches
                // the profile's id, the whole location section is hidden and no status is shown.
                CurrentUser currentUser = MainActivity.currentUser;
                i_2.b(currentUser);
                if (i_2.a(currentUser.getId(), user.getId())) {
                    UserProfileInfoBinding userProfileInfoBinding13 = userProfileInfoFragment.binding;
                    i_2.b(userProfileInfoBinding13);
                    userProfileInfoBinding13.locationSection.setVisibility(8);
                    z = true;
                } else {
                    // For any other profile, the raw location is stored on the fragment for a
                    // later instance fetch and then checked against the literals offline, private
                    // and traveling.
                    String m = user.getLocation();
                    userProfileInfoFragment.location = m;
                    if (i_2.a(m, "offline")) {
                        UserProfileInfoBinding userProfileInfoBinding14 = userProfileInfoFragment.binding;
                        i_2.b(userProfileInfoBinding14);
                        userProfileInfoBinding14.statusRow.setVisibility(View.VISIBLE);
                        // Under offline, the online flag and last platform pick the status. web
                        // and nativemobile each get their own text and icon. Any other platform
                        // while online leaves statusText and statusIcon unchanged. A user who is
                        // not online gets a third pair.
                        if (user.isOnline()) {
                            if (i_2.a(user.getLastPlatform(), "web")) {
                                UserProfileInfoBinding userProfileInfoBinding15 = userProfileInfoFragment.binding;
                                i_2.b(userProfileInfoBinding15);
                                userProfileInfoBinding15.statusText.setText(activity.getString(2131952478));
                                UserProfileInfoBinding userProfileInfoBinding16 = userProfileInfoFragment.binding;
                                i_2.b(userProfileInfoBinding16);
                                userProfileInfoBinding16.statusIcon.setImageResource(2131231109);
                            } else if (i_2.a(user.getLastPlatform(), "nativemobile")) {
                                UserProfileInfoBinding userProfileInfoBinding17 = userProfileInfoFragment.binding;
                                i_2.b(userProfileInfoBinding17);
                                userProfileInfoBinding17.statusText.setText(activity.getString(2131952477));
                                UserProfileInfoBinding userProfileInfoBinding18 = userProfileInfoFragment.binding;
                                i_2.b(userProfileInfoBinding18);
                                userProfileInfoBinding18.statusIcon.setImageResource(2131231060);
                            }
                        } else {
                            UserProfileInfoBinding userProfileInfoBinding19 = userProfileInfoFragment.binding;
                            i_2.b(userProfileInfoBinding19);
                            userProfileInfoBinding19.statusText.setText(activity.getString(2131952481));
                            UserProfileInfoBinding userProfileInfoBinding20 = userProfileInfoFragment.binding;
                            i_2.b(userProfileInfoBinding20);
                            userProfileInfoBinding20.statusIcon.setImageResource(2131231091);
                        }
                        z = true;
                    } else if (!i_2.a(user.getLocation(), "private") && !i_2.a(user.getLocation(), "traveling")) {
                        if (user.getLocation() != null) {
                            // InstanceUtils.parseLocation turns the location into worldInfo; its
                            // worldId drives the world fetch, and the world callback reads the
                            // rest later.
                            GroupInstanceInfo worldInfo = InstanceUtils.parseLocation(user.getLocation());
                            userProfileInfoFragment.worldInfo = worldInfo;
                            l7.d_2 call = WorldRepository.INSTANCE.fetchWorld(worldInfo.worldId, null, new UserProfileInfoFragment$onUserLoaded$call$1(userProfileInfoFragment));
                            userProfileInfoFragment.pendingCalls.add(call);
                            // Loading stays open here; the world callback clears isLoading and
                            // stops the refresh spinner.
                            z = false;
                        } else {
                            // A null location shows the status row with its own text and icon and
                            // then ends loading.
                            UserProfileInfoBinding userProfileInfoBinding21 = userProfileInfoFragment.binding;
                            i_2.b(userProfileInfoBinding21);
                            userProfileInfoBinding21.statusRow.setVisibility(View.VISIBLE);
                            UserProfileInfoBinding userProfileInfoBinding22 = userProfileInfoFragment.binding;
                            i_2.b(userProfileInfoBinding22);
                            userProfileInfoBinding22.statusText.setText(activity.getString(2131952475));
                            UserProfileInfoBinding userProfileInfoBinding23 = userProfileInfoFragment.binding;
                            i_2.b(userProfileInfoBinding23);
                            userProfileInfoBinding23.statusIcon.setImageResource(2131231078);
                            z = true;
                        }
                    } else {
                        // Private or traveling: the status row is shown, plus a join button
                        // labelled from resources whose click goes to a ClickListener built with
                        // 23 and the fragment.
                        UserProfileInfoBinding userProfileInfoBinding21 = userProfileInfoFragment.binding;
                        i_2.b(userProfileInfoBinding21);
                        userProfileInfoBinding21.statusRow.setVisibility(View.VISIBLE);
                        UserProfileInfoBinding userProfileInfoBinding22 = userProfileInfoFragment.binding;
                        i_2.b(userProfileInfoBinding22);
                        userProfileInfoBinding22.statusText.setText(activity.getString(2131952479));
                        UserProfileInfoBinding userProfileInfoBinding23 = userProfileInfoFragment.binding;
                        i_2.b(userProfileInfoBinding23);
                        userProfileInfoBinding23.statusIcon.setImageResource(2131231102);
                        UserProfileInfoBinding userProfileInfoBinding24 = userProfileInfoFragment.binding;
                        i_2.b(userProfileInfoBinding24);
                        userProfileInfoBinding24.joinButton.setVisibility(View.VISIBLE);
                        UserProfileInfoBinding userProfileInfoBinding25 = userProfileInfoFragment.binding;
                        i_2.b(userProfileInfoBinding25);
                        userProfileInfoBinding25.joinButton.setText(activity.getString(2131952487));
                        UserProfileInfoBinding userProfileInfoBinding26 = userProfileInfoFragment.binding;
                        i_2.b(userProfileInfoBinding26);
                        userProfileInfoBinding26.joinButton.setOnClickListener(new ClickListener(23, userProfileInfoFragment));
                        z = true;
                    }
                }
                UserProfileInfoBinding userProfileInfoBinding27 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding27);
                // The bio link header, the container and all eight buttons are hidden first, so
                // links from an earlier load never remain when the new list is shorter or empty.
                userProfileInfoBinding27.bioLinksHeader.setVisibility(View.GONE);
                UserProfileInfoBinding userProfileInfoBinding28 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding28);
                userProfileInfoBinding28.bioLinksContainer.setVisibility(View.GONE);
                ImageButton[] imageButtonArr = new ImageButton[8];
                UserProfileInfoBinding userProfileInfoBinding29 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding29);
                imageButtonArr[0] = userProfileInfoBinding29.linkButton0;
                UserProfileInfoBinding userProfileInfoBinding30 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding30);
                imageButtonArr[1] = userProfileInfoBinding30.linkButton1;
                UserProfileInfoBinding userProfileInfoBinding31 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding31);
                imageButtonArr[2] = userProfileInfoBinding31.linkButton2;
                UserProfileInfoBinding userProfileInfoBinding32 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding32);
                imageButtonArr[3] = userProfileInfoBinding32.linkButton3;
                UserProfileInfoBinding userProfileInfoBinding33 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding33);
                imageButtonArr[4] = userProfileInfoBinding33.linkButton4;
                UserProfileInfoBinding userProfileInfoBinding34 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding34);
                imageButtonArr[5] = userProfileInfoBinding34.linkButton5;
                UserProfileInfoBinding userProfileInfoBinding35 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding35);
                imageButtonArr[6] = userProfileInfoBinding35.linkButton6;
                UserProfileInfoBinding userProfileInfoBinding36 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding36);
                imageButtonArr[7] = userProfileInfoBinding36.linkButton7;
                for (int i9 = 0; i9 < 8; i9++) {
                    imageButtonArr[i9].setVisibility(View.GONE);
                }
                Collection f = user.getBioLinks();
                // A null or empty bio link list skips the loop and leaves everything hidden.
                if (f != null && !f.isEmpty()) {
                    String logTag = userProfileInfoFragment.logTag;
                    AppLogger.log(logTag, j_2.n(user.getBioLinks().size(), "Loaded ", " bioLinks"));
                    int shownLinks = 0;
                    boolean anyViewsInBioLinksVisible = false;
                    Iterator bioLinksIterator = user.getBioLinks().iterator();
                    // Only eight buttons exist, so the loop stops after eight shown links even
                    // when more are listed; links rejected by AnalyticsTracker.isValidLink are
                    // skipped without using a button.
                    while (bioLinksIterator.hasNext() && shownLinks < 8) {
                        String str2 = (String) bioLinksIterator.next();
                        i_2.d("link", str2);
                        if (AnalyticsTracker.isValidLink(str2)) {
                            ImageButton linkButton = imageButtonArr[shownLinks];
                            AppLogger.log(logTag, "URL is valid: ".concat(str2));
                            // Header and container are revealed once, on the first valid link, so
                            // a list made only of invalid links keeps them hidden.
                            if (!anyViewsInBioLinksVisible) {
                                UserProfileInfoBinding userProfileInfoBinding37 = userProfileInfoFragment.binding;
                                i_2.b(userProfileInfoBinding37);
                                userProfileInfoBinding37.bioLinksHeader.setVisibility(View.VISIBLE);
                                UserProfileInfoBinding userProfileInfoBinding38 = userProfileInfoFragment.binding;
                                i_2.b(userProfileInfoBinding38);
                                userProfileInfoBinding38.bioLinksContainer.setVisibility(View.VISIBLE);
                                anyViewsInBioLinksVisible = true;
                            }
                            linkButton.setVisibility(View.VISIBLE);
                            // Each shown button gets the icon AnalyticsTracker.getLinkIcon picks
                            // for its link, a LinkClickListener built with the link, activity and
                            // user, and a LinkLongClickListener for the same link.
                            linkButton.setImageResource(AnalyticsTracker.getLinkIcon(str2));
                            linkButton.setOnClickListener(new LinkClickListener(str2, activity, user, 0));
                            linkButton.setOnLongClickListener(new LinkLongClickListener(str2, 1));
                            shownLinks++;
                        }
                    }
                }
                // The six language slots are hidden first, for the same reason as the link
                // buttons.
                TextView[] textViewArr = new TextView[6];
                UserProfileInfoBinding userProfileInfoBinding39 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding39);
                textViewArr[0] = userProfileInfoBinding39.languageText0;
                UserProfileInfoBinding userProfileInfoBinding40 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding40);
                textViewArr[1] = userProfileInfoBinding40.languageText1;
                UserProfileInfoBinding userProfileInfoBinding41 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding41);
                textViewArr[2] = userProfileInfoBinding41.languageText2;
                UserProfileInfoBinding userProfileInfoBinding42 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding42);
                textViewArr[3] = userProfileInfoBinding42.languageText3;
                UserProfileInfoBinding userProfileInfoBinding43 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding43);
                textViewArr[4] = userProfileInfoBinding43.languageText4;
                UserProfileInfoBinding userProfileInfoBinding44 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding44);
                textViewArr[5] = userProfileInfoBinding44.languageText5;
                for (int i10 = 0; i10 < 6; i10++) {
                    textViewArr[i10].setVisibility(View.GONE);
                }
                boolean isNoViewInLanguagesVisible = true;
                // Languages are shown only when there are six or fewer. Each one goes to the slot
                // with the same index and is upper-cased with Locale.ROOT, so the device locale
                // does not change the result; for example "eng" and "jpn" fill slots 0 and 1 with
                // ENG and JPN. An empty list, or one longer than six, shows no slot and hides the
                // header.
                if (user.getLanguages().size() <= 6) {
                    int size2 = user.getLanguages().size();
                    int k2 = 0;
                    while (k2 < size2) {
                        textViewArr[k2].setVisibility(View.VISIBLE);
                        TextView languageText = textViewArr[k2];
                        Object obj2 = user.getLanguages().get(k2);
                        i_2.d("user.getLanguages()[l]", obj2);
                        String upperCase = ((String) obj2).toUpperCase(Locale.ROOT);
                        i_2.d("toUpperCase(...)", upperCase);
                        languageText.setText(upperCase);
                        k2++;
                        isNoViewInLanguagesVisible = false;
                    }
                }
                UserProfileInfoBinding userProfileInfoBinding45 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding45);
                userProfileInfoBinding45.languagesHeader.setVisibility(!isNoViewInLanguagesVisible ? View.VISIBLE : View.GONE);
                // Loading ends here only when no world fetch is pending, which stops the spinner
                // and lets loadUserInfo run again on the next refresh.
                if (z) {
                    userProfileInfoFragment.isLoading = false;
                    UserProfileInfoBinding userProfileInfoBinding46 = userProfileInfoFragment.binding;
                    i_2.b(userProfileInfoBinding46);
                    userProfileInfoBinding46.refreshLayout.setRefreshing(false);
                }
            }
        } else {
            UserProfileInfoFragment.Companion companion = UserProfileInfoFragment.Companion;
            userProfileInfoFragment.getClass();
        }
        return v_2.a;
    }
}
