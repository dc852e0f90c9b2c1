/*
 * Holds fixed lookup data for requisition fields: three search scopes, picker choices keyed by
 * custom field name, and a list of address choices. All of it is built once when the class loads.
 * The map comes from Kotlin's mapOf, which keeps insertion order and, for a repeated key, keeps
 * only the value of the last pair.
 */
package com.sap.ariba.ibx.data.source.requisition;

import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope;
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class RequisitionFieldConstants {

    /**
     * Each scope is built from two strings, a short upper-case code and a mixed-case label, for
     * example "DESC" and "Description".
     */
    public static final SearchScope idField = new SearchScope("ID", "Id");
    public static final SearchScope descriptionField = new SearchScope("DESC", "Description");
    public static final SearchScope nameField = new SearchScope("NAME", "Name");


    /**
     * Keys are custom field names and values are their fixed picker choices.
     */
    public static final Map<String, List<CustomFieldPickerValue>> pickerMap = MapsKt.mapOf(new Pair[]{
            new Pair<>("AccountAssignment",
                    CollectionsKt.listOf(new CustomFieldPickerValue[]{
                            new CustomFieldPickerValue("ABC", "ABC (Cost Center)"),
                            new CustomFieldPickerValue("DEF", "DEF (Internal Order)"),
                            new CustomFieldPickerValue("GIH", "GIH (Project)")
                    })
            ),
            new Pair<>("BillTo",
                    CollectionsKt.listOf(new CustomFieldPickerValue[]{
                            new CustomFieldPickerValue("001", "001 (ABC Ltd.)"),
                            new CustomFieldPickerValue("002", "002 (DEF Ltd.)"),
                            new CustomFieldPickerValue("003", "003 (GHI Ltd.)")
                    })
            ),
            new Pair<>("AccountType",
                    CollectionsKt.listOf(new CustomFieldPickerValue[]{
                            new CustomFieldPickerValue("Expense", "Expense"),
                            new CustomFieldPickerValue("Reimbursable", "Reimbursable")
                    })
            )
    });

    /**
     * Address choices are a flat list, not keyed by field name like pickerMap; each pairs an
     * opaque id with a city and street label.
     */
    public static final List<CustomFieldPickerValue> addressValues = CollectionsKt.listOf(new CustomFieldPickerValue[]{
            new CustomFieldPickerValue("AADcAnxVli5Lz", "New York, 1000 Long Street"),
            new CustomFieldPickerValue("AADcAnxVli5Lt", "Chicago, George Stephen Street"),
            new CustomFieldPickerValue("AADcAnxVli5Lw", "SFO, Lincoln Street")
    });
}
