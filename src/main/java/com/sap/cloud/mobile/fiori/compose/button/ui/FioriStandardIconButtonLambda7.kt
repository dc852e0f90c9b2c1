/*
 * Stores the arguments for one standardIconButtonInternal call, covering the label, semantic type,
 * test tag, icon spec, interaction source and a two-argument content slot. It re-issues that call
 * whenever it is invoked as a (Composer, Int) function.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType

internal class FioriStandardIconButtonLambda7 (
  private val modifier: Modifier,
  private val label: String,
  private val onClick: () -> Unit,
  private val enabled: Boolean,
  private val semanticType: FioriButtonSemanticType,
  private val colors: ButtonColors,
  private val shape: ButtonPadding,
  private val iconSpec: ReceiverFilter,
  private val interactionSource: MutableInteractionSource,
  private val testTag: String,
  private val content: @Composable (Any?, Any?) -> Unit
) : (Composer, Int) -> Unit {
  /**
   * No skip check is made on changed or composer, so each invocation recomposes the button. The
   * stored values are passed positionally in constructor order.
   */
  override operator fun invoke(composer: Composer, changed: Int) {
    standardIconButtonInternal(
      modifier, label, onClick, enabled, semanticType, colors, shape,
          iconSpec, interactionSource, testTag, content
    )
  }
}
