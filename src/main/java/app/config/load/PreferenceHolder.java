/*
 * Mutable wrapper for the SharedPreferences that the loader's constructor opens and the loaded
 * configuration is written into.
 */
package app.config.load;

import android.content.SharedPreferences;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PreferenceHolder {
  
  public static final Logger LOG = LoggerFactory.getLogger(PreferenceHolder.class);
  
  public SharedPreferences preferences;
}
