/*
 * Produces a space-separated list of name/version entries. The fixed part is joined once in the
 * constructor from the given set, and the live part is joined from a VersionStore's set on every
 * describe call while that set is locked.
 */
package app.libraries;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class VersionListProvider implements VersionInfoProvider {
    public final VersionStore store;
    public final String versions;

    public VersionListProvider(Set<LibraryVersionInfo> set, VersionStore versionStore) {
        this.versions = joinVersions(set);
        this.store = versionStore;
    }

    @Override // app.libraries.VersionInfoProvider
    public final String describe() {
        VersionStore versionStore = this.store;
        Set registered;
        String joined;
        synchronized (versionStore.versions) {
            registered = Collections.unmodifiableSet(versionStore.versions);
            joined = joinVersions(registered);
        }
        // With an empty store only the fixed part is returned; otherwise one space joins the two
        // parts, e.g. fixed "a/1" and store {b/2} give "a/1 b/2".
        if (joined.isEmpty()) {
            return this.versions;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.versions);
        sb.append(' ');
        sb.append(joined);
        return sb.toString();
    }

    public static String joinVersions(Set<LibraryVersionInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersionInfo> iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersionInfo next = iterator.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            // The separator goes only between entries, so there is no trailing space; entry order
            // follows the set's iterator.
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
