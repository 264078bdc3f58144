/*
 * A coroutine context element stored under the CoroutineExceptionHandler key whose handleException
 * has an empty body, so exceptions delivered to it are ignored.
 */
package app.dispatch3

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class HandlerContext : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
	@Volatile
	private var _preHandler: Any? = this

	override fun handleException(context: CoroutineContext, exception: Throwable) {
		// No pre-handling is done here.
	}
}
