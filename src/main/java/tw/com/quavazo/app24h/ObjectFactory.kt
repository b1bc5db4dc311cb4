package tw.com.quavazo.app24h

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import tw.com.quavazo.app24h.service.event.EventItemSerializer
import tw.com.quavazo.app24h.service.event.EventPropertySerializer
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.categories.CategoriesItemVoSerializer
import tw.com.quavazo.app24h.ui.categories.CategorySortEnum
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveBlockSerializer
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveEntrySerializer
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveGroupSerializer
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveItemSerializer
import tw.com.quavazo.app24h.ui.common.CommonItemSerializer
import tw.com.quavazo.app24h.ui.customer.eTicket.ClaimState
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState
import tw.com.quavazo.app24h.ui.customer.eTicket.TransferableState
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.NotificationRepository
import tw.com.quavazo.shared24h.client.ProductSearchRepository

/**
 * Each call builds a new object. Kinds 0 and 3 yield Unit. Any kind outside 0 to 28 yields
 * mutableIntStateOf(0).
 */
public class ObjectFactory(@JvmField val kind: Int) : () -> Any {
  override fun invoke(): Any {
      when (kind) {
        0 -> { val sessionTag = AppScreen.sessionTag; return Unit }
        1 -> return mutableStateOf("NORMAL")
        2 -> return mutableStateOf<Any?>(null)
        3 -> return Unit
        4 -> return NotificationRepository()
        5 -> return ProductSearchRepository()
        6 -> return ApiClient()
      }
      // Kinds 0 to 6 have already returned above, so this branch only sees the remaining kinds.
      return when (kind) {
        7 -> E7.d_2(E7.t0_2.a, 0)
        8 -> E7.d_2(EventItemSerializer, 0)
        9 -> E7.d_2(EventPropertySerializer, 0)
        10 -> SstPageContext()
        11 -> mutableStateOf("")
        12 -> E7.d_2(CategoriesItemVoSerializer, 0)
        13 -> E7.d_2(CategoriesItemVoSerializer, 0)
        // The string is the enum's fully qualified class name. It must be updated whenever the
        // enum is moved or renamed; the same applies to kinds 20 to 22.
        14 -> E7.e0_2.f("tw.com.quavazo.app24h.ui.categories.CategorySortEnum", CategorySortEnum.values())
        15 -> mutableStateOf(false)
        16 -> mutableStateOf(false)
        17 -> mutableStateOf<Any?>(null)
        // This starts with an empty annotation list.
        18 -> { val baseClass = Any::class; val annotations = arrayOf<Annotation>(); val serializer = A7.e_2(baseClass); serializer.b = annotations.asList(); serializer }
        19 -> mutableStateOf(false)
        20 -> E7.e0_2.f("tw.com.quavazo.app24h.ui.customer.eTicket.ClaimState", ClaimState.values())
        21 -> E7.e0_2.f("tw.com.quavazo.app24h.ui.customer.eTicket.TransferableState", TransferableState.values())
        22 -> E7.e0_2.f("tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState", ETicketState.values())
        23 -> E7.d_2(ActiveItemSerializer, 0)
        24 -> E7.d_2(CommonItemSerializer, 0)
        25 -> E7.d_2(ActiveGroupSerializer, 0)
        26 -> E7.d_2(ActiveBlockSerializer, 0)
        27 -> E7.d_2(CommonItemSerializer, 0)
        28 -> E7.d_2(ActiveEntrySerializer, 0)
        else -> mutableIntStateOf(0)
      }
  }
}
