package parcel

import android.os.Parcel

/** Helpers for writing a list into a parcel element by element. */
object ParcelListReader {
    /** Writes the size of [list] and returns an iterator over it, for the caller to write each element. */
    @JvmStatic
    fun writeSizeAndIterate(list: List<*>, parcel: Parcel): Iterator<*> {
        parcel.writeInt(list.size)
        return list.iterator()
    }

    /** Writes the size of [list] and returns an iterator over its elements, for the caller to write each one. */
    @JvmStatic
    fun <T> sizedIterator(list: List<T>, parcel: Parcel): Iterator<T> {
        parcel.writeInt(list.size)
        return list.iterator()
    }

    /** [writeSizeAndIterate] under the name the sort/filter states call. */
    @JvmStatic
    fun parcelIterator(list: List<*>, parcel: Parcel): Iterator<*> = writeSizeAndIterate(list, parcel)
}
