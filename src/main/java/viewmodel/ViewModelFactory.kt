package viewmodel

import androidx.lifecycle.c0_2
import androidx.lifecycle.e0_2
import androidx.navigation.A_2

// The type selects which view model this factory creates
class ViewModelFactory(val type: Int) : e0_2 {

    override fun a(modelClass: Class<*>): c0_2 {
        // The requested modelClass is ignored. Type 0 gives DefaultViewModel, and any other type
        // gives A_2.
        return when (type) {
            0 -> DefaultViewModel()
            else -> A_2()
        }
    }
}
