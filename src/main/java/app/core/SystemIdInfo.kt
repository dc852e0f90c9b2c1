/*
 * Immutable record identifying a system id by work spec id and generation; equals and hashCode use
 * the same three fields, so equal instances always hash alike.
 */
package app.core

class SystemIdInfo(@JvmField val workSpecId: String, @JvmField val generation: Int, @JvmField val systemId: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SystemIdInfo) {
            return false
        }
        if (workSpecId != other.workSpecId) {
            return false
        }
        return if (generation != other.generation) {
            false
        } else systemId == other.systemId
    }

    /**
     * Uses the usual 31-multiplier chain in field order: workSpecId hash, then generation, then
     * systemId.
     */
    override fun hashCode(): Int {
        var result = workSpecId.hashCode()
        result = result * 31 + generation
        return result * 31 + systemId
    }

    override fun toString(): String {
        return "SystemIdInfo(workSpecId=$workSpecId, generation=$generation, systemId=$systemId)"
    }
}
