/*
 * Builds the per-activity dependency graph that Hilt asks for when an activity is injected. It
 * keeps the app singletons and the retained component it was created under, and hands out builders
 * for fragment, view and view-model components. The constructor stores the same objects under
 * several field names, so each reader finds the name it uses, and creates four cached providers
 * indexed 0 to 3 before aliasing them by role. View-model lookups rebuild the key map and a
 * ViewModelComponentBuilderImpl on each call. Fragments get a FragmentComponent that points back
 * here through self.
 */
package com.sap.ariba.ibx;

import alchemer.AlchemerManager;
import app.action.Logger2;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import com.sap.ariba.ibx.onboarding.OnboardingComponent;
import com.sap.ariba.ibx.sarm.presentation.B360EntryPoint;
import com.sap.ariba.ibx.ui.MenuEventHandler;
import com.sap.ariba.ibx.ui.base.BaseActivityComponent;
import com.sap.ariba.ibx.ui.onboarding.extrasteps.ExtraStepsComponent;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class ApplicationComponent implements OnboardingComponent, B360EntryPoint, MenuEventHandler, BaseActivityComponent, ExtraStepsComponent, DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
    /**
     * Cast from the Activity given to ScopedComponent's builder, so only ComponentActivity
     * instances or null reach this field.
     */
    public final androidx.activity.ComponentActivity activity;
    /** The activity, as SnackBarHostImpl's back-press dispatcher. */
    public final androidx.activity.ComponentActivity dispatcher;
    /**
     * Untyped. ScopedComponent's builder passes a new Object() for each activity component.
     */
    public final Object preferences;
    /**
     * Always this instance. Fragment components receive it as their activity component.
     */
    public final ApplicationComponent self;
    /**
     * The retained component whose builder made this one. Every new view-model builder is given
     * it.
     */
    public final ScopedComponent scopedComponent;
    public final AppComponent appSingletons;
    /** The app singletons and the retained component under the names the Hilt_* classes use. */
    public final AppComponent appComponent;
    /**
     * Further aliases: singletonComponent is the same app component as appSingletons, and
     * retainedComponent is the same retained component as scopedComponent.
     */
    public final AppComponent singletonComponent;
    public final ScopedComponent retainedComponent;
    /**
     * Named by the id passed to SwitchingProvider. The role-named fields below hold these same
     * objects.
     */
    public final Provider<Object> provider0;
    public final Provider<Object> provider2;
    public final Provider<Object> provider3;
    public final Provider<Object> provider1;
    public final Provider<Object> snackBarHostProvider;
    public final Provider<Object> customThemeLoaderProvider;
    public final Provider<Object> customColorMapper;
    public final Provider<Object> themeFile;

    public ApplicationComponent(AppComponent appComponent, ScopedComponent scopedComponent, Object preferences, androidx.activity.ComponentActivity activity) {
        this.self = this;
        this.appSingletons = appComponent;
        this.scopedComponent = scopedComponent;
        this.appComponent = appComponent;
        this.singletonComponent = appComponent;
        this.retainedComponent = scopedComponent;
        this.activity = activity;
        this.dispatcher = activity;
        this.preferences = preferences;
        // DoubleCheck caches the first object from get(), so each id 0 to 3 yields one instance
        // for the life of this activity component.
        provider0 = DoubleCheck.provider(new SwitchingProvider(appComponent, this, 0, 0));
        provider2 = DoubleCheck.provider(new SwitchingProvider(appComponent, this, 2, 0));
        provider3 = DoubleCheck.provider(new SwitchingProvider(appComponent, this, 3, 0));
        provider1 = DoubleCheck.provider(new SwitchingProvider(appComponent, this, 1, 0));
        // Aliases, not new providers: snackBarHostProvider and provider0 return the same cached
        // instance, and likewise for ids 1, 2 and 3. These lines must follow the provider
        // assignments, because Java rejects reading a final field before it is assigned.
        snackBarHostProvider = provider0;
        customThemeLoaderProvider = provider1;
        customColorMapper = provider2;
        themeFile = provider3;
    }

    /**
     * A new AlchemerManager is built on every call, reading the opt-out flag, the demo flag and the
     * logger from the app singletons each time.
     */
    public final AlchemerManager alchemerManager() {
        return new AlchemerManager(AppComponent.isAlchemerOptOut(this.appSingletons), (Boolean) this.appSingletons.debugProvider.get(), (Logger2) this.appSingletons.loggerProvider.get());
    }

    /** The view models of this activity are built by ViewModelComponent, keyed by viewModelKeyMap. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Nothing is cached here. Each call builds a new key map, a new builder and a new factory.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeyMap(),
                new ViewModelComponentBuilderImpl(appSingletons, scopedComponent));
    }

    /** The same keys and builder for hiltViewModel() in the activity's compose navigation graphs. */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return viewModelKeyMap();
    }

    /**
     * Returns a fresh builder on each call, over the same app singletons and retained component
     * that getHiltInternalFactoryFactory uses.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(appSingletons, scopedComponent);
    }

    /** The view models Hilt may build for this activity: the names ViewModelComponent builds. */
    private Map<Class<?>, Boolean> viewModelKeyMap() {
        // The raw name list may be longer than the number of distinct names once duplicates are
        // dropped; the size only sets the initial capacity.
        ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builderWithExpectedSize(ViewModelComponent.VIEW_MODEL_NAMES.size());
        // Switch ids 33 and 41 build the same SortAndFilterViewModel: its name is one key.
        for (String name : new java.util.LinkedHashSet<>(ViewModelComponent.VIEW_MODEL_NAMES)) {
            keys.put(name, Boolean.TRUE);
        }
        // buildOrThrow throws IllegalArgumentException on a repeated key, which the LinkedHashSet
        // above prevents while keeping first-seen order. LazyClassKeyMap then answers lookups by
        // Class using these string names.
        return LazyClassKeyMap.of(keys.buildOrThrow());
    }

    /** Each fragment of this activity gets its own FragmentComponent. */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder. If fragment() is not called before build(), the
        // FragmentComponent receives a null fragment.
        return new FragmentComponentBuilder() {
            private androidx.fragment.app.Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // Passes a new Object() as the saved-state owner, so each fragment component has
                // its own. self lets the fragment component forward view-model requests back here.
                return new FragmentComponent(appSingletons, scopedComponent, self, new Object(), fragment);
            }
        };
    }

    /** Views of this activity (the error banner) are injected from the app singletons alone. */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilder() {
            @Override
            public ViewComponentBuilder view(android.view.View view) {
                // The view is not stored. build() gives the same kind of binder whatever view was
                // passed.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewComponent build() {
                // A new binder per build, holding only the app singletons, so views reach none of
                // this activity component's providers.
                return new AppComponentBinder(appSingletons);
            }
        };
    }
}
