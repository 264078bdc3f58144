package com.lannetec.app.core

import images.HttpDownloader
import images.ImageLoader

import api.ApiClients

import files.Logger

import android.app.Application
import android.graphics.Bitmap

import app.text.StringDecoder

import com.lannetec.app.ui.activities.MainActivity

import app.bootstrap.startup.ClassInitializer
import app.bootstrap.SdkInitializer
import com.hcaptcha.sdk.a_2

class NativeAndroidLayerApplication : Application() {
    lateinit var mainActivity: MainActivity

    var isActive: Boolean = false

    val logTag = StringDecoder.decode("SPS")

    override fun onCreate() {
        SdkInitializer.init(this)

        Logger.info(logTag, StringDecoder.decode("SPG"))

        super.onCreate()

        // Reading instance before this line throws UninitializedPropertyAccessException.
        instance = this

        // Set up the shared image loader with the common HTTP client
        val builder = ImageLoader.Builder(this)
        val downloader = HttpDownloader(ApiClients.httpClient)
        if (builder.downloader != null) {
            throw IllegalStateException(StringDecoder.decode("SPg"))
        }
        builder.downloader = downloader
        // RGB_565 uses 2 bytes per pixel and drops alpha: a 100x100 bitmap takes 20,000 bytes, not
        // 40,000 as ARGB_8888.
        val config = Bitmap.Config.RGB_565
        if (config == null) {
            throw IllegalArgumentException(StringDecoder.decode("SPz"))
        }
        builder.bitmapConfig = config
        val imageLoader = builder.build()
        // Locks on the ImageLoader class; a second install throws instead of replacing the loader.
        synchronized(ImageLoader::class.java) {
            if (ImageLoader.singleton != null) {
                throw IllegalStateException("Singleton instance already exists.")
            }
            ImageLoader.singleton = imageLoader
        }
        ImageLoader.get()
    }

    companion object {
        /**
         * Runs in the class's static initializer, before onCreate.
         */
        init {
            ClassInitializer.initialize()
        }

        lateinit var instance: NativeAndroidLayerApplication

        @JvmStatic
        var captchaSdk: a_2? = null
    }
}
