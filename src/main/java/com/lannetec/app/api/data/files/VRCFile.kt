package com.lannetec.app.api.data.files

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only hiveTaskId, preserveHistory, modifiedThumbnailFileName, frames, framesOverTime and
 * loopStyle have defaults; every other argument must be given. Equality compares every field,
 * including the versions list.
 */
data class VRCFile(
  @JsonFieldName("extension")
  val extension: String,
  @JsonFieldName("hiveTaskId")
  val hiveTaskId: String? = null,
  @JsonFieldName("id")
  val id: String,
  @JsonFieldName("mimeType")
  val mimeType: String,
  @JsonFieldName("name")
  val name: String,
  @JsonFieldName("ownerId")
  val ownerId: String,
  @JsonFieldName("preserveHistory")
  val preserveHistory: Boolean = false,
  @JsonFieldName("tags")
  val tags: List<String>,
  @JsonFieldName("versions")
  val versions: List<VRCFileVersion>,
  @JsonFieldName("modifiedThumbnailFileName")
  val modifiedThumbnailFileName: String? = null,
  @JsonFieldName("animationStyle")
  val animationStyle: String,
  @JsonFieldName("maskTag")
  val maskTag: String,
  @JsonFieldName("frames")
  val frames: String? = null,
  @JsonFieldName("framesOverTime")
  val framesOverTime: String? = null,
  @JsonFieldName("loopStyle")
  val loopStyle: String? = null,
)
