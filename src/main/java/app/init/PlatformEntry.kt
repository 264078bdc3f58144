package app.init

/**
 * Platform a user is on, under the names the API sends (the order PlatformHelper.getPlatformName
 * numbers them in, from 1).
 */
enum class PlatformEntry(val value: String) {
    STANDALONE_WINDOWS("standalonewindows"),
    NATIVE_MOBILE("nativemobile"),
    ANDROID("android"),
    IOS("ios"),
    WEB("web"),
    UNKNOWN("unknown"),
    OFFLINE("offline"),
    NONE("");

    fun getPlatformName(): String = value
}
