package app.launch

/**
 * Presence state of a user as the API sends it: in the client ("online"), on the website only
 * ("active"), "offline", or "none" when none is given.
 */
enum class UserState(val value: String) {
    ONLINE("online"),
    ACTIVE("active"),
    OFFLINE("offline"),
    NONE("none");

    fun getStatusText(): String = value
}
