/*
 * Defines the PACKAGE singleton visibility. Its a() compares by identity: it returns 0 for itself,
 * 1 for W_2.c or X_2.c, and -1 for anything else. b() gives its display text and c() maps it to
 * Y_2.c.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.W_2
import kotlin.reflect.jvm.internal.impl.descriptors.X_2
import kotlin.reflect.jvm.internal.impl.descriptors.Y_2
import kotlin.reflect.jvm.internal.impl.descriptors.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.c0_2

/**
 * Package-private visibility.
 */
class PackageVisibility(name: String, isPublic: Boolean) : c0_2(name, isPublic) {

    override fun a(visibility: c0_2): Int? {
        if (this === visibility) {
            return 0
        }
        // Triggers initialization of the visibility table
        b0_2.a
        // Identity checks mean only those two exact instances give 1.
        return when {
            visibility === W_2.c
                    || visibility === X_2.c -> 1
            else -> -1
        }
    }

    override fun b(): String {
        return "public/*package*/"
    }

    override fun c(): c0_2 = Y_2.c

    companion object {
        @JvmField val PACKAGE = PackageVisibility("package", isPublic = false)
    }
}
