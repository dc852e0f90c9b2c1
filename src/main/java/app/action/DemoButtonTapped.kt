package app.action

/** The user chose the demo from the launch screen. */
object DemoButtonTapped : NamedAction("demoButtonTapped")
