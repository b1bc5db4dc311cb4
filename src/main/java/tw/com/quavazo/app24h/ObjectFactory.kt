/*
 * Produces one object per call, chosen by an integer kind. The objects are Compose state holders,
 * repository and client instances, or kotlinx serialization serializers for lists, enums and
 * polymorphic values. The file-level opt-in and suppression let it call internal serialization
 * helpers such as createSimpleEnumSerializer. Kinds 0 to 6 are resolved by a first when that
 * returns early; the remaining kinds fall through to a second when, whose else branch supplies an
 * integer state.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Apart from the kinds that return Unit, each invoke builds a new object, so a caller that needs
 * one shared instance must keep the result itself.
 */
public class ObjectFactory(@JvmField val kind: Int) : () -> Any {
  override fun invoke(): Any {
      when (kind) {
        // Kinds 0 and 3 produce no object and return Unit; kind 0 only reads AppScreen.sessionTag
        // first.
        0 -> { val sessionTag = AppScreen.sessionTag; return Unit }
        1 -> return mutableStateOf("NORMAL")
        2 -> return mutableStateOf<Any?>(null)
        3 -> return Unit
        4 -> return NotificationRepository()
        5 -> return ProductSearchRepository()
        6 -> return ApiClient()
      }
      // Any kind not listed here, including negative values and anything above 28, yields
      // mutableIntStateOf(0).
      return when (kind) {
        7 -> ListSerializer(String.serializer())
        8 -> ListSerializer(EventItemSerializer)
        9 -> ListSerializer(EventPropertySerializer)
        10 -> SstPageContext()
        11 -> mutableStateOf("")
        // Kinds 12 and 13 build equal serializers, as do kinds 24 and 27. Each call still returns
        // a separate instance.
        12 -> ListSerializer(CategoriesItemVoSerializer)
        13 -> ListSerializer(CategoriesItemVoSerializer)
        // The enum serializer is built from the enum's fully qualified name and all of its
        // constants; kinds 20 to 22 are built the same way.
        14 -> kotlinx.serialization.internal.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.categories.CategorySortEnum", CategorySortEnum.values())
        15 -> mutableStateOf(false)
        16 -> mutableStateOf(false)
        17 -> mutableStateOf<Any?>(null)
        // This is a polymorphic serializer over Any with no annotations, so concrete subclasses
        // must be resolvable through the serializers module at run time.
        18 -> { val baseClass = Any::class; val annotations = arrayOf<Annotation>(); val serializer = kotlinx.serialization.PolymorphicSerializer(baseClass, annotations); serializer }
        19 -> mutableStateOf(false)
        20 -> kotlinx.serialization.internal.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.customer.eTicket.ClaimState", ClaimState.values())
        21 -> kotlinx.serialization.internal.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.customer.eTicket.TransferableState", TransferableState.values())
        22 -> kotlinx.serialization.internal.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState", ETicketState.values())
        23 -> ListSerializer(ActiveItemSerializer)
        24 -> ListSerializer(CommonItemSerializer)
        25 -> ListSerializer(ActiveGroupSerializer)
        26 -> ListSerializer(ActiveBlockSerializer)
        27 -> ListSerializer(CommonItemSerializer)
        28 -> ListSerializer(ActiveEntrySerializer)
        else -> mutableIntStateOf(0)
      }
  }
}
