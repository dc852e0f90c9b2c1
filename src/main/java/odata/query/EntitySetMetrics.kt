package odata.query

/** The online provider's timings and sizes of the requests on one entity set (EntitySet.metrics). */
class EntitySetMetrics {
    @JvmField val onlineReadEntityTime_ = LongStatistics()
    @JvmField val onlineExecuteQueryTime_ = LongStatistics()
    @JvmField val onlineQueryResultBytes_ = LongStatistics()
    @JvmField val onlineQueryResultBytes_gzip_ = LongStatistics()
    @JvmField val onlineQueryResultRows_ = LongStatistics()
    @JvmField val onlineCreateEntityTime_ = LongStatistics()
    @JvmField val onlineUpdateEntityTime_ = LongStatistics()
    @JvmField val onlineDeleteEntityTime_ = LongStatistics()
    @JvmField val onlineUpdateLinkTime_ = LongStatistics()
    @JvmField val onlineDeleteLinkTime_ = LongStatistics()
    @JvmField val onlineCreateLinkTime_ = LongStatistics()

    /** A method's call timings and result sizes (DataMethod.metrics). */
    @JvmField val onlineExecuteMethodTime_ = LongStatistics()
    @JvmField val onlineMethodResultBytes_ = LongStatistics()
    @JvmField val onlineMethodResultBytes_gzip_ = LongStatistics()
}
