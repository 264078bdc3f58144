package com.lannetec.app.api.data.groups

/**
 * One instance of the "groupInstances" feed collection, flattened from a feed item (the group)
 * and one of its detailed rows (the instance): the user count, the instance location, the group
 * and the region text.
 */
data class GroupInstanceFeedItem(
    val size: Int,
    val location: String,
    val groupId: String,
    val groupName: String,
    val iconUrl: String,
    val region: String
)
