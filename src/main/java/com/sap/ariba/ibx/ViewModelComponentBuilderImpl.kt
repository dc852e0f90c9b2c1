/*
 * Collects a SavedStateHandle, then builds a ViewModelComponent from it and the two components
 * given at construction; savedStateHandle must be called before build.
 */
package com.sap.ariba.ibx

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/**
 * Builds the ViewModelComponent of one view model, from the activity's retained component and the
 * view model's SavedStateHandle.
 */
class ViewModelComponentBuilderImpl(
    private val appComponent: AppComponent,
    private val scopedComponent: ScopedComponent,
) : ViewModelComponentBuilder {
    /**
     * Stays null until savedStateHandle is called; a later call replaces the handle.
     */
    private var savedStateHandle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply {
        savedStateHandle = handle
    }

    /**
     * The lifecycle is not stored; the same builder is returned so chained calls go on.
     */
    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    /**
     * checkNotNull throws IllegalStateException if no handle was set.
     */
    override fun build(): dagger.hilt.android.components.ViewModelComponent =
        ViewModelComponent(appComponent, scopedComponent, checkNotNull(savedStateHandle))
}
