/*
 * Holds either a named error (type 0) or the loader thread (type 1). The four static constants are
 * type 0 errors, whose names toString returns. A type 1 instance is the loader's callback, and its
 * notifyError sends message 3 to the listener.
 */
package app.config.load;

import android.os.Message;

import com.sap.cloud.mobile.foundation.configurationprovider.UserInputs;

public final class LoadResult {
  
  public static final LoadResult                   NO_DATA           = new LoadResult(0, "NO_DATA_FOUND");
  public static final LoadResult                   INPUT_EXPECTED_NO_DATA = new LoadResult(0, "INPUT_EXPECTED_SUCCESS_NO_DATA");
  public static final LoadResult                   INVALID_JSON      = new LoadResult(0, "INVALID_INPUT_JSON");
  public static final LoadResult                   FILE_READ_ERROR   = new LoadResult(0, "FILE_READ_ERROR");

  // Type 0 holds an error name, type 1 holds the loader thread.
  public final int    type;
  public final Object value;
  
  public LoadResult(int type, Object value) {
    this.type = type;
    this.value = value;
  }
  
  /**
   * Casts value to ConfigLoaderThread, so it works only on a type 1 instance. The error is wrapped
   * in an InputErrorPayload.
   */
  public void notifyError(ConfigLoaderThread ref, UserInputs data, LoadResult error) {
    ConfigCallbackHandler listener = ((ConfigLoaderThread) value).listener;
    Message message = listener.handler.obtainMessage(3);
    message.obj = new InputErrorPayload(ref, data, error);
    ConfigLoaderThread.LOG.info("Sending input error callback message.");
    listener.handler.sendMessage(message);
  }
  
  @Override
  public String toString() {
    switch (type) {
      case 0:
        return (String) value;
      default:
        return super.toString();
    }
  }
}
