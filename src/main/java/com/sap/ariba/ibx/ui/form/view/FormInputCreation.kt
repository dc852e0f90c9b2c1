package com.sap.ariba.ibx.ui.form.view

import app.requisition.ui.ValidatedField
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

/** The accounting form's call for [FormInputFactory.createFormInput]: the input for one custom field, or null. */
fun createFormInput(viewModel: FormViewModel, field: CustomField, metadata: FieldMetadata, currencyCode: String): ValidatedField? =
    FormInputFactory.createFormInput(viewModel, field, metadata, currencyCode)
