/*
 * Describes a file record that Gson decodes, with identity, ownership, tags and a list of
 * VRCFileVersion entries, each of which may nest a VRCFileDetails. Of the animation fields,
 * frames, framesOverTime and loopStyle are nullable strings, while animationStyle and maskTag are
 * declared non-null. Versions are kept in the order the JSON lists them.
 */
package com.lannetec.app.api.data.files

import com.google.gson.annotations.SerializedName

data class VRCFile(
  @SerializedName("extension")
  val extension: String,
  @SerializedName("hiveTaskId")
  val hiveTaskId: String? = null,
  @SerializedName("id")
  val id: String,
  @SerializedName("mimeType")
  val mimeType: String,
  @SerializedName("name")
  val name: String,
  @SerializedName("ownerId")
  val ownerId: String,
  @SerializedName("preserveHistory")
  val preserveHistory: Boolean = false,
  @SerializedName("tags")
  val tags: List<String>,
  @SerializedName("versions")
  val versions: List<VRCFileVersion>,
  @SerializedName("modifiedThumbnailFileName")
  val modifiedThumbnailFileName: String? = null,
  @SerializedName("animationStyle")
  val animationStyle: String,
  @SerializedName("maskTag")
  val maskTag: String,
  @SerializedName("frames")
  val frames: String? = null,
  @SerializedName("framesOverTime")
  val framesOverTime: String? = null,
  @SerializedName("loopStyle")
  val loopStyle: String? = null,
)
