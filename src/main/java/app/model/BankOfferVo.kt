/*
 * Holds a schedule entry built from five nullable constructor values, plus five text fields and a
 * node list set afterwards, and compares, hashes and prints by all eleven. The text fields start
 * as empty strings, not null, and equals tells the two apart. For example, an instance whose url
 * is set to null no longer equals a fresh one with the same constructor values.
 */
package app.model

class BankOfferVo(
    val scheduleId: String?,
    val sectionName: String?,
    val name: String?,
    val startTime: String?,
    val schedulePid: String?,
) {
    var url: String? = ""
    var text: String? = ""
    var text1: String? = ""
    var text2: String? = ""
    var background: String? = ""

    /**
     * The reference is fixed, but the list contents are not. Adding nodes changes both equals and
     * hashCode.
     */
    val nodes: ArrayList<Any> = arrayListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankOfferVo) return false

        if (scheduleId != other.scheduleId) return false
        if (sectionName != other.sectionName) return false
        if (name != other.name) return false
        if (startTime != other.startTime) return false
        if (schedulePid != other.schedulePid) return false
        if (url != other.url) return false
        if (text != other.text) return false
        if (text1 != other.text1) return false
        if (text2 != other.text2) return false
        if (background != other.background) return false
        if (nodes != other.nodes) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0, and so does each empty string. The empty nodes list adds 1, so
        // an untouched instance built from five nulls hashes to 1.
        var result = scheduleId?.hashCode() ?: 0
        result = 31 * result + (sectionName?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (schedulePid?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (text1?.hashCode() ?: 0)
        result = 31 * result + (text2?.hashCode() ?: 0)
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + nodes.hashCode()
        return result
    }

    override fun toString(): String {
        // Null fields print as null, and an untouched list prints as nodes=[].
        return StringBuilder().run {
            append("BankOfferVo(")
            append("scheduleId=")
            append(scheduleId)
            append(", sectionName=")
            append(sectionName)
            append(", name=")
            append(name)
            append(", startTime=")
            append(startTime)
            append(", schedulePid=")
            append(schedulePid)
            append(", url=")
            append(url)
            append(", text=")
            append(text)
            append(", text1=")
            append(text1)
            append(", text2=")
            append(text2)
            append(", background=")
            append(background)
            append(", nodes=")
            append(nodes)
            append(")")
            toString()
        }
    }
}
