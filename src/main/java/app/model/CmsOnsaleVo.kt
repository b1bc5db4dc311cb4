/*
 * Holds one sale slot's date and time strings and its product list, and compares, hashes and
 * prints by all seven fields. Every reference is val, but productList is an ArrayList whose
 * contents can still change. The equals and hashCode of its elements decide the result for the
 * list.
 */
package app.model

class CmsOnsaleVo(
    val slot: String,
    val date: String,
    val time: String,
    val status: String,
    val startTime: String,
    val endTime: String,
    val productList: ArrayList<Any>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CmsOnsaleVo) return false

        if (slot != other.slot) return false
        if (date != other.date) return false
        if (time != other.time) return false
        if (status != other.status) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        // List equality checks element by element in order, so the same products in a different
        // order make two slots unequal.
        if (productList != other.productList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slot.hashCode() * 31
        result = (result + date.hashCode()) * 31
        result = (result + time.hashCode()) * 31
        result = (result + status.hashCode()) * 31
        result = (result + startTime.hashCode()) * 31
        result = (result + endTime.hashCode()) * 31
        // An empty productList adds 1, which is the hash of an empty list, not 0.
        result += productList.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder()
            .append("CmsOnsaleVo(")
            .append("slot=")
            .append(slot)
            .append(", date=")
            .append(date)
            .append(", time=")
            .append(time)
            .append(", status=")
            .append(status)
            .append(", startTime=")
            .append(startTime)
            .append(", endTime=")
            .append(endTime)
            .append(", productList=")
            .append(productList)
            .append(")")
            .toString()
    }
}
