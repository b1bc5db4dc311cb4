/*
 * Serializable attribute group whose JSON keys match the capitalised property names, holding
 * category options and other options that each nest a list of options. toVo copies the whole tree
 * into client-side Vo objects.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.Serializable

@Serializable
data class GroupAttrData(
    val Id: String,
    val Name: String,
    val Qty: Int,
    val CategoryOptions: List<CategoryOption>,
    val OtherOptions: List<OtherOption>
) {
    companion object

    /**
     * Builds the GroupAttrDataVo from id, name and qty, then appends the mapped entries to its
     * categoryOptions and otherOptions lists, which must already exist and be mutable.
     */
    fun toVo(): tw.com.quavazo.shared24h.client.vo.product.GroupAttrDataVo {
        return tw.com.quavazo.shared24h.client.vo.product.GroupAttrDataVo(
            id = Id,
            name = Name,
            qty = Qty,
        ).also {
            // Each CategoryOption becomes a CategoryOptionVo filled with one OptionVo per Option,
            // in source order; two categories of three options give two Vos of three each.
            it.categoryOptions.addAll(
                CategoryOptions.map { option ->
                    tw.com.quavazo.shared24h.client.vo.product.CategoryOptionVo(
                        categoryId = option.CategoryId,
                        categoryName = option.CategoryName
                    ).also { op ->
                        op.options.addAll(option.Options.map { c ->
                            tw.com.quavazo.shared24h.client.vo.product.OptionVo(
                                id = c.Id,
                                name = c.Name,
                                qty = c.Qty
                            )
                        })
                    }
                })

            // Same two-level mapping for OtherOptions, read through lowercase fields; nested
            // entries become the same OptionVo type.
            it.otherOptions.addAll(
                OtherOptions.map { c ->
                    tw.com.quavazo.shared24h.client.vo.product.OtherOptionVo(
                        categoryId = c.categoryId,
                        categoryName = c.categoryName
                    ).also { o ->
                        o.options.addAll(c.options.map { z ->
                            tw.com.quavazo.shared24h.client.vo.product.OptionVo(
                                id = z.Id,
                                name = z.Name,
                                qty = z.Qty
                            )
                        })
                    }
                })
        }
    }
}
