package app.config.load;

import android.os.Handler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ConfigCallbackHandler {
  
  public static final Logger LOG = LoggerFactory.getLogger(ConfigCallbackHandler.class);
  /** {@link #LOG} under the name the loader's message handler (OnboardingHandler) uses. */
  public static final Logger log = LOG;
  
  /**
   * Without a looper argument, the handler binds to the constructing thread's looper.
   */
  public final Handler handler = new Handler(new OnboardingHandler(1, this));

}
