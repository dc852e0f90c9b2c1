/*
 * Composition lambda for the home screen, called with a Composer and an integer of change flags.
 * It reads the view model's UI state and asks the view model to clear its data whenever the
 * content is IdleState. It also keeps a remembered Boolean equal to whether the content is
 * loading, which goes with refreshMainData to c_2.b. Padding depends on isTablet, and it goes to
 * r1_2.a together with HomeFragmentRemember and HomeFragmentBody lambdas that share the same UI
 * state.
 */
package com.sap.ariba.ibx.ui.home

import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.material.pullrefresh.c_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.PersonaBasedScreenUiData
import app.screen.ResultContentState

import com.google.android.gms.internal.mlkit_vision_document_scanner.S6_2
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.f_2
import com.sap.cloud.mobile.fiori.compose.common.w_2

/**
 * Holds the fragment only to reach its viewModel; p1 must be a Composer and p2 a Number, or the
 * casts throw ClassCastException.
 */
internal class HomeFragmentContent(private val fragment: HomeFragment) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Nothing changed since the last composition: skip this group
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val fragment = fragment
            // The state's value is cast to PersonaBasedScreenUiData on each read, so any other
            // value type throws.
            val uiState = androidx.lifecycle.compose.a_2.a(fragment.viewModel.uiState, composer)
            val contentState =
                (uiState.value as PersonaBasedScreenUiData).contentState
            when (contentState) {
                is ResultContentState,
                is LoadingContentState,
                is ErrorContentState -> {
                    //do nothing
                }

                // clearData is called again on every recomposition that still sees IdleState, not
                // just once.
                IdleState -> {
                    fragment.viewModel.clearData()
                }

                else -> {}
            }
            //ui start
            val config = com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration(
                TopAppBarType.SMALL,
                TitleAlignment.START_ALIGNED
            )
            val toolbarState = f_2.c(arrayOf<Any?>(config, FioriScrollStrategy.Pinned), composer)
            val composerImpl = composer as ComposerImpl
            // Remembered refreshing flag, initially set while content is loading
            composerImpl.V(-1909264551)
            // Composer.Empty marks the first composition here, so the flag is built once and then
            // kept in step with the loading state on every composition.
            var remembered = composerImpl.rememberedValue()
            if (remembered == Composer.Empty) {
                remembered = mutableStateOf(
                    (uiState.value as PersonaBasedScreenUiData).contentState is LoadingContentState
                )
                composerImpl.updateRememberedValue(remembered)
            }
            // Overwriting on every composition keeps the flag current after the first pass; for
            // example, content moving from LoadingContentState to ResultContentState turns it from
            // true to false.
            @Suppress("UNCHECKED_CAST")
            (remembered as MutableState<Boolean>).value = contentState is LoadingContentState
            val isRefreshing = remembered as State<*>
            // The flag is enclosed by V(-1909264551) and this p(false), and each padding branch
            // below encloses its own code with a distinct key, so these calls stay in matching
            // pairs.
            composerImpl.p(false)
            // refreshMainData is passed as a function reference and is not called here; the
            // Boolean comes from the remembered flag.
            val pullRefreshState = c_2.b(
                0,
                composerImpl,
                fragment.viewModel::refreshMainData,
                isRefreshing.value as Boolean
            )

            val isTablet = w_2.e(composerImpl)
            // On a tablet the padding is field e of Q_2.h's result; otherwise it is b_2.k applied
            // to the ibxp_padding_regular dimension.
            val contentPadding = if (isTablet) {
                composerImpl.V(942626854)
                val insetsHolder = Q_2.h(composerImpl)
                composerImpl.p(false)
                insetsHolder.e
            } else {
                composerImpl.V(942708074)
                val insets = b_2.k(
                    S6_2.a(
                        composerImpl,
                        R.dimen.ibxp_padding_regular
                    )
                )
                composerImpl.p(false)
                insets
            }

            // Both lambdas are wrapped with fixed integer keys; HomeFragmentBody also receives the
            // pull-refresh state and the isRefreshing flag.
            r1_2.a(
                null,
                androidx.compose.runtime.internal.b_2.c(
                    1154327997,
                    composerImpl,
                    HomeFragmentRemember(config, toolbarState, uiState, fragment)
                ),
                null,
                null,
                null,
                0,
                0L,
                0L,
                contentPadding,
                androidx.compose.runtime.internal.b_2.c(
                    681865490,
                    composerImpl,
                    HomeFragmentBody(pullRefreshState, fragment, uiState, isRefreshing)
                ),
                composerImpl,
                805306416,
                253
            )
        }
    }


}
