/*
 * A single callback class whose kind field decides what target holds and how the HTTP callbacks
 * behave: kind 4 reports adding an account email to an AccountUpgradeCallback, kind 7 handles
 * accepting a Notification, and any other kind reports an invite response to a Function1 as a
 * Boolean. The other interface methods ignore kind and only cast target: convert wraps images with
 * Resources, construct builds an empty EnumSet from a Type, create builds a StorageHelper and get
 * returns target. A mismatched kind and target only fails at the cast.
 */
package app.async;

import app.files.Logger;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.core.notifications.NotificationManager2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

import org.json.JSONObject;

import app.emoji.InviteManager;
import app.ui.graphics.ResourceDrawable;
import app.analytics.events.EncoderConfig;
import app.update.StorageHelper;

import pooling.TimeoutSpec;
import scheduling.DefaultTimeouts;
import hls.BackoffPolicy;

import functions.AccountUpgradeCallback;
import functions.Function1;

import apicall.ApiCall;
import apicall.Callback2;
import apicall.Response;
import httpcore.HttpResponse;
import httpcore.HttpResponseBody;
import transcode.ResponseConverter;
import engine.ImageResource;
import loading.LoadOptions;
import results.ResultCallback;
import adapters.GsonTypeAdapter;
import holders.ValueHolder;

public final class DelegatingCallback implements ResponseConverter, Callback2, ResultCallback, ObjectConstructor, GsonTypeAdapter {
    /**
     * Chooses the branch in onFailure and onResponse and, in the one-argument constructor, which
     * object is built for target.
     */
    public final int kind;
    public final Object target;

    public DelegatingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public ImageResource convert(ImageResource input, LoadOptions options) {
        // A null input yields null; anything else is wrapped in a new ResourceDrawable using the
        // Resources held in target.
        if (input == null) {
            return null;
        }
        return new ResourceDrawable((Resources) this.target, input);
    }

    /**
     * Builds its own target: kind 1 gets a TimeoutSpec from DefaultTimeouts.DEFAULT, kind 6 a
     * BackoffPolicy(5, 1.0F, false), and every other kind an asynchronous Handler on the main
     * looper.
     */
    public DelegatingCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.target = new TimeoutSpec(DefaultTimeouts.DEFAULT);
                return;
            case 6:
                this.target = new BackoffPolicy(5, 1.0F, false);
                return;
            default:
                this.target = Handler.createAsync(Looper.getMainLooper());
        }
    }

    @Override
    public Object get() {
        // Returns target as is, for example the object made by the one-argument constructor.
        return target;
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        // Failures carry no response details: kind 4 reports false with a null code and message,
        // kind 7 only logs, and every other kind reports false to the Function1 in target.
        switch (kind) {
            case 4: {
                Log.e("AccountUpgrade", "Failed to add email", t);
                Boolean success = Boolean.FALSE;
                ((AccountUpgradeCallback) this.target).invoke(success, null, null);
                return;
            }
            case 7: {
                String str = NotificationManager2.TAG;
                Log.e(str, "Failed to accept notification", t);
                return;
            }
            default: {
                String str1 = InviteManager.TAG;
                Log.e(str1, "Failed to respond to invite", t);
                Boolean success = Boolean.FALSE;
                ((Function1) this.target).invoke(success);
                return;
            }
        }
    }

    @Override
    public Object construct() {
        // target must be a ParameterizedType whose first argument is a Class: EnumSet<Color> gives
        // EnumSet.noneOf(Color.class), while a raw EnumSet or EnumSet<T> with T a type variable
        // throws JsonIOException.
        Type type = (Type) this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (elementType instanceof Class) {
            return EnumSet.noneOf((Class) elementType);
        }
        throw new JsonIOException("Invalid EnumSet type: " + type.toString());
    }

    @Override
    public void onResponse(ApiCall call, Response response) {
        int i = kind;
        Object obj = this.target;
        switch (i) {
            case 4: {
                // Despite its name, success holds the raw HTTP response; its status code is reused
                // in the failure log below.
                HttpResponse success = response.raw;
                if (success.isSuccessful()) {
                    Logger.info("AccountUpgrade", "Email added, verification code sent");
                    ((AccountUpgradeCallback) obj).invoke(Boolean.TRUE, null, null);
                    return;
                }
                // Both stay null unless the error body parses as JSON with an "error" object;
                // inside it a missing key gives an empty string from optString, so
                // {"error":{"error_code":"X"}} yields code "X" and message "".
                String errorCode = null;
                String errorMessage = null;
                try {
                    HttpResponseBody body = response.errorBody;
                    JSONObject errorObj = new JSONObject(body.string()).getJSONObject("error");
                    errorCode = errorObj.optString("error_code");
                    errorMessage = errorObj.optString("message");
                } catch (Exception e) {
                    // a missing or malformed error body leaves the details unset
                }
                // For example, a 400 response whose body cannot be parsed logs "Failed to add
                // email: 400 null null".
                String msg = "Failed to add email: " + success.code + " " + errorCode + " " + errorMessage;
                Log.e("AccountUpgrade", msg, null);
                ((AccountUpgradeCallback) obj).invoke(Boolean.FALSE, errorCode, errorMessage);
                return;
            }
            case 7: {
                // Success removes the notification and tracks the response as
                // acceptNotificationV1; a failed response only logs and tells no caller.
                if (response.raw.isSuccessful()) {
                    Notification notification = (Notification) obj;
                    NotificationManager2.removeNotification(notification);
                    NotificationManager2.trackResponse(notification, "acceptNotificationV1");
                    return;
                }
                String str = NotificationManager2.TAG;
                Log.e(str, "Failed to accept notification", null);
                return;
            }
            default: {
                // The listener learns only whether the status was successful, nothing about the
                // error.
                boolean success = response.raw.isSuccessful();
                Function1 listener = (Function1) obj;
                if (success) {
                    Logger.debug(InviteManager.TAG, "Successfully responded to invite");
                    listener.invoke(Boolean.TRUE);
                    return;
                } else {
                    String str = InviteManager.TAG;
                    Log.e(str, "Failed to respond to invite", null);
                    listener.invoke(Boolean.FALSE);
                    return;
                }
            }
        }
    }

    @Override
    public Object create() {
        // target must be a ValueHolder whose value is an EncoderConfig; that config's context
        // becomes the StorageHelper's Context.
        Context context = (Context) ((EncoderConfig) ((ValueHolder) this.target).value).context;
        return new StorageHelper(context);
    }
}
