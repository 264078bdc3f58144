/*
 * Sets up the process-wide application object. The static initializer runs Bootstrap.load once,
 * when the class is initialized. onCreate then attaches the runtime, logs, and publishes this
 * object in the static instance field. Last, it builds the single ImageLoader, whose fetcher is a
 * NetworkFetcher over ApiClient.httpClient and whose bitmap config is RGB_565. Other code reads
 * mainActivity through getMainActivity, which refuses a value that was never set.
 */
package com.lannetec.app;

import registry.AppRegistry;

import imaging.ImageLoader;

import http.ApiClient;

import android.app.Application;
import android.graphics.Bitmap;

import logs.Logger;

import logging.AppLogger;

import com.google.crypto.tink.internal.q_2;

import network.NetworkFetcher;

import protection.runtime.AppAttacher;
import protection.runtime.Bootstrap;
import protection.strings.StringDecoder;

import t6.i_2;

public final class NativeAndroidLayerApplication extends Application {
    /**
     * Assigned in onCreate after super.onCreate, so it is null until the application has been
     * created.
     */
    public static NativeAndroidLayerApplication instance;

    public boolean isReady;

    public MainActivity mainActivity;
    public final String logTag = StringDecoder.decode("f5Mt");

    public static AppRegistry appRegistry;

    static {
        Bootstrap.load();
    }

    /**
     * Returns the stored activity when set; otherwise passes a decoded message to i_2.i, and the
     * throw null after it raises a NullPointerException if that call returns.
     */
    public final MainActivity getMainActivity() {
        MainActivity mainActivity = this.mainActivity;
        if (mainActivity != null) {
            return mainActivity;
        }
        i_2.i(StringDecoder.decode("f5Mf"));
        throw null;
    }

    @Override // android.app.Application
    public void onCreate() {
        // Attaching runs first, ahead of logging and super.onCreate.
        AppAttacher.attach(this);

        Logger logger = AppLogger.logger;
        AppLogger.log(this.logTag, StringDecoder.decode("f5ME"));

        super.onCreate();

        instance = this;

        q_2 imageLoaderBuilder = new q_2(this);

        NetworkFetcher networkFetcher = new NetworkFetcher(ApiClient.httpClient);

        // The builder must not already have a fetcher; a second assignment is refused with
        // IllegalStateException.
        if (imageLoaderBuilder.c != null) {
            throw new IllegalStateException(StringDecoder.decode("f5MG"));
        } else {
            imageLoaderBuilder.c = networkFetcher;

            // RGB_565 stores two bytes per pixel and no alpha channel.
            Bitmap.Config config = Bitmap.Config.RGB_565;
            if (config == null) {
                throw new IllegalArgumentException(StringDecoder.decode("f5MK"));
            } else {
                imageLoaderBuilder.g = config;

                ImageLoader imageLoader = imageLoaderBuilder.j();

                // Locking on the class makes the check-and-set atomic: the first loader wins and
                // any later install throws instead of replacing it.
                synchronized (ImageLoader.class) {
                    if (ImageLoader.instance != null) {
                        throw new IllegalStateException("Singleton instance already exists.");
                    } else {
                        ImageLoader.instance = imageLoader;
                    }
                }

                ImageLoader.get().getClass();
            }
        }
    }
}
