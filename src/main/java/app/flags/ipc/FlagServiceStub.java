/*
 * Dispatches incoming binder transactions to the flag service that subclasses this stub.
 * onTransact lets Binder handle codes above the user range, checks the interface descriptor for
 * the rest, then picks one FlagsApi call by code. It reads that call's arguments from data in the
 * order the caller wrote them, and writes a no-exception header plus any result to reply. Code 1
 * passes a wrapped binder to init; codes 2 to 5 each read a flag name and a default value of one
 * type, followed by an int, and return that type.
 */
package app.flags.ipc;

import app.binder.BinderWrapper;
import app.flags.FlagsApi;
import app.flags.FlagsService;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The stub is its own binder, so asBinder returns this object and local callers reach it without a
 * proxy.
 */
public abstract class FlagServiceStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes above the user range go to Binder; the others must carry this interface's descriptor
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        // Every concrete subclass must also be a FlagsService, or this cast throws
        // ClassCastException before any code is served.
        FlagsApi api = (FlagsService) this;
        // Unknown codes return false, and so do system codes that Binder did not handle, since
        // they reach this chain too.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        }
                        // Java evaluates arguments left to right, so the parcel is read as name,
                        // default, then int, matching the writer's order.
                        String stringFlagValue = api.getStringFlagValue(data.readString(), data.readString(),
                                data.readInt());
                        reply.writeNoException();
                        reply.writeString(stringFlagValue);
                        return true;
                    }
                    long longFlagValue = api.getLongFlagValue(data.readString(), data.readLong(), data.readInt());
                    reply.writeNoException();
                    reply.writeLong(longFlagValue);
                    return true;
                }
                int intFlagValue = api.getIntFlagValue(data.readString(), data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(intFlagValue);
                return true;
            }
            String name = data.readString();
            int marker = ParcelHelper.marker;
            // The boolean default travels as an int: any nonzero value reads as true, and the
            // result goes back as 1 or 0.
            int booleanFlagValue = api.getBooleanFlagValue(name, data.readInt() != 0, data.readInt()) ? 1 : 0;
            reply.writeNoException();
            reply.writeInt(booleanFlagValue);
            return true;
        }
        // Code 1 carries no result, only the no-exception header.
        api.init(BinderWrapper.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
    }
}
