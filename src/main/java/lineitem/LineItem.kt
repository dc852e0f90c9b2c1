package lineitem

/** The full details of one line item. */
data class LineItem(
    val lineItemInfo: LineItemInfo,
    val productDetails: ProductDetails,
    val requesterContact: RequesterContact,
    val accountAssignment: AccountAssignment,
    val priceBreakdown: PriceBreakdown,
)
