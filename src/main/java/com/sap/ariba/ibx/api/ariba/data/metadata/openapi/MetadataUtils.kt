/*
 * Stateless helpers shared by the parcel creators, the OData callers and Compose code. Parcel
 * creators call createConfig, setMetadata and createBuilder to set up an entity read. The format
 * and buffer methods join strings through a ByteCharBuffer with a given starting capacity. The
 * remember methods drive a Composer by hand and expect the caller to have opened, or to close, the
 * matching groups. The rest copy collections, build maps and close resources; no field holds
 * state, and setMetadata changes only the builder it is given.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Dp as FloatUtils
import androidx.compose.runtime.MutableState as U
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.ReflectionFactory
import com.google.android.gms.internal.mlkit_vision_document_scanner.QueryErrors
import com.sap.cloud.mobile.kotlin.odata.DataQueryException
import holder.MetadataBuilder
import odata.model.ServiceModel
import odata.query.EntityCollection
import odata.query.NamedElement
import odata.query.ProxyDataProvider
import odata.support.ByteCharBuffer
import odata.support.WrappedList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

object MetadataUtils 
{
    /** The end of a data class's toString: [value], then [tail] (the navigation actions' helper). */
    @JvmStatic
    fun appendTail(builder: StringBuilder, value: Boolean, tail: String): String =
        builder.append(value).append(tail).toString()

    @JvmStatic
    public fun addStrings(model: ServiceModel, first: String, second: String, third: String, fourth: String): Unit
    {
        model.getEntitySet(first)
        model.getEntitySet(second)
        model.getEntitySet(third)
        model.getEntitySet(fourth)
    }

    @JvmStatic
    public fun closeResource(closeable: AutoCloseable): Unit
    {
        // Any AutoCloseable argument is closed right here, and the method returns without looking
        // further.
        if (closeable is AutoCloseable) 
        {
            closeable.close()
            return
        }

        if (closeable is ExecutorService) 
        {
            val executorService = closeable as ExecutorService
            if (executorService === ForkJoinPool.commonPool()) 
            {
                return
            }

            var terminated: Boolean = executorService.isTerminated()
            if (!terminated) 
            {
                executorService.shutdown()

                var interrupted: Boolean = false
                while (!terminated) 
                {
                    try 
                    {
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS)
                    } 
                    catch (e: InterruptedException) 
                    {
                        if (!interrupted) 
                        {
                            executorService.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                if (interrupted) 
                {
                    Thread.currentThread().interrupt()
                }
            }
            return
        }

        if (closeable is TypedArray) 
        {
            (closeable as TypedArray).recycle()
            return
        }

        if (closeable is MediaMetadataRetriever) 
        {
            (closeable as MediaMetadataRetriever).release()
            return
        }

        if (closeable !is MediaDrm) 
        {
            throw IllegalArgumentException()
        }

        (closeable as MediaDrm).release()
    }

    // True only for a Color equal to Color.Unspecified; null, or a value of another type such as a
    // raw Long, gives false.
    public fun isUnspecifiedColor(value: Any?): Boolean
    {
        return value == Color.Unspecified
    }

    // Each call returns a new, empty NamedElement; the creators then set its name, resolved flag,
    // entity set and entity type themselves.
    public fun createBuilder(text: String?): NamedElement 
    {
        return NamedElement()
    }

    // Each call builds a new MetadataBuilder, so two parcel reads never share one; setMetadata is
    // what puts a model into it.
    public fun createConfig(model: ServiceModel, name: String): MetadataBuilder
    {
        val builder: MetadataBuilder = MetadataBuilder(7, false)
        return builder
    }

    /** createIterable, under the name RemoteServiceImpl calls. */
    public fun toEntityList(first: EntityCollection, second: EntityCollection): WrappedList<Any?> = createIterable(first, second)

    /** createIterable, under the name the product mapper calls. */
    public fun createObjectIterable(first: EntityCollection, second: EntityCollection): WrappedList<Any?> = createIterable(first, second)

    /** createIterable, under the name the non-catalog source calls. */
    public fun asValueList(first: EntityCollection, second: EntityCollection): WrappedList<Any?> = createIterable(first, second)

    // The returned list wraps second; toEntityList, createObjectIterable and asValueList all end
    // up here.
    public fun createIterable(first: EntityCollection, second: EntityCollection): WrappedList<Any?>
    {
        return WrappedList(second)
    }

    // Appends the four texts in argument order and returns the buffer itself, so the caller can
    // add more before rendering it. Capacity is only the starting size.
    public fun createBuffer(first: String, capacity: Int, second: String, third: String, fourth: String): ByteCharBuffer
    {
        val buffer: ByteCharBuffer = ByteCharBuffer(capacity, 1)
        buffer.appendString(first)
        buffer.appendString(second)
        buffer.appendString(third)
        buffer.appendString(fourth)
        return buffer
    }

    // Builds the message from first then second and returns the DataQueryException rather than
    // throwing it, so the throw happens at the call site.
    public fun formatException(capacity: Int, first: String, second: String): DataQueryException
    {
        val buffer: ByteCharBuffer = ByteCharBuffer(capacity, 1)
        buffer.appendString(first)
        buffer.appendString(second)
        return QueryErrors.withMessage(buffer.toString())
    }

    // Joins the texts like createBuffer but renders them to a String. Here capacity is the second
    // argument, while in formatThree and formatTwo it comes first.
    public fun formatFour(first: String, capacity: Int, second: String, third: String, fourth: String): String 
    {
        val buffer: ByteCharBuffer = ByteCharBuffer(capacity, 1)
        buffer.appendString(first)
        buffer.appendString(second)
        buffer.appendString(third)
        buffer.appendString(fourth)
        return buffer.toString()
    }

    public fun formatThree(capacity: Int, first: String, second: String, third: String): String 
    {
        val buffer: ByteCharBuffer = ByteCharBuffer(capacity, 1)
        buffer.appendString(first)
        buffer.appendString(second)
        buffer.appendString(third)
        return buffer.toString()
    }

    /** The two texts joined (formatTwo), as the OData provider names it. */
    public fun concat(capacity: Int, first: String, second: String): String = formatTwo(capacity, first, second)

    /** A text buffer that starts with the given parts, for a message. */
    public fun newBuilder(first: String, capacity: Int, vararg parts: String): ByteCharBuffer {
        // With no further parts the buffer holds just first; newBuilder("a", 16, "b", "c") holds
        // "abc".
        val buffer = ByteCharBuffer(capacity, 1)
        buffer.appendString(first)
        for (part in parts) buffer.appendString(part)
        return buffer
    }

    // formatTwo(8, "ab", "cd") gives "abcd"; concat forwards here unchanged.
    public fun formatTwo(capacity: Int, first: String, second: String): String
    {
        val buffer: ByteCharBuffer = ByteCharBuffer(capacity, 1)
        buffer.appendString(first)
        buffer.appendString(second)
        return buffer.toString()
    }

    // Offset counts from the end: for [a, b, c], offset 1 gives c and offset 3 gives a. Offset 0,
    // or any offset above the size, throws IndexOutOfBoundsException.
    @JvmStatic
    public fun getFromEnd(list: ArrayList<*>, offset: Int): Any?
    {
        return list[list.size - offset]
    }

    // Starts and at once ends a replace group under key, which leaves the composer's group nesting
    // as it was. It then returns the exception for the caller to throw.
    public fun noWhenBranchError(key: Int, composer: Composer, flag: Boolean): NoWhenBranchMatchedException
    {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    // The Color is built from the Long's bits as a ULong. The state is stored in the composer's
    // current slot before it is returned, so the next rememberedValue at that slot yields it.
    public fun rememberColorState(
        value: Long,
        policy: SnapshotMutationPolicy<Color>,
        composer: Composer
    ): MutableState<Color>
    {
        val color: Color = Color(value.toULong())
        val state = mutableStateOf(color, policy)
        composer.updateRememberedValue(state)
        return state
    }

    // Precondition: the caller has an open replace group, which this closes after refreshing the
    // remembered Dp state. The result is always the Dp passed in.
    public fun rememberDimension(value: FloatUtils, composer: Composer, flag: Boolean): Any?
    {
        val state = rememberUpdatedState(value, composer)
        composer.endReplaceGroup()
        return state.value
    }

    // Works like rememberColorState but for a Dp made from value, so 4f becomes a 4 dp state under
    // the given policy.
    public fun rememberFloatState(value: Float, policy: SnapshotMutationPolicy<Dp>, composer: Composer): MutableState<Dp>
    {
        val dimension: FloatUtils = FloatUtils(value)
        val state = mutableStateOf(dimension, policy)
        composer.updateRememberedValue(state)
        return state
    }

    // The replace group under key is opened and closed on composer, while the remembered slot is
    // read and written on valueComposer. The result is the Dp made from value.
    public fun rememberFloatValue(
        composer: Composer,
        key: Int,
        value: Float,
        valueComposer: Composer,
        flag: Boolean
    ): Any?
    {
        composer.startReplaceGroup(key)
        val state = rememberUpdatedState(Dp(value), valueComposer)
        composer.endReplaceGroup()
        
        return state.value
    }

    // Closes two replace groups and then the restart group, so the caller must have opened them in
    // the reverse order. The returned scope may be null; when it is not, the caller attaches its
    // update lambda to it.
    public fun rememberFlags(composer: Composer, first: Boolean, second: Boolean): ScopeUpdateScope?
    {
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        return composer.endRestartGroup()
    }

    // The string is read from the LocalContext resources inside a replace group under key. An
    // unknown resId throws Resources.NotFoundException before the group is ended.
    public fun rememberStringResource(
        composer: Composer,
        key: Int,
        resId: Int,
        valueComposer: Composer,
        flag: Boolean
    ): String
    {
        composer.startReplaceGroup(key)
        val text = valueComposer.currentCompositionLocalMap[LocalContext].resources.getString(resId)
        composer.endReplaceGroup()

        return text
    }

    // The TextStyle counterpart of rememberDimension: it refreshes the remembered state, closes
    // the caller's replace group and returns text.
    public fun rememberTextValue(text: TextStyle, composer: Composer, flag: Boolean): Any?
    {
        val state = rememberUpdatedState(text, composer)
        composer.endReplaceGroup()
        return state.value
    }

    // Ends the current replace group and opens a new one under key, leaving it open for the
    // caller. The result is Composer.Empty on the first composition at that slot.
    public fun rememberValue(key: Int, composer: Composer, flag: Boolean): Any?
    {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** What the runtime's rememberUpdatedState does, for callers that hold the composer themselves. */
    private fun <T> rememberUpdatedState(value: T, composer: Composer): State<T>
    {
        // Composer.Empty marks a slot that was never written, so only the first composition
        // creates and stores a state and later ones reuse it. A slot holding another kind of
        // object throws ClassCastException on the cast.
        val remembered = composer.rememberedValue()
        @Suppress("UNCHECKED_CAST")
        val state = if (remembered === Composer.Empty) mutableStateOf(value).also { composer.updateRememberedValue(it) } else remembered as MutableState<T>
        // The value is written on every call, even right after creation, so the state always holds
        // the latest one: passing 4 dp and then 8 dp leaves one state reading 8 dp.
        state.value = value
        return state
    }

    // The Long is taken as the Color's packed bits, the same conversion that rememberColorState
    // uses.
    public fun setColorValue(value: Long, state: U<Color>): Unit
    { state.value = Color(value.toULong()) }

    public fun setFloatValue(state: U<FloatUtils>, value: Float): Unit
    { state.value = Dp(value) }

    /** Sets a focus colour state (the list card's focus callbacks reset theirs so). */
    fun setColorState(color: Color, state: U<Color>) {
        state.value = color
    }

    /** Sets a border width state to [value] dp (the list card's focus callbacks reset theirs so). */
    fun setDpState(state: U<Dp>, value: Int) {
        // The Int is read as dp, so 2 becomes Dp(2f).
        state.value = Dp(value.toFloat())
    }

    /** [setColorState] under the list picker's name. */
    fun updateColorState(color: Color, state: U<Color>) = setColorState(color, state)

    /** [setDpState] under the list picker's name. */
    fun updateDpState(state: U<Dp>, value: Int) = setDpState(state, value)

    // Sets the builder's model and marks it built under the builder's own lock, so another thread
    // holding that lock sees both changes together. The returned provider is new and not linked to
    // the builder, which is why the creators set its provider afterwards.
    public fun setMetadata(builder: MetadataBuilder, value: ServiceModel): ProxyDataProvider
    {
        synchronized(builder) {
            builder.value = value
            builder.built = true
        }

        return ProxyDataProvider()
    }

    /** setMetadata, under the names some parcel readers use. */
    public fun buildConfig(builder: MetadataBuilder, value: ServiceModel): ProxyDataProvider = setMetadata(builder, value)

    public fun createService(builder: MetadataBuilder, value: ServiceModel): ProxyDataProvider = setMetadata(builder, value)

    public fun newContextBuilder(builder: MetadataBuilder, value: ServiceModel): ProxyDataProvider = setMetadata(builder, value)

    // An index out of range throws IndexOutOfBoundsException on the read below; otherwise the
    // ClassCastException is returned, not thrown.
    public fun classCastError(list: ArrayList<*>, index: Int): ClassCastException
    {
        // fails with a NullPointerException when the element is null
        list[index]!!
        return ClassCastException()
    }

    // The result is a mutable HashMap with one entry, mapping type to factory.
    public fun <F> createSingletonMap(type: Class<*>, factory: F): HashMap<Class<*>, F>
    {
        val map: HashMap<Class<*>, F> = HashMap()
        map[type] = factory
        return map
    }

    // The copy is taken first, so later changes to map do not show through, and putting into the
    // result throws UnsupportedOperationException.
    public fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *>
    {
        return Collections.unmodifiableMap(HashMap(map))
    }

    public fun checkAll(
        first: Int,
        second: Int,
        third: Int,
        fourth: Int,
        fifth: Int
    ): Unit
    {
        Key(first)
        Key(second)
        Key(third)
        Key(fourth)
        Key(fifth)
    }

    // The builder keeps the appended text, and the returned string is its whole content: a builder
    // holding x= with true and ) gives x=true).
    @JvmStatic
    public fun appendBoolean(builder: StringBuilder, flag: Boolean, text: String): String
    {
        builder.append(flag)
        builder.append(text)
        return builder.toString()
    }

    // Appends the KClass for type as its toString renders it, then returns the builder's whole
    // content.
    public fun appendClassName(
        reflection: ReflectionFactory,
        type: Class<*>,
        builder: StringBuilder
    ): String
    {
        builder.append(reflection.getOrCreateKotlinClass(type))
        return builder.toString()
    }

    /** [ListErrors.elementError], under the name the list picker's adapter calls. */
    @JvmStatic
    fun elementCastException(list: List<*>, index: Int): ClassCastException = ListErrors.elementError(list, index)
}
