package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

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
    @SerializedName("tos_content")
    val tosContent: String,
    @SerializedName("tos_created")
    val tosCreated: String,
)
