/*
 * Shared volatile instance slot plus a version set that readers lock on.
 */
package app.libraries;

import java.util.HashSet;

public final class VersionStore {
    public static volatile VersionStore instance;
    public final HashSet versions = new HashSet();
}
