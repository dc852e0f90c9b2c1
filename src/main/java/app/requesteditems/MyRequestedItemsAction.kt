package app.requesteditems

/** The actions of the my-requested-items store. */
sealed class MyRequestedItemsAction
