/*
 * Base class for the new-address form fragment that wraps the fragment's context in a component
 * context and injects dependencies into the concrete fragment. Both onAttach overloads build the
 * wrapper and then inject. getContext and onGetLayoutInflater hand out the same kind of wrapped
 * context. The component context, the fix flag and the injected flag are shared state: each is set
 * on first use and kept for the fragment's lifetime.
 */
package com.sap.ariba.ibx.ui.checkout.newaddress;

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

import kotlin.jvm.functions.Function3;

import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.PlainSafeNavigatorFacade;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;
import com.sap.ariba.ibx.ui.form.FormBaseFragment;

import app.screen.ResultData;

public abstract class Hilt_OrderRegistrationNewAddressFragment<VB extends ViewBinding, S extends ResultData> extends FormBaseFragment<VB, S> {
	
/**
 * Created lazily and reused; stays null until the first attach or getContext call.
 */
private ContextWrapper componentContext;
	
	/**
	 * Read once, when the wrapper is built; it decides whether getContext may return null.
	 */
	private boolean disableGetContextFix;
	private boolean injected = false;

    public Hilt_OrderRegistrationNewAddressFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> dependencies) {
        super(dependencies);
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
        ContextWrapper wrappedActivity = componentContext;
        // A wrapper left over from an earlier attach must belong to this same activity, otherwise
        // the state check fails with the given message.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

	// Creates the component context only once
    private void initializeComponentContext() {
        // The null guard keeps one wrapper per fragment, so repeated attaches or getContext calls
        // don't replace it.
        if (componentContext == null) {
        	Context activityContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(activityContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null; unless the fix is disabled, this returns null
        // rather than building a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

	/**
     * Injects the dependencies of the fragment once.
     */
    @Override
    public void inject() {
        // The flag is set before any lookup, so a second onAttach call does nothing even if the
        // first one threw partway.
        if (!injected) {
            injected = true;
            OrderRegistrationNewAddressFragmentInjector injector = (OrderRegistrationNewAddressFragmentInjector) generatedComponent();
            OrderRegistrationNewAddressFragment fragment = (OrderRegistrationNewAddressFragment) this;
            FragmentComponent component = (FragmentComponent) injector;
            fragment.permissionManager = (PermissionManager) component.appSingletons.permissionManagerProvider.get();
            fragment.navigator = (PlainSafeNavigatorFacade) component.provider11.get();
        }
    }
    
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Inflated views get a context wrapped with this fragment, so views built from layouts see
		// the same component context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
