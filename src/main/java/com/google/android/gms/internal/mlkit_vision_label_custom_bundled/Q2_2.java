/*
 * Keeps, in input order, the records timestamped at or after a cutoff, and returns them in a new
 * list.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import java.util.ArrayList;

public abstract class Q2_2 {
    public static ArrayList a(ArrayList records, long timestamp) {
        ArrayList result = new ArrayList<>();
        for (history.Record record : (ArrayList<history.Record>) records) {
            // The cutoff is inclusive, and each element must be a history.BaseRecord.
            if (((history.BaseRecord) record).timestamp >= timestamp) {
                result.add(record);
            }
        }
        return result;
    }
}
