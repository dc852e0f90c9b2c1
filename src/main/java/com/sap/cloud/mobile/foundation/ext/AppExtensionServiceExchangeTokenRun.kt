/*
 * Fetches the current user from UserService, passing true, and branches on the result: a
 * SuccessResult yields its value as a User2, while a Failure is logged as an error with its
 * message.
 */
package com.sap.cloud.mobile.foundation.ext

import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.user.User2
import com.sap.cloud.mobile.foundation.user.UserService
import kotlinx.coroutines.CoroutineScope

/**
 * The logger is named after AppExtensionService rather than this block.
 */
private val logger = org.slf4j.LoggerFactory.getLogger("com.sap.cloud.mobile.foundation.ext.AppExtensionService")

// Loads the current user and reports when it cannot be retrieved.
internal val exchangeTokenRunBlock: suspend CoroutineScope.() -> Unit = {
  val result = UserService().retrieveUser(true)
  when (result) {
    is SuccessResult -> {
      val user = result.value!! as User2
    }
    is Failure -> {
      logger.error("Unable to retrieve the current user information: ${result.message}")
    }
  }
}
