/*
 * Message payload for error message 3. It carries the sending loader thread, its pending inputs
 * and the LoadResult that failed.
 */
package app.config.load;

import com.sap.cloud.mobile.foundation.configurationprovider.UserInputs;

public final class InputErrorPayload {

  public final ConfigLoaderThread ref;
  public final UserInputs         inputs;
  public final LoadResult         error;

  public InputErrorPayload(ConfigLoaderThread thread, UserInputs data, LoadResult result) {
    ref = thread;
    inputs = data;
    error = result;
  }


  /** The loader thread the message came from. */
  public ConfigLoaderThread getThread() {
    return ref;
  }
}
