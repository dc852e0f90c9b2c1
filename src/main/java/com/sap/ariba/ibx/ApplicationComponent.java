package com.sap.ariba.ibx;

import app.action.Logger2;
import components.ActivityComponent;
import components.ActivityMarker;
import config.AppConfig;
import generated.GeneratedComponent;
import app.util.AppUtils;
import viewmodel.ActivityCreatorEntryPoint;
import viewmodel.ActivityEntryPoint;
import com.sap.ariba.ibx.onboarding.OnboardingComponent;
import com.sap.ariba.ibx.sarm.presentation.B360EntryPoint;
import com.sap.ariba.ibx.ui.MenuEventHandler;
import com.sap.ariba.ibx.ui.base.BaseActivityComponent;
import com.sap.ariba.ibx.ui.onboarding.extrasteps.ExtraStepsComponent;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.N0;
import com.google.common.collect.l0;

public final class ApplicationComponent implements OnboardingComponent, B360EntryPoint, MenuEventHandler, BaseActivityComponent, ExtraStepsComponent, ActivityEntryPoint, ActivityCreatorEntryPoint, ActivityComponent, ActivityMarker, GeneratedComponent {
    public final androidx.activity.n_2 activity;
    public final AppUtils preferences;
    public final ApplicationComponent self;
    public final ScopedComponent scopedComponent;
    public final AppComponent appSingletons;
    public final dagger.internal.c_2 provider0;
    public final dagger.internal.c_2 provider2;
    public final dagger.internal.c_2 provider3;
    public final dagger.internal.c_2 provider1;

    /**
     * Every plain field is assigned before the providers are built, because each SwitchingProvider
     * is handed this component along with its index.
     */
    public ApplicationComponent(AppComponent appComponent, ScopedComponent scopedComponent, AppUtils preferences, androidx.activity.n_2 activity) {
        this.self = this;
        this.appSingletons = appComponent;
        this.scopedComponent = scopedComponent;
        this.activity = activity;
        this.preferences = preferences;
        // Providers are built in the order 0, 2, 3, 1, and each is stored in the field whose
        // number matches the index it is given.
        provider0 = dagger.internal.a_2.a(new SwitchingProvider(appComponent, this, 0, 0));
        provider2 = dagger.internal.a_2.a(new SwitchingProvider(appComponent, this, 2, 0));
        provider3 = dagger.internal.a_2.a(new SwitchingProvider(appComponent, this, 3, 0));
        provider1 = dagger.internal.a_2.a(new SwitchingProvider(appComponent, this, 1, 0));
    }

    /**
     * A new AppConfig is built on every call, reading the debug flag and logger from the app
     * singletons each time.
     */
    public final AppConfig buildConfig() {
        return new AppConfig(AppComponent.isAlchemerOptOut(this.appSingletons), (Boolean) this.appSingletons.debugProvider.get(), (Logger2) this.appSingletons.loggerProvider.get());
    }

    /**
     * Lists view model classes by fully qualified name, each mapped to TRUE, so renaming or moving
     * one of those classes must be mirrored in its string here.
     */
    public final dagger.internal.b_2 viewModelKeyMap() {
        // 46 is the number of keys added below; change it when a key is added or removed.
        N0.A(46, "expectedSize");
        l0 builder = new l0(46);
        builder.b("com.sap.ariba.ibx.ui.approve.f", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.ar.i", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch.c", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.cart.f", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.checkout.lineitemdetails.a", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.checkout.picker.d", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.details.h", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher.e", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.sarm.presentation.screen.profile.b", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchschema.b", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchuser.b", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.sarm.presentation.screen.home.f", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.home.g", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.d", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.k", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.flow.list.g", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.e", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.sarm.presentation.screen.myrequests.g", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.noncatalog.picker.d", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.noncatalog.e", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.checkout.addressselection.c", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.checkout.newaddress.f", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.checkout.n", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.packages.f", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.sarm.presentation.screen.profile.f", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.profile.e", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.profile.realmchange.e", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.a", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.d", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.requisitions.requisitiondetails.t", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.d", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.sarm.presentation.screen.requisitions.e", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.requisitions.k", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.search.results.filter.c", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.search.results.r", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.search.g", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.search.results.filter.i", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.sarm.presentation.screen.settings.d", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.profile.settings.h", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.shopping.h", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection.a", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.search.results.filter.q", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.shopping.subcategory.g", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.profile.shippingAddress.b", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.userprofile.c", Boolean.TRUE);
        builder.b("com.sap.ariba.ibx.ui.widget.webview.g", Boolean.TRUE);
        // The finished map is wrapped before it is returned.
        ImmutableMap map = builder.a(true);
        return new dagger.internal.b_2(map);
    }
}
