/*
 * Base for CustomFieldPickerFragment that wraps the fragment's context in a Hilt component context
 * and fills its permissionManager and fragmentAnimator fields. Both onAttach overloads let the
 * superclass attach first, then build the wrapped context once and run injection once. getContext
 * and onGetLayoutInflater both hand out that wrapper, so callers and inflated views see the
 * component-aware context. The componentContext, disableGetContextFix and injected fields are the
 * shared state; each is set on first use and kept across later attaches.
 */
package com.sap.ariba.ibx.ui.checkout.picker;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.ui.base.FragmentTransitionController;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;
import com.sap.ariba.ibx.ui.picker.PickerFragment;
import com.sap.ariba.ibx.ui.picker.PickerOption;

import paging.PagingParams;

public abstract class Hilt_CustomFieldPickerFragment<I extends PickerOption, P extends PagingParams> extends PickerFragment<I, P> {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Guards inject so the fields are assigned only on the first attach; later calls return at once.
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
    // A second attach is allowed only to the activity the cached wrapper was built on, because
    // componentContext is never rebuilt once set.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the same base context at the moment the wrapper is built; getContext uses it to
      // decide what a detached fragment returns.
      disableGetContextFix =  FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public Context getContext() {
    // When the fragment is detached and the fix is active, null is returned instead of the
    // still-cached wrapper.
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
      CustomFieldPickerComponent customFieldPickerComponent = (CustomFieldPickerComponent) generatedComponent();
      CustomFieldPickerFragment customFieldPickerFragment = ((CustomFieldPickerFragment) this);
      FragmentComponent fragmentComponent =  (FragmentComponent) customFieldPickerComponent;
      // The permission manager comes from the app-wide singletons, and the animator comes from the
      // fragment-level provider10.
      customFieldPickerFragment.permissionManager =  (PermissionManager) fragmentComponent.appSingletons.permissionManagerProvider.get();
      customFieldPickerFragment.fragmentAnimator =  (FragmentTransitionController) fragmentComponent.provider10.get();
    }
  }

  @CallSuper
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a component wrapper, so views inflated by this fragment reach the
    // same component as the fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
