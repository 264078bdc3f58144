/*
 * Immutable value holding a group instance type's display name, description, internal name and API
 * name. toString returns only the display name, so the object can be shown directly in a list or
 * picker.
 */
package com.lannetec.app.fragments;

import t6.i_2;

final class GroupInstanceType {
    public final String name;
    public final String description;
    public final String internalName;
    public final String apiName;

    /**
     * Each string is passed to i_2.e together with its parameter name before it is stored.
     */
    public GroupInstanceType(String name, String description, int index, String internalName, String apiName) {
        i_2.e("name", name);
        i_2.e("description", description);
        i_2.e("internalName", internalName);
        i_2.e("apiName", apiName);
        this.name = name;
        this.description = description;
        this.internalName = internalName;
        this.apiName = apiName;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
