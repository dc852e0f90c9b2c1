/*
 * Draws a screen with a large top app bar whose title is start-aligned, and a centred, scrollable
 * column of long text blocks around a button that shows a snackbar. One app bar configuration
 * object is passed both to the toolbar state and to MainToolbarWithAvatar, so the remembered state
 * and the drawn bar are built from the same settings. The scaffold state made here goes to Screen,
 * which hands back a snackbarHostState to the content lambda for the button to use. Choosing the
 * settings menu item navigates the given controller to the "profileSubGraph" route.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.dummy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.presentation.common.MainToolbarWithAvatar
import com.sap.ariba.ibx.sarm.presentation.common.Screen
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.createToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarScaffoldState
import com.sap.cloud.mobile.fiori.compose.button.ui.FilledButton as filledButton
import kotlinx.coroutines.launch
import button.ButtonConfig

/**
 * The title is only forwarded to the toolbar. The navHostController is used twice: once by Screen
 * and once by the settings menu callback.
 */
@Composable
fun DummyScreen(title: String, navHostController: NavHostController) {
    // The scope comes from rememberCoroutineScope, so it belongs to this composition and is
    // cancelled when DummyScreen leaves it. Any snackbar coroutine still running at that point
    // stops with it.
    val scope = rememberCoroutineScope()
    // This is not wrapped in remember, so a new configuration object is built on every
    // recomposition and then passed in as an input to createToolbarState.
    val fioriTopAppBarConfiguration =
        FioriTopAppBarConfiguration(
            type = TopAppBarType.LARGE,
            titleAlignment = TitleAlignment.START_ALIGNED,
        )

    // The configuration and the Pinned scroll strategy are passed together as the inputs array,
    // and .value reads the toolbar state out of what createToolbarState returns. Below,
    // appBarState.value is read both for the scaffold and for its toolbarState, so the toolbar and
    // the scaffold share one state.
    val appBarState =
        rememberFioriToolbarScaffoldState(
            toolbarState =
                createToolbarState(
                    inputs =
                        arrayOf(
                            fioriTopAppBarConfiguration,
                            FioriScrollStrategy.Pinned,
                        ),
                ).value,
        )
    // The only shown use of snackbarHostState is inside the content lambda, where Screen supplies
    // it.
    Screen(
        navHostController = navHostController,
        scaffoldState = appBarState.value,
        showNavigationIcon = true,
        topAppBar = {
            MainToolbarWithAvatar(
                title = title,
                topAppBarConfiguration = fioriTopAppBarConfiguration,
                toolbarState = appBarState.value.toolbarState,
                avatarEntityText = "AB",
                onSettingsMenuItemClick = { navHostController.navigate(route = "profileSubGraph") },
            )
        },
        content = { snackbarHostState ->
            Box(
                modifier = Modifier.fillMaxSize(1f),
                contentAlignment = Alignment.Center,
            ) {
                // Modifier order matters here: padding comes before verticalScroll, so the 12dp
                // inset stays fixed while the content scrolls inside it. rememberScrollState keeps
                // the scroll offset across recompositions.
                Column(
                    modifier =
                        Modifier
                            .fillMaxSize(1f)
                            .padding(12.dp)
                            .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Mauris sit amet gravida arcu. Curabitur ut eros maximus velit efficitur accumsan rutrum id leo. Cras pretium elementum lectus ullamcorper porttitor. Phasellus eget interdum urna. Cras ut posuere odio. Etiam maximus ante lectus. Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Class aptent taciti sociosqu ad litora torquent per conubia nostra, per inceptos himenaeos. Quisque scelerisque, mi eget condimentum mollis, augue leo ullamcorper dolor, eget scelerisque justo leo sit amet metus.")
                    // Each 12dp spacer matches the column padding, so the vertical gaps equal the
                    // edge inset.
                    Spacer(Modifier.height(12.dp))

                    // FilledButton is imported under the lowercase alias filledButton. The label
                    // comes from ButtonConfig.
                    filledButton(
                        buttonConfig = ButtonConfig(label = "Show snackbar"),
                        onClick = {
                            scope.launch {
                                // showSnackbar is a suspend call, and onClick is not a coroutine.
                                // Launching it in scope lets the tap return at once while the
                                // snackbar runs.
                                snackbarHostState.showSnackbar("Hello!")
                            }
                        },
                    )

                    Spacer(Modifier.height(12.dp))
                    // The three text blocks below the button repeat the first one, which gives the
                    // column enough height to scroll.
                    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Mauris sit amet gravida arcu. Curabitur ut eros maximus velit efficitur accumsan rutrum id leo. Cras pretium elementum lectus ullamcorper porttitor. Phasellus eget interdum urna. Cras ut posuere odio. Etiam maximus ante lectus. Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Class aptent taciti sociosqu ad litora torquent per conubia nostra, per inceptos himenaeos. Quisque scelerisque, mi eget condimentum mollis, augue leo ullamcorper dolor, eget scelerisque justo leo sit amet metus.")
                    Spacer(Modifier.height(12.dp))
                    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Mauris sit amet gravida arcu. Curabitur ut eros maximus velit efficitur accumsan rutrum id leo. Cras pretium elementum lectus ullamcorper porttitor. Phasellus eget interdum urna. Cras ut posuere odio. Etiam maximus ante lectus. Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Class aptent taciti sociosqu ad litora torquent per conubia nostra, per inceptos himenaeos. Quisque scelerisque, mi eget condimentum mollis, augue leo ullamcorper dolor, eget scelerisque justo leo sit amet metus.")
                    Spacer(Modifier.height(12.dp))
                    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Mauris sit amet gravida arcu. Curabitur ut eros maximus velit efficitur accumsan rutrum id leo. Cras pretium elementum lectus ullamcorper porttitor. Phasellus eget interdum urna. Cras ut posuere odio. Etiam maximus ante lectus. Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Class aptent taciti sociosqu ad litora torquent per conubia nostra, per inceptos himenaeos. Quisque scelerisque, mi eget condimentum mollis, augue leo ullamcorper dolor, eget scelerisque justo leo sit amet metus.")
                }
            }
        },
    )
}
