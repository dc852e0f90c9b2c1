package paging

/** What a picker screen hands its view model to load the next page (CustomFieldPickerPagingParams, ...). */
interface PagingParams
