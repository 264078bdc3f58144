/*
 * Pairs a location string with a new-instance flag, defaulting to empty and false.
 */
package com.lannetec.app.api.data.worlds

data class PublicInstanceToJoin(val location: String = "", val isNewInstance: Boolean = false)
