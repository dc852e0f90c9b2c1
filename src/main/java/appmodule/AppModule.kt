package appmodule

import androidx.security.crypto.MasterKeys

/**
 * Module instance of the singleton component: holds the alias of the master key that the encrypted
 * preference files it opens are bound to.
 */
open class AppModule {
    /** Created in the Android key store on first use, under the default AES256-GCM alias. */
    val masterKeyAlias: String by lazy { MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC) }
}
