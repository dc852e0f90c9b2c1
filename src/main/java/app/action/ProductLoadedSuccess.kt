package app.action

/** Logged when the product details have loaded. */
object ProductLoadedSuccess : NamedAction("productLoadedSuccess")
