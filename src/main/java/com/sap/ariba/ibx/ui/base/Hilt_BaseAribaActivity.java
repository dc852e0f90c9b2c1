/*
 * Sets up an activity's dependency injection and its saved-state holder across the activity
 * lifecycle. The constructors register a HiltInjectionListener for when the context becomes
 * available; inject fills rootPermissionManager from the app component once. The component manager
 * is created lazily on first use and shared by generatedComponent, componentManager and
 * initSavedStateHandleHolder. onCreate prepares the saved-state holder after the base class runs,
 * and onDestroy clears it.
 */
package com.sap.ariba.ibx.ui.base;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.sap.ariba.ibx.ApplicationComponent;
import com.sap.ariba.ibx.onboarding.HiltInjectionListener;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

public abstract class Hilt_BaseAribaActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Written at most once under componentManagerLock; volatile lets the unlocked first check in
   * getComponentManager see a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  public Hilt_BaseAribaActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_BaseAribaActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in both constructors so every instance gets the listener, which is given this
    // activity and the value 3.
    addOnContextAvailableListener(new HiltInjectionListener(this, 3));
  }

  private void initSavedStateHandleHolder() {
    // Runs only when the application is a GeneratedComponentManager. Otherwise
    // savedStateHandleHolder stays null, which onDestroy checks.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder is invalid, so a holder kept across configuration
      // changes keeps its earlier extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ActivityComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Double-checked locking: threads racing here create at most one manager, and after creation no
   * lock is taken. Subclasses can change what is built by overriding createComponentManager.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Flag is set first, so a second call returns at once even if this one later throws.
      injected = true;
      BaseActivityComponent injector = (BaseActivityComponent) generatedComponent();
      ((BaseAribaActivity) this).rootPermissionManager = (PermissionManager) ((ApplicationComponent) injector).appComponent.permissionManagerProvider.get();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so default view model creation extras are available to hand to the
    // holder.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager, because
    // initSavedStateHandleHolder then never assigns it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models in the key map are built with the activity
    // component's view model component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
