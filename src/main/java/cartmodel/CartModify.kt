/*
 * Holds a record of twenty-one properties, four of them nullable lists of AddOnProd, and hands its
 * encoding and decoding to CartModifySerializer, which takes the list serializers from the
 * companion's SERIALIZERS array by element index.
 */
package cartmodel

import app.shipping.SstEventDetailVo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Only caxValue and caxeValue have defaults, and CartModifySerializer treats that default, the
 * empty string, as the value to omit on output and to fill in when the element is absent on input;
 * a null in either is a real value and is written out.
 */
@Serializable(with = CartModifySerializer::class)
public data class CartModify(
    val tbValue: String,
    val tiValue: String,
    val tpValue: Int?,
    val tValue: String?,
    val rgValue: String?,
    val rsValue: String?,
    val ytqValue: Int,
    var caxValue: String? = "",
    var caxeValue: String? = "",
    val gList: List<AddOnProd>?,
    val aList: List<AddOnProd>?,
    val bList: List<AddOnProd>?,
    val cList: List<AddOnProd>?,
    val epbValue: Int?,
    val erpValue: String?,
    val o2olValue: String?,
    val o2odtValue: String?,
    val pbValue: Int?,
    val emValue: String?,
    val mbdValue: String?,
    val sstValue: SstEventDetailVo?
) {

    // Uses the serial names of the elements
    override fun toString(): String =
        "CartModify(TB=$tbValue, TI=$tiValue, TP=$tpValue, T=$tValue, RG=$rgValue, RS=$rsValue, " +
            "YTQ=$ytqValue, CAX=$caxValue, CAXE=$caxeValue, G=$gList, A=$aList, B=$bList, C=$cList, " +
            "EPB=$epbValue, ERP=$erpValue, O2OL=$o2olValue, O2ODT=$o2odtValue, PB=$pbValue, " +
            "EM=$emValue, MBD=$mbdValue, SST=$sstValue)"

    /**
     * SERIALIZERS has 21 entries, one per descriptor element, so indices 9 to 12 line up with G,
     * A, B and C; the null entries belong to elements whose serializers CartModifySerializer picks
     * directly.
     */
    public companion object {
        // Serializers of the list elements, by element index
        @JvmField
        val SERIALIZERS: Array<KSerializer<*>?> = arrayOf(
            null, null, null, null, null, null, null, null, null,
            ListSerializer(AddOnProdSerializer as KSerializer<Any>),
            ListSerializer(AddOnProdSerializer as KSerializer<Any>),
            ListSerializer(AddOnProdSerializer as KSerializer<Any>),
            ListSerializer(AddOnProdSerializer as KSerializer<Any>),
            null, null, null, null, null, null, null, null
        )
    }
}
