/*
 * Gives a base fragment dependency injection, a component context and a view model factory. Either
 * onAttach overload builds the context wrapper, then calls inject, which sets permissionManager
 * from the app singletons once per instance. The fragment component manager is created lazily and
 * reached through generatedComponent and componentManager. getContext and onGetLayoutInflater hand
 * out wrappers built around this fragment, and getDefaultViewModelProviderFactory wraps the
 * default factory the same way.
 */
package com.sap.ariba.ibx.ui.base;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

public abstract class Hilt_BaseFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Guarded like the activity's manager: volatile field plus componentManagerLock, so only one
   * manager is ever stored.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Guards inject so the two onAttach overloads, or repeated attaches, set permissionManager only
   * once.
   */
  private boolean injected = false;

  public Hilt_BaseFragment() {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a fragment already holding a wrapper is attached to a different activity, such as
    // a retained fragment after recreation.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public Hilt_BaseFragment(int contentLayoutId) {
    // Passes the layout id to Fragment; injection still waits until onAttach.
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * First check is unlocked for speed; the second, under the lock, keeps two racing threads from
   * each creating a manager.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // Detached fragments return null unless the fix was read as disabled; that flag is set only
    // with the wrapper, so the old wrapper is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The generated component must also be a FragmentComponent and this instance a BaseFragment;
      // otherwise the casts throw ClassCastException.
      BaseFragmentComponent injector = (BaseFragmentComponent) generatedComponent();
      ((BaseFragment) this).permissionManager = (PermissionManager) ((FragmentComponent) injector).appSingletons.permissionManagerProvider.get();
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the inflater's settings but uses a wrapper around this fragment, so inflated
    // views can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models are built through this fragment's component when they are known to it; the
    // default factory covers the rest.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
