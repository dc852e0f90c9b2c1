/*
 * Injection base for SortAndFilterFragment. It extends FilterDialogFragment rather than the app's
 * base fragment, so it holds its own component manager. Attaching builds the context wrapper once
 * and runs inject, which asks componentManager for the generated component; that manager is made
 * on first use and then reused. inject gives the concrete fragment a transition controller and a
 * NavigatorHolder around the component's SafeNavigator. View models get Hilt's fragment factory,
 * and layout inflaters are cloned around a wrapper for this fragment.
 */
package com.sap.ariba.ibx.ui.search.results.filter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.NavigatorHolder;
import com.sap.ariba.ibx.navigation.SafeNavigator;
import com.sap.ariba.ibx.ui.base.FragmentTransitionController;
import com.sap.cloud.mobile.fiori.formcell.FilterDialogFragment;

public abstract class Hilt_SortAndFilterFragment extends FilterDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * volatile, so a thread that reads the field as non-null outside the lock also sees a fully
     * built manager; componentManagerLock serves only to guard its creation.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    public Hilt_SortAndFilterFragment() {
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
        ContextWrapper component_context = this.componentContext;
        // Holds on the first attach, or when reattaching to the same activity found through the
        // wrapper.
        Preconditions.checkState(component_context == null || FragmentComponentManager.findActivity(component_context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Overridable hook; componentManager calls it at most once per fragment, inside the lock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override 
    public final Object generatedComponent() {
        // Each call delegates to the manager and creates the manager first if it does not exist
        // yet.
        return componentManager().generatedComponent();
    }

    @Override 
    public Context getContext() {
        // When the fragment is not attached, the base context is null, and with the fix on this
        // method returns null as well.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override 
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is replaced by Hilt's view model factory for this fragment over the
        // super factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily created with double-checked locking
    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The first attach creates the component manager through this call. The casts need the
            // component to be both the injector type and a FragmentComponent, and this to be a
            // SortAndFilterFragment.
            SortAndFilterFragment_GeneratedInjector generatedComponent = (SortAndFilterFragment_GeneratedInjector) generatedComponent();
            SortAndFilterFragment fragment = (SortAndFilterFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent;
            fragment.fragmentAnimator = (FragmentTransitionController) fragmentComponent.fragmentAnimatorProvider.get();
            fragment.navigator = new NavigatorHolder((SafeNavigator) fragmentComponent.safeNavigatorProvider.get());
        }
    }

    @Override 
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layout_inflater = super.onGetLayoutInflater(bundle);
        // Cloning leaves the base inflater unchanged, while views inflated through the clone see
        // the wrapper bound to this fragment.
        return layout_inflater.cloneInContext(FragmentComponentManager.createContextWrapper(layout_inflater, this));
    }
}
