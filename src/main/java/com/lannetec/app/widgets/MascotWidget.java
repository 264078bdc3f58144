/*
 * Fills each home-screen widget with a randomly chosen mascot picture and line of text, and makes
 * a tap on the widget broadcast an update back to this same provider, so that a new pick is made.
 * For every id passed to onUpdate, a new RemoteViews is built, one of two mascot names is drawn,
 * and then one of that mascot's messages is drawn. Messages of type "friends" are handed, together
 * with the views, the manager and the id, to a WidgetUpdateTask run through FriendsHandler.
 * Messages of type "nothing" are applied and pushed to the manager at once. No state is kept
 * between calls.
 */
package com.lannetec.app.widgets;

import a6.FriendsHandler;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.files.Logger;


import c6.MascotMessage;
import c6.WidgetUpdateTask;

import com.lannetec.app.R;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.Random;

public final class MascotWidget extends AppWidgetProvider {
    /**
     * Nothing is set up or torn down when the first widget is added or the last one is removed;
     * only the null check runs.
     */
    @Override
    public final void onDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Each id is handled on its own, so two widgets updated in the same call can show different
     * mascots and messages.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        for (int appWidgetId : appWidgetIds) {
            // A new RemoteViews is created for every id, so changes made for one widget never
            // carry over to the next.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_mascot);
            MascotMessage mascotMessage;
            // The same Random source picks both the mascot and its message.
            Random random = Random.Default;
            // The two names here must match the strings tested below, or every update falls
            // through to the misconfigured fallback.
            String mascot = CollectionsKt.random(CollectionsKt.arrayListOf(new String[]{"VRCat", "VRRat"}), random);
            Intrinsics.checkNotNullParameter(mascot, "mascot");
            if (mascot.equals("VRCat")) {
                String meowText = context.getString(R.string.widget_vrcat_meow);
                Intrinsics.checkNotNullExpressionValue(meowText, "context.getString(R.string.widget_vrcat_meow)");
                String friendsCountText = context.getString(R.string.widget_vrcat_have_0_friends_online_meow);
                Intrinsics.checkNotNullExpressionValue(friendsCountText, "context.getString(R.stri…ve_0_friends_online_meow)");
                String onlineFriendsText = context.getString(R.string.widget_vrcat_online_friends_right_meow);
                Intrinsics.checkNotNullExpressionValue(onlineFriendsText, "context.getString(R.stri…nline_friends_right_meow)");
                String butYouHaveText = context.getString(R.string.widget_vrcat_right_meow_but_you_have_0);
                Intrinsics.checkNotNullExpressionValue(butYouHaveText, "context.getString(R.stri…ight_meow_but_you_have_0)");
                String manyFriendsText = context.getString(R.string.widget_vrcat_0_many_friends_online_meow_0);
                Intrinsics.checkNotNullExpressionValue(manyFriendsText, "context.getString(R.stri…ny_friends_online_meow_0)");
                // Of the five messages, only the first has type "nothing" and is shown directly;
                // the other four need the friends task. A uniform pick therefore sends about four
                // in five cat updates down that path.
                mascotMessage = CollectionsKt.random(CollectionsKt.arrayListOf(new MascotMessage[]{new MascotMessage(R.drawable.cat_clock, meowText, "nothing"), new MascotMessage(R.drawable.cat_clock, friendsCountText, "friends"), new MascotMessage(R.drawable.cat_head, onlineFriendsText, "friends"), new MascotMessage(R.drawable.cat_thumbs_up, butYouHaveText, "friends"), new MascotMessage(R.drawable.cat_yawning, manyFriendsText, "friends")}), random);
            } else if (mascot.equals("VRRat")) {
                String homeScreenText = context.getString(R.string.widget_vrrat_keeping_the_promise_this_fellas_home_screen);
                Intrinsics.checkNotNullExpressionValue(homeScreenText, "context.getString(R.stri…_this_fellas_home_screen)");
                String resetFriendsText = context.getString(R.string.widget_vrrat_reset_your_0_online_friends);
                Intrinsics.checkNotNullExpressionValue(resetFriendsText, "context.getString(R.stri…et_your_0_online_friends)");
                String outOfFriendsText = context.getString(R.string.widget_vrrat_officially_run_outta_other_friends_that_are_on);
                Intrinsics.checkNotNullExpressionValue(outOfFriendsText, "context.getString(R.stri…ther_friends_that_are_on)");
                String onlineFriendsCountText = context.getString(R.string.widget_vrrat_making_sure_you_keep_up_with_your_0_online_friends);
                Intrinsics.checkNotNullExpressionValue(onlineFriendsCountText, "context.getString(R.stri…th_your_0_online_friends)");
                // The rat list has four messages, and again only the first has type "nothing".
                mascotMessage = CollectionsKt.random(CollectionsKt.arrayListOf(new MascotMessage[]{new MascotMessage(R.drawable.rat_sheriff, homeScreenText, "nothing"), new MascotMessage(R.drawable.rat_sheriff, resetFriendsText, "friends"), new MascotMessage(R.drawable.rat_sad_hat, outOfFriendsText, "friends"), new MascotMessage(R.drawable.rat_tagcard, onlineFriendsCountText, "friends")}), random);
            } else {
                // This branch is only reached if the name list above gains an entry with no
                // matching branch. It logs a warning and shows a fixed message that needs no
                // friends data.
                Logger.warn("MascotWidget", "Unknown mascot: ".concat(mascot), null);
                mascotMessage = new MascotMessage(R.drawable.cat_thumbs_up, "This widget is misconfigured meow!", "nothing");
            }
            // The tap intent targets this provider with the standard update action and only this
            // widget's id. A tap therefore re-runs onUpdate for that one widget.
            Intent intent = new Intent(context, MascotWidget.class);
            intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            intent.putExtra("appWidgetIds", new int[]{appWidgetId});
            // Request code per widget so each widget keeps its own extras
            PendingIntent broadcast = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.layout, broadcast);
            // The comparison is exact, so any type other than "friends" takes the immediate path
            // below.
            if (mascotMessage.type.equals("friends")) {
                FriendsHandler.INSTANCE.execute(new WidgetUpdateTask(mascotMessage, remoteViews, appWidgetManager, appWidgetId));
            } else {
                // Text and image are set before updateAppWidget, because the manager only shows
                // what the views hold when it is called.
                remoteViews.setTextViewText(R.id.message, mascotMessage.text);
                remoteViews.setImageViewResource(R.id.image, mascotMessage.drawableId);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }
        }
    }
}
