/*
 * Groups friends into three activity buckets, each defaulting to an empty, replaceable array.
 */
package com.lannetec.app.api.data.discord

class DiscordFriends(
    var onlinePlayingGame: Array<DiscordFriend> = arrayOf(),
    var onlineElsewhere: Array<DiscordFriend> = arrayOf(),
    var offline: Array<DiscordFriend> = arrayOf()
)
