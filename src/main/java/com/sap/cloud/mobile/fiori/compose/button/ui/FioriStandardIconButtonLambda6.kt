/*
 * Replays a fioriIconButtonWithIconContent call with stored arguments. Unlike its sibling
 * wrappers, it checks the change mask first and skips recomposition when the composer allows it.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import buttonstyle.FioriIconButtonStyles

internal class FioriStandardIconButtonLambda6 (
  private val modifier: Modifier,
  private val label: String,
  private val onClick: () -> Unit,
  private val enabled: Boolean,
  private val colors: ButtonColors,
  private val shape: ButtonPadding,
  private val iconSpec: ReceiverFilter,
  private val interactionSource: MutableInteractionSource,
  private val content: @Composable (Any?, Any?) -> Unit
) : (Composer, Int) -> Unit {
  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip when nothing changed since the last composition
    if ((changed and 0xb) == 2 && composer.skipping) {
      // Keeps this group's previous output in place instead of recomposing it.
      composer.skipToGroupEnd()
    } else {
      // The style is always FioriIconButtonStyles.Default and the content description is always
      // null, so callers of this wrapper cannot set either.
      val style = FioriIconButtonStyles.Default
      val contentDescription: String? = null
      fioriIconButtonWithIconContent(
        modifier, label, contentDescription, onClick, enabled,
            style, colors, shape, iconSpec, interactionSource, content
      )
    }
  }
}
