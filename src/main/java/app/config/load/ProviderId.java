/*
 * Identifies a provider by name, and toString returns that name. DEFAULT_ID is the only id the
 * loader assigns, and it keys inputs by it.
 */
package app.config.load;

public final class ProviderId {

  public static final ProviderId DEFAULT_ID = new ProviderId("com.sap.configuration.provider.fileconfiguration");
  
  public final String                    providerName;
  
  public ProviderId(String providerName) {
    this.providerName = providerName;
  }

  @Override
  public final String toString() {
    return providerName;
  }

}
