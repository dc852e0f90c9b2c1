package com.sap.ariba.ibx;

import androidx.fragment.app.Fragment;

import generated.GeneratedComponent;
import app.model.CompositeFactory;
import viewmodel.FragmentEntryPoint;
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
import com.sap.ariba.ibx.ui.search.results.ResultsComponent;
import com.sap.ariba.ibx.ui.search.results.filter.SelectFacetRefinementComponent;
import com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterComponent;
import com.sap.ariba.ibx.ui.shopping.ShoppingComponent;
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryComponent;
import com.sap.ariba.ibx.ui.widget.webview.WebViewListener;

/**
 * One component serves every fragment screen whose interface it implements; it holds the fragment,
 * its saved-state owner, and 26 providers numbered 0 to 25.
 */
public final class FragmentComponent implements ApproveActions, ARFragmentComponent, BaseFragmentComponent, CartFragmentComponent, OrderRegistrationComponent, RequisitionSubmittedComponent, LineItemDetailsState, com.sap.ariba.ibx.ui.checkout.newaddress.FragmentComponent, CustomFieldPickerComponent, DetailsComponent, ErrorDetailsComponent, ProductsFragmentComponent, HomeComponent, NonCatalogComponent, NonCatalogPickerComponent, PredefinedPackageComponent, ProfileActions, RealmChangeFragmentComponent, SettingsFragmentComponent, RequisitionsFragmentComponent, ComponentProvider, ItemDetailsComponent, SearchComponent, ResultsComponent, SelectFacetRefinementComponent, SortAndFilterComponent, ShoppingComponent, SubCategoryComponent, WebViewListener, FragmentEntryPoint, GeneratedComponent {
    public final CompositeFactory savedStateOwner;
    public final Fragment fragment;
    public final AppComponent appSingletons;
    public final ApplicationComponent applicationComponent;
    public final dagger.internal.c_2 provider2;
    public final dagger.internal.c_2 provider3;
    public final dagger.internal.c_2 provider1;
    public final dagger.internal.c_2 provider0;
    public final dagger.internal.c_2 provider4;
    public final dagger.internal.c_2 provider5;
    public final dagger.internal.c_2 provider6;
    public final dagger.internal.c_2 provider7;
    public final dagger.internal.c_2 provider8;
    public final dagger.internal.c_2 provider9;
    public final dagger.internal.c_2 provider10;
    public final dagger.internal.c_2 provider11;
    public final dagger.internal.c_2 provider12;
    public final dagger.internal.c_2 provider13;
    public final dagger.internal.c_2 provider14;
    public final dagger.internal.c_2 provider15;
    public final dagger.internal.c_2 provider16;
    public final dagger.internal.c_2 provider17;
    public final dagger.internal.c_2 provider18;
    public final dagger.internal.c_2 provider19;
    public final dagger.internal.c_2 provider20;
    public final dagger.internal.c_2 provider21;
    public final dagger.internal.c_2 provider22;
    public final dagger.internal.c_2 provider23;
    public final dagger.internal.c_2 provider24;
    public final dagger.internal.c_2 provider25;

    /**
     * Plain fields are assigned before any provider is built, because each provider is handed this
     * component.
     */
    public FragmentComponent(AppComponent appComponent, ScopedComponent scopedComponent, ApplicationComponent applicationComponent, CompositeFactory savedStateOwner, Fragment fragment) {
        this.appSingletons = appComponent;
        this.applicationComponent = applicationComponent;
        this.fragment = fragment;
        this.savedStateOwner = savedStateOwner;
        // Each field providerN is built with index N. Keep the number and the field in step when
        // adding or moving a provider.
        provider2 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 2);
        provider3 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 3);
        provider1 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 1);
        provider0 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 0);
        provider4 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 4);
        // Indices 5 and 15 are the only ones built from a SwitchingProvider2 wrapped by
        // dagger.internal.a_2.a. All the others go through
        // com.google.android.filament.utils.a_2.k.
        provider5 = dagger.internal.a_2.a(new SwitchingProvider2(appComponent, applicationComponent, this, 5));
        provider6 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 6);
        provider7 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 7);
        provider8 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 8);
        provider9 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 9);
        provider10 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 10);
        provider11 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 11);
        provider12 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 12);
        provider13 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 13);
        provider14 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 14);
        provider15 = dagger.internal.a_2.a(new SwitchingProvider2(appComponent, applicationComponent, this, 15));
        provider16 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 16);
        provider17 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 17);
        provider18 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 18);
        provider19 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 19);
        provider20 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 20);
        provider21 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 21);
        provider22 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 22);
        provider23 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 23);
        provider24 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 24);
        provider25 = com.google.android.filament.utils.a_2.k(appComponent, applicationComponent, this, 25);
    }
}
