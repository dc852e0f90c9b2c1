/*
 * Value key that pairs a package name with a library name, giving null-tolerant field equality, a
 * hash consistent with it and a bracketed toString, so it can serve as a key in hash maps and
 * sets.
 */
package dynamite;

import androidx.camera.camera2.internal.GeneratedMethodHelpers;

public final class PackageLibraryKey {
    public final String packageName;
    public final String libraryName;

    public PackageLibraryKey(String packageName, String libraryName) {
        this.packageName = packageName;
        this.libraryName = libraryName;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PackageLibraryKey) {
            PackageLibraryKey other = (PackageLibraryKey) obj;
            String ownPackage = this.packageName;
            String otherPackage = other.packageName;
            String ownLibrary = this.libraryName;
            String otherLibrary = other.libraryName;
            // Each field matches when both sides are null or equal by String.equals, so two keys
            // with a null package and the same library name are equal.
            if ((ownPackage == otherPackage || (ownPackage != null && ownPackage.equals(otherPackage))) && (ownLibrary == otherLibrary || (ownLibrary != null && ownLibrary.equals(otherLibrary)))) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String ownPackage = this.packageName;
        int libraryHash = 0;
        // Null fields count as 0, so a null package and library "a" give 0 * 37 + 97 = 97; the
        // factor 37 keeps swapped names from usually hashing alike.
        int hashCode = (ownPackage == null ? 0 : ownPackage.hashCode()) * 37;
        String ownLibrary = this.libraryName;
        if (ownLibrary != null) {
            libraryHash = ownLibrary.hashCode();
        }
        return hashCode + libraryHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        // A null package name is printed as the text null, as StringBuilder.append does.
        StringBuilder sb = new StringBuilder("[packageName=");
        sb.append(this.packageName);
        sb.append(",libraryName=");
        return GeneratedMethodHelpers.appendAndEnd(sb, this.libraryName, "]");
    }
}
