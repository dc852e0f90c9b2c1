package paging

import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

/** One page of a list picker's options (the accounting fields' pickers and choosers). */
typealias PagedResult = AddressListResult<CustomFieldPickerValue>
