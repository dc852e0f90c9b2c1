/*
 * Holds an address text and its coordinates, which cannot change. The adapters show the address
 * and pass the whole object to the dialog's select listener.
 */
package mapsearch;

/** A found address and where it lies. */
public final class AddressLocation {
    public final String address;
    public final double latitude;
    public final double longitude;

    public AddressLocation(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
