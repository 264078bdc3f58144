package c6;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import app.api.ApiClients;
import app.files.Logger;

import com.lannetec.app.R;
import com.lannetec.app.api.data.friends.Friend;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;

import retrofit2.Response;

/**
 * Fills a "friends" mascot message with the number of friends online (placeholder {0}), then
 * shows it and the mascot's picture on the widget. Runs off the main thread: it waits for the
 * server's answer. Without an answer the count reads 0.
 */
public final class WidgetUpdateTask implements Runnable {
    private final MascotMessage message;
    private final RemoteViews views;
    private final AppWidgetManager manager;
    private final int appWidgetId;

    public WidgetUpdateTask(MascotMessage message, RemoteViews views, AppWidgetManager manager, int appWidgetId) {
        this.message = message;
        this.views = views;
        this.manager = manager;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void run() {
        int onlineFriends = 0;
        try {
            Response<ArrayList<Friend>> response = ApiClients.friendsApi.getFriends(false, 100, 0, 1).execute();
            if (response.isSuccessful() && response.body() != null) {
                onlineFriends = response.body().size();
            } else {
                Logger.warn("MascotWidget", "Online friends not available: " + response.code(), null);
            }
        } catch (IOException e) {
            Logger.warn("MascotWidget", "Online friends not available: " + e.getMessage(), null);
        }
        views.setTextViewText(R.id.message, MessageFormat.format(message.text, onlineFriends));
        views.setImageViewResource(R.id.image, message.drawableId);
        manager.updateAppWidget(appWidgetId, views);
    }
}
