/*
 * Passes the given ByteValue to SessionWrapperBase and adds nothing of its own.
 */
package com.sap.ariba.ibx.ui.ar;

import gesture.ByteValue;
import gesture.SessionWrapperBase;

public final class ARFragmentSessionWrapper extends SessionWrapperBase {
  public ARFragmentSessionWrapper(ByteValue service) {
    super(service);
  }
}
