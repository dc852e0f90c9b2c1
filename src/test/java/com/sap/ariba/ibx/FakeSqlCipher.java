/*
 * Shadows the natives of SQLCipher's SQLiteConnection so that each one forwards by name, through
 * call(), to the same-named native of Android's own android.database.sqlite.SQLiteConnection,
 * found reflectively once at class load. The connection pointer from nativeOpen and the statement
 * pointers from nativePrepareStatement are the Android natives' own, so every later call must pass
 * back those values. Where signatures differ the arguments are adapted: nativeOpen adds two ints,
 * both execute forms add a boolean, and the cursor window is passed as its pointer. Keying returns
 * 0 without touching the connection, and custom functions are refused.
 */
package com.sap.ariba.ibx;

import android.database.CursorWindow;

import net.zetetic.database.sqlcipher.SQLiteCustomFunction;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SQLCipher's native library (built for Android, it cannot load on the JVM): a Robolectric
 * shadow of net.zetetic.database.sqlcipher.SQLiteConnection whose natives run on the plain SQLite that
 * Robolectric ships for android.database.sqlite (its SQLiteConnection natives, reached by reflection).
 * THERE IS NO CIPHER: the key (nativeKey, nativeReKey) is accepted and ignored, so the database files are
 * stored unencrypted. Registered for every Robolectric test and the start command in
 * src/test/resources/robolectric.properties.
 */
@Implements(className = "net.zetetic.database.sqlcipher.SQLiteConnection", isInAndroidSdk = false)
public class FakeSqlCipher {

    /** The natives of android.database.sqlite.SQLiteConnection by name (one each on SDK 35), looked up once. */
    private static final Map<String, Method> NATIVES = new HashMap<>();

    static {
        // Loaded through this class's own loader, so the methods found belong to the same class
        // set this shadow runs in.
        for (Method method : ReflectionHelpers.loadClass(FakeSqlCipher.class.getClassLoader(),
                "android.database.sqlite.SQLiteConnection").getDeclaredMethods()) {
            if (method.getName().startsWith("native")) {
                // The natives are private, so they must be made accessible before invoke.
                method.setAccessible(true);
                NATIVES.put(method.getName(), method);
            }
        }
    }

    /** Calls the native of android.database.sqlite.SQLiteConnection of that name. */
    private static Object call(String name, Object... args) {
        Method method = NATIVES.get(name);
        // A name with no matching Android native fails at the call, not at class load.
        if (method == null) throw new UnsupportedOperationException(name);
        try {
            // Null receiver because the natives are static; arguments are unboxed to the declared
            // parameter types, and a wrong count or type throws IllegalArgumentException uncaught.
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so runtime errors such as SQLite exceptions reach the
            // caller unchanged; checked causes are wrapped.
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static boolean nativeHasCodec() {
        // Reports that no codec is present.
        return false;
    }

    @Implementation
    protected static long nativeOpen(String path, int openFlags, String label, boolean enableTrace,
            boolean enableProfile) {
        // Passes -1 for each of the two further int parameters the Android native takes.
        return (Long) call("nativeOpen", path, openFlags, label, enableTrace, enableProfile, -1, -1);
    }

    @Implementation
    protected static int nativeKey(long connectionPtr, byte[] key) {
        // Neither the pointer nor the key is used, so keying changes nothing in the connection.
        return 0; // SQLITE_OK, with no cipher
    }

    @Implementation
    protected static int nativeReKey(long connectionPtr, byte[] key) {
        // Rekeying likewise leaves the file as it is.
        return 0;
    }

    @Implementation
    protected static void nativeClose(long connectionPtr) {
        // The pointer must be one nativeOpen returned.
        call("nativeClose", connectionPtr);
    }

    @Implementation
    protected static void nativeRegisterCustomFunction(long connectionPtr, SQLiteCustomFunction function) {
        // Any attempt to register a custom function fails at this call.
        throw new UnsupportedOperationException("Custom SQL functions are not in the SQLCipher stand-in");
    }

    @Implementation
    protected static void nativeRegisterLocalizedCollators(long connectionPtr, String locale) {
        call("nativeRegisterLocalizedCollators", connectionPtr, locale);
    }

    @Implementation
    protected static long nativePrepareStatement(long connectionPtr, String sql) {
        // The returned pointer is the one later bind, execute and finalize calls receive.
        return (Long) call("nativePrepareStatement", connectionPtr, sql);
    }

    @Implementation
    protected static void nativeFinalizeStatement(long connectionPtr, long statementPtr) {
        // After this the statement pointer must not be used again.
        call("nativeFinalizeStatement", connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeGetParameterCount(long connectionPtr, long statementPtr) {
        return (Integer) call("nativeGetParameterCount", connectionPtr, statementPtr);
    }

    @Implementation
    protected static boolean nativeIsReadOnly(long connectionPtr, long statementPtr) {
        return (Boolean) call("nativeIsReadOnly", connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeGetColumnCount(long connectionPtr, long statementPtr) {
        return (Integer) call("nativeGetColumnCount", connectionPtr, statementPtr);
    }

    @Implementation
    protected static String nativeGetColumnName(long connectionPtr, long statementPtr, int index) {
        return (String) call("nativeGetColumnName", connectionPtr, statementPtr, index);
    }

    @Implementation
    protected static void nativeBindNull(long connectionPtr, long statementPtr, int index) {
        // As in SQLite, bind indices start at 1.
        call("nativeBindNull", connectionPtr, statementPtr, index);
    }

    @Implementation
    protected static void nativeBindLong(long connectionPtr, long statementPtr, int index, long value) {
        call("nativeBindLong", connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindDouble(long connectionPtr, long statementPtr, int index, double value) {
        call("nativeBindDouble", connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindString(long connectionPtr, long statementPtr, int index, String value) {
        call("nativeBindString", connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindBlob(long connectionPtr, long statementPtr, int index, byte[] value) {
        call("nativeBindBlob", connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeResetStatementAndClearBindings(long connectionPtr, long statementPtr) {
        // Clears bindings so the same prepared statement can be reused.
        call("nativeResetStatementAndClearBindings", connectionPtr, statementPtr);
    }

    @Implementation
    protected static void nativeExecute(long connectionPtr, long statementPtr) {
        // Passes false for the Android native's extra boolean; nativeExecuteRaw below passes true.
        call("nativeExecute", connectionPtr, statementPtr, false);
    }

    /** Steps over any rows, as PRAGMA statements give them. */
    @Implementation
    protected static void nativeExecuteRaw(long connectionPtr, long statementPtr) {
        call("nativeExecute", connectionPtr, statementPtr, true);
    }

    @Implementation
    protected static long nativeExecuteForLong(long connectionPtr, long statementPtr) {
        return (Long) call("nativeExecuteForLong", connectionPtr, statementPtr);
    }

    @Implementation
    protected static String nativeExecuteForString(long connectionPtr, long statementPtr) {
        return (String) call("nativeExecuteForString", connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeExecuteForBlobFileDescriptor(long connectionPtr, long statementPtr) {
        // Returns a file descriptor number from the Android native.
        return (Integer) call("nativeExecuteForBlobFileDescriptor", connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeExecuteForChangedRowCount(long connectionPtr, long statementPtr) {
        return (Integer) call("nativeExecuteForChangedRowCount", connectionPtr, statementPtr);
    }

    @Implementation
    protected static long nativeExecuteForLastInsertedRowId(long connectionPtr, long statementPtr) {
        return (Long) call("nativeExecuteForLastInsertedRowId", connectionPtr, statementPtr);
    }

    /** Fills the window through its native pointer, which Robolectric's CursorWindow holds. */
    @Implementation
    protected static long nativeExecuteForCursorWindow(long connectionPtr, long statementPtr, CursorWindow window,
            int startPos, int requiredPos, boolean countAllRows) {
        // Android's native wants the window pointer rather than the object, so it is read from the
        // private field of the CursorWindow.
        long windowPtr = ReflectionHelpers.getField(window, "mWindowPtr");
        return (Long) call("nativeExecuteForCursorWindow",
                connectionPtr, statementPtr, windowPtr, startPos, requiredPos, countAllRows);
    }

    @Implementation
    protected static int nativeGetDbLookaside(long connectionPtr) {
        // Forwarded unchanged, like cancel and reset below.
        return (Integer) call("nativeGetDbLookaside", connectionPtr);
    }

    @Implementation
    protected static void nativeCancel(long connectionPtr) {
        call("nativeCancel", connectionPtr);
    }

    @Implementation
    protected static void nativeResetCancel(long connectionPtr, boolean cancelable) {
        call("nativeResetCancel", connectionPtr, cancelable);
    }
}
