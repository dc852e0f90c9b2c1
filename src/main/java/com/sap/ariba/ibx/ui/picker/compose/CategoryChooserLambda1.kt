/*
 * Draws fixed content by passing two values read through S6_2.a, a color from Q6_2.a and the
 * constant 24 to j1_2.c, with no state of its own.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.j1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_document_scanner.Q6_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.S6_2

// Content shown inside an AnimatedVisibility block of the category chooser.
internal object CategoryChooserLambda1 : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The value read here becomes the padding, in dp, around the content.
        val modifier = Modifier.padding(S6_2.a(composer, 2131165271).dp)
        val color = Q6_2.a(composer, 2131100642)
        j1_2.c(S6_2.a(composer, 2131165908), 0, 0, 24, color, 0L, composer, modifier)
    }
}
