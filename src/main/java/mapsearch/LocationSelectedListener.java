package mapsearch;

/** Hears of the address that the user picks in the map search dialog. */
public interface LocationSelectedListener {
    void onLocationSelected(AddressLocation location);
}
