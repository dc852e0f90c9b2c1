/*
 * Sets up the Horizon theme around the caller's content. Unless the composer can skip, it builds
 * ColorAttributes from the base palette and overlays any customized palette from
 * LocalCustomizedFioriHorizonAttributes. It then applies the attributes, derives a Typography from
 * their text styles and picks a logo. The attributes and logo are provided as composition locals
 * to HorizonThemeContent, which shares the color, typography and shapes Refs and wraps the content
 * in MaterialTheme.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.res.painterResource
import com.google.accompanist.systemuicontroller.SystemUiController
import com.sap.cloud.mobile.fiori.compose.R
import kotlin.jvm.internal.Ref

internal class HorizonThemeWrapper(
  private val baseColorsRef: Ref.ObjectRef<ColorPalette>,
  private val colorSchemeRef: Ref.ObjectRef<ColorScheme>,
  private val shapesRef: Ref.ObjectRef<Shapes?>,
  private val darkTheme: Boolean,
  private val systemUiController: SystemUiController,
  private val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed and the composer may skip
    if ((changed and 11) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val colors: Ref.ObjectRef<ColorAttributes> = Ref.ObjectRef<ColorAttributes>()
      // A new ColorAttributes is built on every pass that is not skipped, so a customize call from
      // an earlier pass does not carry over.
      colors.element = ColorAttributes(baseColorsRef.element)
      composer.startReplaceableGroup(553037239)
      // The local is read twice, and the !! on the second read depends on the first read finding a
      // non-null palette.
      if (composer.consume(LocalCustomizedFioriHorizonAttributes).palette != null) {
        val customizedColors = composer.consume(LocalCustomizedFioriHorizonAttributes).palette!!
        colors.element.customize(customizedColors)
      }
      composer.endReplaceableGroup()
      // This runs after any customize call, so it acts on the customized attributes.
      colors.element.applyTheme(composer, 8)
      val typography: Ref.ObjectRef<Typography> = Ref.ObjectRef<Typography>()
      val attributes = colors.element
      // All fifteen Material3 text roles are taken one to one from the attributes, in the order of
      // Typography's parameters.
      typography.element = Typography(attributes.displayLarge, attributes.displayMedium
          , attributes.displaySmall, attributes.headlineLarge, attributes.headlineMedium
          , attributes.headlineSmall, attributes.titleLarge, attributes.titleMedium
          , attributes.titleSmall, attributes.bodyLarge, attributes.bodyMedium
          , attributes.bodySmall, attributes.labelLarge, attributes.labelMedium
          , attributes.labelSmall)
      // painterResource is called on every pass, whether or not the default logo ends up being
      // used.
      val defaultLogo = FioriLogo(painterResource(R.drawable.ic_imgNoContent36, composer, 0))
      composer.startReplaceableGroup(553038657)
      // A logo that still holds the placeholder painter falls back to the default one
      val logo: FioriLogo = if (composer.consume(LocalFioriLogo).painter !is PlaceholderPainter) composer.consume(LocalFioriLogo) else defaultLogo
      composer.endReplaceableGroup()
      // Read here and passed into HorizonThemeContent as a plain value.
      val statusBarDeployment: Boolean = composer.consume(LocalStatusBarDeployment)
      // The colors Ref given to HorizonThemeContent is the same object that is provided as
      // LocalFioriHorizonAttributes, so the status bar color and the provided attributes agree.
      CompositionLocalProvider(arrayOf(LocalFioriHorizonAttributes provides colors.element, LocalFioriLogo provides logo),
          composableLambda(composer, 1541234695, true, HorizonThemeContent(colorSchemeRef, typography, shapesRef, statusBarDeployment, darkTheme
              , colors, systemUiController, content)), composer, 56)
    }
  }
}
