package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The kind of view a form input is shown with (item, stepper, clickable, divider header...);
 * FormFragment picks the view by its subtype.
 */
abstract class FormInputType
