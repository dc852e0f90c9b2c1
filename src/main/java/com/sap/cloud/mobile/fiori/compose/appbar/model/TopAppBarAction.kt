package com.sap.cloud.mobile.fiori.compose.appbar.model

/**
 * User facing with the title label customization.
 * @property title The title for the TopAppBar button action.
 * @property contentDescription description for the button action.
 * @property enabled for the button action.
 * @property action The click invocation of button action.
 */
data class TopAppBarAction(
  val title: String,
  val contentDescription: String = "",
  val enabled: Boolean = true,
  val action: () -> Unit = TopAppBarActionLambda,
) {
  // Symbol, customized button, colors, fonts and styles are always unset and hash to 0.
  override fun hashCode(): Int {
    // Mixes every field that equality compares, so equal actions hash alike; multiplications wrap
    // silently on overflow.
    var result = (title.hashCode() * 31 + contentDescription.hashCode()) * 961
    result = (result + enabled.hashCode()) * 961
    return (action.hashCode() + result) * 29791
  }

  /**
   * Reports symbol, customizedButton, colors, fonts and styles as null, though this class has no
   * such fields.
   */
  override fun toString(): String =
    "TopAppBarAction(title=" + title + ", contentDescription=" + contentDescription +
      ", symbol=null, enabled=" + enabled + ", customizedButton=null, action=" + action +
      ", colors=null, fonts=null, styles=null)"
}
