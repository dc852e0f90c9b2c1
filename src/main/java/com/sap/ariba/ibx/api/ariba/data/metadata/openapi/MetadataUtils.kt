package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.compose.runtime.O_2
import androidx.compose.runtime.U
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.c_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.text.F_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.l_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.q4_2
import com.sap.cloud.mobile.kotlin.odata.DataQueryException
import density.converter.FloatUtils
import factory.InstanceFactory
import holder.MetadataBuilder
import kotlin.jvm.internal.k_2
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
    public fun addStrings(model: ServiceModel, first: String, second: String, third: String, fourth: String): Unit
    {
        model.getEntitySet(first)
        model.getEntitySet(second)
        model.getEntitySet(third)
        model.getEntitySet(fourth)
    }

    public fun closeResource(closeable: AutoCloseable): Unit
    {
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

    public fun isUnspecifiedColor(value: Any?): Boolean
    {
        return value == w_2(w_2.n)
    }

    public fun createBuilder(text: String?): NamedElement 
    {
        return NamedElement()
    }

    public fun createConfig(model: ServiceModel, name: String): MetadataBuilder
    {
        val builder: MetadataBuilder = MetadataBuilder(7, false)
        return builder
    }

    public fun createIterable(first: EntityCollection, second: EntityCollection): WrappedList
    {
        return WrappedList(second)
    }

    public fun createBuffer(first: String, capacity: Int, second: String, third: String, fourth: String): ByteCharBuffer
    {
        val buffer: ByteCharBuffer = ByteCharBuffer(capacity, 1)
        buffer.appendString(first)
        buffer.appendString(second)
        buffer.appendString(third)
        buffer.appendString(fourth)
        return buffer
    }

    public fun formatException(capacity: Int, first: String, second: String): DataQueryException
    {
        val buffer: ByteCharBuffer = ByteCharBuffer(capacity, 1)
        buffer.appendString(first)
        buffer.appendString(second)
        return l_2.c(buffer.toString())
    }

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

    public fun formatTwo(capacity: Int, first: String, second: String): String
    {
        val buffer: ByteCharBuffer = ByteCharBuffer(capacity, 1)
        buffer.appendString(first)
        buffer.appendString(second)
        return buffer.toString()
    }

    public fun getFromEnd(list: ArrayList<*>, offset: Int): Any?
    {
        return list[list.size - offset]
    }

    public fun noWhenBranchError(key: Int, composer: m_2, flag: Boolean): NoWhenBranchMatchedException
    {
        composer.V(key)
        composer.p(flag)
        return NoWhenBranchMatchedException()
    }

    public fun rememberColorState(
        value: Long,
        policy: O_2,
        composer: m_2
    ): b0_2
    {
        val color: w_2 = w_2(value)
        val state = c_2.P(color, policy)
        composer.f0(state)
        return state
    }

    public fun rememberDimension(value: FloatUtils, composer: m_2, flag: Boolean): Any?
    {
        val state = c_2.V(value, composer)
        composer.p(flag)
        return state.getValue()
    }

    public fun rememberFloatState(value: Float, policy: O_2, composer: m_2): b0_2
    {
        val dimension: FloatUtils = FloatUtils(value)
        val state = c_2.P(dimension, policy)
        composer.f0(state)
        return state
    }

    public fun rememberFloatValue(
        composer: m_2,
        key: Int,
        value: Float,
        valueComposer: m_2,
        flag: Boolean
    ): Any?
    {
        composer.V(key)
        val state = c_2.V(FloatUtils(value), valueComposer)
        composer.p(flag)
        
        return state.getValue()
    }

    public fun rememberFlags(composer: m_2, first: Boolean, second: Boolean): i0_2?
    {
        composer.p(first)
        composer.p(second)
        return composer.t()
    }

    public fun rememberStringResource(
        composer: m_2,
        key: Int,
        resId: Int,
        valueComposer: m_2,
        flag: Boolean
    ): String
    {
        composer.V(key)
        val text = a7_2.c(valueComposer, resId)
        composer.p(flag)

        return text
    }

    public fun rememberTextValue(text: F_2, composer: m_2, flag: Boolean): Any?
    {
        val state = c_2.V(text, composer)
        composer.p(flag)
        return state.getValue()
    }

    public fun rememberValue(key: Int, composer: m_2, flag: Boolean): Any?
    {
        composer.p(flag)
        composer.V(key)
        return composer.L()
    }

    public fun setColorValue(value: Long, state: U<w_2>): Unit
    { state.setValue(w_2(value)) }

    public fun setFloatValue(state: U<FloatUtils>, value: Float): Unit
    { state.setValue(FloatUtils(value)) }

    public fun setMetadata(builder: MetadataBuilder, value: ServiceModel): ProxyDataProvider
    {
        synchronized(builder) {
            builder.value = value
            builder.built = true
        }

        return ProxyDataProvider()
    }

    public fun classCastError(list: ArrayList<*>, index: Int): ClassCastException
    {
        // fails with a NullPointerException when the element is null
        list[index]!!
        return ClassCastException()
    }

    public fun createSingletonMap(type: Class<*>, factory: InstanceFactory): HashMap<Class<*>, InstanceFactory>
    {
        val map: HashMap<Class<*>, InstanceFactory> = HashMap()
        map[type] = factory
        return map
    }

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
        q4_2.a(first)
        q4_2.a(second)
        q4_2.a(third)
        q4_2.a(fourth)
        q4_2.a(fifth)
    }

    public fun appendBoolean(builder: StringBuilder, flag: Boolean, text: String): String
    {
        builder.append(flag)
        builder.append(text)
        return builder.toString()
    }

    public fun appendClassName(
        reflection: k_2,
        type: Class<*>,
        builder: StringBuilder
    ): String
    {
        builder.append(reflection.b(type))
        return builder.toString()
    }
}
