package app.auth

/** The sign-in manager: the same singleton as [CurrentUserHolder], under the name its callbacks log with. */
typealias AuthManager = CurrentUserHolder
