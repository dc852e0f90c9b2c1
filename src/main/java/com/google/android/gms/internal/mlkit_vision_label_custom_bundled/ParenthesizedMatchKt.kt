package com.google.android.gms.internal.mlkit_vision_label_custom_bundled

// True if current equals other, or is other wrapped in one outer pair of parentheses
fun matchesWrapped(current: String, other: String?): Boolean {
    if (current == other) return true
    if (current.isEmpty()) return false

    var count = 0
    for ((index, char) in current.withIndex()) {
        // The first character must open the pair.
        if (index == 0 && char != '(') return false

        when (char) {
            '(' -> {
                count++
            }
            ')' -> {
                count--
                if (count == 0 && index != current.length - 1) {
                    return false
                }
            }
        }
    }

    if (count != 0) return false

    // Only one outer pair is removed and the inner text is trimmed, so "( abc )" matches "abc",
    // but "((a))" only matches "(a)".
    return current.substring(1, current.length - 1).trim() == other
}
