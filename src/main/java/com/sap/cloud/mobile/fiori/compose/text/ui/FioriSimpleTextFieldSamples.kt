package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable

/**
 * The simple text field samples that the previews show, as composable lambdas: the source form of the Java holder
 * [FioriSimpleTextFieldLambdas] (composable-lambda instances around the samples `FioriSimpleTextFieldLambda1`-`11`),
 * which Kotlin cannot call as composables. The previews import this object under the holder's name.
 */
internal object FioriSimpleTextFieldSamples {
    /** An error message shown on an empty field in the error state. */
    val errorTextFieldContent: @Composable () -> Unit get() = FioriSimpleTextFieldLambda2.instance

    /** A labelled field with a leading icon. */
    val labelTrailingIconTextFieldContent: @Composable () -> Unit get() = FioriSimpleTextFieldLambda3.instance

    /** A labelled field with a placeholder, every other setting at its default. */
    val labelPlaceholderTextFieldContent: @Composable () -> Unit get() = FioriSimpleTextFieldLambda4.instance

    /** A read-only field holding a long text. */
    val readOnlyComplexTextFieldContent: @Composable () -> Unit get() = FioriSimpleTextFieldLambda7.instance

    /** A disabled field. */
    val disabledTextFieldContent: @Composable () -> Unit get() = FioriSimpleTextFieldLambda9.instance

    /** A disabled field in the error state. */
    val disabledErrorTextFieldContent: @Composable () -> Unit get() = FioriSimpleTextFieldLambda10.instance

    /** A disabled field with a bitmap as its leading icon. */
    val bitmapTextFieldContent: @Composable () -> Unit get() = FioriSimpleTextFieldLambda11.instance
}

/** The read-only field sample (label and placeholder, read-only). */
@Composable
internal fun ReadOnlyTextFieldSample() = FioriSimpleTextFieldLambda5.instance()

/** The read-only field sample in the error state. */
@Composable
internal fun ErrorReadOnlyTextFieldSample() = FioriSimpleTextFieldLambda8.instance()
