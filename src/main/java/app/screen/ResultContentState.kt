/*
 * Result content state wrapping ResultData; @JvmField lets Java read data as a field, not through
 * getData().
 */
package app.screen

data class ResultContentState(
    @JvmField
    val data: ResultData
) : UiState() {
    override fun toString(): String = "Result(data=$data)"
}
