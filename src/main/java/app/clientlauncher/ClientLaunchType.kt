package app.clientlauncher

/**
 * How a launch was started; callers pass the code (1 play, 2 join, 3 quick join, 4 create).
 */
enum class ClientLaunchType {
    PLAY, JOIN, QUICKJOIN, CREATE;

    companion object {
        fun of(code: Int): ClientLaunchType = entries[code - 1]
    }
}
