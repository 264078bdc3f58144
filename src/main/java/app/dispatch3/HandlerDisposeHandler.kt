/*
 * Callback that, when invoked with any cause, removes pending posts of the resume task from the
 * dispatcher's handler.
 */
package app.dispatch3

class HandlerDisposeHandler(
	val dispatcher: HandlerDispatcher,
	val resumeTask: HandlerResumeTask
) : (Throwable?) -> Unit {
	override fun invoke(cause: Throwable?) {
		dispatcher.handler.removeCallbacks(resumeTask)
	}
}
