/*
 * Continuation with an empty context that records state rather than running code: intercept stores
 * the receiver and completion, and resumeWith stores the result and then drops the completion.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public class ContinuationImpl<T, R>() : ContinuationBase<T, R>(), Continuation<R> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
    @JvmField
    public var block: Aa.m_2? = null
    @JvmField
    public var receiver: Unit? = null
    @JvmField
    public var result: Any? = null
    @JvmField
    public var completion: Continuation<Any?>? = null

    public override fun intercept(receiver: Unit, completion: Aa.n_2) {
        this.completion = completion
        this.receiver = receiver
    }

    /**
     * The kotlin.Result object itself is stored, not unwrapped, so readers of result get the
     * wrapper rather than the value or exception.
     */
    public override fun resumeWith(result: kotlin.Result<R>) {
        this.result = result
        this.completion = null
    }
}
