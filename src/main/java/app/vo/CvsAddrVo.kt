/*
 * Holds one address entry with receiver and store details; storeName, zip, cityText and regionText
 * may be null.
 */
package app.vo

data class CvsAddrVo(
        val address: String,
        val id: String,
        val storeName: String?,
        val storeId: String,
        val zip: String?,
        val mobile: String,
        val receiverName: String,
        val type: String,
        val isDefault: Boolean,
        val cityText: String?,
        val regionText: String?
)
