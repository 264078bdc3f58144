package com.lannetec.app.core

import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import app.api.ApiClients

import app.files.Logger

import android.app.Application
import android.content.Context
import android.graphics.Bitmap

import app.text.StringDecoder

import com.lannetec.app.MainActivity

import app.bootstrap.startup.ClassInitializer
import app.bootstrap.SdkInitializer
import com.hcaptcha.sdk.HCaptcha

class NativeAndroidLayerApplication : Application() {
    @get:JvmName("mainActivityValue")
    lateinit var mainActivity: MainActivity

    /** The main activity, under the names its callers reach it by. */
    @get:JvmName("contextValue")
    val context: MainActivity get() = mainActivity

    @get:JvmName("currentActivityValue")
    val currentActivity: MainActivity get() = mainActivity

    /** The application context, which outlives any activity. */
    @get:JvmName("appContextValue")
    val appContext: Context get() = applicationContext

    fun getMainActivity(): MainActivity = mainActivity

    fun getContext(): MainActivity = mainActivity

    fun getCurrentActivity(): MainActivity = mainActivity

    fun getAppContext(): Context = applicationContext

    /** True once the main activity has started and registered itself. */
    val initialized: Boolean get() = ::mainActivity.isInitialized

    /** Set by MainActivity while it is resumed. */
    var isInForeground: Boolean = false

    val logTag = StringDecoder.decode("SPS")

    override fun onCreate() {
        SdkInitializer.init(this)

        Logger.info(logTag, StringDecoder.decode("SPG"))

        super.onCreate()

        // Reading instance before this line throws UninitializedPropertyAccessException.
        instance = this

        // Set up the shared image loader with the common HTTP client
        val builder = Picasso.Builder(this)
        val downloader = OkHttp3Downloader(ApiClients.httpClient)
        try {
            builder.downloader(downloader)
        } catch (e: IllegalStateException) {
            throw IllegalStateException(StringDecoder.decode("SPg"))
        }
        // RGB_565 uses 2 bytes per pixel and drops alpha: a 100x100 bitmap takes 20,000 bytes, not
        // 40,000 as ARGB_8888.
        val config = Bitmap.Config.RGB_565
        if (config == null) {
            throw IllegalArgumentException(StringDecoder.decode("SPz"))
        }
        builder.defaultBitmapConfig(config)
        val imageLoader = builder.build()
        // A second install throws instead of replacing the loader.
        Picasso.setSingletonInstance(imageLoader)
        Picasso.get()
    }

    companion object {
        /**
         * Runs in the class's static initializer, before onCreate.
         */
        init {
            ClassInitializer.initialize()
        }

        @get:JvmName("instanceValue")
        lateinit var instance: NativeAndroidLayerApplication

        @JvmStatic
        fun getInstance(): NativeAndroidLayerApplication = instance

        lateinit var hCaptcha: HCaptcha
    }

    /** The application instance, under the holder names its callers reach it by. */
    object ApplicationAccessor {
        @get:JvmName("instanceValue")
        val instance: NativeAndroidLayerApplication get() = Companion.instance

        @JvmStatic
        fun getInstance(): NativeAndroidLayerApplication = Companion.instance
    }

    object AppServices {
        @get:JvmName("instanceValue")
        val instance: NativeAndroidLayerApplication get() = Companion.instance

        @JvmStatic
        fun getInstance(): NativeAndroidLayerApplication = Companion.instance
    }

    object AppState {
        @JvmStatic
        fun get(): NativeAndroidLayerApplication = Companion.instance
    }

    object AppHolder {
        @JvmStatic
        fun get(): NativeAndroidLayerApplication = Companion.instance
    }
}
