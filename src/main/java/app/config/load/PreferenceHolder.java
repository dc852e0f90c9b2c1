package app.config.load;

import android.content.SharedPreferences;

public final class PreferenceHolder {
  
  public static final qf.b_2 LOG = qf.d_2.b(PreferenceHolder.class);
  
  /**
   * The loader constructor sets this to a preferences file opened in private mode.
   */
  public SharedPreferences preferences;
}
