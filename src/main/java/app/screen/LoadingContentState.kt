package app.screen

data class LoadingContentState(
    val type: LoadingType = LoadingTypeDefault
) : UiState() {
    /** The non-catalog screen's name for [type]. */
    val content: LoadingType get() = type

    /**
     * Logs as Loading(type=...) instead of the generated data-class text.
     */
    override fun toString(): String = "Loading(type=$type)"
}
