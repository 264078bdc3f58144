package com.lannetec.app.api.data.inventory

import T6.b_2
import java.io.Serializable

/**
 * Serializable, so every field value, including whatever userAttributes holds, must also be
 * serializable.
 */
class UserOwnedCosmeticItem(
    @field:b_2("acquiredOn")
    val acquiredOn: String,
    @field:b_2("acquisition")
    val acquisition: String,
    @field:b_2("equipSlot")
    val equipSlot: String,
    @field:b_2("id")
    val id: String,
    @field:b_2("itemType")
    val itemType: String,
    @field:b_2("templateId")
    val templateId: String,
    @field:b_2("userAttributes")
    val userAttributes: Any?,
) : Serializable
