/*
 * Loads a JSON configuration on a dedicated HandlerThread named "LoadConfiguration" and reports
 * the outcome to the listener's handler. Once the looper is ready, onLooperPrepared creates the
 * thread's own handler and callback, then queues message 1, which it logs as the start-load
 * message. loadConfiguration walks pendingProviders and reads each one's raw resource. The first
 * JSON object it parses is saved to shared preferences. The listener receives message 1 on
 * completion, 2 when input is required and 3 on error. The callback is created in
 * onLooperPrepared, so that method must run before loadConfiguration.
 */
package app.config.load;

import adapters.ClickListenerAdapter;

import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.sap.ariba.ibx.onboarding.OnboardingActivity;
import com.sap.cloud.mobile.foundation.configurationprovider.ProviderInputs;
import com.sap.cloud.mobile.foundation.configurationprovider.UserInputs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConfigLoaderThread extends HandlerThread {
  
  public static final Logger LOG = LoggerFactory.getLogger(ConfigLoaderThread.class);
  /** {@link #LOG} under the name the loader's message handler (OnboardingHandler) uses. */
  public static final Logger log = LOG;
  
  /**
   * Wraps the shared preferences the loaded configuration is written to.
   */
  public final PreferenceHolder    preferences;
  public final ConfigCallbackHandler listener;
  public final UserInputs                   inputs;
  public final ConfigProvider[]             providers;
  public final ProviderId[]                 providerIds;
  public final UserInputs                   pendingInputs;
  /**
   * Set in onLooperPrepared, and its value is this thread. loadConfiguration reads the listener
   * through it.
   */
  public LoadResult                callback  = null;
  /**
   * Kept between calls, so after an input-required return a later call resumes at the same
   * provider.
   */
  public int                       providerIndex    = 0;
  /**
   * Starts null. loadConfiguration calls size() on it, so it must be assigned first.
   */
  public java.util.List<ConfigProvider> pendingProviders = null;
  
  public ConfigLoaderThread(
    OnboardingActivity activity,
    ConfigCallbackHandler  listener,
    ConfigProvider[]             providers
  ) {
    // The preferences file is opened with mode 0 (private), so it is readable only by this app.
    super("LoadConfiguration");
    PreferenceHolder holder = new PreferenceHolder();
    holder.preferences = activity.getSharedPreferences("com.sap.cloud.mobile.foundation", 0);
    UserInputs inputs = new UserInputs();
    this.listener = listener;
    this.preferences = holder;
    this.inputs = inputs;
    Objects.requireNonNull(providers, "The required parameter \"providers\" is missing.");
    pendingInputs = new UserInputs();
    // A clone, so later changes to the caller's array do not affect the loader.
    this.providers = (ConfigProvider[])providers.clone();
    this.providerIds = new ProviderId[providers.length];
    int index = 0;

    // A null element stops construction with an exception. Every provider is given the same
    // DEFAULT_ID.
    for(int idIndex = 0; index < this.providers.length; ++index) {
      Objects.requireNonNull(this.providers[index], "At least one of the specified providers is null.");

      ProviderId id = this.providerIds[idIndex++] = ProviderId.DEFAULT_ID;
      ProviderInputs singleInputs = new ProviderInputs();
      if (!singleInputs.isEmpty()) {
        this.pendingInputs.put(id, new ProviderInputs());
      }

    }
  }

  @Override
  public final void onLooperPrepared() {
    Handler handler = new Handler(this.getLooper(), new OnboardingHandler(0, this));
    this.callback = new LoadResult(1, this);
    if (!handler.sendEmptyMessage(1)) {
      LOG.error("Failed to queue start load configuration message.");
    }

  }

  public final void loadConfiguration(boolean isUpdate, UserInputs inputs) {
    // When UserInputs.a reports true, or no requested id matches a pending one, the inputs are
    // replaced with a fresh UserInputs. For example, inputs keyed only by an id absent from
    // pendingInputs give count 0, so they are discarded.
    boolean isFullLoad = UserInputs.a(inputs);
    if (isFullLoad) {
      inputs = new UserInputs();
    } else {
      Set<ProviderId> requestedIds = inputs.keySet();
      Set<ProviderId> pendingIds = this.pendingInputs.keySet();
      int count = 0;

      for (ProviderId requestedId : requestedIds) {
        if (pendingIds.contains(requestedId)) {
          count++;
        }
      }

      if (count == 0) {
        LOG.error("The supplied user inputs did not contain input for any appropriate providers.");
      }

      inputs = count > 0 ? inputs : new UserInputs();
    }

    ConfigProvider provider = null;
    boolean found = false;

    while(true) {
      while(!found && this.providerIndex < this.pendingProviders.size()) {
        provider = this.pendingProviders.get(this.providerIndex);
        boolean noInputsRequired = new ProviderInputs().isEmpty();
        LOG.debug("Trying provider[{}], \"{}\", needs input = {}, input has values = {}", new Object[] {this.providerIndex, "com.sap.configuration.provider.fileconfiguration", !noInputsRequired, !UserInputs.a(inputs)});
        boolean expectResult = true;
        ProviderInputs currentInputs = null;
        if (!noInputsRequired) {
          // On a first load, the listener is asked for input with message 2 and the loop stops. On
          // an update, the supplied inputs are used instead.
          if (!isUpdate) {
            ConfigCallbackHandler callbackHandler = ((ConfigLoaderThread) this.callback.value).listener;
            Message message = callbackHandler.handler.obtainMessage(2);
            message.obj = new InputRequiredPayload(this, this.pendingInputs);
            LOG.info("Sending input required callback message.");
            callbackHandler.handler.sendMessage(message);
            return;
          }

          currentInputs = (ProviderInputs) inputs.get(ProviderId.DEFAULT_ID);
          // Input only counts as supplied when at least one value is set.
          expectResult = false;
          if (currentInputs != null) {
            Iterator it = currentInputs.entrySet().iterator();

            while(it.hasNext()) {
              if (((Map.Entry)it.next()).getValue() != null) {
                expectResult = true;
                break;
              }
            }
          }
        }

        // A provider whose inputs have no non-null value is skipped without being removed.
        if (!expectResult) {
          ++this.providerIndex;
        } else {
          if (currentInputs == null) {
            currentInputs = new ProviderInputs();
          }

          ResourceProvider resourceProvider = (ResourceProvider) provider;
          Resources resources = resourceProvider.resources;
          String resourceName = resourceProvider.resourceName;
          // getIdentifier returns 0 when no raw resource of that name exists in the package.
          int id = resources.getIdentifier(resourceName, "raw", resourceProvider.packageName);
          ClickListenerAdapter getResult;
          if (id == 0) {
            // A missing resource is a success without data.
            getResult = new ClickListenerAdapter(3);
            getResult.success = true;
            getResult.data = null;
            getResult.error = null;
          } else {
            // Reads up to 1000 chars at a time and stops once the total passes 2,500,000. For
            // example, 2,500,500 chars: after 2,500 reads the total is exactly 2,500,000 and is
            // still written, then the next 500 push it over, so the result is null.
            char[] chars = new char[1000];
            String resourceString;
            try (InputStream stream = resources.openRawResource(id);
                 Writer writer = new StringWriter();
                 BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"))) {
              int read = reader.read(chars, 0, 1000);
              int total = 0;
              while (read > 0 && total <= 2500000) {
                total += read;
                if (total <= 2500000) {
                  writer.write(chars, 0, read);
                  read = reader.read(chars, 0, 1000);
                }
              }
              if (total > 2500000) {
                ResourceProvider.LOG.error("Resource size limit exceeded '{}': {}", resourceName, 2500000);
                resourceString = null;
              } else {
                resourceString = writer.toString();
              }
            } catch (IOException ex) {
              ResourceProvider.LOG.error("Failed to read '{}': {}", resourceName, ex);
              resourceString = null;
            }

            if (resourceString == null) {
              getResult = new ClickListenerAdapter(LoadResult.FILE_READ_ERROR);
            } else if ("".equals(resourceString)) {
              getResult = new ClickListenerAdapter(LoadResult.NO_DATA);
            } else {
              ResourceProvider.LOG.debug("Successfully read resource file '{}': {}", resourceName, resourceString);
              JSONObject jObj = null;
              try {
                jObj = new JSONObject(resourceString);
              } catch (JSONException ex) {
                ResourceProvider.LOG.error("Failed to deserialize '{}': {}", resourceName, ex);
              }
              if (jObj == null) {
                getResult = new ClickListenerAdapter(LoadResult.INVALID_JSON);
              } else {
                getResult = new ClickListenerAdapter(3);
                getResult.success = true;
                getResult.data = jObj;
                getResult.error = null;
              }
            }
          }

          boolean success = getResult.success;
          LOG.debug("Get provider configuration: success = {}, has data = {}", success, getResult.success && (JSONObject) getResult.data != null);
          if (getResult.success) {
            JSONObject data = (JSONObject) getResult.data;
            if (data != null) {
              // Stores the JSON text under the configuration-store key. The continue ends the
              // inner loop because found is now true.
              this.preferences.preferences.edit().putString("com.sap.configuration.provider.configurationstore", data.toString()).apply();
              found = true;
              continue;
            }
          }

          // A provider that needs input ends the load on any failure. Success without data is
          // replaced with a result built from INPUT_EXPECTED_NO_DATA before the error is sent.
          if (!noInputsRequired) {
            if (success) {
              LOG.error("Input expected provider returned success with no data.");
              getResult = new ClickListenerAdapter(LoadResult.INPUT_EXPECTED_NO_DATA);
            }

            this.callback.notifyError(this, this.pendingInputs, (LoadResult) getResult.error);
            return;
          }

          // Providers that need no input are dropped once tried, so the next pass does not retry
          // them. A failure among them still ends the load.
          this.pendingProviders.remove(provider);
          if (!success) {
            this.callback.notifyError(this, this.pendingInputs, (LoadResult) getResult.error);
            return;
          }
        }
      }

      // Resets to the first remaining provider, then repeats the pass only while nothing was found
      // and UserInputs.a reports false for the inputs.
      this.providerIndex = 0;
      if (!found && !this.pendingProviders.isEmpty() && !UserInputs.a(inputs)) {
        continue;
      }

      // In the completion message, obj is DEFAULT_ID and arg1 is 1 when a configuration was
      // stored, otherwise null and 0. The loader thread then quits once queued messages are
      // handled.
      ProviderId providerId = found ? ProviderId.DEFAULT_ID : null;

      ConfigLoaderThread thread = (ConfigLoaderThread) this.callback.value;
      ConfigCallbackHandler callbackHandler = thread.listener;
      Message message = callbackHandler.handler.obtainMessage(1);
      message.obj = providerId;
      message.arg1 = found ? 1 : 0;
      LOG.info("Sending completion callback message.");
      callbackHandler.handler.sendMessage(message);
      thread.quitSafely();
      LOG.info("Ending LoadConfiguration thread.");
      return;
    }
  }
}
