package floatingaction

/** A floating action button's item, under the name the FAB sample builds it by. */
typealias FioriFloatingActionButtonItem = model.FabItem
