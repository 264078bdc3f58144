/*
 * Holds a mutable friends array that starts empty and can be replaced after construction.
 */
package com.lannetec.app.api.data.discord

class DiscordFullFriendList(
    var friends: Array<DiscordFriend> = arrayOf(),
)
