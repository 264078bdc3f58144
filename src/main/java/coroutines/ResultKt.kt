/*
 * Helpers that wrap an exception in Result.Failure and rethrow it again.
 */
package coroutines

public fun createFailure(exception: Throwable): Result.Failure =
    Result.Failure(exception)

public fun Any?.throwOnFailure() {
    if (this is Result.Failure) throw exception
}
