/*
 * A timer task whose type chooses its action. Type 0 dispatches the shared TimerEvent. Any other
 * type records a SessionEnd telemetry entry with a null first argument and then flushes the
 * recorded sessions.
 */
package com.sap.cloud.mobile.foundation.authentication;

import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher;
import com.sap.cloud.mobile.foundation.mobileservices.TimerEvent;

import java.util.TimerTask;

import app.telemetry.SessionTelemetry;

public final class SessionTimerTask extends TimerTask
{
  public final int type;

  public SessionTimerTask(int type)
  {
    this.type = type;
  }

  @Override public final void run()
  {
    switch (type)
    {
      case 0:
        EventDispatcher.dispatch(TimerEvent.INSTANCE);
        return;
      default:
        logging.Logger2 logger = SessionTelemetry.logger;
        SessionTelemetry.recordSession(null, "SessionEnd");
        SessionTelemetry.flushSessions();
    }
  }
}
