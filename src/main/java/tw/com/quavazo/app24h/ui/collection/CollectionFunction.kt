/*
 * Holds several one-argument lambdas, chosen by mode, that cast three captured values to the types
 * their branch needs and then act on the argument. Mode 0 adds impression tracking to a modifier,
 * mode 1 handles a key event over a row of entry fields, mode 2 sets a constraint start anchor,
 * mode 3 launches a cart login check, and any other mode makes a modifier clickable. The secondary
 * constructors fix the mode to 1 or 4; modes 0, 2 and 3 come only through the primary constructor.
 * A captured value of the wrong type for the mode throws ClassCastException when invoke runs.
 */
package tw.com.quavazo.app24h.ui.collection

import android.content.Context
import app.home.campaign.DeferredCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.event.ImpressionModifierKt
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.ui.home.roadsign.CartLoginCheckLambda
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaleWidthFactor

class CollectionFunction(
    val captured0: Any?,
    val captured1: Any?,
    val index: Int,
    val captured2: Any?,
    val mode: Int
) : Function1<Any?, Any?> {

    // captured0 = focus requesters, captured1 = entered values, captured2 = joined value
    constructor(
        index: Int,
        captured0: List<*>,
        captured1: androidx.compose.runtime.MutableState<Any?>,
        captured2: androidx.compose.runtime.MutableState<Any?>
    ) : this(captured0, captured1, index, captured2, 1)

    // captured0 = Context, captured1 = click callback, captured2 = String
    constructor(
        captured0: Context,
        captured1: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
        captured2: String,
        index: Int
    ) : this(captured0, captured1, index, captured2, 4)

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val modifier = p1 as androidx.compose.ui.Modifier
                val sale = captured0 as SpecialSaleVo
                val product = captured1 as SpecialSaleProductVo
                // The content id joins the sale id, product id and position. For example, sale
                // "S1", product "P9" and index 2 give "S1_P9_2", so the same product at two
                // positions gets two ids.
                val contentId = sale.id + "_" + product.id + "_" + index
                val onClick = captured2 as Function2<Any?, Any?, Any?>
                ImpressionModifierKt.trackImpression(
                    modifier,
                    contentId,
                    null,
                    DeferredCallback(onClick, product, index, 3),
                    14
                )
            }

            1 -> {
                val event = (p1 as u0.b_2).a
                val focusRequesters = captured0 as List<*>
                val values = captured1 as androidx.compose.runtime.MutableState<Any?>
                // On key-down of this key: clear the current entry, or move focus to the previous one
                val isMatchedCount = u0.c_2.b(event) == 2 &&
                        u0.a_2.a(
                            com.google.android.gms.internal.mlkit_vision_object_detection_bundled.f0_2.a(event.keyCode),
                            u0.a_2.l
                        )

                // A non-empty entry at this index is cleared in a copied list, and that copy is
                // written back so the state gets a new list instead of a mutated one. The joined
                // value is then rebuilt from every entry: ["1","2","3"] at index 1 becomes
                // ["1","","3"] and joins to "13". Focus moves to index - 1 in both cases, and does
                // not move from index 0.
                if (isMatchedCount) {
                    val currentList = values.value as List<*>
                    if ((currentList[index] as CharSequence).isNotEmpty()) {
                        val newList = ArrayList(currentList)
                        newList[index] = ""
                        values.value = newList
                        (captured2 as androidx.compose.runtime.MutableState<Any?>).value =
                            (values.value as Iterable<*>).joinToString("")
                        if (index > 0) {
                            (focusRequesters[index - 1] as androidx.compose.ui.focus.FocusRequester).requestFocus()
                        }
                    } else {
                        if (index > 0) {
                            (focusRequesters[index - 1] as androidx.compose.ui.focus.FocusRequester).requestFocus()
                        }
                    }
                    // Returns true only when the match condition held, and false otherwise.
                    true
                } else {
                    false
                }
            }

            2 -> {
                val constrainScope = p1 as androidx.constraintlayout.compose.ConstrainScope
                val anchor = constrainScope.start
                // An empty captured0 links the start to captured1's end with 8; any other text
                // links it to captured2's end with 6. Here index is passed as the second argument
                // of scaleWidthFactor.
                if (captured0 as String == "") {
                    anchor.linkTo((captured1 as androidx.constraintlayout.compose.ConstrainedLayoutReference).end, scaleWidthFactor(8, index))
                } else {
                    anchor.linkTo((captured2 as androidx.constraintlayout.compose.ConstrainedLayoutReference).end, scaleWidthFactor(6, index))
                }
                Unit
            }

            3 -> {
                val product = p1 as ProductSearchVo
                // The launched coroutine gets the view model, product, position and action, and
                // this branch returns without waiting for it.
                val scope = captured0 as CoroutineScope
                val viewModel = captured1 as ProductViewModel
                val action = captured2 as Function0<Any?>
                scope.launch(block = CartLoginCheckLambda(viewModel, product, index, action, null))
                Unit
            }

            else -> {
                // Mode 4 and any mode not listed above land here.
                val modifier = p1 as androidx.compose.ui.Modifier
                val context = captured0 as Context
                val onClick = captured1 as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
                val value = captured2 as String
                NavUtilsKt.clickableWithEventDefaults(
                    modifier,
                    context,
                    null,
                    DeferredCallback(onClick, value, index, 15),
                    2
                )
            }
        }
    }
}
