/*
 * Holds the arguments for one standardIconButtonContent call, including a two-argument composable
 * content slot. It replays that call whenever it is invoked with a Composer and a change mask.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType

internal class FioriStandardIconButtonLambda3 (
  private val modifier: Modifier,
  private val onClick: () -> Unit,
  private val enabled: Boolean,
  private val semanticType: FioriButtonSemanticType,
  private val colors: ButtonColors,
  private val shape: ButtonPadding,
  private val iconSpec: ReceiverFilter,
  private val interactionSource: MutableInteractionSource,
  private val content: @Composable (Any?, Any?) -> Unit
) : (Composer, Int) -> Unit {
  /**
   * The change mask is ignored, so the content call runs on every invocation. The arguments are
   * positional, so their order must match standardIconButtonContent's parameter list.
   */
  override operator fun invoke(composer: Composer, changed: Int) {
    standardIconButtonContent(
      modifier, onClick, enabled, semanticType, colors, shape, iconSpec,
          interactionSource, content
    )
  }
}
