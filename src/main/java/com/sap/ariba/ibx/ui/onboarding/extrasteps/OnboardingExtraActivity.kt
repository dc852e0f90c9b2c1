/*
 * Runs the extra onboarding steps in one activity, each step a Compose navigation destination that
 * starts at the dispatcher screen. onCreate launches setUpFlow in the lifecycle scope, then builds
 * a NavHost whose controller is also kept in stepsNavController for actions that are handed only
 * the activity. Each step screen collects its view model's state: idle starts the load once,
 * loading shows the spinner, an error shows a retry or restart dialog, and a result navigates
 * onward or starts the B360, SCM or Concur task. Every step screen blocks the back key with a
 * toast, and the restart paths end in backToStartScreen.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.local.LocalDataMarker
import com.sap.ariba.ibx.global.configuration.BackendType
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.onboarding.AribaOnboardingTask
import com.sap.ariba.ibx.ui.onboarding.extrasteps.ExtraStepsConfirmDialog as ConfirmDialog
import com.sap.ariba.ibx.ui.onboarding.extrasteps.ExtraStepsRetryDialog as RetryAlertDialog
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch.B360PersonaFetchUiData
import com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch.B360PersonaFetchViewModel
import com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher.DispatcherIdle
import com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher.DispatcherLoading
import com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher.DispatcherUiData
import com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher.DispatcherViewModel
import com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher.OnboardStepEvent
import com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchschema.FetchSchemaUiData
import com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchschema.FetchSchemaViewModel
import com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchuser.FetchUserUiData
import com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchuser.FetchUserViewModel
import com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection.SiteSelectionViewModel
import com.sap.ariba.ibx.utils.CustomThemeLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.persona.UserSessionState
import realm.RealmEmpty
import realm.RealmError
import realm.RealmLoading
import realm.RealmUiData
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.NoToolbarScreenUiData
import app.screen.ResultContentState
import b360.B360OnboardingTask
import com.sap.ariba.ibx.ui.onboarding.extrasteps.ExtraStepScreen.*

@AndroidEntryPoint
class OnboardingExtraActivity : Hilt_OnboardingExtraActivity() {

	// Restarts the flow in backToStartScreen, starts the B360 task and is handed to setUpFlow when
	// the activity is created.
	@Inject
	lateinit var flowManager: FlowManager

	@Inject
	lateinit var localDataMarker: LocalDataMarker

	// Supplies the sapGuid shown on both not-assigned screens; it is also exposed as userSession.
	@Inject
	lateinit var sessionState: UserSessionState

	@Inject
	lateinit var customThemeLoader: CustomThemeLoader

	// Handed to setUpFlow in onCreate and exposed as aribaOnboardingTask.
	@Inject
	lateinit var onboardingTask: AribaOnboardingTask

	// Started through flowManager once the persona check reports a supported persona.
	@Inject
	lateinit var b360OnboardingTask: B360OnboardingTask

	@Inject
	lateinit var appPreferences: AppPreferences

	override fun onCreate(savedInstanceState: Bundle?) {
		// Hilt injects the @Inject fields during super.onCreate, so this call must come before
		// flowManager and onboardingTask are read on the next line.
		super.onCreate(savedInstanceState)
		// Launched rather than awaited, so setContent below runs without waiting for setUpFlow;
		// the lifecycle scope cancels the job when the activity is destroyed.
		lifecycleScope.launch { setUpFlow(this@OnboardingExtraActivity, flowManager, onboardingTask) }
		setContent {
			// The controller is remembered, so recompositions keep the same instance, and it is
			// stored so that openBuying360 can navigate from outside the composition.
			val navController: NavHostController = rememberNavController().also { stepsNavController = it }
			// The start route maps to DispatcherScreen, which chooses the first real step from its
			// view model's event.
			NavHost(navController = navController, startDestination = INITIAL_SCREEN.route) {
				composable(route = SSO_SITE_SELECTION_SCREEN.route) { SiteSelectionScreen(navController) }
				composable(route = FETCH_USER_SCREEN.route) { FetchUserScreen(navController) }
				composable(route = RECEIVE_B360_PERSONA.route) { B360PersonaFetchScreen() }
				composable(route = INITIAL_SCREEN.route) { DispatcherScreen(navController) }
				composable(route = FETCH_SCHEMAS.route) { FetchSchemaScreen() }
				composable(route = PRODUCT_SELECTION_SCREEN.route) { ProductSelectionScreen(navController) }
			}
		}
	}

	fun backToStartScreen() {
		// finish() is passed as the callback, so the activity closes only when restart invokes it.
		flowManager.restart(this) { finish() }
	}

	fun startB360Task() {
		flowManager.startTask(b360OnboardingTask)
	}

	@Composable
	fun SiteSelectionScreen(navController: NavHostController) {
		// Inside a NavHost destination, hiltViewModel is scoped to that back stack entry, so each
		// visit to this route keeps one view model.
		val siteSelectionViewModel: SiteSelectionViewModel = hiltViewModel()

		// The switch result is watched separately from uiState: RealmError asks to restart,
		// RealmLoading moves on to the user fetch once, and the other values draw nothing.
		when (siteSelectionViewModel.switchResultFlow.collectAsStateWithLifecycle().value) {
			RealmError -> {
				ShowConfirmToRestartDialog(
					onConfirm = {
						backToStartScreen()
					}
				)
			}

			RealmLoading -> { LaunchedEffect(Unit) { navController.navigate(route = FETCH_USER_SCREEN.route) } }
			RealmEmpty -> {}
			else -> {}
		}

		val siteState = siteSelectionViewModel.uiState.collectAsStateWithLifecycle()
		when (siteState.value) {
			is IdleState -> {
				LoadingScreen()
				// LaunchedEffect(Unit) runs once while the idle branch stays composed; the
				// controller is passed so that the view model can navigate itself.
				LaunchedEffect(Unit) { siteSelectionViewModel.getSiteAccess(navController) }
			}

			is ErrorContentState -> {
				// Retries are offered up to the limit: with errorCount 5 the retry dialog appears,
				// while with 6 only the restart confirmation does.
				if (siteSelectionViewModel.errorCount>5){
					ShowConfirmToRestartDialog(onConfirm = { backToStartScreen() })
				} else {
					ShowRetryDialog(
						onRetry = { siteSelectionViewModel.retry() },
						onDismiss = { backToStartScreen() }
					)
				}
			}

			is LoadingContentState -> {
				LoadingScreen()
			}

			is ResultContentState -> {
				// The result data must be a RealmUiData; any other type makes this cast throw.
				val uiData = (siteState.value as ResultContentState).data as RealmUiData
				fioriAppTheme(false) {
					val allAccessibleSites = uiData.allAccessibleSites
					// An empty site list draws nothing inside the theme, so the screen stays
					// blank.
					if (allAccessibleSites.isNotEmpty()) {
						SitesScreen(
							sites = allAccessibleSites,
							navigateToTarget = {
								siteSelectionViewModel.setCurrentSite(it)
							},
						)
					}
				}
			}
		}

		// Back never pops a step here; it only shows a toast, and the same handler appears on
		// every step screen.
		BackHandler(
			enabled = true,
			onBack = { Toast.makeText(this, R.string.accessibility_back_prohibited_at_current_situation, Toast.LENGTH_SHORT).show() }
		)
	}

	@Composable
	fun FetchUserScreen(navController: NavHostController) {
		val fetchUserViewModel: FetchUserViewModel = hiltViewModel()
		val fetchUserState = fetchUserViewModel.uiState.collectAsStateWithLifecycle()
		when (fetchUserState.value) {
			is IdleState -> {
				LoadingScreen()
				// Starts the user check once; the later loading and result states replace this
				// branch.
				LaunchedEffect(Unit) { fetchUserViewModel.checkAndFetchUser() }
			}

			is ErrorContentState -> {
				// Every fetch error shows this dialog, with no error count as in site selection;
				// cancel restarts the onboarding.
				ShowFetchUserErrorDialog(
					onRetry = FetchUserScreen2(fetchUserViewModel),
					onDismiss = { backToStartScreen() }
				)
			}

			is LoadingContentState -> LoadingScreen()

			is ResultContentState -> {
				val uiData = (fetchUserState.value as ResultContentState).data as FetchUserUiData
				// When login is allowed the schema load follows; otherwise the flow stops here and
				// shows the user's sapGuid instead of navigating.
				if (uiData.isUserLoginAllowed){
					// The action built from navController runs once, inside the effect's coroutine
					// scope.
					LaunchedEffect(Unit) { FetchUserScreen4(navController)(this) }
				} else {
					ShowUserNotAssignedScreen()
				}
			}
		}

		BackHandler(
			enabled = true,
			onBack = { Toast.makeText(this, R.string.accessibility_back_prohibited_at_current_situation, Toast.LENGTH_SHORT).show() }
		)
	}

	@Composable
	fun B360PersonaFetchScreen() {
		val b360PersonaFetchViewModel: B360PersonaFetchViewModel = hiltViewModel()

		// Only contentState of the collected screen data decides what is drawn.
		when (val uiState = b360PersonaFetchViewModel.uiState.collectAsStateWithLifecycle().value.contentState) {

			is IdleState ->  {
				// The idle branch starts the persona fetch but draws no spinner; the loading state
				// that follows shows one.
				LaunchedEffect(Unit) { b360PersonaFetchViewModel.fetchB360Persona()}
			}

			is ErrorContentState -> {
				// A persona fetch error offers no retry, only the restart confirmation.
				ShowB360ConfirmToRestartDialog(onConfirm = { backToStartScreen() })
			}

			is LoadingContentState -> LoadingScreen()
			is ResultContentState -> {
				val uiData = uiState.data as B360PersonaFetchUiData
				if (uiData.isSupportedPersona){
					// Runs once per result composition, handing the rest of the onboarding to the
					// B360 task.
					LaunchedEffect(Unit) { startB360Task() }
				} else {
					ShowB360UserNotAssignedScreen()
				}
			}
		}

		BackHandler(
			enabled = true,
			onBack = { Toast.makeText(this, R.string.accessibility_back_prohibited_at_current_situation, Toast.LENGTH_SHORT).show() }
		)
	}

	@Composable
	fun FetchSchemaScreen() {
		val fetchSchemaViewModel: FetchSchemaViewModel = hiltViewModel()
		val fetchSchemaState = fetchSchemaViewModel.uiState.collectAsStateWithLifecycle()
		// While the state is null nothing is drawn, but the back handler below is still installed.
		if (fetchSchemaState.value != null) {
			val screenData = fetchSchemaState.value as NoToolbarScreenUiData
			when (val uiState = screenData.contentState) {
				is IdleState -> {
					LaunchedEffect(Unit) { fetchSchemaViewModel.loadUpdateSchemaInfo() }
				}

				is ErrorContentState -> {
					// titleId fills the dialog's message, so here the message is the attention
					// string while the title stays the error string.
					ShowRetryDialog(
						titleId = R.string.attention,
						onRetry = fetchSchemaViewModel::retryLoadSchema,
						onDismiss = this::backToStartScreen
					)
				}

				is LoadingContentState -> LoadingScreen()

				is ResultContentState -> {
					val uiData = uiState.data as FetchSchemaUiData
					// Keyed on the count, so a new count reruns the choice: any non-null count, 0
					// included, starts the SCM task, and only null starts the Concur task.
					LaunchedEffect(uiData.updatedDesignCount) {
						if (uiData.updatedDesignCount != null) {
							startScmTask(this@OnboardingExtraActivity)
						} else {
							startConcurTask(this@OnboardingExtraActivity)
						}
					}
				}
			}
		}
		BackHandler(
			enabled = true,
			onBack = { Toast.makeText(this, R.string.accessibility_back_prohibited_at_current_situation, Toast.LENGTH_SHORT).show() }
		)
	}

	@Composable
	fun ProductSelectionScreen(navController: NavHostController) {
		// remember keeps the choice across recompositions but not across recreation of the
		// activity; it starts at UNDEFINED until the user picks.
		val productSelectionState = remember { mutableStateOf(BackendType.UNDEFINED) }
		var productSelection by productSelectionState
		fioriAppTheme(false) {
			// The parameter names select the other ProductSelectionScreen overload, not this one;
			// the state holder itself is passed to the confirm action, so it reads the selection
			// current at confirm time.
			ProductSelectionScreen(
				currentSelection = productSelection,
				onProductSelectionChange = {
					productSelection = it
				},
				onError = {
					backToStartScreen()
				},
				onConfirm = ProductSelectionConfirm(productSelectionState, navController, this)
			)
		}
		BackHandler(
			enabled = true,
			onBack = { Toast.makeText(this, R.string.accessibility_back_prohibited_at_current_situation, Toast.LENGTH_SHORT).show() }
		)
	}

	@Composable
	fun DispatcherScreen(navController: NavHostController) {
		val dispatcherViewModel: DispatcherViewModel = hiltViewModel()
		val eventsState = dispatcherViewModel.events.collectAsStateWithLifecycle()

		// The spinner is drawn under every dispatcher state, which is why the error and loading
		// branches add nothing.
		LoadingScreen()

		when (eventsState.value) {
			is IdleState -> {
				// An idle dispatcher asks the view model for the first step (the product choice,
				// the site selection or the user fetch).
				LaunchedEffect(Unit) { DispatcherLaunchNext(dispatcherViewModel)() }
			}

			is ErrorContentState -> {}
			is LoadingContentState -> {}
			is ResultContentState -> {
				val uiData = (eventsState.value as ResultContentState).data as DispatcherUiData
				when (val dispatchEvent = uiData.dispatchEvent) {
					DispatcherLoading -> {
						// A DispatcherLoading event sends the onboarding back to its start.
						LaunchedEffect(Unit) {
							backToStartScreen()
						}
					}

					DispatcherIdle -> {
						// Rewriting the events turns an idle dispatch into the B360 persona step,
						// and the new value recomposes this screen into the OnboardStepEvent
						// branch, which navigates to RECEIVE_B360_PERSONA.
						dispatcherViewModel.mutableEvents.value = ResultContentState(
							DispatcherUiData(OnboardStepEvent(ExtraStep.B360_PERSONA_FETCH))
						)
					}

					is OnboardStepEvent -> {
						LaunchedEffect(Unit) {
							// This when is used as a value and has no else, so it compiles only
							// while it covers every ExtraStep; a new step needs its route here.
							// The three loader steps share FETCH_SCHEMAS.
							val route = when (dispatchEvent.onboardStep){
								ExtraStep.SCHEMA_LOADER -> FETCH_SCHEMAS.route
								ExtraStep.DESIGN_LOADER -> FETCH_SCHEMAS.route
								ExtraStep.CONCUR_CONFIGURATION -> FETCH_SCHEMAS.route
								ExtraStep.SM_PRODUCT_SELECTION -> PRODUCT_SELECTION_SCREEN.route
								ExtraStep.SSO_SITE_SELECTION -> SSO_SITE_SELECTION_SCREEN.route
								ExtraStep.RECEIVE_USER -> FETCH_USER_SCREEN.route
								ExtraStep.B360_PERSONA_FETCH -> RECEIVE_B360_PERSONA.route
							}
							// The dispatcher entry stays on the back stack, but the blocked back
							// key keeps the user from returning to it.
							navController.navigate(route = route)
						}
					}
				}
			}

		}

		BackHandler(
			enabled = true,
			onBack = { Toast.makeText(this, R.string.accessibility_back_prohibited_at_current_situation, Toast.LENGTH_SHORT).show() }
		)
	}

	@Composable
	fun LoadingScreen() = fioriAppTheme(false) { ExtraStepsLoading() }

	@Composable
	fun OnboardingHeader(title: String) = fioriAppTheme(false) { Text(text = title) }

	@Composable
	private fun ShowRetryDialog(
		@StringRes titleId: Int = R.string.cf_err_fetch_schema,
		onRetry: () -> Unit,
		onDismiss: () -> Unit
	) =
		RetryAlertDialog(
			title = stringResource(id = R.string.error),
			errorMessage = stringResource(id = titleId),
			retryButtonText = stringResource(id = R.string.retry),
			onRetry = { onRetry() },
			cancelButtonText = stringResource(id = R.string.cancel),
			onCancel = { onDismiss() }

		)

	@Composable
	fun ShowUserNotAssignedScreen() = fioriAppTheme(false) { UserNotAssignedScreen(sessionState.getUserProperties().sapGuid) }

	@Composable
	fun ShowB360UserNotAssignedScreen() = fioriAppTheme(false) { B360UserNotAssignedScreen(sessionState.getUserProperties().sapGuid) }

	@Composable
	fun ShowFetchUserErrorDialog(
		onRetry: () -> Unit,
		onDismiss: () -> Unit
	) = RetryAlertDialog(
		title = stringResource(id = R.string.error),
		errorMessage = stringResource(id = R.string.err_fetching_user_data),
		retryButtonText = stringResource(id = R.string.retry),
		onRetry = { onRetry() },
		cancelButtonText = stringResource(R.string.cancel),
		onCancel = { onDismiss() }
	)

	@Composable
	fun ShowConfirmToRestartDialog(onConfirm: () -> Unit) =
		ConfirmDialog(
			title = stringResource(id = R.string.attention),
			message = stringResource(id = R.string.resetappdialog),
			onConfirm = { onConfirm() },
		)

	@Composable
	fun ShowB360ConfirmToRestartDialog(onConfirm: () -> Unit) =
		ConfirmDialog(
			title = stringResource(id = R.string.attention),
			message = stringResource(id = R.string.resetappdialog),
			onConfirm = { onConfirm() },
		)

	/** The steps' exit and cancel actions: the onboarding starts again ([backToStartScreen]). */
	fun exitOnboarding() = backToStartScreen()

	/** The steps' navigation host, for the actions that are handed only the activity. */
	private var stepsNavController: NavHostController? = null

	/**
	 * The product choice's requester back end: its persona check first, whose supported persona starts the
	 * requester task ([startB360Task]).
	 */
	fun openBuying360() {
		// Before the first composition the controller is still null, so the safe call makes this
		// do nothing.
		stepsNavController?.navigate(RECEIVE_B360_PERSONA.route)
	}

	/** The onboarding task, the session, the stored data and the theme loader under the steps' names. */
	val aribaOnboardingTask: AribaOnboardingTask get() = onboardingTask
	// Each getter returns the injected field, so it is valid only after injection in onCreate.
	val userSession: UserSessionState get() = sessionState
	val sharedPrefs: LocalDataMarker get() = localDataMarker
	val customThemeUtil: CustomThemeLoader get() = customThemeLoader

	/** A step's title over its content. */
	@Composable
	fun showHeader(title: String) = OnboardingHeader(title)

	/** The user fetch and schema screens under the names of the navigation host's routes. */
	@Composable
	fun UserFetchScreen(navController: NavHostController) = FetchUserScreen(navController)

	@Composable
	fun SchemaFetchScreen() = FetchSchemaScreen()

	companion object {
		/** [exitOnboarding] of [activity], as the steps' action classes call it. */
		fun exitOnboarding(activity: OnboardingExtraActivity) = activity.exitOnboarding()
	}
}
