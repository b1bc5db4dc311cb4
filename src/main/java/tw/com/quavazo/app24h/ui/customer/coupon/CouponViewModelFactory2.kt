/*
 * Builds one of two coupon view models depending on kind. Kind 0 yields CouponViewModel2 and any
 * other value yields CouponListViewModel, and both receive the stored context.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class CouponViewModelFactory2(
    private val context: Context,
    private val kind: Int
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when(kind){
            0 ->{
                // Also true when the requested class is a supertype such as ViewModel; a
                // mismatched class for this kind throws.
                if (modelClass.isAssignableFrom(CouponViewModel2::class.java)){
                    return CouponViewModel2(context) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            else ->{
                if (modelClass.isAssignableFrom(CouponListViewModel::class.java)) {
                    return CouponListViewModel(context) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
