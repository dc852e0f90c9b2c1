package action

import app.action.NamedAction

/** The user has no persona (neither buyer nor approver) on the site they changed to. */
object CallArguments : NamedAction("userHasNoPersona")
