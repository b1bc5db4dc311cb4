/*
 * Carries a title, a more-link and a list of HighLightVo entries as a serializable value. Every
 * field defaults to empty, so input that lacks a field still decodes, and equals, hashCode and
 * toString all work over these same three fields.
 */
package app.home.campaign

import kotlinx.serialization.Serializable

@Serializable
class AppMktLayout5Vo(
             val title: String = "",
             val moreLink: String = "",
             val items: MutableList<HighLightVo> = mutableListOf()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppMktLayout5Vo) return false

        if (title != other.title) return false
        if (moreLink != other.moreLink) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + moreLink.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppMktLayout5Vo(title=$title, moreLink=$moreLink, items=$items)"
    }
}
