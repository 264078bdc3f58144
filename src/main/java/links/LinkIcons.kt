@file:JvmName("LinkIcons")

package links

import app.files.Logger

/**
 * Icon of a profile link, by the site it points to; the first site found in the url wins, and
 * a url naming none gets the generic link icon. (The same table as app.media.AppUtils.getLinkIconRes.)
 */
fun getLinkIconRes(url: String): Int {
    Logger.log("LinkIcons", "getLinkIcon(url=$url)")
    return when {
        url.contains("facebook.com") -> 2131231399
        url.contains("twitch.tv") -> 2131231413
        url.contains("twitter.com") -> 2131231414
        url.contains("instagram.com") -> 2131231405
        url.contains("youtube.com") -> 2131231416
        url.contains("patreon.com") -> 2131231408
        url.contains("booth.pm") -> 2131231397
        url.contains("discord.gg") || url.contains("discord.com") -> 2131231398
        url.contains("artstation.com") -> 2131231395
        url.contains("bandcamp.com") -> 2131231396
        url.contains("furaffinity.net") -> 2131231400
        url.contains("github.com") -> 2131231402
        url.contains("gitlab.com") -> 2131231403
        url.contains("gumroad.com") -> 2131231404
        url.contains("ko-fi.com") -> 2131231406
        url.contains("linktr.ee") -> 2131231407
        url.contains("pixiv.net") -> 2131231409
        url.contains("sketchfab.com") -> 2131231410
        url.contains("tiktok.com") -> 2131231412
        url.contains("soundcloud.com") -> 2131231411
        url.contains("store.vket.com") -> 2131231415
        else -> 2131231401
    }
}
