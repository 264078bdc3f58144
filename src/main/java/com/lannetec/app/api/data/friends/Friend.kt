package com.lannetec.app.api.data.friends

import T6.b_2
import com.lannetec.app.api.data.discord.DiscordFriend
import com.lannetec.app.api.data.users.User

data class Friend(
	@b_2("bannerType") val bannerType: String? = null,
	@b_2("bannerUrl") val bannerUrl: String? = null,
	@b_2("bio") val bio: String? = null,
	@b_2("bioLinks") val bioLinks: ArrayList<String>? = null,
	@b_2("currentAvatarImageUrl") val currentAvatarImageUrl: String? = null,
	@b_2("currentAvatarTags") val currentAvatarTags: List<String>? = null,
	@b_2("currentAvatarThumbnailImageUrl") val currentAvatarThumbnailImageUrl: String? = null,
	@b_2("developerType") val developerType: String? = null,
	@b_2("discordId") val discordId: String? = null,
	@b_2("displayName") val displayName: String? = null,
	@b_2("iconFrame") val iconFrame: String? = null,
	@b_2("iconUrl") val iconUrl: String? = null,
	@b_2("id") val id: String? = null,
	@b_2("imageUrl") val imageUrl: String? = null,
	@b_2("isFriend") val isFriend: Boolean? = null,
	@b_2("last_activity") val last_activity: String? = null,
	@b_2("last_login") val last_login: String? = null,
	@b_2("last_mobile") val last_mobile: String? = null,
	@b_2("last_platform") val last_platform: String? = null,
	@b_2("location") val location: String? = null,
	@b_2("nameplateEffect") val nameplateEffect: String? = null,
	@b_2("platform") val platform: String? = null,
	@b_2("profileEffect") val profileEffect: String? = null,
	@b_2("profilePicOverride") val profilePicOverride: String? = null,
	@b_2("profilePicOverrideThumbnail") val profilePicOverrideThumbnail: String? = null,
	@b_2("state") val state: String? = null,
	@b_2("status") val status: String? = null,
	@b_2("statusDescription") val statusDescription: String? = null,
	@b_2("tags") val tags: List<String>? = null,
	@b_2("userIcon") val userIcon: String? = null
) {
	// Declared outside the constructor, so this and defaultSortOrder are left out of equals,
	// hashCode, toString and copy; a copy starts with null and 0.
	var discordFriend: DiscordFriend? = null
	var defaultSortOrder: Int = 0

	// First non-empty of icon, avatar image and avatar thumbnail
	fun getProfilePic(): String? {
		// Empty strings count as absent, which matters because the factories fill missing URLs
		// with "".
		return if (iconUrl.isNullOrEmpty())
			if (currentAvatarImageUrl.isNullOrEmpty())
				if (currentAvatarThumbnailImageUrl.isNullOrEmpty())
					null
				else currentAvatarThumbnailImageUrl
			else currentAvatarImageUrl
		else iconUrl
	}

	companion object {
		/**
		 * Only displayName comes from Discord, and every friend built here gets the same empty id.
		 * The avatar URLs are empty and iconUrl is null, so getProfilePic returns null.
		 */
		fun fromDiscordSDK(discordFriend: DiscordFriend) = Friend(
			currentAvatarImageUrl = "",
			currentAvatarThumbnailImageUrl = "",
			developerType = "",
			displayName = discordFriend.displayName,
			id = "",
			isFriend = true,
			last_login = "",
			last_platform = "",
			location = "",
			status = "",
			statusDescription = "",
			tags = emptyList()
		).apply {
			// Set after construction because discordFriend is not a constructor property.
			this.discordFriend = discordFriend
		}

		/**
		 * Most missing user fields become "", but last_mobile, platform and statusDescription stay
		 * null, and a null isFriend becomes false. iconUrl is not copied, so the picture falls
		 * back to the avatar image.
		 */
		fun fromUser(user: User) = Friend(
			id = user.id ?: "",
			displayName = user.displayName ?: "",
			currentAvatarImageUrl = user.currentAvatarImageUrl ?: "",
			currentAvatarThumbnailImageUrl = user.currentAvatarThumbnailImageUrl ?: "",
			last_platform = user.last_platform ?: "",
			last_mobile = user.last_mobile,
			platform = user.platform,
			tags = user.tags ?: emptyList(),
			developerType = user.developerType ?: "",
			state = user.state ?: "",
			status = user.status ?: "",
			statusDescription = user.statusDescription,
			last_login = user.last_login ?: "",
			isFriend = user.isFriend == true,
			location = user.location ?: ""
		)
	}
}
