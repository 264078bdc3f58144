package zenbetra

import android.graphics.Color
import android.widget.TextView

/**
 * Reads an instance location such as "wrld_1:12345~private(usr_2)~canRequestInvite~region(eu)":
 * world id, instance part, number, access type, owner, group, region and flags.
 */
object InstanceHelper {

    class InstanceInfo(
        /** The location as given. */
        val location: String,
        val worldId: String,
        /** The part after "worldId:", tags included; a launch prefixes the world id again. */
        val instanceId: String,
        /** The number (name) before the first tag. */
        val instanceNumber: String,
        /** public, friends+, friends, invite+, invite, group, group+ or group public. */
        val type: String,
        val ownerId: String?,
        val groupId: String?,
        val region: String?,
        val hidden: Boolean,
        val ageGated: Boolean,
    ) {
        val instanceName: String get() = instanceId
        val accessType: String get() = type
        val typeName: String get() = type
        val instanceType: String get() = type
        val label: String get() = type
        val name: String get() = type
        val showIcon: Boolean get() = ageGated
        /** Invite-only instances are joined by invitation, not from a list. */
        val canJoin: Boolean get() = !type.startsWith("invite")
    }

    fun parseLocation(location: String): InstanceInfo {
        val colon = location.indexOf(':')
        val worldId = if (colon >= 0) location.substring(0, colon) else ""
        val instanceId = if (colon >= 0) location.substring(colon + 1) else location
        val parts = instanceId.split('~')
        val tags = HashMap<String, String>()
        for (part in parts.drop(1)) {
            val open = part.indexOf('(')
            if (open > 0 && part.endsWith(")")) {
                tags[part.substring(0, open)] = part.substring(open + 1, part.length - 1)
            } else {
                tags[part] = ""
            }
        }
        val type = when {
            tags.containsKey("group") -> when (tags["groupAccessType"]) {
                "public" -> "group public"
                "plus" -> "group+"
                else -> "group"
            }
            tags.containsKey("hidden") -> "friends+"
            tags.containsKey("friends") -> "friends"
            tags.containsKey("private") -> if (tags.containsKey("canRequestInvite")) "invite+" else "invite"
            else -> "public"
        }
        val ownerId = tags["group"] ?: tags["hidden"] ?: tags["friends"] ?: tags["private"]
        return InstanceInfo(
            location, worldId, instanceId, parts[0], type, ownerId, tags["group"], tags["region"],
            tags.containsKey("hidden"), tags.containsKey("ageGate")
        )
    }

    fun parse(location: String) = parseLocation(location)
    fun getInstanceInfo(location: String) = parseLocation(location)
    fun getInstanceName(location: String) = parseLocation(location)

    /** Text colour per access type, so the kinds of instance tell apart. */
    fun accessColor(accessType: String): Int = when {
        accessType == "public" || accessType == "group public" -> Color.parseColor("#2EB67D")
        accessType.startsWith("friends") -> Color.parseColor("#E8A33D")
        accessType.startsWith("invite") -> Color.parseColor("#D6584B")
        else -> Color.parseColor("#4A90E2")
    }

    fun applyAccessStyle(accessType: String, view: TextView, text: String) {
        view.text = text
        view.setTextColor(accessColor(accessType))
    }

    fun setWorldName(accessType: String, view: TextView, worldName: String) =
        applyAccessStyle(accessType, view, worldName)

    /** "World name #number" for the instance at [location]. */
    fun bindWorldName(location: String, view: TextView?, worldName: String) {
        view?.text = "$worldName #${parseLocation(location).instanceNumber}"
    }

    fun bindInstanceName(location: String, view: TextView?, worldName: String) =
        bindWorldName(location, view, worldName)
}
