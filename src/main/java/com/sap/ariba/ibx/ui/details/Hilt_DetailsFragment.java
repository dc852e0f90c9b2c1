/*
 * Base for DetailsFragment that builds a Hilt component context around the fragment and fills its
 * permissionManager, logger, navigator and alchemerManager fields. On attach, the superclass runs
 * first, then the wrapped context is created once and injection runs once. getContext and
 * onGetLayoutInflater expose that wrapper. The view-binding factory given to the constructor
 * passes straight through to BaseAribaFragment.
 */
package com.sap.ariba.ibx.ui.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.DialogSafeNavigator;
import com.sap.ariba.ibx.ui.base.BaseAribaFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import android.view.ViewGroup;
import kotlin.jvm.functions.Function3;
import app.action.Logger2;

public abstract class Hilt_DetailsFragment<VB extends ViewBinding> extends BaseAribaFragment<VB> {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Set on the first inject call, so re-attaching the same fragment does not reassign the injected
   * fields.
   */
  private boolean injected = false;

  // Ensures initialization of componentContext and injector without gaps.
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
    // A repeat attach is allowed only to the activity the cached wrapper was built on; any other
    // activity fails the check.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * The Function3 takes an inflater, a parent and an attach flag and returns the binding; it is
   * passed unchanged to the superclass.
   */
  public Hilt_DetailsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> dependencies) {
    super(dependencies);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured once alongside the wrapper, so later getContext calls reuse this flag and do not
      // read it again.
      disableGetContextFix =  FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public Context getContext() {
    // With the fix active, a detached fragment reports null even though componentContext is still
    // cached.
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
      DetailsComponent detailsComponent = (DetailsComponent) generatedComponent();
      DetailsFragment detailsFragment = ((DetailsFragment) this);
      FragmentComponent fragmentComponent =  (FragmentComponent) detailsComponent;
      // permissionManager and logger come from the app-wide singletons, navigator comes from
      // provider12, and alchemerManager comes from applicationComponent.
      AppComponent appComponent = fragmentComponent.appSingletons;
      detailsFragment.permissionManager =  (PermissionManager) appComponent.permissionManagerProvider.get();
      detailsFragment.logger =  (Logger2) appComponent.loggerProvider.get();
      detailsFragment.navigator =  (DialogSafeNavigator) fragmentComponent.provider12.get();
      detailsFragment.alchemerManager = fragmentComponent.applicationComponent.alchemerManager();
    }
  }

  @CallSuper
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapping this fragment's component, the same as getContext
    // returns.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
