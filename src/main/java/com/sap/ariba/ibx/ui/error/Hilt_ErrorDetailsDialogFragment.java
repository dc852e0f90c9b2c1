/*
 * Base for ErrorDetailsDialogFragment that owns its own Hilt FragmentComponentManager, wraps the
 * dialog's context with it and fills the fragment's json serializer. The manager is created lazily
 * on first need and backs both generatedComponent and componentManager. On attach, the wrapped
 * context is then built once and injection runs once. getContext, onGetLayoutInflater and the
 * default view-model factory all route through Hilt. componentContext, disableGetContextFix and
 * injected are set on first use and then kept.
 */
package com.sap.ariba.ibx.ui.error;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.global.di.AppServicesModule;

public abstract class Hilt_ErrorDetailsDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Marked volatile so the unlocked first check in fragmentComponentManager sees a fully published
   * manager created on another thread.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Private lock used only to serialize creation of the manager.
   */
  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_ErrorDetailsDialogFragment() {
    super();
  }

  public Hilt_ErrorDetailsDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Ensures initialization of componentContext without gaps.
  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Fails if this fragment is re-attached to an activity other than the one its cached wrapper
    // belongs to.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * fragmentComponentManager calls this only while componentManager is still null; it is public,
   * so a subclass can supply a different manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public GeneratedComponentManager<?> componentManager() {
    return fragmentComponentManager();
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // Double-checked locking: the outer test skips the lock once the manager is set, and the inner
    // test stops two threads that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @Override
  public Context getContext() {
    // Once the fragment is detached, this returns null unless the flag turned the fix off, in
    // which case the cached wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt as the delegate for view models that Hilt does not
    // supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ErrorDetailsComponent errorDetailsComponent = (ErrorDetailsComponent) generatedComponent();
      ErrorDetailsDialogFragment errorDetailsDialogFragment = ((ErrorDetailsDialogFragment) this);
      AppComponent appComponent = ((FragmentComponent) errorDetailsComponent).appSingletons;
      // The serializer comes from calling AppServicesModule.provideSerializer with the app
      // component's configModule, not from a provider.
      errorDetailsDialogFragment.json = AppServicesModule.provideSerializer(appComponent.configModule);
    }
  }

  @CallSuper
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a component wrapper, so views in the dialog reach the same
    // component as the fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
