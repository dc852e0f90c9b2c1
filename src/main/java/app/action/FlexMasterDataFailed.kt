package app.action

/** Loading the values of a flex master data field (a "cus_FMD" field) failed with [throwable]. */
data class FlexMasterDataFailed(val throwable: Throwable) : ErrorAction("flexMasterDataFailed") {
    override fun getError(): Throwable = throwable
}
