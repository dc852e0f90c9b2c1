package strictmode

import androidx.fragment.app.strictmode.FragmentStrictMode.Flag
import androidx.fragment.app.strictmode.Violation

/** Defines rules for various fragment-related operations. */
class StrictModePolicy(
	val flags: Set<Flag>,
	allowedViolations: Map<String, Set<Class<out Violation>>>
) {
	/**
	 * DEFAULT sets no flags and allows no violations; one instance is created when the companion
	 * loads.
	 */
	companion object {
		val DEFAULT = StrictModePolicy(emptySet(), emptyMap())
	}

	internal val allowedViolationsCopy = LinkedHashMap<String, Set<Class<out Violation>>>()

	init {
		// copying the entire map to not leak the caller's map
		allowedViolations.forEach { (key, value) ->
			allowedViolationsCopy[key] = value
		}
	}
}
