/*
 * Holds the Unix epoch twice: as a DateTimeValue with no offset and as a DateTimeOffsetValue in
 * UTC, each parsed once on first use.
 */
package app.json

import com.google.android.gms.internal.mlkit_vision_document_scanner.DateTimeOffsetValues
import com.sap.cloud.mobile.foundation.common.DateTimeValues
import odata.query.DateTimeOffsetValue
import odata.query.DateTimeValue

internal object EpochDefaults {

    internal val epochDateTime: DateTimeValue = DateTimeValues.parse("1970-01-01T00:00:00")!!

    internal val epochInstant: DateTimeOffsetValue = DateTimeOffsetValues.parse("1970-01-01T00:00:00Z")!!
}
