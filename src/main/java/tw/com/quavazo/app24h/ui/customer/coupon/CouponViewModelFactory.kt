/*
 * Lets a ViewModelProvider create CouponViewModel with its Context and new-group flag. Any other
 * requested class throws IllegalArgumentException.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CouponViewModelFactory(private val context: Context,
                             private val isNewGroup: Boolean) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of CouponViewModel.
        if (modelClass.isAssignableFrom(CouponViewModel::class.java)) {
            return CouponViewModel(context, isNewGroup) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
