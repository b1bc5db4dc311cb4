package viewmodel

import androidx.lifecycle.ViewModel as c0_2
import androidx.lifecycle.ViewModelProvider.Factory as e0_2
import androidx.navigation.NavControllerViewModel as A_2

// The type selects which view model this factory creates
class ViewModelFactory(val type: Int) : e0_2 {

    override fun <T : c0_2> create(modelClass: Class<T>): T {
        // The requested modelClass is ignored. Type 0 gives DefaultViewModel, and any other type
        // gives A_2.
        return when (type) {
            0 -> DefaultViewModel()
            else -> A_2()
        } as T
    }
}
