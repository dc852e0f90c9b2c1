package odata.support

/** An action queued on a stream (ChunkedCharStream's pending and initial action lists). */
abstract class ActionObject
