package com.lannetec.app.api.data.iap

import p4.b_2

/**
 * Represents the terms of service for the Tilia service.
 *
 * This data class holds the content of the terms of service and the date
 * when they were created.
 *
 * @property tosContent The content of the terms of service.
 * @property tosCreated The date when the terms of service were created.
 */
data class TiliaTOS(
    @b_2("tos_content")
    val tosContent: String,
    @b_2("tos_created")
    val tosCreated: String,
)
