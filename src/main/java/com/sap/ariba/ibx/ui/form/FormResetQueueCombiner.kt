/*
 * Chooses one reset item from two: the left one unless it is Empty, in which case the right one,
 * even if that is also Empty.
 */
package com.sap.ariba.ibx.ui.form

import com.sap.ariba.ibx.utils.Empty
import com.sap.ariba.ibx.utils.ItemBase

internal class FormResetQueueCombiner {
    operator fun invoke(left: ItemBase, right: ItemBase): ItemBase =
        if (left is Empty) {
            right
        } else {
            left
        }
}
