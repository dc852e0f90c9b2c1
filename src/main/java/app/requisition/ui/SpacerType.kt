package app.requisition.ui

/** An empty spacer between inputs. */
object SpacerType : ItemBase()
