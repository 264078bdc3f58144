package com.lannetec.app

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates a new Application for every test in the same class loader, while on a
 * device onCreate runs once per process: the image loader singleton an earlier test's Application
 * installed is cleared, so each test's Application can install its own. The loader's class is only
 * touched once an earlier test has initialised it (its static set-up needs the main looper, which
 * does not exist yet at this point).
 */
class AppSingletonsPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val picasso = Class.forName("com.squareup.picasso.Picasso", false, javaClass.classLoader)
        val unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
        unsafeField.isAccessible = true
        val unsafe = unsafeField.get(null)
        val notInitialised = unsafe.javaClass.getMethod("shouldBeInitialized", Class::class.java).invoke(unsafe, picasso) as Boolean
        if (notInitialised) return
        val singleton = picasso.getDeclaredField("singleton")
        singleton.isAccessible = true
        singleton.set(null, null)
    }
}
