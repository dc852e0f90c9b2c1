/*
 * Compose content lambda that emits one UI node with a j.c(composer).c background in
 * RectangleShape and a measure policy from m_2.c and Alignment.Start. The node is created or
 * reused, its properties are set, two b_2.a children are composed into it, and endNode closes it.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import com.sap.cloud.mobile.fiori.compose.theme.j
import nodes.NodeUpdates

internal val SectionHeaderFooterLambda11: (Composer, Int) -> Unit = { composer, changed ->
  if((changed and 0xb) == 2 && composer.skipping) {
    // Reached only when changed and 0xb equals 2 and composer.skipping is true, as for changed =
    // 2; changed = 3 gives 3 and composes instead.
    composer.skipToGroupEnd()
  }
  else {
    val modifier = Modifier.background(j.c(composer).c, RectangleShape)
    val measurePolicy = androidx.compose.foundation.layout.v_2.a(androidx.compose.foundation.layout.m_2.c,
        Alignment.Start, composer, 0)
    val compoundKeyHash = composer.compoundKeyHash
    val localMap = composer.currentCompositionLocalMap
    val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
    val factory = ComposeUiNode.Constructor
    // Emit the layout node and update its properties
    composer.startReusableNode()
    // When inserting, a new node is built from the factory; otherwise the existing node is reused
    // and the setters below update it.
    if(composer.inserting) {
      composer.createNode(factory)
    }
    else {
      composer.useNode()
    }
    androidx.compose.runtime.c_2.Z(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
    androidx.compose.runtime.c_2.Z(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    // First insertion or a changed hash triggers the call; a recomposition with the same hash
    // skips it.
    if(composer.inserting || composer.rememberedValue() != compoundKeyHash) {
      NodeUpdates.rememberAndApply(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
    }
    androidx.compose.runtime.c_2.Z(composer, materializedModifier, ComposeUiNode.SetModifier)
    composer.startReplaceGroup(-20969647)
    val headerStyle = b_2.c(j.c(composer).A0, composer, 4094)
    composer.endReplaceGroup()
    b_2.a(null, "Header with Icon Button at Start (No Text)", 0, null, null, false, false, headerStyle, composer,
        48, 125)
    b_2.a(null, null, 0, a_2.j, null, true, false, null, composer, 199680, 215)
    composer.endNode()
  }
}
