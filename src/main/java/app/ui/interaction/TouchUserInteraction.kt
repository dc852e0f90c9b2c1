/*
 * Holds one touch event's positions, the touched element and an optional ancestor, with value
 * equality and hashing over all three.
 */
package app.ui.interaction

import java.util.ArrayList

class TouchUserInteraction( 
    val positions :ArrayList<*>, 
    val element :UiElement, 
    val ancestor: UiElement?
) {
    override fun equals(other: Any?): Boolean {
        return this === other || other is TouchUserInteraction && positions == other.positions && this.element == other.element && this.ancestor == other.ancestor
    }

    /**
     * Uses the 31-multiplier pattern over the same three fields that equals compares, with a null
     * ancestor adding 0, so equal objects hash equal.
     */
    override fun hashCode(): Int {
        var result = positions.hashCode()
        result = 31 * result + element.hashCode()
        result = 31 * result + (ancestor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TouchUserInteraction(positions=$positions, element=$element, ancestor=$ancestor)"
    }
}
