/*
 * Builds view models by scanning creators for the first registered class that the requested class
 * is assignable from, then returning what that entry's provider yields; with no match it throws.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider as InstanceProvider

class ViewModelFactory(
        private val creators: Map<Class<out ViewModel>, InstanceProvider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        for ((key, value) in creators) {
            // A request for a base class matches any registered subclass, and map iteration order
            // decides between several matches.
            if (modelClass.isAssignableFrom(key)) {
                return value.get() as T
            }
        }
        throw IllegalArgumentException("unknown model class $modelClass")
    }
}
