/*
 * Finds the fragment strict-mode policy by walking up the parent chain and logs violations at
 * debug level; reportFragmentReuse logs a reuse violation, then reads the policy's reuse flag.
 */
package strictmode

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.strictmode.FragmentReuseViolation
import androidx.fragment.app.strictmode.FragmentStrictMode.Flag
import androidx.fragment.app.strictmode.Violation

object StrictModeUtils {
	val DEFAULT_POLICY: StrictModePolicy = StrictModePolicy.DEFAULT

	/**
	 * Checks the given fragment first, then each ancestor; a null fragment or no policy found
	 * returns DEFAULT_POLICY.
	 */
	fun findStrictModePolicy(fragment: Fragment?): StrictModePolicy {
		var f: Fragment? = fragment
		while (f != null) {
			// parentFragmentManager throws when no manager is attached, so fragments that aren't
			// added are skipped rather than asked.
			if (f.isAdded) {
				val parentFragmentManager = f.parentFragmentManager
				if (parentFragmentManager.strictModePolicy != null) {
					val policy = parentFragmentManager.strictModePolicy!!
					return policy
				}
			}
			f = f.parentFragment
		}

		return DEFAULT_POLICY
	}

	fun logViolation(violation: Violation) {
		if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
			Log.d(
				"FragmentManager", "StrictMode violation in " +
					violation.fragment!!::class.java.name, violation
			)
		}
	}

	fun reportFragmentReuse(fragment: Fragment, previousFragmentId: String) {
		val violation: Violation = FragmentReuseViolation(fragment, previousFragmentId)
		logViolation(violation)

		// the flag is looked up, but no penalty follows from it
		findStrictModePolicy(fragment)
			.flags.contains(Flag.DETECT_FRAGMENT_REUSE)
	}
}
