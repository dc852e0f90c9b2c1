package com.sap.ariba.ibx.domain.securestore

import android.content.Context
import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.securestore.OpenFailureException
import com.sap.cloud.mobile.foundation.securestore.TypeConversionException
import com.sap.cloud.mobile.foundation.securestore.SecureKeyValueStore

class KeyValueSecureStore(
    context: Context
) : SecureStore() {

    /**
     * Turns the library's open, conversion and encryption errors into StoreException subclasses,
     * so callers catch a single sealed type. Any other exception passes through unchanged.
     */
    fun runWithStoreErrors(fn: () -> Any?): Any? {
        return try {
            fn()
        } catch (e: OpenFailureException) {
            throw StoreOpenFailureException(e)
        } catch (e: TypeConversionException) {
            throw StoreValueCastException(e)
        } catch (e: EncryptionError) {
            throw StoreHandlingFailure(e)
        }
    }

    private val secureStore = SecureKeyValueStore(context, "defaultSecureStore")

    override fun read(): Any? = runWithStoreErrors {
        // The key is fetched and passed to the store before every access, not once at
        // construction.
        val encryptionKey = EncryptionUtil.getAutoKey("AliasForSecureStore")
        secureStore.open(encryptionKey)
        // read and write must use the same "LineItemSchema" key.
        secureStore.getValue("LineItemSchema")
    }

    override fun write(data: ArrayList<*>) {
        runWithStoreErrors {
            val encryptionKey = EncryptionUtil.getAutoKey("AliasForSecureStore")
            secureStore.open(encryptionKey)
            secureStore.putValue(data, "LineItemSchema")
        }
    }

    override fun clear() {
        runWithStoreErrors {
            val encryptionKey = EncryptionUtil.getAutoKey("AliasForSecureStore")
            secureStore.open(encryptionKey)
            // Removes every entry of the store
            secureStore.removeAll()
        }
    }

    /**
     * Closes the underlying secure key-value store and releases its handle.
     */
    override fun close() {
        secureStore.close()
    }
}
