package tw.com.quavazo.app24h.service

import tw.com.quavazo.app24h.service.event.Slot

/**
 * The slots of a tracking event that names one item: the item at the 1-based [index] with the slot
 * id [length], its [type] ("keyword", "button" ...) and [title].
 */
fun pairStringSlot(index: Int, length: Int, type: String, title: String?): List<Slot> =
    listOf(Slot(index, length, type, title))
