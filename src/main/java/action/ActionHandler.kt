package action

/** The graph builder's name for the home carousel's scroll state ([actions.ActionHandler]). */
typealias ActionHandler = actions.ActionHandler
