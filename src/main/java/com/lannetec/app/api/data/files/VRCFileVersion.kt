/*
 * One numbered version of a VRCFile. The JSON key created_at maps to createdAt, and file may be
 * null.
 */
package com.lannetec.app.api.data.files

import com.google.gson.annotations.SerializedName

data class VRCFileVersion(
  @SerializedName("version")
  val version: Int,
  @SerializedName("status")
  val status: String,
  @SerializedName("created_at")
  val createdAt: String,
  @SerializedName("file")
  val file: VRCFileDetails? = null,
)
