/*
 * One open class whose constructor sets kind and what source holds. Kind 3 holds a Shape, kind 0 a
 * SliderValueChange, kind 4 a unit string, and the Int constructor takes any kind. toString casts
 * source according to kind for kinds 0 and 4. rememberPositionState and rememberShape each run one
 * c_2.V call inside a composer group, on the Dp of puckPosition or on the Shape.
 */
package slider

import androidx.compose.runtime.U
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

open class SliderInfo private constructor(
    // Tells which constructor built this instance; kinds 0 and 4 have their own toString forms.
    val kind: Int,
    var puckPosition: Float,
    var source: Any?
) {

    constructor(
        puckPosition: Float,
        source: Shape
    ) : this(
        kind = 3,
        puckPosition = puckPosition,
        source = source as Any
    )

    /**
     * Type 2 starts at position 0 with a null source. Any other type starts at Float.MAX_VALUE
     * with a new T6.c_2() as source.
     */
    constructor(type: Int) : this(
        kind = type,
        puckPosition =
        if (type == 2) {
            0f
        } else {
            Float.MAX_VALUE
        },
        source =
        if (type == 2) {
            null
        } else {
            T6.c_2()
        }
    )

    constructor(
        puckPosition: Float,
        source: SliderValueChange
    ) : this(
        kind = 0,
        puckPosition = puckPosition,
        source = source as Any
    )

    constructor(
        value: String,
        puckPosition: Float
    ) : this(
        kind = 4,
        puckPosition = puckPosition,
        source = value
    )

    override fun toString(): String =
        when (kind) {
            0 -> "SliderInfo{puckPosition=$puckPosition, source=${(source as SliderValueChange)::class.java.name}}"
            // For example, value 12.5 with unit "dp" prints Dimension{value=12.5, unit='dp'}.
            4 -> "Dimension{value=$puckPosition, unit='${source as String}'}"
            else -> super.toString()
        }

    fun rememberPositionState(composer: i): U {
        val composerImpl = composer as m_2
        // V opens a group and p(false) closes it around the c_2.V call; the two must stay paired.
        composerImpl.V(1186640904)
        val state = androidx.compose.runtime.c_2.V(Dp(puckPosition), composerImpl)
        composerImpl.p(false)
        return state
    }


    fun rememberShape(composer: i): U {
        val composerImpl = composer as m_2
        composerImpl.V(-443268276)
        // This throws ClassCastException unless source is a Shape, which only the kind-3 constructor
        // guarantees.
        val state = androidx.compose.runtime.c_2.V(source as Shape, composerImpl)
        composerImpl.p(false)
        return state
    }
}
