/*
 * Abstract base that combines CoroutineDispatcher with Delay; the opt-in is needed because Delay
 * is internal coroutines API.
 */
package app.dispatch3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
abstract class HandlerDispatcherBase : CoroutineDispatcher(), Delay
