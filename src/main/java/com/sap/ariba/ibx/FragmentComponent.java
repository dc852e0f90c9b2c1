/*
 * Builds the per-fragment dependency graph. Each instance holds the app singletons, the activity
 * component that built it, the fragment and a saved-state owner. It creates twenty-six
 * SwitchingProvider2 instances indexed 0 to 25, and each one is given both parent components and
 * this one. Many of those providers are then exposed again under role names that the injected
 * fragments read; the role fields share the indexed provider objects rather than wrapping them.
 * View-model creation is not done here but forwarded to the activity component, so a fragment and
 * its activity draw on the same key map and view-model builder setup.
 */
package com.sap.ariba.ibx;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import com.sap.ariba.ibx.ui.approve.ApproveActions;
import com.sap.ariba.ibx.ui.ar.ARFragmentComponent;
import com.sap.ariba.ibx.ui.base.BaseFragmentComponent;
import com.sap.ariba.ibx.ui.cart.CartFragmentComponent;
import com.sap.ariba.ibx.ui.checkout.OrderRegistrationComponent;
import com.sap.ariba.ibx.ui.checkout.RequisitionSubmittedComponent;
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsState;
import com.sap.ariba.ibx.ui.checkout.picker.CustomFieldPickerComponent;
import com.sap.ariba.ibx.ui.details.DetailsComponent;
import com.sap.ariba.ibx.ui.error.ErrorDetailsComponent;
import com.sap.ariba.ibx.ui.flow.list.ProductsFragmentComponent;
import com.sap.ariba.ibx.ui.home.HomeComponent;
import com.sap.ariba.ibx.ui.noncatalog.NonCatalogComponent;
import com.sap.ariba.ibx.ui.noncatalog.picker.NonCatalogPickerComponent;
import com.sap.ariba.ibx.ui.packages.PredefinedPackageComponent;
import com.sap.ariba.ibx.ui.profile.ProfileActions;
import com.sap.ariba.ibx.ui.profile.realmchange.RealmChangeFragmentComponent;
import com.sap.ariba.ibx.ui.profile.settings.SettingsFragmentComponent;
import com.sap.ariba.ibx.ui.requisitions.RequisitionsFragmentComponent;
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.ComponentProvider;
import com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.ItemDetailsComponent;
import com.sap.ariba.ibx.ui.search.SearchComponent;
import com.sap.ariba.ibx.ui.search.results.SearchResultsFragment_GeneratedInjector;
import com.sap.ariba.ibx.ui.search.results.filter.SelectFacetRefinementFragment_GeneratedInjector;
import com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterFragment_GeneratedInjector;
import com.sap.ariba.ibx.ui.shopping.ShoppingComponent;
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryComponent;
import com.sap.ariba.ibx.ui.widget.webview.WebViewListener;

public final class FragmentComponent implements ApproveActions, ARFragmentComponent, BaseFragmentComponent, CartFragmentComponent, OrderRegistrationComponent, RequisitionSubmittedComponent, LineItemDetailsState, com.sap.ariba.ibx.ui.checkout.newaddress.OrderRegistrationNewAddressFragmentInjector, CustomFieldPickerComponent, DetailsComponent, ErrorDetailsComponent, ProductsFragmentComponent, HomeComponent, NonCatalogComponent, NonCatalogPickerComponent, PredefinedPackageComponent, ProfileActions, RealmChangeFragmentComponent, SettingsFragmentComponent, RequisitionsFragmentComponent, ComponentProvider, ItemDetailsComponent, SearchComponent, SearchResultsFragment_GeneratedInjector, SelectFacetRefinementFragment_GeneratedInjector, SortAndFilterFragment_GeneratedInjector, ShoppingComponent, SubCategoryComponent, WebViewListener, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, GeneratedComponent {
    /**
     * ApplicationComponent's builder passes a new Object() here, one per fragment component.
     */
    public final Object savedStateOwner;
    /**
     * Null if fragment() was not called on the builder before build().
     */
    public final Fragment fragment;
    public final AppComponent appSingletons;
    /**
     * The activity component that built this one. getHiltInternalFactoryFactory forwards to it.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * The number in each name is the index handed to SwitchingProvider2. Indices 2, 7, 8, 9, 11,
     * 12, 16, 17, 18 and 24 have no role-named alias below, so they are reached only through these
     * fields.
     */
    public final Provider<Object> provider2;
    public final Provider<Object> provider3;
    public final Provider<Object> provider1;
    public final Provider<Object> provider0;
    public final Provider<Object> provider4;
    public final Provider<Object> provider5;
    public final Provider<Object> provider6;
    public final Provider<Object> provider7;
    public final Provider<Object> provider8;
    public final Provider<Object> provider9;
    public final Provider<Object> provider10;
    public final Provider<Object> provider11;
    public final Provider<Object> provider12;
    public final Provider<Object> provider13;
    public final Provider<Object> provider14;
    public final Provider<Object> provider15;
    public final Provider<Object> provider16;
    public final Provider<Object> provider17;
    public final Provider<Object> provider18;
    public final Provider<Object> provider19;
    public final Provider<Object> provider20;
    public final Provider<Object> provider21;
    public final Provider<Object> provider22;
    public final Provider<Object> provider23;
    public final Provider<Object> provider24;
    public final Provider<Object> provider25;
    /** The components and bindings under the names the Hilt_* fragments read. */
    public final AppComponent appComponent;
    /**
     * singletonComponent and parentComponent hold the same app component as appSingletons and
     * appComponent. parentComponent is not the activity component.
     */
    public final AppComponent singletonComponent;
    public final AppComponent parentComponent;
    /**
     * The same object as applicationComponent, under the name the fragments read.
     */
    public final ApplicationComponent activityComponent;
    /**
     * Each role-named field is the very same object as one indexed field. For example,
     * safeNavigatorProvider.get() and provider1.get() go through one SwitchingProvider2 with index
     * 1.
     */
    public final Provider<Object> safeNavigatorProvider;
    public final Provider<Object> fragmentAnimatorProvider;
    public final Provider<Object> speechRecognizerHostProvider;
    public final Provider<Object> navigatorProvider;
    public final Provider<Object> quantityChangeDialogHostProvider;
    public final Provider<Object> cartNavigatorProvider;
    public final Provider<Object> orderRegistrationNavigatorProvider;
    public final Provider<Object> requisitionSubmittedNavigatorProvider;
    public final Provider<Object> mappedNavigatorProvider;
    public final Provider<Object> tabNavigatorProvider;
    public final Provider<Object> realmNavigator;
    public final Provider<Object> requisitionNavigator;
    public final Provider<Object> requisitionDetailsNavigatorProvider;
    public final Provider<Object> requisitionItemDetailsNavigatorProvider;
    public final Provider<Object> searchNavigatorProvider;
    public final Provider<Object> assetLoaderProvider;

    /**
     * Only appSingletons, applicationComponent, fragment and savedStateOwner are set before the
     * providers are built. Every SwitchingProvider2 receives this component while its other fields
     * are still unset.
     */
    public FragmentComponent(AppComponent appComponent, ScopedComponent scopedComponent, ApplicationComponent applicationComponent, Object savedStateOwner, Fragment fragment) {
        this.appSingletons = appComponent;
        this.applicationComponent = applicationComponent;
        this.fragment = fragment;
        this.savedStateOwner = savedStateOwner;
        // Plain providers keep no result: each get() goes back to SwitchingProvider2 with its
        // index.
        provider2 = new SwitchingProvider2(appComponent, applicationComponent, this, 2);
        provider3 = new SwitchingProvider2(appComponent, applicationComponent, this, 3);
        provider1 = new SwitchingProvider2(appComponent, applicationComponent, this, 1);
        provider0 = new SwitchingProvider2(appComponent, applicationComponent, this, 0);
        provider4 = new SwitchingProvider2(appComponent, applicationComponent, this, 4);
        // Indices 5 and 15 are the only ones built from a SwitchingProvider2 wrapped by
        // DoubleCheck. All the others are plain
        // SwitchingProvider2 instances.
        provider5 = DoubleCheck.provider(new SwitchingProvider2(appComponent, applicationComponent, this, 5));
        provider6 = new SwitchingProvider2(appComponent, applicationComponent, this, 6);
        provider7 = new SwitchingProvider2(appComponent, applicationComponent, this, 7);
        provider8 = new SwitchingProvider2(appComponent, applicationComponent, this, 8);
        provider9 = new SwitchingProvider2(appComponent, applicationComponent, this, 9);
        provider10 = new SwitchingProvider2(appComponent, applicationComponent, this, 10);
        provider11 = new SwitchingProvider2(appComponent, applicationComponent, this, 11);
        provider12 = new SwitchingProvider2(appComponent, applicationComponent, this, 12);
        provider13 = new SwitchingProvider2(appComponent, applicationComponent, this, 13);
        provider14 = new SwitchingProvider2(appComponent, applicationComponent, this, 14);
        // As with index 5, DoubleCheck makes index 15 build once and return that object to every
        // later get() on this fragment component, including calls through
        // speechRecognizerHostProvider.
        provider15 = DoubleCheck.provider(new SwitchingProvider2(appComponent, applicationComponent, this, 15));
        provider16 = new SwitchingProvider2(appComponent, applicationComponent, this, 16);
        provider17 = new SwitchingProvider2(appComponent, applicationComponent, this, 17);
        provider18 = new SwitchingProvider2(appComponent, applicationComponent, this, 18);
        provider19 = new SwitchingProvider2(appComponent, applicationComponent, this, 19);
        provider20 = new SwitchingProvider2(appComponent, applicationComponent, this, 20);
        provider21 = new SwitchingProvider2(appComponent, applicationComponent, this, 21);
        provider22 = new SwitchingProvider2(appComponent, applicationComponent, this, 22);
        provider23 = new SwitchingProvider2(appComponent, applicationComponent, this, 23);
        provider24 = new SwitchingProvider2(appComponent, applicationComponent, this, 24);
        provider25 = new SwitchingProvider2(appComponent, applicationComponent, this, 25);
        // The name aliases come after all providers. Java rejects reading a final field such as
        // provider1 before it is assigned, so this order is required.
        this.appComponent = appComponent;
        this.singletonComponent = appComponent;
        this.parentComponent = appComponent;
        this.activityComponent = applicationComponent;
        // Sixteen role names map onto indices 0, 1, 3, 4, 5, 6, 10, 13, 14, 15 and 19 to 23, and
        // 25. For example, navigatorProvider is provider0 and assetLoaderProvider is provider25.
        safeNavigatorProvider = provider1;
        fragmentAnimatorProvider = provider10;
        speechRecognizerHostProvider = provider15;
        navigatorProvider = provider0;
        quantityChangeDialogHostProvider = provider3;
        cartNavigatorProvider = provider4;
        orderRegistrationNavigatorProvider = provider5;
        requisitionSubmittedNavigatorProvider = provider6;
        mappedNavigatorProvider = provider13;
        tabNavigatorProvider = provider14;
        realmNavigator = provider19;
        requisitionNavigator = provider20;
        requisitionDetailsNavigatorProvider = provider21;
        requisitionItemDetailsNavigatorProvider = provider22;
        searchNavigatorProvider = provider23;
        assetLoaderProvider = provider25;
    }

    /** A fragment's view models come from its activity's view model component. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a new factory through the activity component on each call, so fragments get the
        // same key map and builder sources as their activity.
        return applicationComponent.getHiltInternalFactoryFactory();
    }
}
