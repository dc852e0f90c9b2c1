package odata.query

/** The companion of DataValues (its shared instance holds no state of its own). */
class DataValuesCompanion
