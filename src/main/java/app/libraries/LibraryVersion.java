/*
 * Immutable name-and-version pair used as a LibraryVersionInfo value. Equality and hashing both
 * use the two fields, and equals accepts any LibraryVersionInfo, so it can match another
 * LibraryVersionInfo type that reports the same name and version.
 */
package app.libraries;

import app.util.AppServiceAdapter;

public final class LibraryVersion extends LibraryVersionInfo{
    public final String libraryName;
    public final String version;
    /**
     * Only version is checked: a null version throws NullPointerException before the object is
     * usable, while libraryName is stored as given.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override // app.libraries.LibraryVersionInfo
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override // app.libraries.LibraryVersionInfo
    public final String getVersion() {
        return this.version;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersionInfo) {
            LibraryVersionInfo libraryVersionInfo = (LibraryVersionInfo) obj;
            if (this.libraryName.equals(libraryVersionInfo.getLibraryName()) && this.version.equals(libraryVersionInfo.getVersion())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The int multiply wraps on overflow; for a name hash of 0 the left side is 1000003 *
        // 1000003, which wraps to -721379959 before the version hash is XORed in.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return AppServiceAdapter.appendTwo(sb, this.version, "}");
    }
}
