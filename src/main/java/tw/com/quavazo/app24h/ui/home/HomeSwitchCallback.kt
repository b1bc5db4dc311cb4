/*
 * Gathers nineteen numbered UI callbacks and a fallback for the home, product, search, camera, web
 * view and navigation screens behind one (Any?) -> Any? class. lambdaId picks the branch, which
 * casts first, second and, where used, the argument to the types that branch expects. Most
 * branches log analytics, update Compose state or forward to a captured callback, and then return
 * Unit. Branch 3 returns a new Modifier, branches 14 and 16 return the value of b_2, and the
 * fallback returns OverlayTouchGuard's result. Passing values that don't match lambdaId throws at
 * the casts.
 */
package tw.com.quavazo.app24h.ui.home

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.base.FocusMeteringActionBuilder
import camerametering.MeteringPointBuilder
import camerapreview.CameraProvider
import camerapreview.MeteringPointFactoryImpl
import detection.DetectionResult
import geometry.OffsetValue
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.Density
import unnamed.TextUtils2
import tw.com.quavazo.app24h.navigation.HomeDest
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.RegionDestination
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.product.AdditionalPurchaseVo
import tw.com.quavazo.app24h.ui.product.ClickButtonEventEnum
import tw.com.quavazo.app24h.ui.product.MarketingTableItem
import tw.com.quavazo.app24h.ui.product.ProductViewModel
import tw.com.quavazo.app24h.ui.search.FilterClickType
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.PickupType
import tw.com.quavazo.app24h.ui.search.SearchBackHandler
import tw.com.quavazo.app24h.ui.search.SearchKeyUpdateCoroutine
import tw.com.quavazo.app24h.ui.search.SearchOrderState
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.search.registerActivity.StatusBarBackCallback
import tw.com.quavazo.app24h.ui.search.trackFilterClick
import tw.com.quavazo.app24h.ui.webview.WebViewController
import tw.com.quavazo.app24h.ui.webview.WebViewNavigationJob
import tw.com.quavazo.app24h.util.OverlayTouchGuard
import tw.com.quavazo.app24h.util.buildSstLogSession
import tw.com.quavazo.app24h.util.fillRouteArguments
import androidx.compose.foundation.layout.height

/** Several merged callbacks; [lambdaId] selects the behaviour and what [first] and [second] hold. */
class HomeSwitchCallback(
    @JvmField val lambdaId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    // Takes the captured values in reverse order; the flag only tells this overload apart.
    constructor(lambdaId: Int, second: Any?, first: Any?, swapped: Boolean) : this(lambdaId, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (lambdaId) {
            0 -> {
                val blockType = first as String
                val onItemClick = second as (Any?, Any?) -> Any?
                val index = o as Int
                // Only SPOT_ENTR1 blocks forward the tapped index, tagged as a banner; other block
                // types ignore the click.
                if (blockType == HomeBlockEnum.SPOT_ENTR1.value) {
                    onItemClick(index, SSTItemType.BANNER)
                }
                Unit
            }
            1 -> {
                val onNavigate = first as (Any?) -> Any?
                val userState = second as State<*>
                val roadSign = o as RoadSignItemVo
                val regionId = roadSign.regionId
                val link = roadSign.link
                val navVo: NavigationVo
                // A non-blank link takes priority. Otherwise a non-blank regionId opens the region
                // screen with it as Id, and a blank one falls back to the home route.
                if (link != null && !link.isBlank()) {
                    navVo = NavigationState.fromUrl(link)
                } else {
                    navVo = if (!regionId.isBlank())
                        NavRoute.buildNavVo(
                            RegionDestination,
                            ("Id" to regionId)
                        )
                    else
                        NavRoute.buildNavVo(HomeDest)
                }
                val bundle = Bundle()
                // A null user still logs the event, with user_id set to null.
                val user = userState.value as App24hUser?
                bundle.putString("user_id", user?.userId)
                bundle.putString("region", regionId)
                // The event is logged before onNavigate, so it is sent even if navigation then
                // fails.
                AnalyticsTracker.logEvent("home_sign_button_click", bundle)
                onNavigate(navVo)
                Unit
            }
            2 -> {
                val onClick = first as (Any?) -> Any?
                val product = second as ProductSearchVo
                onClick(product)
                Unit
            }
            3 -> {
                val density = first as Density
                val heightState = second as androidx.compose.runtime.MutableFloatState
                val modifier = o as Modifier
                // The state's float is treated as pixels and converted to dp with this density;
                // this branch returns the new Modifier instead of Unit.
                modifier.height(with(density) { (heightState as androidx.compose.runtime.MutableFloatState).floatValue.toDp() })
            }
            4 -> {
                val onSelect = second as (Any?, Any?) -> Any?
                val purchase = first as AdditionalPurchaseVo
                val list = o as List<*>
                onSelect(list, purchase.id)
                Unit
            }
            5 -> {
                val visibleState = first as androidx.compose.animation.core.MutableTransitionState<Any?>
                val selectedItem = second as MutableState<Any?>
                val item = o as MarketingTableItem
                // The selected item is stored before the transition's target switches to true.
                selectedItem.value = item
                visibleState.targetState = true
                Unit
            }
            6 -> {
                val viewModel = first as ProductViewModel
                val onNavigate = second as (Any?) -> Any?
                val navVo = o as NavigationVo
                // The header click is logged before the navigation is forwarded.
                viewModel.logButtonClick("header_button_click", buttonEvent = ClickButtonEventEnum.SEARCH_PROD)
                onNavigate(navVo)
                Unit
            }
            7 -> {
                val context = second as Context
                val productId = first as String
                val receiver = o as SemanticsPropertyReceiver
                // For product id 123 and a session string S, the value passed to z_2.c is
                // prod=123&||@S.
                val session = buildSstLogSession(context)
                androidx.compose.ui.semantics.z_2.c(receiver, "prod=" + productId + "&||@" + session)
                Unit
            }
            8 -> {
                val onClick = first as (Any?) -> Any?
                val product = second as SpecialSaleProductVo
                onClick(product)
                Unit
            }
            9 -> {
                val sourceBitmap = first as Bitmap
                val onResult = second as androidx.compose.foundation.layout.u0_2
                val foreground = (o as DetectionResult).bitmap
                // Without a foreground bitmap, the source image is passed on unchanged.
                if (foreground != null) {
                    val bitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // opaque black background
                    canvas.drawColor(-16777216)
                    // The foreground is drawn at the origin on a canvas the size of the source, so
                    // any area it does not cover keeps the background colour.
                    canvas.drawBitmap(foreground, 0.0f, 0.0f, null)
                    val width = bitmap.width
                    val pixelCount = bitmap.height * width
                    val pixels = IntArray(pixelCount)
                    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                    var blackPixels = 0
                    for (i in 0 until pixelCount) {
                        val pixel = pixels[i]
                        val red = Color.red(pixel)
                        val green = Color.green(pixel)
                        val blue = Color.blue(pixel)
                        // A pixel counts as near black when red, green and blue are each at most
                        // 10 out of 255; alpha is ignored.
                        if (red <= 10 && green <= 10 && blue <= 10) {
                            blackPixels++
                        }
                    }
                    val totalWidth = bitmap.width
                    // Example: a 100 by 100 bitmap with 3000 near-black pixels gives a ratio of
                    // 0.3, so the source is sent instead of the composite.
                    val ratio = blackPixels.toFloat() / (bitmap.height * totalWidth)
                    Log.d("ObjectDetection", "blackPixelRatio: " + ratio)
                    // Too much black means the detection cut away most of the image; keep the original then.
                    if (ratio > 0.25f) {
                        onResult.invoke(sourceBitmap)
                    } else {
                        onResult.invoke(bitmap)
                    }
                } else {
                    onResult.invoke(sourceBitmap)
                }
                Unit
            }
            10 -> {
                val previewView = first as CameraProvider
                val cameraControlState = second as MutableState<Any?>
                val tapOffset = o as OffsetValue
                val meteringPointFactory = previewView.meteringPointFactory
                // The tap offset packs the x float bits in the high 32 bits and the y float bits
                // in the low 32 bits.
                val x = Float.fromBits((tapOffset.packedValue shr 32).toInt())
                val y = Float.fromBits((tapOffset.packedValue and 0xffffffffL).toInt())
                val factory = meteringPointFactory as MeteringPointFactoryImpl
                val coordinates = floatArrayOf(x, y)
                // The matrix is read and applied under the factory's lock. mapPoints writes the
                // mapped values back into coordinates, and a null matrix yields INVALID_POINT
                // instead.
                val mappedPoint: PointF = synchronized(factory) {
                    val matrix = factory.matrix
                    if (matrix == null) {
                        MeteringPointFactoryImpl.INVALID_POINT
                    } else {
                        matrix.mapPoints(coordinates)
                        PointF(coordinates[0], coordinates[1])
                    }
                }
                val pointX = mappedPoint.x
                val pointY = mappedPoint.y
                val aspectRatio = meteringPointFactory.surfaceAspectRatio
                val point = MeteringPointBuilder()
                point.x = pointX
                point.y = pointY
                // The point carries the surface aspect ratio along with the mapped x and y.
                point.surfaceAspectRatio = aspectRatio
                val builder = FocusMeteringActionBuilder(point)
                val action = FocusMeteringActionBuilder(builder)
                // When the state holds null, the action is built but never sent.
                val cameraControl = cameraControlState.value as androidx.camera.core.impl.u?
                cameraControl?.i(action)
                Unit
            }
            11 -> {
                // second must be a non-null App24hUser, so a null value throws at the cast.
                val user = second as App24hUser
                val sign = first as String
                val itemName = o as String
                val bundle = Bundle()
                bundle.putString("user_id", user.userId)
                // The event names the search result filter page, together with the sign and the
                // tapped item name.
                bundle.putString("location_page", "searchresult_filter")
                bundle.putString("sign", sign)
                bundle.putString("item_name", itemName)
                AnalyticsTracker.logEvent("filter_button_click", bundle)
                Unit
            }
            12 -> {
                val selected = first as List<*>
                val pickupType = second as PickupType
                val receiver = o as SemanticsPropertyReceiver
                // The semantics value is the text true or false, depending on whether pickupType
                // is in the selected list.
                androidx.compose.ui.semantics.z_2.c(receiver, selected.contains(pickupType).toString())
                Unit
            }
            13 -> {
                val onOrderChange = first as (Any?) -> Any?
                val filterPage = second as FilterPage
                val state = o as SearchOrderState
                // Only PriceAsc is tracked as prc/ac, and any other state is tracked as prc/dc.
                // The click is tracked before onOrderChange runs.
                trackFilterClick(
                    filterPage,
                    if (state == SearchOrderState.PriceAsc) "prc/ac" else "prc/dc",
                    FilterClickType.SORT,
                    "sort-option"
                )
                onOrderChange(state)
                Unit
            }
            14 -> {
                val dispatcher = first as OnBackPressedDispatcher?
                val callback = second as SearchBackHandler
                // A null dispatcher skips registering the callback, but b_2 is still called with
                // it and its value is returned.
                dispatcher?.addCallback(callback)
                androidx.activity.compose.b_2(callback, 16)
            }
            15 -> {
                val scope = first as CoroutineScope
                val searchViewModel = second as SearchViewModel
                val term = o as String
                // The key update runs in the given scope on the IO dispatcher and is not awaited,
                // so the search event is logged straight away.
                scope.launch(Dispatchers.IO, block = SearchKeyUpdateCoroutine(searchViewModel, term, null))
                // The event records a correction search for the term, with sign set to all.
                val bundle = TextUtils2.bundleOfPairs("method", "correction", "search_term", term)
                bundle.putString("sign", "all")
                AnalyticsTracker.logEvent("search", bundle)
                Unit
            }
            16 -> {
                val dispatcher = first as OnBackPressedDispatcher?
                val callback = second as StatusBarBackCallback
                // As in branch 14, a null dispatcher skips registration while b_2 still runs.
                dispatcher?.addCallback(callback)
                androidx.activity.compose.b_2(callback, 17)
            }
            17 -> {
                val controller = first as WebViewController
                val onExit = second as () -> Any?
                val action = o as Int
                // Action 0 goes back in the web view history, or calls onExit when there is
                // nothing to go back to. Action 1 moves forward only while canGoForwardState is
                // true. Other values do nothing.
                if (action != 0) {
                    if (action == 1 && (controller.canGoForwardState as androidx.compose.runtime.MutableState<Any?>).value as Boolean) {
                        // The forward step runs as a job in the controller's own scope rather than
                        // here.
                        controller.coroutineScope.launch(block = WebViewNavigationJob(controller, null))
                    }
                } else if (controller.canGoBack()) {
                    controller.goBack()
                } else {
                    onExit()
                }
                Unit
            }
            18 -> {
                val navVo = first as NavigationVo
                val navController: NavController = second as NavHostController
                val options = o as NavOptionsBuilder
                // A null or blank popUpToRoute leaves the back stack untouched.
                val popUpToRoute = navVo.popUpToRoute
                // Pop up to the given route before navigating
                if (popUpToRoute != null && !popUpToRoute.isBlank()) {
                    // popUpTo clears the back stack entries above the route, and inclusive clears
                    // the route itself as well.
                    val route = navVo.popUpToRoute!!
                    options.popUpTo(route) {
                        inclusive = navVo.popUpToInclusive
                    }
                }
                // The current route is rebuilt from the current back stack entry's destination
                // with its arguments filled in, so it can be compared with the target.
                val entry = navController.i()
                val destination = entry?.b
                val argumentsEntry = navController.i()
                val currentRoute = fillRouteArguments(destination, argumentsEntry?.d())
                // Decoding first lets encoded braces and ampersands in the target match the
                // timestamp patterns below.
                val decodedRoute = URLDecoder.decode(navVo.route, "UTF-8")
                // For example, "search?q=a&timestamp=5" becomes "search?q=a". The next pattern
                // then drops any path segment containing "{timestamp}", so "detail/{timestamp}"
                // becomes "detail".
                val routeWithoutTimestamp = Regex("(&?timestamp=[^&]*)").replace(decodedRoute, "")
                // Reuse the current screen when the target only differs by its timestamp
                if (Regex("/[^/]*\\{timestamp\\}[^/]*").replace(routeWithoutTimestamp, "") == currentRoute
                    && !navVo.allowDuplicate
                ) {
                    // With allowDuplicate set, an equal route still gets a new back stack entry.
                    options.launchSingleTop = true
                }
                Unit
            }
            else -> {
                // Any lambdaId above 18 lands here and hands the touch event, activity and
                // container to OverlayTouchGuard, returning its result.
                val activity = first as Activity
                val container = second as ViewGroup
                val event = o as MotionEvent
                OverlayTouchGuard.handleTouchEvent(activity, event, container)
            }
        }
    }
}
