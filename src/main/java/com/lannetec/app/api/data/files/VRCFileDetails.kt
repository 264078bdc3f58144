package com.lannetec.app.api.data.files

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * sizeInBytes is an Int, so it holds at most 2,147,483,647 bytes.
 */
data class VRCFileDetails(
  @JsonFieldName("category")
  val category: String,
  @JsonFieldName("fileName")
  val fileName: String,
  @JsonFieldName("sizeInBytes")
  val sizeInBytes: Int,
  @JsonFieldName("status")
  val status: String,
  @JsonFieldName("uploadId")
  val uploadId: String,
  @JsonFieldName("url")
  val url: String,
)
