package formfields

import app.requisition.ui.MetadataItem
import app.requisition.ui.ValidatedField

/** A form input as the form screens' hooks (list picker, its action, switch) receive it. */
typealias FormFieldSpec = ValidatedField

/** A custom-field input with its field metadata; [T] names the kind of value it holds and is not checked. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias MetadataFieldSpec<T> = MetadataItem
