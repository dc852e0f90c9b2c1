package com.sap.ariba.ibx.ui.checkout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Hands [flow]'s values to the screen's [OrderRegistrationCollector] of [kind] while the screen is started. */
internal fun OrderRegistrationFragment.collectInto(flow: Flow<*>, kind: Int) {
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(OrderRegistrationCollector(kind, this@collectInto))
        }
    }
}
