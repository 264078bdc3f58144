/*
 * Moves each raw scanned string onto the main thread and acts only while the state is Scanning: a
 * string that yields a device code starts a device-info fetch, and any other string shows the
 * unrecognized-code hint.
 */
package com.lannetec.app.ui.sections.deviceAuth

import app.files.MainThreadRunner

class QrCodeCallback(private val fragment: DeviceAuthFragment) : (String) -> Unit {
    override fun invoke(raw: String) {
        MainThreadRunner.runOnMainThread {
                    val viewModel = fragment.viewModel
                    if (viewModel.mutableState.value !is DeviceAuthState.Scanning) return@runOnMainThread
                    val code = DeviceCodeParser.extractDeviceCode(raw)
                    if (code != null) {
                        viewModel.fetchDeviceInfo(code)
                    } else {
                        val now = System.currentTimeMillis()
                        // The same unrecognized code is reported again only after 2 seconds.
                        if (raw == viewModel.lastCode && now - viewModel.lastRequestTime < 2000) return@runOnMainThread
                        viewModel.lastCode = raw
                        viewModel.lastRequestTime = now
                        // A fresh timestamp makes each report a new value, so the fragment's
                        // observer shows the hint and restarts its 2-second hide timer.
                        viewModel.mutableCountdown.value = now
                    }
                }
    }
}
