/*
 * Names a raw JSON resource by resource name and package. The loader casts every provider to this
 * type, then looks the resource up in resources.
 */
package app.config.load;

import android.content.res.Resources;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ResourceProvider implements ConfigProvider {
  
  public static final Logger LOG = LoggerFactory.getLogger(ResourceProvider.class);
  
  public String       resourceName;
  public String       packageName;
  public Resources    resources;

}
