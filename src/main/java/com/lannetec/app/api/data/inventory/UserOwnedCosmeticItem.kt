/*
 * Gson-mapped record of one cosmetic item a user owns, where each field reads the JSON key of the
 * same name.
 */
package com.lannetec.app.api.data.inventory

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * userAttributes is typed Any?, so Gson fills it with generic maps, lists or primitives, or null.
 * Being Serializable lets the record go through Java object serialization.
 */
class UserOwnedCosmeticItem(
    @field:SerializedName("acquiredOn")
    val acquiredOn: String,
    @field:SerializedName("acquisition")
    val acquisition: String,
    @field:SerializedName("equipSlot")
    val equipSlot: String,
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("itemType")
    val itemType: String,
    @field:SerializedName("templateId")
    val templateId: String,
    @field:SerializedName("userAttributes")
    val userAttributes: Any?,
) : Serializable
