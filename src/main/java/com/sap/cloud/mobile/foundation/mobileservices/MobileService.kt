package com.sap.cloud.mobile.foundation.mobileservices

import android.app.Application
import com.sap.cloud.mobile.foundation.settings.policies.NetworkPolicy
import kotlin.Throws
import org.slf4j.LoggerFactory

/**
 * The very basic unit of integration to be plugged into mobile services lifecycle framework.
 */
abstract class MobileService {
  protected var serviceName: String? = null
    get() {
      return field
    }
    /**
     * Only init assigns serviceName; subclasses can read it but not set it.
     */
    private set
  
  /**
   * The application being managed by mobile service
   */
  protected lateinit var application: Application
    /**
     * Set by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected set
  
  /**
   * Network policy handler object; may be null.
   */
  internal var policyHandler: NetworkPolicy? = null
    get() {
      return field
    }
    set(value) {
      field = value
    }
  
  companion object {
    private val log = LoggerFactory.getLogger(MobileService::class.java)
    
    /**
     * Helper function to see if it is safe to access Network or Settings parameters.
     *
     * @return true if it's finally OK to access Network or Settings parameters, or false otherwise
     */
    fun isReady(): Boolean {
      // Both the HTTP client and the settings parameters must be ready; otherwise false.
      return EventDispatcher.httpClientReady && EventDispatcher.settingsParameterReady
    }
  }
  
  /**
   * Initialize the Mobile Service instance.
   */
  open fun init(application: Application, serviceName: String?) {
    // Overrides must call super.init, or application stays unset and serviceName null.
    this.application = application
    this.serviceName = serviceName
  }
  
  /**
   * Handle state changes in the mobile service lifecycle.
   */
  open fun onStateChanged(state: ServiceState) {}
  
  /**
   * Shutdown the Mobile Service instance; Service should cancel pending asynchronous tasks,
   * decide whether or not timeout for the cancellation is needed.
   */
  @Throws(InterruptedException::class)
  open fun shutdown() {}
}
