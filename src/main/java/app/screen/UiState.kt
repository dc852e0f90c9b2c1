package app.screen

/**
 * The state of a screen's content: idle before the first load, loading, failed, or showing a
 * [ResultData] (see LoadingContentState, ErrorContentState and ResultContentState).
 */
abstract class UiState

/** Nothing has been asked for yet. */
object IdleState : UiState() {
    override fun toString(): String = "Idle"
}

/** The data a screen shows once its content has loaded. */
interface ResultData {
    /** Whether the content holds changes not saved yet (the line item screen asks before leaving). */
    fun isBusy(): Boolean = false
}

/** How a loading state is shown. */
abstract class LoadingType

/** The full loading indicator. */
object LoadingTypeDefault : LoadingType()

/** Loading in the background, with nothing shown. */
object LoadingTypeSilent : LoadingType()

/** An entry of a screen's toolbar (an action icon or the avatar). */
abstract class ToolbarContent

/** The error shown when an error state has no particular kind. */
object GenericError : com.google.android.gms.internal.mlkit_vision_common.ErrorType()
