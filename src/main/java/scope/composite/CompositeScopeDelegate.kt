/*
 * Combines a list of ButtonStyle delegates into one by passing each call to every delegate in list
 * order. The collect methods hand the same out list to each delegate, so the results accumulate in
 * that list. The get methods build a new ArrayList that joins each delegate's result in order.
 * With no delegates, the collect methods leave out unchanged and the get methods return an empty
 * list.
 */
package scope.composite

import com.dynatrace.agent.storage.db.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.h_2
import kotlin.reflect.jvm.internal.impl.name.g_2

/**
 * The list is read on every call and never copied, so later changes to a mutable list passed in
 * here show up in results.
 */
class CompositeScopeDelegate(
    val delegates: List<ButtonStyle>,
) : ButtonStyle {

    override fun collectClassifierNames(
        storage: d_2,
        thisDescriptor: e_2,
        out: ArrayList<Any>,
    ) {
        // The out list is shared across delegates, so each delegate sees the entries already added
        // by earlier ones.
        delegates.forEach { it.collectClassifierNames(storage, thisDescriptor, out) }
    }

    override fun collectFunctions(
        storage: d_2,
        thisDescriptor: e_2,
        name: g_2,
        out: ArrayList<Any>,
    ) {
        delegates.forEach { it.collectFunctions(storage, thisDescriptor, name, out) }
    }

    override fun collectProperties(
        storage: d_2,
        thisDescriptor: e_2,
        name: g_2,
        out: MutableList<Any>,
    ) {
        delegates.forEach { it.collectProperties(storage, thisDescriptor, name, out) }
    }

    /**
     * This method takes an h_2 descriptor, unlike the e_2 taken by the other collect methods, and
     * still passes it unchanged to each delegate.
     */
    override fun collectLazyDescriptors(
        storage: d_2,
        thisDescriptor: h_2,
        name: g_2,
        out: ArrayList<Any>,
    ) {
        delegates.forEach { it.collectLazyDescriptors(storage, thisDescriptor, name, out) }
    }

    /**
     * Duplicates are kept: delegates returning [a] and [a, b] give [a, a, b].
     */
    override fun getClassifierNames(storage: d_2, thisDescriptor: e_2): ArrayList<Any> {
        val all = arrayListOf<Any>()
        delegates.forEach {
            all += it.getClassifierNames(storage, thisDescriptor)
        }
        return all
    }

    override fun getFunctionNames(storage: d_2, thisDescriptor: e_2): ArrayList<Any> {
        val all = arrayListOf<Any>()
        delegates.forEach {
            all += it.getFunctionNames(storage, thisDescriptor)
        }
        return all
    }

    /**
     * This method also takes h_2 rather than e_2, and it joins the results in the same order as
     * the other get methods.
     */
    override fun getConstructorNames(storage: d_2, thisDescriptor: h_2): ArrayList<Any> {
        val all = arrayListOf<Any>()
        delegates.forEach {
            all += it.getConstructorNames(storage, thisDescriptor)
        }
        return all
    }
}
