/*
 * Configures a connection client by extending a_2: the constructor passes every argument straight
 * through, and the overrides supply fixed values, an interface descriptor, an action string, a
 * CountState array and two true flags. When a binder arrives, n turns it into an IInterface,
 * reusing a local e7_2 object if the binder has one and otherwise building a c7_2 around it. The
 * descriptor used in n and the one returned by r are the same literal, so changing one means
 * changing both.
 */
package app.valvono.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.api.ConnectionCallbacks;
import app.api.ConnectionFailedListener;
import app.common.ClientSettings;
import app.support.CountState;

import com.google.android.gms.common.internal.a_2;
import com.google.android.gms.internal.mlkit_vision_document_scanner.c7_2;
import com.google.android.gms.internal.mlkit_vision_document_scanner.d7_2;
import com.google.android.gms.internal.mlkit_vision_document_scanner.e7_2;
import com.google.mlkit.common.sdkinternal.i;

public final class DocumentScannerClient
            extends a_2 {

        public DocumentScannerClient(
                Context context,
                Looper looper,
                int clientVersion,
                ClientSettings clientSettings,
                ConnectionCallbacks connectedCallbacks,
                ConnectionFailedListener connectionFailedCallbacks) {
            super(context,
                    looper,
                    clientVersion,
                    clientSettings,
                    connectedCallbacks,
                    connectionFailedCallbacks);
        }

        @Override
        public final int h() {
            return 17895000;
        }

        @Override
        public final IInterface n(IBinder iBinder) {
            // Static field read on the stub class; the value is not used.
            int stubField = d7_2.a;
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.google.mlkit.vision.valvono.ui.aidls.IDocumentScannerService");
            // queryLocalInterface returns a non-null object only when the binder's implementation
            // lives in this process and was registered under that descriptor; that object is
            // returned as is, skipping the c7_2 wrapper.
            if (localInterface instanceof e7_2) {
                return (e7_2) localInterface;
            }
            return new c7_2(iBinder);
        }

        @Override
        public final String r() {
            return "com.google.mlkit.vision.valvono.ui.aidls.IDocumentScannerService";
        }

        @Override
        public final String s() {
            return "com.google.android.gms.mlkit.valvono.ui.DocumentScanningChimeraService.START";
        }

        @Override
        public final CountState[] o() {
            return new CountState[] {i.d};
        }

        @Override
        public final boolean t() {
            return true;
        }

        @Override
        public final boolean u() {
            return true;
        }

    }
