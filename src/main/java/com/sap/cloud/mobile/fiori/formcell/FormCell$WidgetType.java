package com.sap.cloud.mobile.fiori.formcell;

/**
 * Types of widget form cells.
 */
public enum FormCell$WidgetType {
	/**
	 * New types go at the end to keep existing ordinals.
	 */
	SWITCH,
	FILTERCHIP,
	FILTER,
	SLIDER,
	/**
	 * name() and valueOf are case-sensitive, so this constant is Separator.
	 */
	Separator,
	LISTPICKER,
	ATTACHMENT,
	DATE_TIME_PICKER,
	NOTE,
	DURATION_PICKER,
    BUTTON,
    SIMPLE_CELL,
    CHOICE_CONTROL,
    EXTENSION_CELL,
    SECTION_HEADER_FOOTER,
    GENERIC_LISTPICKER,
    SIGNATURE_CAPTURE_CELL,
    SIGNATURE_CAPTURE_INLINE,
	MULTI_SORT,
	SIGNATURE_FORM_CELL,
}
