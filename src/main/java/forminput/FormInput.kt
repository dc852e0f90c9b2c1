package forminput

/**
 * The form view models' names for the input classes of app.requisition.ui: every input is a
 * ValidatedField, a custom-field input is a MetadataItem (keyed by metadata.fieldName), and a titled
 * input is a SizedResourceItem (keyed by titleResId).
 */
typealias FormInput = app.requisition.ui.ValidatedField
typealias CustomFieldInput = app.requisition.ui.MetadataItem
typealias TitledInput = app.requisition.ui.SizedResourceItem
