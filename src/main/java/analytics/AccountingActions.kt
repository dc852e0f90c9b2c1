package analytics

import app.action.NamedAction

/** The accounting section's logger: the app's action logger. */
typealias AnalyticsLogger = app.action.Logger2

/** A summary accounting field's search categories were loaded. */
object SummaryCategoriesLoaded : NamedAction("summaryCategoriesLoaded")

/** Loading a summary accounting field's search categories failed. */
object SummaryCategoriesFailed : NamedAction("summaryCategoriesFailed")

/** A detail accounting field's search categories were loaded. */
object DetailCategoriesLoaded : NamedAction("detailCategoriesLoaded")

/** Loading a detail accounting field's search categories failed. */
object DetailCategoriesFailed : NamedAction("detailCategoriesFailed")

/** A page of a summary accounting field's chooser options was loaded. */
object SummaryOptionsLoaded : NamedAction("summaryOptionsLoaded")

/** Loading a summary accounting field's chooser options failed. */
object SummaryOptionsFailed : NamedAction("summaryOptionsFailed")

/** A page of a detail accounting field's chooser options was loaded. */
object DetailOptionsLoaded : NamedAction("detailOptionsLoaded")

/** Loading a detail accounting field's chooser options failed. */
object DetailOptionsFailed : NamedAction("detailOptionsFailed")
