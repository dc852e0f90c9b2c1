package formoption

/** A picked option of a form's picker input (the ship-to address, a supplier, a unit): its id and its name. */
typealias OptionValue = com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
