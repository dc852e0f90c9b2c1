package com.sap.ariba.ibx.ui.checkout.newaddress;

import Nb.i;
import Nb.k_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.gms.internal.mlkit_vision_barcode.J0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.Y4_2;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.PlainSafeNavigatorFacade;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;
import com.sap.ariba.ibx.ui.form.FormBaseFragment;
import com.sap.ariba.ibx.ui.form.view.FormViewModel;

import app.screen.ResultData;

import vc.q_2;

/**
 * Base fragment that builds its component context and injects its dependencies on the first
 * attach.
 */
public abstract class Hilt_OrderRegistrationNewAddressFragment<VB extends H2.a_2, S extends ResultData> extends FormBaseFragment<VB, S> {
	
private ContextWrapper componentContext;
	
	private boolean disableGetContextFix;
	private boolean injected = false;

    public Hilt_OrderRegistrationNewAddressFragment(q_2 dependencies) {
        super(dependencies);
    }
	
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads run the same setup, and the injected flag keeps a repeated
        // attach from injecting twice.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // A first attach, with no context built yet, always passes; a later attach to a different
        // activity fails with this message.
        Y4_2.a(wrappedActivity == null || i.b(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

	// Creates the component context only once
    private void initializeComponentContext() {
        // Built only once, so later calls keep the context made on the first attach.
        if (componentContext == null) {
        	Context activityContext = super.getContext();
            componentContext = new k_2(activityContext, this);
            disableGetContextFix = J0_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null rather than building a context, unless
        // disableGetContextFix was set when the context was made.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public FormViewModel getViewModel$sap_ibx_release() {
        return super.getViewModel$sap_ibx_release();
    }

	/**
     * Injects the dependencies of the fragment once.
     */
    @Override
    public void inject() {
        if (!injected) {
            // Set before the dependencies are resolved, so a repeated call returns early instead
            // of injecting again.
            injected = true;
            OrderRegistrationNewAddressFragmentInjector injector = (OrderRegistrationNewAddressFragmentInjector) generatedComponent();
            // The cast assumes this class is only extended by OrderRegistrationNewAddressFragment.
            OrderRegistrationNewAddressFragment fragment = (OrderRegistrationNewAddressFragment) this;
            FragmentComponent component = (FragmentComponent) injector;
            fragment.permissionManager = (PermissionManager) component.parentComponent.permissionManagerProvider.get();
            fragment.navigator = (PlainSafeNavigatorFacade) component.provider11.get();
        }
    }
    
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// The inflater from super is cloned rather than changed, so it keeps its own context.
		return inflater.cloneInContext(new k_2(inflater, this));
	}
}
