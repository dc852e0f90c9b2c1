/*
 * A ViewModelProvider.Factory that ignores modelClass and casts whatever the lambda builds to the
 * requested type, unchecked.
 */
package app.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LambdaViewModelFactory<T: ViewModel>(val factory: () -> T): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return this.factory.invoke() as T
    }
}
