/*
 * Renders the profile screen body as a lazy column. Each entry of the items list is matched by
 * type to a composable. The ProfileHeader entry gets an avatar bitmap drawn from the user's
 * initials, and the menu rows share the navigation controller and ProfileViewModel. Only the
 * sign-out row receives the onClick callback, and the order of the list sets the order on screen.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController as NavController
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import model.DividerItem
import model.EulaItem
import model.FeedbackItem
import model.DataPrivacyItem
import app.ui.model.HeaderBase
import app.ui.model.ProfileHeader
import model.SettingsItem
import model.SignOutItem
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.Divider
import com.sap.cloud.mobile.fiori.compose.profileheader.model.FioriProfileContent
import com.sap.cloud.mobile.fiori.compose.profileheader.ui.FioriProfileHeaderDefaults
import com.sap.cloud.mobile.fiori.compose.profileheader.ui.FioriProfileHeaderWithDefaults
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal class ProfileScreenContent(
    private val items: MutableList<HeaderBase>,
    private val navController: NavController,
    private val screenState: ProfileViewModel,
    private val onClick: () -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = rememberLazyListState(),
        ) {
            // Creates one lazy item per list entry, looked up by index; an entry whose type
            // matches no branch below renders nothing.
            items(items.size) { index ->
                when (val item = items[index]) {
                    is ProfileHeader -> {
                        // Providing 0.dp as LocalShadowElevation sets the profile header's shadow
                        // elevation to zero for everything inside this block.
                        CompositionLocalProvider(FioriProfileHeaderDefaults.LocalShadowElevation provides (0.dp)) {
                            // Avatar bitmap: the initials centered on a filled circle
                            val circleColor = FioriTheme.horizonAttributes.circleColor
                            val textColor = FioriTheme.horizonAttributes.textColor
                            val textSize = 20.sp
                            val density = LocalDensity.current
                            val avatarSize = 48.dp
                            // Density converts dp to pixels, and the result is truncated to an
                            // Int; at density 2.625, 48dp becomes 126 px. Width and height are
                            // equal, so the bitmap is square.
                            val width = with(density) { avatarSize.toPx() }.toInt()
                            val height = with(density) { avatarSize.toPx() }.toInt()
                            // Converting sp also applies the user's font scale, so the text can
                            // grow in pixels while the bitmap stays at 48dp.
                            val textSizePx = with(density) { textSize.toPx() }
                            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(bitmap)
                            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                            textPaint.color = textColor.toArgb()
                            textPaint.textSize = textSizePx
                            val bounds = Rect()
                            val initials = item.userInitials
                            // bounds receives the tight box around the initials' glyphs, measured
                            // from the text baseline; the centering below relies on it.
                            textPaint.getTextBounds(initials, 0, initials.length, bounds)
                            // This centers the text horizontally: with a 126 px bitmap and glyphs
                            // 40 px wide, textX is (126 - 40) / 2 = 43.
                            val textX = (bitmap.width - bounds.width()) / 2f
                            // drawText takes a baseline y, so adding the glyph height to the
                            // bitmap height and halving puts the glyphs' middle near the bitmap's
                            // middle; for a 126 px bitmap and 20 px glyphs, the baseline falls at
                            // 73.
                            val textY = (bounds.height() + bitmap.height) / 2f
                            val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                            circlePaint.color = circleColor.toArgb()
                            // Half the width serves as both the center and the radius, so the
                            // circle fills the square bitmap from edge to edge.
                            val radius = width * 0.5f
                            canvas.drawCircle(radius, height * 0.5f, radius, circlePaint)
                            // The text is drawn after the circle so that it appears on top of it.
                            canvas.drawText(initials, textX, textY, textPaint)

                            FioriProfileHeaderWithDefaults(
                                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.fiori_device_free_spacing_medium)),
                                profileImage = ProfileAvatarPainter(bitmap),
                                profileContent = FioriProfileContent(
                                    name = item.userFullName,
                                    secondaryText = item.userEmail
                                )
                            )
                        }
                    }

                    is SettingsItem -> ProfileMenuItemSettings(navController, screenState)
                    is DataPrivacyItem -> ProfileMenuItemDataPrivacySettings(
                        navController,
                        screenState
                    )

                    is EulaItem -> ProfileMenuItemEula(navController, screenState)
                    is FeedbackItem -> ProfileMenuItemFeedback(navController, screenState)
                    is SignOutItem -> ProfileMenuItemSignOut(item.labelResId, onClick = onClick)
                    is DividerItem -> Divider()
                    else -> {}
                }
            }
        }
    }
}
