package app.telemetry

/**
 * Marks the requests of the telemetry upload, so that [TelemetryUploadKeyInterceptor] adds the
 * upload key to them alone.
 */
class TelemetryTag(val id: Int)
