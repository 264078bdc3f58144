package com.lannetec.app.ui.sections.events

import http.HttpResponseBody

// Result callback for the ICS export; the result is not used.
internal object ExportIcsResponseHandler : (HttpResponseBody) -> Unit {
    /**
     * The response is accepted and dropped, whatever its content.
     */
    override fun invoke(response: HttpResponseBody) {
    }
}
