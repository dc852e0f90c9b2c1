/*
 * Client-side Binder proxy for ILoadedInstanceCreator. newNativeLibraryLoader writes its two
 * object wrappers, in order, into the parcel from the inherited a(), passes it with call code 1 to
 * b(), and turns the binder in the reply into an INativeLibraryLoader. A binder living in the same
 * process yields its local interface directly; a remote binder is wrapped in
 * NativeLibraryLoaderProxy.
 */
package dynamite;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.ar.core.dependencies.e_2;
import com.google.vr.dynamite.client.ILoadedInstanceCreator;
import com.google.vr.dynamite.client.INativeLibraryLoader;
import com.google.vr.dynamite.client.IObjectWrapper;

public final class LoaderCreatorProxy extends com.google.ar.core.dependencies.c_2 implements ILoadedInstanceCreator {
    public LoaderCreatorProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override // com.google.vr.dynamite.client.ILoadedInstanceCreator
    public final INativeLibraryLoader newNativeLibraryLoader(IObjectWrapper firstWrapper, IObjectWrapper secondWrapper) throws RemoteException {
        Parcel data = a();
        e_2.d(data, firstWrapper);
        e_2.d(data, secondWrapper);
        Parcel reply = b(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        INativeLibraryLoader nativeLibraryLoaderProxy;
        // A null binder in the reply gives a null loader rather than a proxy.
        if (readStrongBinder == null) {
            nativeLibraryLoaderProxy = null;
        } else {
            // The same descriptor string is used both for the local lookup and for the new proxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.vr.dynamite.client.INativeLibraryLoader");
            nativeLibraryLoaderProxy = queryLocalInterface instanceof INativeLibraryLoader ? (INativeLibraryLoader) queryLocalInterface : new NativeLibraryLoaderProxy(readStrongBinder, "com.google.vr.dynamite.client.INativeLibraryLoader");
        }
        // The reply is recycled only after its binder has been read, since the parcel must not be
        // touched once it is returned to the pool.
        reply.recycle();
        return nativeLibraryLoaderProxy;
    }
}
