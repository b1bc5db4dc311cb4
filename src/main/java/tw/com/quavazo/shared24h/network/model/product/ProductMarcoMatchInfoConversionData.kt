/*
 * Holds five required strings, Type, Id, Label, LinkIdIos and LinkIdAndroid, read and written by
 * ProductMarcoMatchInfoConversionDataSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = ProductMarcoMatchInfoConversionDataSerializer::class)
data class ProductMarcoMatchInfoConversionData(
    val Type: String,
    val Id: String,
    val Label: String,
    val LinkIdIos: String,
    val LinkIdAndroid: String
){
    companion object
}
