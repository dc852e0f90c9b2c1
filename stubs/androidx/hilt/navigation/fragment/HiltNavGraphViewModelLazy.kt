// Stand-in for androidx.hilt:hilt-navigation-fragment, which no registry here serves: only hiltNavGraphViewModels,
// which the checkout's new address screen calls. It gives the view model kept by the navigation graph [navGraphId] on
// the back stack (shared by that graph's screens), made through hilt-navigation's HiltViewModelFactory.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController

inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val graphEntry = lazy { findNavController().getBackStackEntry(navGraphId) }
    return ViewModelLazy(
        VM::class,
        { graphEntry.value.viewModelStore },
        { HiltViewModelFactory(requireActivity(), graphEntry.value.defaultViewModelProviderFactory) },
        { graphEntry.value.defaultViewModelCreationExtras },
    )
}
