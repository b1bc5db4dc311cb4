package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.ui.input.nestedscroll.a_2
import velocity.VelocityComponents

class ListFlingNestedScrollConnection(
    private val listState: androidx.compose.foundation.lazy.B_2,
    private val flingThreshold: Float,
    private val draggableState: androidx.compose.foundation.gestures.B_2,
) : a_2 {

    override fun i0(
        source: Int,
        consumed: Long,
        available: Long
    ): Long {
        return 0L
    }

    /**
     * All paths return 0, so the list keeps the whole delta; negative y also goes to
     * draggableState unless the list is empty.
     */
    override fun K(
        source: Int,
        available: Long
    ): Long {
        // The y component is packed in the low 32 bits of the offset
        val y = Float.fromBits((available and 0xffffffffL).toInt())

        // A positive e.a() makes this never true; e.g. e.b() 10, y 5, threshold 8: 10 - 5 = 5 < 8.
        val isNearEnd = (if(listState.e.a() > 0) Float.MAX_VALUE else listState.e.b().toFloat()) - y < flingThreshold
        val isListEmpty = listState.e.a() == 0 && listState.e.b() == 0

        if(y < 0f && isListEmpty){
            return 0L
        }
        if(y < 0f){
            draggableState.b(y)
            return 0L
        }

        if(isNearEnd){
            draggableState.b(y)
            return 0L
        }

        return 0L
    }

    override suspend fun N(
        consumed: Long,
        available: Long
    ): Long {
        val y = VelocityComponents.y(available)
        draggableState.i(y)
        return super.N(consumed, available)
    }

}
