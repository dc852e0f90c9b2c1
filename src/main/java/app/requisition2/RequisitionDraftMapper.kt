/*
 * Turns a checkout form snapshot plus typed cart inputs into a RequisitionDraft. Both instance
 * methods hand off to the companion builder. The builder reads the need-by and hold-till dates,
 * the comment, deliver-to, ship-to and the cus_ custom fields from the snapshot. It then passes
 * the cart value with those custom fields to CheckoutStateBase.customFieldPayloads.
 */
package app.requisition2

import draftinput.FormInputs as TypedHolder
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.google.android.gms.internal.mlkit_vision_barcode.CheckoutStateBase
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft
import com.sap.ariba.ibx.ui.form.FormSnapshot
import java.text.DateFormat
import java.text.SimpleDateFormat
import logging.Logger3 as Logger

class RequisitionDraftMapper {
    /** The draft from the form's values and [formInputs] (see the companion's builder). */
    fun buildRequisitionDraft(formSnapshot: FormSnapshot, formInputs: TypedHolder): RequisitionDraft =
        Companion.buildRequisitionDraft(formSnapshot, formInputs)

    /** The checkout screen's name for [buildRequisitionDraft]. */
    fun map(formSnapshot: FormSnapshot, formInputs: TypedHolder): RequisitionDraft =
        buildRequisitionDraft(formSnapshot, formInputs)

    companion object {
        fun buildRequisitionDraft(
            formSnapshot: FormSnapshot,
            shoppingCartHolder: TypedHolder
        ): RequisitionDraft {

            val needByValue = formSnapshot.getStringValue("NeedBy")
            // A String is parsed to epoch milliseconds and a Long passes through. Any other type,
            // or a failed parse, gives null, which is logged.
            val needBy: Long? = if (needByValue is String) {
                try {
                    // The formatter uses the default locale and time zone, so a value such as
                    // two-digit day, short month name and four-digit year must name the month in
                    // the device language. The result is local midnight.
                    val inputFormat: DateFormat = SimpleDateFormat("dd LLL yyyy")
                    val date = inputFormat.parse(needByValue)
                    date?.time
                } catch (e: Exception) {
                    Logger.d(e, "An error occurred while parsing the date")
                    null
                }
            } else {
                needByValue as? Long
            }

            val holdTillDateValue = formSnapshot.getStringValue("HoldTillDate")
            // Follows the same rules as the need-by date: parse a String, pass a Long through,
            // otherwise null.
            val holdTill = if (holdTillDateValue is String) {
                try {
                    val inputFormat: DateFormat = SimpleDateFormat("dd LLL yyyy")
                    val date = inputFormat.parse(holdTillDateValue)
                    date?.time
                } catch (e: Exception) {
                    Logger.d(e, "An error occurred while parsing the date")
                    null
                }
            } else {
                holdTillDateValue as? Long
            }

            // The comment is looked up by view id rather than by field name. A missing value
            // becomes an empty string, and a non-String value makes the cast throw.
            val comment: String = (formSnapshot.getValueById(2131362897) as String?).orEmpty()
            val deliverTo: String = (formSnapshot.getStringValue("DeliverTo") as String?).orEmpty()
            // A missing picker, or a picker whose value is null, both give an empty string.
            val shipToAddress: String = (formSnapshot.getStringValue("MobileShipTo") as CustomFieldPickerValue?)?.value.orEmpty()

            // Custom fields are recognized by their name prefix
            val customFields = formSnapshot.stringValues.filter { it.fieldName.startsWith("cus_", ignoreCase = true) }
            // Matching ignores case, so a field named CUS_Budget is included as well as
            // cus_budget.
            val customFieldArray = CheckoutStateBase.customFieldPayloads(shoppingCartHolder.value, customFields)

            // The arguments follow the RequisitionDraft constructor order: cart extra and
            // position, the two dates, then deliver-to before the comment.
            return RequisitionDraft(
                shoppingCartHolder.extra,
                shoppingCartHolder.position,
                needBy,
                holdTill,
                deliverTo,
                comment,
                shipToAddress,
                customFieldArray
            )
        }

    }
}
