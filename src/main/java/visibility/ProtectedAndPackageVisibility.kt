/*
 * Defines the PROTECTED_AND_PACKAGE singleton visibility. Its a() returns 0 when the other
 * visibility equals it, null for T.c, 1 for W_2.c or X_2.c, and -1 otherwise. b() gives its
 * display text and c() maps it to Y_2.c.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.T
import kotlin.reflect.jvm.internal.impl.descriptors.W_2
import kotlin.reflect.jvm.internal.impl.descriptors.X_2
import kotlin.reflect.jvm.internal.impl.descriptors.Y_2
import kotlin.reflect.jvm.internal.impl.descriptors.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.c0_2

class ProtectedAndPackageVisibility(name: String, isPublic: Boolean) : c0_2(name, isPublic) {
    override fun c(): c0_2 = Y_2.c
    override fun a(visibility: c0_2): Int? {
        if (this == visibility) return 0
        // T.c yields null rather than a number, and this check runs before the table access.
        if (visibility === T.c) return null
        // Triggers initialization of the visibility table
        b0_2.a
        return when {
            visibility === W_2.c || visibility === X_2.c -> 1
            else -> -1
        }
    }

    override fun b(): String = "protected/*protected and package*/"

    companion object {
        @JvmField val PROTECTED_AND_PACKAGE: ProtectedAndPackageVisibility = ProtectedAndPackageVisibility("protected_and_package", true)
    }
}
