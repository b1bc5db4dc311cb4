/*
 * Runs one of several UI actions picked by an integer code, as a no-argument function a click
 * listener can take. The eight constructor slots are untyped, and each branch casts them to what
 * it needs, so callers must fill them to match their code. Codes 0, 1, 3 and 4 launch suspend work
 * in a given scope, code 2 edits a gift selection held in Compose state, codes 5 and 6 handle
 * camera capture and binding, and any other code resets search state.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.callbacks.CallbackHolder
import capture.CaptureResult
import futures.FutureResult
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.event.FacebookEventLogger
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.product.AddTrackingEffect
import tw.com.quavazo.app24h.ui.product.GiftVo
import tw.com.quavazo.app24h.ui.product.PopupState
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.ui.product.ProductUiState
import tw.com.quavazo.app24h.ui.product.ProductViewModel
import tw.com.quavazo.app24h.ui.product.TrackingAddResultHandler
import tw.com.quavazo.app24h.ui.search.SearchViewModel3
import tw.com.quavazo.app24h.ui.search.bindCamera
import tw.com.quavazo.app24h.ui.search.clearRotatedImageCache
import tw.com.quavazo.app24h.ui.search.setIsSearching

// Click handlers shared by several screens; `state` selects which one runs.
class CustomerAccountAction(val state: Int, val primary: Any?, val isLoading: Any?, val flag: Any?, val secondary: Any?, val tertiary: Any?, val context: Any?, val extra: Any?) : () -> Any? {

    /**
     * Every branch returns Unit. A slot of the wrong class throws ClassCastException at its cast;
     * generic arguments are unchecked, so a wrong element type fails only where a value is read.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(): Any? {
        // Cast before the switch, so every code, even those that never touch these two, needs
        // isLoading and flag to be MutableState instances.
        isLoading as MutableState<Any?>; flag as MutableState<Any?>
        return when (state) {
            0 -> { primary as CoroutineScope; context as AccountViewModel4; extra as MutableIntState; secondary as MutableState<Any?>; tertiary as MutableState<Any?>
                isLoading.value = false; primary.launch { DeleteCheckLambda(context, extra, flag, secondary, tertiary) }; Unit }
            1 -> { primary as CoroutineScope; secondary as ReceiveAddrType; tertiary as AccountViewModel3; context as String; extra as String
                primary.launch { AddressSwitchCoroutine(secondary, tertiary, context, extra, isLoading, flag) }; Unit }
            2 -> { primary as ToastState; tertiary as Context; context as MutableTransitionState<Boolean>; extra as MutableIntState
                 secondary as MutableState<Pair<Int, Int>>
                // A negative spec index means no spec was picked: isLoading is set true and a
                // warning toast shows, while the popup stays open.
                if (extra.intValue < 0) {
                    isLoading.value = true
                    primary.show(tertiary.getString(R.string.cart_warning_choose_gift_spec), type = ToastType.Warning)
                } else {
                    // Mark only the chosen spec as selected and flag the item as having a spec chosen
                    val gifts = (flag.value as List<GiftVo>).toMutableList()
                    // The pair holds the gift index and the item index inside that gift; either
                    // out of range throws IndexOutOfBoundsException.
                    val sel = secondary.value
                    val items = gifts[sel.first].item.toMutableList()
                    val specs = items[sel.second].spec.toMutableList()
                    // Resets every spec's quantity to 0 and selects only the chosen index; with
                    // three specs and index 1 the flags become false, true, false.
                    for (j in 0 until specs.size) specs[j] = specs[j].copy(qty = 0, isSelect = extra.intValue == j)
                    items[sel.second] = items[sel.second].copy(spec = specs, isSpec = true)
                    gifts[sel.first] = (flag.value as List<GiftVo>)[sel.first].copy(item = items)
                    // A fresh list built from copies replaces the value instead of changing the
                    // old list in place.
                    flag.value = gifts
                    context.targetState = false
                }
                Unit }
            3 -> { primary as CoroutineScope; secondary as String; tertiary as ProductViewModel; context as Context; extra as (Any?) -> Unit
                // Here isLoading carries the product UI state, not a loading flag.
                val prod = isLoading.value as ProductUiState
                // The wishlist event is logged only for an untracked product, and before the login
                // check, so guests trigger it too.
                if (!prod.isTrack) {
                    val bundle = androidx.core.os.bundleOf("fb_content_id" to secondary)
                    bundle.putString("fb_content_name", "${prod.productMain.namePrefix} ${prod.productMain.name}".trim())
                    bundle.putString("fb_currency", "TWD")
                    bundle.putString("_valueToSum", prod.productMain.price.toString())
                    FacebookEventLogger.logEvent("fb_mobile_add_to_wishlist", bundle)
                }
                if (prod.isLogin) {
                    primary.launch { TrackingAddResultHandler(tertiary, context, extra) }
                } else {
                    // Without login, the product id is stored and flag is set true instead of
                    // adding tracking.
                    ETicketRepository.setProdId(secondary)
                    ProductComposables.setBooleanState(flag, true)
                }; Unit }
            4 -> { primary as CoroutineScope; secondary as PopupState; tertiary as ProductViewModel; context as Context; extra as (Any?) -> Unit
                primary.launch { AddTrackingEffect(secondary, tertiary, context, isLoading, flag, extra) }; Unit }
            5 -> { secondary as Context; tertiary as androidx.camera.core.ImageCapture; primary as CoroutineScope; context as CoroutineDispatcher; extra as (Any?) -> Unit
                isLoading.value = false
                // Names the photo in the app cache by the current time in milliseconds.
                val photoFile = File(secondary.cacheDir, "${System.currentTimeMillis()}.jpg")
                tertiary.F(CaptureResult(photoFile), androidx.core.content.ContextCompat.getMainExecutor(secondary),
                    CallbackHolder(photoFile, primary, context, extra, secondary, flag, 6))
                Unit }
            6 -> { primary as FutureResult; secondary as androidx.camera.lifecycle.ProcessCameraProvider; tertiary as LifecycleOwner; context as androidx.camera.core.ImageCapture; extra as (Any?) -> Unit
                // Flips the Boolean in isLoading; it must hold a non-null Boolean or the cast
                // throws.
                isLoading.value = !(isLoading.value as Boolean)
                (primary.get() as ProcessCameraProvider?)?.let { bindCamera(tertiary, context, extra, isLoading, flag, it, secondary) }
                Unit }
            else -> { primary as SearchViewModel3; context as Context; secondary as MutableState<Any?>; tertiary as MutableState<Any?>; extra as MutableState<Any?>
                isLoading.value = null; flag.value = true
                setIsSearching(secondary, false); tertiary.value = false; extra.value = false
                primary.clearSearch(); clearRotatedImageCache(context); Unit }
        }
    }
}
