package app.screen

data class LoadingContentState(
    val type: LoadingType = LoadingTypeDefault
) : UiState() {
    /**
     * Logs as Loading(type=...) instead of the generated data-class text.
     */
    override fun toString(): String = "Loading(type=$type)"
}
