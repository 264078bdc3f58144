package com.lannetec.app.api.data.files

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * createdAt stays a raw string; nothing here parses it as a date.
 */
data class VRCFileVersion(
  @JsonFieldName("version")
  val version: Int,
  @JsonFieldName("status")
  val status: String,
  @JsonFieldName("created_at")
  val createdAt: String,
  @JsonFieldName("file")
  val file: VRCFileDetails? = null,
)
