package app.launch

/**
 * Presence state of a user as the API sends it: in the client ("online"), on the website only
 * ("active"), or "offline".
 */
enum class UserState(val value: String) {
    ONLINE("online"),
    ACTIVE("active"),
    OFFLINE("offline");

    fun getStatusText(): String = value
}
