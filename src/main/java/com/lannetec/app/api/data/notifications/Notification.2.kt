package com.lannetec.app.api.data.notifications

/**
 * Private to this file, so no other file can use it.
 */
private const val GROUP_PREFIX = "grp_"
