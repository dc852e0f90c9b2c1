/*
 * Flow collector that hands each emitted value to a FormFragment, with kind choosing the handling:
 * kind 0 takes a list of validated fields and reports errors on their views, kind 1 takes an item
 * and may reset the form, and any other kind lays out input views. Every branch ignores a null
 * value and returns Unit.INSTANCE without suspending.
 */
package com.sap.ariba.ibx.ui.form;

import app.validation.DefaultError;

import app.requisition.ui.ValidatedField;

import android.view.View;

import com.sap.ariba.ibx.utils.ItemId;
import com.sap.ariba.ibx.utils.Empty;
import com.sap.ariba.ibx.utils.ItemBase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FormFlowCollector implements FlowCollector {
    public final FormFragment fragment;
    /**
     * Fixed at construction; any value other than 0 or 1 selects the layout branch.
     */
    public final int kind;

    public FormFlowCollector(FormFragment formFragment, int kind) {
        this.kind = kind;
        this.fragment = formFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                List<ValidatedField> list = (List) obj;
                if (list != null) {
                    FormFragment formFragment = fragment;
                    // Pair each field with its view, skipping fields that have no view
                    List<Pair<View, ValidatedField>> pairs = new ArrayList<>();
                    for (ValidatedField field : list) {
                        View view = formFragment.findViewByInput(field);
                        Pair<View, ValidatedField> pair;
                        if (view != null) {
                            pair = new Pair<>(view, field);
                        } else {
                            pair = null;
                        }
                        if (pair != null) {
                            pairs.add(pair);
                        }
                    }
                    // Second pass: onError runs only for fields whose error is not a DefaultError.
                    // For example, with fields A (has view, some other error), B (no view) and C
                    // (has view, DefaultError), only A is reported.
                    for (Pair<View, ValidatedField> pair : pairs) {
                        View invalidView = pair.getFirst();
                        ValidatedField inputField = pair.getSecond();
                        if (!(inputField.getError() instanceof DefaultError)) {
                            formFragment.onError(invalidView, inputField);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ItemBase itemBase = (ItemBase) obj;
                if (itemBase != null) {
                    FormFragment formFragment2 = fragment;
                    // Only an item that is an ItemId and not an Empty triggers a reset; the UI is
                    // reset first, then the view model is told through onFormReset.
                    if (!(itemBase instanceof Empty) && (itemBase instanceof ItemId)) {
                        formFragment2.resetForm();
                        formFragment2.getViewModel$sap_ibx_release().onFormReset();
                    }
                }
                return Unit.INSTANCE;
            default:
                List list2 = (List) obj;
                if (list2 != null) {
                    FormFragment formFragment3 = fragment;
                    // Once the form exists, later lists are ignored, so input views are added to
                    // the layout a single time.
                    if (!formFragment3.isFormCreated()) {
                        formFragment3.addInputViewsToLayout(list2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
