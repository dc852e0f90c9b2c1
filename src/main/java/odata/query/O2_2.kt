package odata.query

/** The request options, under the name the app's remote services use. */
typealias O2_2 = RequestOptions
