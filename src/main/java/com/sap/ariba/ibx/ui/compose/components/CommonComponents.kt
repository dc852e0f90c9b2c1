package com.sap.ariba.ibx.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import app.screen.AvatarContentState
import app.screen.ToolbarUiState
import com.sap.ariba.ibx.R
import toolbar.CartContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.sap.ariba.ibx.ui.profile.InitialIcon
import com.sap.ariba.ibx.ui.profile.ProfileIcon
import androidx.compose.ui.unit.dp

/**
 * Fills the screen with a centred loading indicator and, when [loadingText] is given, that text
 * under it.
 */
@Composable
fun FullScreenLoadingIndicator(@StringRes loadingText: Int? = null) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
        if (loadingText != null) {
            Text(stringResource(loadingText), modifier = Modifier.padding(top = 16.dp))
        }
    }
}

/** The app's snackbar: shows the message and action of [snackbarData]. */
@Composable
fun DefaultSnackbar(snackbarData: SnackbarData) {
    Snackbar(snackbarData)
}

/**
 * Fills the screen with the picture [image], the title [titleRes] and, when given, the text
 * [descriptionRes] under it: what a list shows when it has nothing to show.
 */
@Composable
fun FullScreenEmpty(
    @DrawableRes image: Int,
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    @StringRes descriptionRes: Int? = null,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(image), contentDescription = null)
        Text(
            stringResource(titleRes),
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp)
        )
        if (descriptionRes != null) {
            Text(stringResource(descriptionRes), textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp))
        }
    }
}

/** The text a carousel shows in place of its items when it has none. */
@Composable
fun CarouselEmptyText(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier = modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium)
}

/** The user's avatar in a toolbar: their initial in a circle, or a person icon when there is none. */
@Composable
fun Avatar(profile: ProfileIcon, onClick: () -> Unit) {
    if (profile is InitialIcon) {
        AvatarIcon(profile.initial.toString(), onClick)
    } else {
        IconButton(onClick = onClick) {
            Icon(Icons.Filled.Person, contentDescription = null)
        }
    }
}

/** A round avatar showing [initials]; tapping it runs [onClick]. */
@Composable
fun AvatarIcon(initials: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primary)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(initials, color = MaterialTheme.colorScheme.onPrimary)
    }
}

/** The cart button of a toolbar, with a badge holding [count] when the cart is not empty. */
@Composable
fun CartActionIcon(count: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The badge and button are classes implementing composable function types: called directly, as the compose
    // compiler gives them no bridge for the lambda form a parameter would call.
    BadgedBox(badge = { CartActionIconBadgedContent(count)(this) }, modifier = modifier) { CartActionIconButton(onClick)(this) }
}

/**
 * The toolbar of the main screens: the [title], then the toolbar's action icons in their order
 * (the cart with its count, the user's avatar).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainToolbar(title: String, toolbarState: ToolbarUiState, onAvatarClick: () -> Unit, onCartClick: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        actions = {
            toolbarState.actionIcons.forEach { icon ->
                when (icon) {
                    is CartContent -> CartActionIcon(icon.count, onClick = onCartClick)
                    is AvatarContentState -> Avatar(icon.avatar, onAvatarClick)
                }
            }
        }
    )
}

/**
 * The search bar of the home screen: tapping the field opens the search screen, the camera and
 * microphone buttons search by photo and by voice.
 */
@Composable
fun SearchComponent(onSearchClick: () -> Unit, onCameraImageSearchClick: () -> Unit, onVoiceSearchClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = onSearchClick)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Filled.Search, contentDescription = null)
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.search_products_hint), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        IconButton(onClick = onCameraImageSearchClick) {
            Icon(Icons.Filled.CameraAlt, contentDescription = stringResource(R.string.search_by_photo))
        }
        IconButton(onClick = onVoiceSearchClick) {
            Icon(Icons.Filled.Mic, contentDescription = stringResource(R.string.search_by_voice))
        }
    }
}

/** Fills the screen with the loading indicator (the screens' name for [FullScreenLoadingIndicator]). */
@Composable
fun LoadingScreen() = FullScreenLoadingIndicator()

/** Fills the screen with an error: its [title] and the [message] saying what failed ([FullScreenErrorNew] without buttons). */
@Composable
fun ErrorScreen(title: String, message: String) = FullScreenErrorNew(title, message, null, {})

/** The main toolbar in the form the catalog screen calls it, with the bar's state and configuration. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun MainToolbar(
    title: String,
    toolBarState: com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriToolbarState,
    fioriTopAppBarConfiguration: com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration,
    toolbarUiState: ToolbarUiState,
    onAvatarClick: () -> Unit,
    onCartClick: () -> Unit,
) = MainToolbar(title, toolbarUiState, onAvatarClick, onCartClick)

/** A category of the catalog: its [title]; a tap runs [onItemClick]. */
@Composable
fun CategoryItem(title: String, modifier: Modifier = Modifier, onItemClick: () -> Unit) =
    ObjectCell(
        model = com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData(title, cellClickable = true),
        modifier = modifier,
        onClick = onItemClick,
    )
