package crypto

/** The batch failure counter, under the name the query part handler takes it by. */
typealias Latch = FailureCounter
