package subscription

/**
 * Fetches the subscriptions again and hands the outcome to an ActiveRetryHandler with one
 * attempt fewer.
 */
class ActiveRetryTask(private val attempts: Int) : Runnable {
    override fun run() {
        val retryHandler = ActiveRetryHandler(attempts - 1)
        ApiClient.instance.fetchSubscriptions { subscriptions -> retryHandler(subscriptions != null) }
    }
}
