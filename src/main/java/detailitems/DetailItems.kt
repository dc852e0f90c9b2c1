package detailitems

/** The product details' rows (sections.*) under the names the details screen renders them by. */
typealias ErrorItem = sections.ProductHeaderItem
typealias AddToCartItem = sections.QuantitySelectorItem
typealias DividerItem = sections.DividerItem
typealias ImageItem = sections.ImageCarouselItem
typealias NoImageItem = sections.ImagePlaceholderItem
typealias ProductInfoItem = sections.SupplierInfoItem
typealias PunchOutButtonItem = sections.PunchOutActionItem
typealias PunchOutItem = sections.PunchOutInfoItem
typealias SectionItem = sections.ProductDescriptionItem
typealias SustainabilityItemGroup = sections.SustainabilityLeafItem
