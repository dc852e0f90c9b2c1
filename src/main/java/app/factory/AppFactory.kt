/*
 * AppFactory gathers many small, unrelated callbacks behind one class, and its constructor
 * argument, variant, changes only the result of p. The companion holds a shared mutable instance
 * slot and static helpers. operatorForCode and defineOperator read and fill the query operator
 * tables, and scaleRect maps a rectangle from one size to another. Most overrides do nothing,
 * return a constant or build a new object on each call, so the instance keeps no state of its own
 * beyond variant.
 */
package app.factory

import L1.B_2
import L1.H_2
import L1.m_2
import L1.q_2

import V3.l_2
import V3.n_2

import android.content.Context
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Size

import androidx.compose.foundation.text.input.internal.K_2
import androidx.compose.runtime.w0_2
import androidx.fragment.app.Fragment

import com.google.android.gms.internal.mlkit_vision_barcode.S7_2
import com.google.android.gms.internal.mlkit_vision_text_common.C7_2
import com.google.android.gms.internal.mlkit_vision_text_common.P7_2
import com.google.gson.internal.h_2
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException

import odata.query.F2_2
import odata.query.G2_2
import odata.query.QueryOperator

import v8.UriOpener

import java.util.ArrayDeque

class AppFactory(val variant: Int) :
        B3.e_2,
        q_2,
        m7.f_2,
        l_2,
        w0_2<K_2?>,
        c4.c_2,
        h_2<Any>,
        C7_2,
        UriOpener {

    companion object {
        /**
         * instance is a public static field without synchronisation; it starts null and nothing in
         * this class assigns it.
         */
        @JvmField
        var instance: AppFactory? = null

        /** Returns the query operator registered for [code]; only codes 1 to 21 exist. */
        @JvmStatic
        fun operatorForCode(code: Int): QueryOperator {
            // The range check comes first, so a code of 0, 22 or any negative value skips the
            // table lookup and falls through to the UndefinedException below.
            val operator: QueryOperator? = if (code >= 1 && code <= 21) {
                val value = QueryOperator.g.a.f(code)
                // A lookup result of any other type is never returned; the value produced by the
                // call on the next line is thrown instead.
                if (value !is QueryOperator) {
                    throw fb.b_2.f(value, "com.sap.cloud.mobile.kotlin.odata.QueryOperator")
                }
                value
            } else {
                null
            }
            if (operator != null) {
                return operator
            }
            // Example: operatorForCode(30) ends here with the message "Unknown query operator
            // code: 30".
            val exception: ExceptionBase = UndefinedException()
            exception.message = "Unknown query operator code: $code"
            throw exception
        }

        /** Registers a new operator by its code and by its name in original, lower and upper case. */
        @JvmStatic
        fun defineOperator(byCode: F2_2, byName: G2_2, code: Int, name: String, arity: Int, precedence: Int) {
            val operator = QueryOperator()
            operator.a = code
            operator.c = arity
            operator.d = precedence
            operator.b = name
            // The same operator is stored under up to three name keys, so "and" can be found as
            // "and" or "AND"; for a name already all lower case, two of the keys coincide.
            byName.a.o(operator, name)
            byName.a.o(operator, name.lowercase())
            byName.a.o(operator, name.uppercase())
            // A code may only be registered once.
            if (byCode.a.f(code) != null) {
                fb.b_2.t("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryOperator.xs:366:9")
                throw NullPointerException()
            }
            byCode.a.k(code, operator)
        }

        /** Maps [rectF] from the source size (c) onto the target size (b). */
        @JvmStatic
        fun scaleRect(rectF: RectF, sizes: V2.c_2): RectF {
            val scaled = RectF()
            val source = sizes.c as Size
            val target = sizes.b as Size
            // Each edge is divided by the source dimension and then multiplied by the target one;
            // e.g. left 50 with source width 100 and target width 200 gives 100. A zero source
            // dimension yields infinite or NaN floats rather than an exception.
            scaled.left = rectF.left / source.width * target.width
            scaled.top = rectF.top / source.height * target.height
            scaled.right = rectF.right / source.width * target.width
            scaled.bottom = rectF.bottom / source.height * target.height
            return scaled
        }
    }

    override fun a(): Boolean {
        return true
    }

    /**
     * Two nulls count as equal and a null against a non-null as unequal; otherwise e, f, b and c
     * are compared directly and d through v0.a_2.c.
     */
    override fun b(o: K_2?, o1: K_2?): Boolean {
        return if (o != null && o1 != null) {
            o.e == o1.e && o.f == o1.f && o.b == o1.b && o.c == o1.c && v0.a_2.c(o.d, o1.d)
        } else {
            (o == null) == (o1 == null)
        }
    }

    /** Opens [uri] in the in-app web view. */
    override fun openUri(fragment: Fragment, uri: Uri) {
        // Both the destination id and the title resource are fixed ints; the bundle also enables
        // JavaScript and cookies for the opened page.
        val navController = S7_2.a(fragment)
        val uriString = uri.toString()
        val bundle = Bundle()
        bundle.putInt("titleRes", 2132018439)
        bundle.putString("uri", uriString)
        bundle.putBoolean("javascriptEnabled", true)
        bundle.putBoolean("cookiesEnabled", true)
        navController.n(2131361895, bundle, null)
    }

    override fun d(seekMap: B_2) {}

    /**
     * o must be a MutableList; null or any other type fails the cast with an exception before
     * clear runs.
     */
    override fun e(o: Any?) {
        (o as MutableList<*>).clear()
    }

    override fun f(
        glide: com.bumptech.glide.b_2,
        lifecycle: V3.g_2,
        treeNode: n_2,
        context: Context
    ): com.bumptech.glide.i {
        return com.bumptech.glide.i(glide, lifecycle, treeNode, context)
    }

    /**
     * Example: mapCode(7) returns 6, while every other value, including 6, returns 3.
     */
    fun mapCode(value: Int): Int {
        if (value == 7) {
            return 6
        }
        return 3
    }

    override fun i(o: Any?): Any? {
        return e8.b_2(o as P7_2)
    }

    override fun o() {}

    /**
     * Variant 4 gets a new object without touching the container; every other variant wraps what
     * the container returns for the requested class.
     */
    override fun p(container: com.dynatrace.agent.storage.db.d_2): Any {
        return when (variant) {
            4 -> com.google.mlkit.common.sdkinternal.h_2()
            else -> f8.g_2(container.a(com.google.mlkit.common.sdkinternal.g_2::class.java))
        }
    }

    /**
     * Each call returns a new empty deque, so no two callers share one.
     */
    override fun r(): Any {
        return ArrayDeque<Any?>()
    }

    /**
     * id and type are ignored; a new m_2 is returned on every call.
     */
    override fun s(id: Int, type: Int): H_2 {
        return m_2()
    }

    override fun shutdown() {}
}
