/*
 * Captures a FioriIcon, label, click handler, enabled flag, semantic type, colors, padding,
 * content description and test tag. With these it can replay one standardIconButton call later as
 * a (Composer, Int) function. Each invoke forwards the captured values to standardIconButton in a
 * fixed positional order.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

internal class FioriStandardIconButtonLambda10 (
  private val buttonConfig: FioriIcon,
  private val modifier: Modifier,
  private val label: String,
  private val onClick: () -> Unit,
  private val enabled: Boolean,
  private val semanticType: FioriButtonSemanticType,
  private val colors: ButtonColors,
  private val shape: ButtonPadding,
  iconSpec: ReceiverFilter,
  interactionSource: MutableInteractionSource,
  private val contentDescription: String,
  private val testTag: String
) : (Composer, Int) -> Unit {
  /**
   * Neither composer nor changed is read here. Unlike FioriStandardIconButtonLambda6, there is no
   * skip check, so standardIconButton is called on every invocation.
   */
  override operator fun invoke(composer: Composer, changed: Int) {
    standardIconButton(
      buttonConfig, modifier, label, onClick, enabled, semanticType, colors,
          shape, contentDescription, testTag
    )
  }
}
