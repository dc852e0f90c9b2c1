/*
 * Injects an AR fragment's dependencies when it attaches and gives it a context and inflater tied
 * to its fragment component. Either onAttach overload first builds the component context wrapper,
 * then calls inject, which fills the ARFragment fields from providers: the permission manager and
 * demo-mode flag from the app component, the navigator from the fragment component. getContext and
 * onGetLayoutInflater return wrappers over the base context so later lookups reach the same
 * component.
 */
package com.sap.ariba.ibx.ui.ar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.PlainSafeNavigatorFacade;
import com.sap.ariba.ibx.ui.base.BaseAribaFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;
import kotlin.jvm.functions.Function3;

public abstract class Hilt_ARFragment<VB extends ViewBinding> extends BaseAribaFragment<VB> {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Set before any provider runs, so repeated onAttach calls inject only once.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a fragment that already holds a wrapper is attached to a different activity, as a
    // retained fragment would be.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public Hilt_ARFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> dependencies) {
    super(dependencies);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, super.getContext() is null and null is returned unless the fix was read as
    // disabled; that flag is only set alongside the wrapper, so the earlier wrapper comes back
    // instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ARFragmentComponent injector = (ARFragmentComponent) generatedComponent();
      // Requires this instance to be an ARFragment; any other subclass fails here with
      // ClassCastException.
      ARFragment fragment = (ARFragment) this;
      FragmentComponent fragmentComponent = (FragmentComponent) injector;
      AppComponent appComponent = fragmentComponent.appComponent;
      fragment.permissionManager = (PermissionManager) appComponent.permissionManagerProvider.get();
      fragment.isDemoMode = (Boolean) appComponent.demoModeProvider.get();
      fragment.navigator = (PlainSafeNavigatorFacade) fragmentComponent.provider2.get();
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
