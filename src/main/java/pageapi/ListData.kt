/*
 * Models a page response with a show flag, a title, optional breadcrumb and side-menu lists and
 * three optional target strings, all encoded by ListDataSerializer.
 */
package pageapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ListDataSerializer::class)
data class ListData(
    val isShowPage: Int,
    val title: String,
    val categoryPath: List<Breadcrumb>?,
    val sideMenu: List<SideMenu>?,
    val targetPath: String? = null,
    val targetId: String? = null,
    val targetUrl: String? = null
) {
    companion object {
        /**
         * Indexed by element position, and only slots 2 and 3 hold list serializers, which
         * ListDataSerializer casts and reuses.
         */
        internal val fieldSerializers: Array<KSerializer<*>?> =
            arrayOf(
                null,
                null,
                ListSerializer(Breadcrumb.serializer()),
                ListSerializer(SideMenu.serializer()),
                null,
                null,
                null
            )
    }
}
