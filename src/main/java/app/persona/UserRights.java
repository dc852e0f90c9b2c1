/*
 * Immutable pair of a Persona and a non-catalog flag, with value-based equals and hashCode so that
 * instances can be compared or used as keys. equals compares persona by reference and then the
 * flag. hashCode follows the usual 31-multiplier pattern and needs a non-null persona. With a
 * persona hash of 10 and the flag true, it gives 10×31 + 1231 = 1541.
 */
package app.persona;

import com.sap.ariba.ibx.user.Persona;

public final class UserRights {

    public final Persona persona;

    public final boolean nonCatalogEnabled;

    public UserRights(Persona persona, boolean nonCatalogEnabled) {
        this.persona = persona;
        this.nonCatalogEnabled = nonCatalogEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserRights)) {
            return false;
        }
        UserRights userRights = (UserRights) obj;
        if (this.persona != userRights.persona) {
            return false;
        }
        return this.nonCatalogEnabled == userRights.nonCatalogEnabled;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.persona.hashCode() * 31;
        return Boolean.hashCode(this.nonCatalogEnabled) + hashCode;
    }

    @Override
    public final String toString() {
        return "UserRights(persona=" + this.persona + ", isNonCatalogEnabled=" + this.nonCatalogEnabled + ")";
    }
}
