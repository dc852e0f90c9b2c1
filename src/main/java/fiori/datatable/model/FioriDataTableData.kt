package fiori.datatable.model

import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableColumnData

/**
 * Data model of a FioriDataTable.
 *
 * @property columns The columns of the table.
 * @property counter The counter text, or null.
 * @property inCard A Boolean flag indicating if the model is used inside a Card; always true.
 */
class FioriDataTableData(
    val columns: List<FioriDataTableColumnData>,
    val counter: String?
) {

    /**
     * Not a constructor parameter, so every instance holds true; it still takes part in hashCode
     * and toString without changing the outcome.
     */
    val inCard: Boolean = true

    /** The counter text, under the name the table reads it. */
    val counterText: String? get() = counter

    override fun equals(other: Any?): Boolean {
        return when (other) {
            this -> true

            is FioriDataTableData -> {
                columns == other.columns && counter == other.counter && inCard == other.inCard
            }

            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        var result = columns.hashCode()
        // A null counter contributes 0 to the hash.
        result = 31 * result + (counter?.hashCode() ?: 0)
        result = 31 * result + inCard.hashCode()
        return result
    }

    override fun toString(): String {
        return "FioriDataTableData(columns=$columns, counter=$counter, inCard=$inCard)"
    }
}
