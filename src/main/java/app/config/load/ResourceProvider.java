package app.config.load;

import android.content.res.Resources;

public final class ResourceProvider implements ConfigProvider {
  
  public static final qf.b_2 LOG = qf.d_2.b(ResourceProvider.class);
  
  /**
   * Together these name a raw resource, looked up in packageName through resources.
   */
  public String       resourceName;
  public String       packageName;
  public Resources    resources;

}
