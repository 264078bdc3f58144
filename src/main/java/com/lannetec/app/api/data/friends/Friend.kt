/*
 * Friend holds one friend record that Gson maps from JSON, with every field nullable and null when
 * absent. Two factories build a Friend from a DiscordFriend or from a User, and getProfilePic
 * picks which image URL to show. The body properties discordFriend and defaultSortOrder sit
 * outside the constructor, so equals, hashCode, toString and copy ignore them.
 */
package com.lannetec.app.api.data.friends

import com.google.gson.annotations.SerializedName
import com.lannetec.app.api.data.discord.DiscordFriend
import com.lannetec.app.api.data.users.User

data class Friend(
	@SerializedName("bannerType") val bannerType: String? = null,
	@SerializedName("bannerUrl") val bannerUrl: String? = null,
	@SerializedName("bio") val bio: String? = null,
	@SerializedName("bioLinks") val bioLinks: ArrayList<String>? = null,
	@SerializedName("currentAvatarImageUrl") val currentAvatarImageUrl: String? = null,
	@SerializedName("currentAvatarTags") val currentAvatarTags: List<String>? = null,
	@SerializedName("currentAvatarThumbnailImageUrl") val currentAvatarThumbnailImageUrl: String? = null,
	@SerializedName("developerType") val developerType: String? = null,
	@SerializedName("discordId") val discordId: String? = null,
	@SerializedName("displayName") val displayName: String? = null,
	@SerializedName("iconFrame") val iconFrame: String? = null,
	@SerializedName("iconUrl") val iconUrl: String? = null,
	@SerializedName("id") val id: String? = null,
	@SerializedName("imageUrl") val imageUrl: String? = null,
	@SerializedName("isFriend") val isFriend: Boolean? = null,
	@SerializedName("last_activity") val last_activity: String? = null,
	@SerializedName("last_login") val last_login: String? = null,
	@SerializedName("last_mobile") val last_mobile: String? = null,
	@SerializedName("last_platform") val last_platform: String? = null,
	@SerializedName("location") val location: String? = null,
	@SerializedName("nameplateEffect") val nameplateEffect: String? = null,
	@SerializedName("platform") val platform: String? = null,
	@SerializedName("profileEffect") val profileEffect: String? = null,
	@SerializedName("profilePicOverride") val profilePicOverride: String? = null,
	@SerializedName("profilePicOverrideThumbnail") val profilePicOverrideThumbnail: String? = null,
	@SerializedName("state") val state: String? = null,
	@SerializedName("status") val status: String? = null,
	@SerializedName("statusDescription") val statusDescription: String? = null,
	@SerializedName("tags") val tags: List<String>? = null,
	@SerializedName("userIcon") val userIcon: String? = null
) {
	// Only fromDiscordSDK sets this here; copy() builds a new instance, so a copied Friend has
	// this back at null.
	var discordFriend: DiscordFriend? = null
	// Starts at 0 and nothing here assigns it.
	var defaultSortOrder: Int = 0

	// First non-empty of icon, avatar image and avatar thumbnail
	fun getProfilePic(): String? {
		// Empty strings count as missing, so with iconUrl "" and currentAvatarImageUrl "a.png" the
		// result is "a.png". A fromDiscordSDK friend has null iconUrl and "" for both avatar
		// fields, so it yields null.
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
		 * Only displayName comes from the Discord data; the other listed fields get "", an empty
		 * list or true, and unlisted fields stay null.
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
			// Set inside apply because discordFriend is not a constructor parameter.
			this.discordFriend = discordFriend
		}

		/**
		 * Nulls from User become "" or an empty list, except last_mobile, platform and
		 * statusDescription, which pass through as is. A null isFriend becomes false.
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
