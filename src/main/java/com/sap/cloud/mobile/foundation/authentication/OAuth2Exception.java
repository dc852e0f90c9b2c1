package com.sap.cloud.mobile.foundation.authentication;

import java.io.IOException;

/**
 * OAuth2Exception is an IOException raised for OAuth2 failures.
 */

public class OAuth2Exception extends IOException {

  /**
   * OAuth2Exception constructor with a message.
   * @param message The message of the exception
   */
  public OAuth2Exception(String message) {
    // As an IOException, it is caught by any handler that catches IOException.
    super(message);
  }
}
