package switches

/** A switch's content and its state labels, under the package the accounting section imports them from. */
typealias SwitchContent = switchmodel.SwitchContent
typealias SwitchLabel = switchmodel.SwitchLabel
