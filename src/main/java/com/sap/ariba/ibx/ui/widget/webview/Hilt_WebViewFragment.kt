/*
 * Sets up dependency injection for WebViewFragment: on attach it wraps the host context in a
 * component context and injects fields once. getContext hands out that wrapper, and
 * onGetLayoutInflater clones the inflater into a wrapper so inflated views see the component
 * context. inject casts the object from generatedComponent() to the fragment component and fills
 * the subclass's permission manager, certificate provider, asset loader, web view clients and
 * logger from its providers.
 */
package com.sap.ariba.ibx.ui.widget.webview

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.Preconditions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import app.action.Logger2
import com.sap.ariba.ibx.FragmentComponent
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager
import com.sap.ariba.ibx.ui.base.BaseAribaFragment

abstract class Hilt_WebViewFragment<VB : ViewBinding>(
    inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseAribaFragment<VB>(inflater) {
    /**
     * Created on the first attach and kept afterwards; later attaches reuse it.
     */
    private var componentContext: ContextWrapper? = null

    /**
     * Both onAttach overloads call inject, so this flag keeps the field assignments to a single
     * run.
     */
    private var injected = false

    private var disableGetContextFix = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        initializeComponentContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = componentContext
        // A kept wrapper belongs to the first host activity; attaching to a different one fails
        // this check instead of reusing a wrapper for the wrong activity.
        Preconditions.checkState(
            componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments" +
                " should not be retained.",
        )
        initializeComponentContext()
        inject()
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            // Calls super.getContext because the overridden getContext calls back into this
            // method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * While detached this returns null, unless the platform flag has disabled the fix, in which
     * case the kept wrapper is returned.
     */
    override fun getContext(): Context? =
        if (super.getContext() == null && !disableGetContextFix) {
            null
        } else {
            initializeComponentContext()
            componentContext
        }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)

        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun inject() {
        if (!injected) {
            injected = true

            (generatedComponent() as WebViewListener).apply {
                val fragmentComponent = this as FragmentComponent
                (this@Hilt_WebViewFragment as WebViewFragment).apply {
                    val appSingletons = fragmentComponent.appSingletons
                    permissionManager = appSingletons.permissionManagerProvider.get() as PermissionManager

                    // certificateProvider and the web view client below each receive their own new
                    // WebViewLock.
                    certificateProvider = WebViewLock()

                    assetLoader = fragmentComponent.assetLoaderProvider.get() as webcompat.AssetLoader

                    // assetLoader and this client both take their object from assetLoaderProvider,
                    // cast to different types.
                    localWebViewClient =
                        ResourceInterceptingWebViewClient(
                            fragmentComponent.assetLoaderProvider.get() as webresource.WebResourceInterceptor,
                        )

                    webViewClient =
                        ClientCertWebViewClient(
                            WebViewLock(),
                            fragmentComponent.applicationComponent.activity,
                            appSingletons.loggerProvider.get() as Logger2,
                        )

                    logger = appSingletons.loggerProvider.get() as Logger2
                }
            }
        }
    }
}
