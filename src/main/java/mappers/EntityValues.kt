package mappers

import com.sap.ariba.ibx.sarm.data.dto.requesteditem.AccountAssignmentCategory
import com.sap.ariba.ibx.sarm.data.dto.requesteditem.ItemType
import com.sap.ariba.ibx.sarm.data.dto.requisition.RequisitionStatus
import java.math.BigDecimal
import money.Money
import odata.query.Entity
import odata.query.Property2

/*
 * Reading the b360 entities' values for the requisition mappers. The service sends most values as
 * text, so each is read through its text form: an absent value reads as "" (or 0).
 */

/** The value's text, "" when the entity holds none. */
internal fun Entity.text(property: Property2?): String = property?.let { getDataValue(it) }?.toString().orEmpty()

/** A whole number (the service may send "2" or "2.000"); 0 when absent. */
internal fun Entity.whole(property: Property2?): Int = text(property).trim().toBigDecimalOrNull()?.toInt() ?: 0

/** An amount with its currency code; an absent amount reads as zero. */
internal fun Entity.money(amount: Property2?, currency: Property2?): Money =
    Money(text(amount).trim().toBigDecimalOrNull() ?: BigDecimal.ZERO, text(currency))

/** An amount with its currency code, null when the entity holds no amount. */
internal fun Entity.moneyOrNull(amount: Property2?, currency: Property2?): Money? =
    if (text(amount).isBlank()) null else money(amount, currency)

/** The constant whose name the code spells ("Partially Invoiced", "PARTIALLY_INVOICED"), or null. */
private inline fun <reified E : Enum<E>> codeOf(code: String): E? {
    val name = code.trim().uppercase().replace(Regex("[^A-Z0-9]+"), "_").trim('_')
    return enumValues<E>().firstOrNull { it.name == name }
}

/** A status code as the screens' status; an unknown code counts as awaiting approval. */
internal fun statusOf(code: String): RequisitionStatus = codeOf<RequisitionStatus>(code) ?: RequisitionStatus.AWAITING_APPROVAL

/** A material or a service; an unknown code counts as a material. */
internal fun itemTypeOf(code: String): ItemType = codeOf<ItemType>(code) ?: ItemType.MATERIAL

/** What an item's cost is assigned to. */
internal fun categoryOf(code: String): AccountAssignmentCategory =
    codeOf<AccountAssignmentCategory>(code) ?: AccountAssignmentCategory.UNKNOWN
