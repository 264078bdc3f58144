package com.lannetec.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates the main-thread coroutine scope used by [MainActivity].
 */
internal fun AppScopeFactory(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
