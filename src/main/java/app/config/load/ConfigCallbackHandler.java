package app.config.load;

import android.os.Handler;

public abstract class ConfigCallbackHandler {
  
  public static final qf.b_2 LOG = qf.d_2.b(ConfigCallbackHandler.class);
  /** {@link #LOG} under the name the loader's message handler (OnboardingHandler) uses. */
  public static final qf.b_2 log = LOG;
  
  /**
   * Without a looper argument, the handler binds to the constructing thread's looper.
   */
  public final Handler handler = new Handler(new OnboardingHandler(1, this));

}
