/*
 * Binder proxy for INativeLibraryLoader. Each method writes one string into the parcel from the
 * inherited a() and passes it to b() with its own call code, 1 for initializeAndLoadNativeLibrary
 * and 2 for checkVersion, then reads back a single primitive from the reply.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.vr.dynamite.client.INativeLibraryLoader;

public final class NativeLibraryLoaderProxy extends com.google.ar.core.dependencies.c_2 implements INativeLibraryLoader {
    public NativeLibraryLoaderProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override // com.google.vr.dynamite.client.INativeLibraryLoader
    public final long initializeAndLoadNativeLibrary(String libraryName) throws RemoteException {
        Parcel data = a();
        data.writeString(libraryName);
        Parcel reply = b(1, data);
        // The value is read before recycle, because the parcel must not be used after that; its
        // meaning is set by the remote side.
        long readLong = reply.readLong();
        reply.recycle();
        return readLong;
    }

    @Override // com.google.vr.dynamite.client.INativeLibraryLoader
    public final int checkVersion(String version) throws RemoteException {
        Parcel data = a();
        data.writeString(version);
        Parcel reply = b(2, data);
        // As above, the int is taken out before the reply parcel is recycled.
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
