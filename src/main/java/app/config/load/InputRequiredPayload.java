/*
 * Message payload for input-required message 2. It carries the loader thread and the pending
 * inputs the listener must fill.
 */
package app.config.load;

import com.sap.cloud.mobile.foundation.configurationprovider.UserInputs;

public final class InputRequiredPayload {

  public final ConfigLoaderThread ref;
  public final UserInputs         inputs;

  public InputRequiredPayload(ConfigLoaderThread thread, UserInputs data) {
    ref = thread;
    inputs = data;
  }


  /** The loader thread the message came from. */
  public ConfigLoaderThread getThread() {
    return ref;
  }
}
