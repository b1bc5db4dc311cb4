/*
 * Serializable record of string fields, a ManufactureDate list, a ShelfLife Int and three nested
 * objects, keyed by the exact property names.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

/**
 * No property has a default, so a missing key makes decoding throw.
 */
@Serializable
data class ProductMdLicenseData(
    val Id: String,
    val ApproveId: String,
    val ApproveIdURL: String,
    val ApproveName: String,
    val Distributor: String,
    val ManufactName: String,
    val ManufactAddress: String,
    val ManufactureDate: List<String>,
    val ShelfLife: Int,
    val MedicineType: String,
    val Indications: ProductMdLicenseContentData,
    val Notice: ProductMdLicenseContentData,
    val OuterPacking: ProductMdLicensePicData,
)
