package com.sap.ariba.ibx.ui.base;

import managers.ActivityComponentManager;
import managers.SavedStateHandleHolder;
import components.GeneratedComponent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.f0_2;

import com.google.android.gms.internal.mlkit_vision_barcode.E0_2;
import com.sap.ariba.ibx.ApplicationComponent;
import com.sap.ariba.ibx.onboarding.ContextAvailableCallback;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;
import providers.ViewModelDependencies;
import viewmodels.HiltViewModelFactory;
import viewmodels.ViewModelEntryPoint;

/**
 * Creates its component manager lazily, injects at most once, and supplies a view model factory
 * built from the generated component.
 */
public abstract class Hilt_BaseAribaActivity extends AppCompatActivity implements GeneratedComponent {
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
    // Registered from both constructors, so every instance has the listener before onCreate runs.
    addOnContextAvailableListener(new ContextAvailableCallback(this, 3));
  }

  private void initSavedStateHandleHolder() {
    // Runs only when the application is a GeneratedComponent. Otherwise savedStateHandleHolder
    // stays null, which onDestroy checks.
    if (getApplication() instanceof GeneratedComponent) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Fills extras only when empty and keeps any set earlier.
      if (savedStateHandleHolder.extras == null) {
        savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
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

  public GeneratedComponent componentManager() {
    return getComponentManager();
  }

  /**
   * Double-checked locking. The volatile field lets other threads see a fully built manager and
   * skip the lock once it exists.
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
    // The flag keeps repeated calls from replacing the injected field.
    if (!injected) {
      injected = true;
      BaseActivityComponent injector = (BaseActivityComponent) generatedComponent();
      ((BaseAribaActivity) this).rootPermissionManager = (PermissionManager) ((ApplicationComponent) injector).appComponent.permissionManagerProvider.get();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    // Drops the extras so the holder keeps no reference to them after this activity is destroyed.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.extras = null;
    }
  }

  @Override
  public f0_2 getDefaultViewModelProviderFactory() {
    f0_2 defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    // Wraps the default factory so view models in the key map are built with the entry point's
    // components.
    ApplicationComponent entryPoint = (ApplicationComponent) E0_2.a(this, ViewModelEntryPoint.class);
    return new HiltViewModelFactory(entryPoint.viewModelKeyMap(), defaultViewModelProviderFactory, new ViewModelDependencies(18, entryPoint.appComponent, entryPoint.retainedComponent));
  }
}
