package com.sap.cloud.mobile.foundation.remotenotification

/**
 * Class to model push service registration parameters.
 *
 * @property deviceType device type, "Android" when not set.
 * @property pushGroup push group the device subscribes to.
 * @property userLocale preferred user locale.
 * @property timeZone time zone identifier.
 * @property formFactor device form factor.
 */
class RemoteNotificationParameters {
    /**
     * Never null. Both constructors fall back to "Android". Because a public no-arg constructor
     * exists, Gson keeps "Android" when the stored JSON lacks the field.
     */
    var deviceType: String = DEFAULT_DEVICE_TYPE
        private set
    var pushGroup: String? = null
        private set
    var userLocale: String? = null
        private set
    var timeZone: String? = null
        private set
    var formFactor: String? = null
        private set
    internal var capabilities: Array<PushHandlerBase<*>>? = null

    constructor()

    private constructor(
        deviceType: String?,
        pushGroup: String?,
        userLocale: String?,
        timeZone: String?,
        formFactor: String?,
        capabilities: Array<PushHandlerBase<*>>?
    ) {
        this.deviceType = deviceType ?: DEFAULT_DEVICE_TYPE
        this.pushGroup = pushGroup
        this.userLocale = userLocale
        this.timeZone = timeZone
        this.formFactor = formFactor
        // The copy is shallow. The array is new, but the handler elements are shared with the
        // caller.
        this.capabilities = capabilities?.clone()
    }

    /**
     * Returns a copy, so callers can't change the stored array in place.
     */
    fun getCapabilities(): Array<PushHandlerBase<*>>? {
        return capabilities?.clone()
    }

    companion object {
        private const val DEFAULT_DEVICE_TYPE = "Android"
    }
}
