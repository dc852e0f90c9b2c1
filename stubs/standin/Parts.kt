// Part of the stand-in of the company's server (StandInServer.kt): the files that register handlers on it, in order
// (a later registration of the same set or path replaces an earlier one).
package standin

val parts: List<(StandInServer) -> Unit> = listOf(::signInPart, ::mobileServicesPart, ::setupPart,
    ::catalogPart, ::requisitionPart, ::addressPart, ::attachmentPart)
