package com.lannetec.app.ui.sections.events

import okhttp3.ResponseBody

// Result callback for the ICS export; the result is not used.
internal object ExportIcsResponseHandler : (ResponseBody?) -> Unit {
    /**
     * The response is accepted and dropped, whatever its content.
     */
    override fun invoke(response: ResponseBody?) {
    }
}
