package pageapi

import app.ui.vo.ProdItemVo
import app.ui.vo.ProductVo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ProductSerializer::class)
data class Product(
    val title: String?,
    val moreLink: String?,

    val list: List<ProdItem>
) {
    /**
     * moreLink and each linkPath pass through resolvePageLink. A null moreLink stays null without the call,
     * while title, id and imgType pass unchanged.
     */
    fun toDomain(): ProductVo {
        return ProductVo(
            title = title,
            moreLink = moreLink?.let { resolvePageLink(it) },

            list = list.map { ProdItemVo(id = it.id, linkPath = resolvePageLink(it.linkPath), imgType = it.imgType) }
        )
    }

    companion object {
        /**
         * Only entry 2 is read. Its index must match the element order in ProductSerializer.
         */
        internal val fieldSerializers: Array<KSerializer<*>?> =
            arrayOf(
                null,
                null,
                ListSerializer(ProdItemSerializer)
            )
    }
}
