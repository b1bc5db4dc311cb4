/*
 * Holds a title and its rule strings, compared, hashed and printed using both fields.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

class ETicketStatementVo(val title: String, val rules: ArrayList<String>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ETicketStatementVo) return false

        if (title != other.title) return false
        // List equality goes by element and order, so the same rules in a different order make the
        // objects unequal.
        if (rules != other.rules) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + rules.hashCode()
        return result
    }

    override fun toString(): String {
        return "ETicketStatementVo(title=$title, rules=$rules)"
    }
}
