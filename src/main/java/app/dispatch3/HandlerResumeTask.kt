/*
 * Runnable that resumes the continuation with Unit on the running thread, bypassing a second
 * dispatch through the dispatcher.
 */
package app.dispatch3

import kotlinx.coroutines.CancellableContinuation

class HandlerResumeTask(
	val continuation: CancellableContinuation<Unit>,
	val dispatcher: HandlerDispatcher
) : Runnable {
	override fun run() {
		with(continuation) { dispatcher.resumeUndispatched(Unit) }
	}
}
