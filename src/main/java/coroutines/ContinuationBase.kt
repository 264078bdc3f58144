/*
 * Abstract base declaring only intercept, which takes a Unit receiver and a completion.
 */
package coroutines

public abstract class ContinuationBase<T, R>() {

    public abstract fun intercept(receiver: Unit, completion: Aa.n_2)
}
