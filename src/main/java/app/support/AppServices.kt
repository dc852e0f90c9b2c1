/*
 * Bundles unrelated callbacks behind one class. Static helpers in the companion turn canonical
 * OData URLs into entities, split a function-class name into a kind plus arity, match a package's
 * single signing certificate against known ones, build primitive values and fetch the registered
 * ExecutorFactory. Instance methods implement the interfaces in the class header; most return a
 * fresh object or a fixed value and keep no state beyond variant. The variant given to the primary
 * constructor is read only by createComponent, so one instance always builds the same kind of
 * component. The secondary constructors fix variant at 14 and 26, and both values take
 * createComponent's else branch.
 */
package app.support

import app.player.base.BatchRequest
import app.player.base.StringFormatter
import app.core.CodecHelper

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.SystemClock
import android.util.Log

import androidx.compose.foundation.text.input.internal.L_2
import androidx.compose.material.k0_2
import androidx.compose.runtime.saveable.i
import androidx.compose.runtime.w0_2

import apptentive.com.android.core.ExecutorFactory
import apptentive.com.android.core.MissingProviderException
import apptentive.com.android.core.h_2
import apptentive.com.android.core.m_2

import cachekey.CacheKey
import components.ClickListenerAdapter
import components.ComponentFactory
import app.detection.DetectorFactory
import detection.DetectorOptions
import diskcache.DiskCache
import functions.FunctionKindWithArity
import pools.ObjectFactory
import registry.Registry
import registry.RegistryEntry
import registry.RegistryKey
import request.RequestConfig
import timing.Clock

import com.bumptech.glide.load.engine.t_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.S3
import com.google.android.gms.internal.mlkit_vision_document_scanner.EntityFactory
import com.sap.cloud.mobile.kotlin.odata.DataQueryException

import odata.query.DataContext
import odata.query.DataQuery
import odata.query.Entity
import odata.query.EntityKey
import odata.query.EntitySet
import odata.query.EntityType
import odata.query.PrimitiveValue
import odata.query.PropertyList
import odata.query.QueryOptionsParser
import odata.query.StringList
import odata.query.StringSet

import odata.support.ByteCharBuffer
import odata.support.LogConfig
import odata.support.StringUtils

import java.io.File

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.name.c_2

// Shared implementation of several small callbacks; variant selects what createComponent builds
class AppServices(@JvmField val variant: Int) : DiskCache, ComponentFactory<Any>, w0_2<Any?>, ObjectFactory<Any>,
    com.google.gson.internal.h_2<Any>, com.sap.cloud.mobile.foundation.securestore.a_2, Clock {

    constructor(context: Context, options: com.google.android.gms.internal.mlkit_common.g_2) : this(14) {
        val list = ArrayList<Any>()
        list.add(CodecHelper(context, options))
    }

    constructor(request: BatchRequest) : this(26) {
        val config = request.lookup(RequestConfig::class.java) as RequestConfig?
    }

    companion object {
        @JvmField
        var instance: AppServices? = null

        /**
         * Returns a fresh PrimitiveValue holding the given string and type code; the later
         * assignment of value wins, so the stored value is always the argument.
         */
        @JvmStatic
        fun newPrimitiveValue(typeCode: Int, value: String): PrimitiveValue {
            val names: StringSet = QueryOptionsParser.reservedNames
            val primitive = PrimitiveValue()
            primitive.value = ""
            primitive.value = value
            primitive.typeCode = typeCode
            return primitive
        }

        /**
         * Looks up ExecutorFactory::class.java in h_2.a and throws MissingProviderException naming
         * the class when nothing is registered; otherwise it casts the entry's get() result, so an
         * entry of the wrong type fails with ClassCastException.
         */
        @JvmStatic
        fun getExecutorFactory(): ExecutorFactory {
            val provider = h_2.a.get(ExecutorFactory::class.java) as m_2<*>?
            if (provider == null) {
                throw MissingProviderException(k0_2.o("Provider is not registered: ", ExecutorFactory::class.java))
            }
            return provider.get() as ExecutorFactory
        }

        /**
         * No Exception escapes this method: the three 'Cannot ...' errors thrown below and any
         * parser failure land in the catch, are logged as a warning with the URL, and yield null,
         * so callers cannot tell a malformed URL from one that maps to nothing.
         */
        @JvmStatic
        fun entityFromCanonicalUrl(url: String, context: DataContext): Entity? {
            try {
                // The prefix is 12 characters long, so 'odata:entry:Orders(5)' becomes
                // 'Orders(5)'; any other string is used unchanged.
                val path: String = if (StringUtils.startsWith(url, "odata:entry:")) {
                    StringUtils.substringFrom(12, url)
                } else {
                    url
                }
                // The fast path runs only when this context flag is set: it finds the default
                // entity set by name and reads key values from the segments after it, e.g. set
                // 'Orders' in path 'Orders/5' gives index 0 and rest '/5'.
                if (context.hasFlag(4194304)) {
                    val entitySet: EntitySet = context.metadata().defaultEntitySet()
                    val setName = entitySet.name
                    // indexOf matches the first occurrence anywhere in path, so any text before
                    // the set name is skipped over.
                    val index = StringUtils.indexOf(path, setName)
                    if (index >= 0) {
                        val rest = StringUtils.substringFrom(index + setName.length, path)
                        if (StringUtils.startsWith(rest, "/")) {
                            val entityType: EntityType = entitySet.entityType()
                            val keyProperties: PropertyList = entityType.keyProperties
                            val empty: StringList = StringList.empty
                            // the path segments after the entity set are the key values
                            val keyValues: StringList = S3.b(StringUtils.substringFrom(1, rest), "/")
                            val count = keyProperties.length()
                            // A segment count that differs from the key property count does not
                            // fail here; it falls through to the relative-URL parsing below.
                            if (keyValues.length() == count) {
                                val flags = Entity.DEFAULT_FLAGS
                                val entity = EntityFactory.create(entityType)
                                entity.setEntitySet(entitySet)
                                val parser = QueryOptionsParser(context)
                                // Each segment is parsed as a literal and assigned to the key
                                // property at the same position, so segment order must follow
                                // keyProperties order.
                                for (position in 0 until count) {
                                    entity.setValue(
                                        keyProperties.get(position),
                                        parser.parseValue(QueryOptionsParser.parseLiteral(0, keyValues.get(position)), 0, Int.MAX_VALUE)
                                    )
                                }
                                return entity
                            }
                        }
                    }
                }
                // A null relative URL reaches the 'Cannot convert' throw, and a URL without '('
                // skips query parsing and reaches the 'Cannot find entity set' throw.
                val relative = context.toRelativeUrl(path)
                if (relative != null) {
                    if (relative.indexOf('(') != -1) {
                        val query: DataQuery = QueryOptionsParser(context).parseQuery(relative, null)
                        // A query that parsed with an error returns null at once, without the
                        // warning log.
                        if (query.error != null) {
                            return null
                        }
                        val set: EntitySet? = query.entitySet()
                        val key: EntityKey? = query.entityKey()
                        // A null entity set leaves this block and reaches the 'Cannot find entity
                        // set or singleton' throw.
                        if (set != null) {
                            val entityType: EntityType = set.entityType()
                            val flags = Entity.DEFAULT_FLAGS
                            val entity = EntityFactory.create(entityType)
                            entity.setEntitySet(set)
                            entity.setState(1, false)
                            if (key != null) {
                                entity.setEntityKey(key)
                                return entity
                            }
                            // Without a key predicate only a singleton succeeds; a path carrying
                            // '(lodata_sys_eid=' returns null quietly, and anything else throws.
                            if (set.isSingleton) {
                                return entity
                            }
                            if (StringUtils.contains(path, "(lodata_sys_eid=")) {
                                return null
                            }
                            val code = DataQueryException.defaultCode
                            // Each buffer capacity is the fixed message length plus the path
                            // length: 66 here, 59 and 32 for the two messages below.
                            val buffer = ByteCharBuffer(66 + path.length, 1)
                            buffer.append("Cannot find key predicate after entity set name in resource path: ")
                            buffer.append(path)
                            throw com.google.android.gms.internal.mlkit_vision_document_scanner.QueryErrors.withMessage(buffer.toString())
                        }
                    }
                    val code = DataQueryException.defaultCode
                    val buffer = ByteCharBuffer(59 + path.length, 1)
                    buffer.append("Cannot find entity set or singleton name in resource path: ")
                    buffer.append(path)
                    throw com.google.android.gms.internal.mlkit_vision_document_scanner.QueryErrors.withMessage(buffer.toString())
                }
                val code = DataQueryException.defaultCode
                val buffer = ByteCharBuffer(32 + path.length, 1)
                buffer.append("Cannot convert to relative URL: ")
                buffer.append(path)
                throw com.google.android.gms.internal.mlkit_vision_document_scanner.QueryErrors.withMessage(buffer.toString())
            } catch (e: Exception) {
                val logBuffer = LogConfig.buffer
                // Logs the original url, not the prefix-stripped path; 28 is the length of 'Cannot
                // parse canonical URL: '.
                StringUtils.log(
                    "WARN",
                    com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Messages.concat(url.length + 28, "Cannot parse canonical URL: ", url),
                    e,
                    true
                )
            }
            return null
        }

        /**
         * The first kind in values() order whose a equals packageFqName and whose b prefixes name
         * is chosen, and no later kind is tried even if the arity check then fails. With prefix P,
         * the name 'P12' gives arity 12, while 'P' or 'P1x' gives null.
         */
        @JvmStatic
        fun parseFunctionKind(name: String, packageFqName: c_2): FunctionKindWithArity? {
            val kinds = FunctionClassKind.values()
            var kind: FunctionClassKind? = null
            for (candidate in kinds) {
                if (candidate.a == packageFqName && name.startsWith(candidate.b)) {
                    kind = candidate
                    break
                }
            }
            if (kind != null) {
                val suffix = name.substring(kind.b.length)
                // the rest of the name must be a non-empty decimal arity
                var arity: Int? = null
                if (suffix.length != 0) {
                    var value = 0
                    var digitsOnly = true
                    for (ch in suffix) {
                        // Char minus Char yields an Int, so any non-digit falls outside 0..9 and
                        // ends the scan.
                        val digit = ch - '0'
                        if (digit < 0 || digit >= 10) {
                            digitsOnly = false
                            break
                        }
                        value = value * 10 + digit
                    }
                    if (digitsOnly) {
                        arity = value
                    }
                }
                if (arity != null) {
                    return FunctionKindWithArity(kind, arity)
                }
            }
            return null
        }

        /**
         * A null signatures array returns null without logging; any other count than exactly one,
         * zero included, logs the same warning and returns null. The certificate bytes are wrapped
         * in ByteSignature and compared with == to each candidate in order, so a match depends on
         * equals between SignatureData and ByteSignature, and the first equal candidate object is
         * returned.
         */
        @JvmStatic
        fun matchSignature(info: PackageInfo, vararg candidates: SignatureData): SignatureData? {
            val signatures: Array<Signature>? = info.signatures
            if (signatures != null) {
                if (signatures.size != 1) {
                    Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                    return null
                }
                val signature = ByteSignature(signatures[0].toByteArray())
                for (position in candidates.indices) {
                    if (candidates[position] == signature) {
                        return candidates[position]
                    }
                }
            }
            return null
        }

        /**
         * Null info or null signatures gives false. For the two listed packages, matchAll holds
         * only when applicationInfo exists and either bit of 0x81 is set in its flags, otherwise
         * only KnownSignatures.signatures[0] is accepted; every other package is checked against
         * the whole list.
         */
        @JvmStatic
        fun hasTrustedSignature(info: PackageInfo?): Boolean {
            // Play Store and Play services must carry the first known signature unless installed as a system app
            var matchAll = true
            if (info != null && ("com.android.vending" == info.packageName || "com.google.android.gms" == info.packageName)) {
                val applicationInfo: ApplicationInfo? = info.applicationInfo
                matchAll = applicationInfo != null && (applicationInfo.flags and 0x81) != 0
            }
            return info != null && info.signatures != null &&
                (if (matchAll) matchSignature(info, *KnownSignatures.signatures)
                else matchSignature(info, KnownSignatures.signatures[0])) != null
        }
    }

    override fun put(key: CacheKey, writer: i) {
    }

    /**
     * Returns true when both arguments are null, false when exactly one is, and otherwise compares
     * fields a, b and c pairwise; a non-null argument that is not L_2 throws ClassCastException.
     */
    override fun b(o: Any?, o1: Any?): Boolean {
        val first = o as L_2?
        val second = o1 as L_2?
        return if (first != null && second != null) {
            first.a == second.a && first.b == second.b && first.c == second.c
        } else {
            (first == null) == (second == null)
        }
    }

    override fun get(key: CacheKey): File? {
        return null
    }

    /**
     * Returns a new t_2 on every call; no instance is reused.
     */
    override fun create(): Any {
        return t_2()
    }

    /**
     * IF NOT EXISTS leaves an existing app_users table unchanged, so repeated calls are harmless
     * as SQL; id is the primary key, so SQL rejects rows with a duplicate id.
     */
    override fun d(store: com.sap.cloud.mobile.foundation.securestore.c_2) {
        store.k("\n            CREATE TABLE IF NOT EXISTS app_users (id TEXT NOT NULL PRIMARY KEY, config TEXT, usage_db_name TEXT NOT NULL, retry_left INT, pass_code_set_time INT, user_type INT)\n        ")
    }

    /**
     * Keeps only the text after the last dot: 'a.b.Foo' gives 'Loading Foo', and a name without a
     * dot is used whole.
     */
    fun loadingMessage(name: String): String {
        var simpleName = name
        val lastIndexOf = simpleName.lastIndexOf(".")
        if (lastIndexOf >= 0) {
            simpleName = simpleName.substring(lastIndexOf + 1)
        }
        return StringFormatter.concat("Loading ", simpleName)
    }

    /**
     * elapsedRealtime counts from boot and keeps running in deep sleep, so these values measure
     * intervals, not wall-clock time.
     */
    override fun now(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun j(store: com.sap.cloud.mobile.foundation.securestore.c_2, i: Int) {
    }

    /**
     * Branches only on variant: 4 builds a Registry, and every other value builds a
     * DetectorFactory from the container's DetectorOptions and d_2 entries.
     */
    override fun createComponent(container: com.dynatrace.agent.storage.db.d_2): Any {
        when (variant) {
            4 -> {
                val entries = container.d(ClickListenerAdapter.of(RegistryEntry::class.java))
                val registry = Registry()
                registry.entries = HashMap()
                // Entries go into a fresh HashMap by key, so when two entries share a key the one
                // iterated later replaces the earlier, and set iteration order decides which one
                // survives.
                for (entry in entries as Set<RegistryEntry>) {
                    val map = registry.entries
                    map.put(entry.key, entry.value)
                }
                return registry
            }

            else -> {
                return DetectorFactory(
                    container.a(DetectorOptions::class.java) as DetectorOptions,
                    container.a(com.google.mlkit.common.sdkinternal.d_2::class.java) as com.google.mlkit.common.sdkinternal.d_2
                )
            }
        }
    }

    /**
     * Returns a new empty ArrayList on every call.
     */
    override fun r(): Any {
        return ArrayList<Any>()
    }
}
