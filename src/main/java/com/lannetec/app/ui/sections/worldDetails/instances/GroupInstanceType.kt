/*
 * Holds a group instance type's name, description, internal name and API name; toString returns
 * only the name.
 */
package com.lannetec.app.ui.sections.worldDetails.instances

internal class GroupInstanceType(@JvmField val name: String, @JvmField val description: String, i: Int, @JvmField val internalName: String, @JvmField val apiName: String) {
    override fun toString(): String {
        return name
    }
}
