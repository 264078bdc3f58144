package requests

/**
 * Requests a profile's buttons make; actions.createClickListener builds each one's listener.
 * QUERY_GROUP_ACTION: the full list of a user's groups.
 */
enum class RequestClickListenerEnum { QUERY_GROUP_ACTION }
