/*
 * Metadata for one stored file blob as Gson reads it. sizeInBytes is an Int, so it cannot hold
 * values above 2,147,483,647.
 */
package com.lannetec.app.api.data.files

import com.google.gson.annotations.SerializedName

data class VRCFileDetails(
  @SerializedName("category")
  val category: String,
  @SerializedName("fileName")
  val fileName: String,
  @SerializedName("sizeInBytes")
  val sizeInBytes: Int,
  @SerializedName("status")
  val status: String,
  @SerializedName("uploadId")
  val uploadId: String,
  @SerializedName("url")
  val url: String,
)
