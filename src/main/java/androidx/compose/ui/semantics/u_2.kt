package androidx.compose.ui.semantics

import androidx.compose.ui.text.AnnotatedString

/**
 * Semantics setters (`SemanticsPropertiesKt`) under their obfuscated name, as the compose library's
 * semantics lambdas call them: [x] heading, [i] hidden from accessibility, [m] content description,
 * [v] test tag, [w] text, [n] traversal group, [s] role (by the role's number), [j] click action.
 */
object u_2 {
    fun x(receiver: SemanticsPropertyReceiver) = receiver.heading()

    @Suppress("DEPRECATION")
    fun i(receiver: SemanticsPropertyReceiver) = receiver.invisibleToUser()

    fun m(receiver: SemanticsPropertyReceiver, description: String) {
        receiver.contentDescription = description
    }

    fun v(receiver: SemanticsPropertyReceiver, tag: String) {
        receiver.testTag = tag
    }

    fun w(receiver: SemanticsPropertyReceiver, text: AnnotatedString) {
        receiver.text = text
    }

    fun n(receiver: SemanticsPropertyReceiver, traversalGroup: Boolean) {
        receiver.isTraversalGroup = traversalGroup
    }

    /** The roles in their numbering: button, check box, switch, radio button, tab, image, drop-down list. */
    fun s(receiver: SemanticsPropertyReceiver, role: Int) {
        receiver.role = when (role) {
            1 -> Role.Checkbox
            2 -> Role.Switch
            3 -> Role.RadioButton
            4 -> Role.Tab
            5 -> Role.Image
            6 -> Role.DropdownList
            else -> Role.Button
        }
    }

    fun j(receiver: SemanticsPropertyReceiver, label: String?, action: (() -> Boolean)?) = receiver.onClick(label, action)
}
