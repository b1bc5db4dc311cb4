/*
 * Holds a software download record for an order and converts it into SoftwareDownloadVo. The
 * conversion turns the integer flags into booleans, nulls into defaults and each serial-number
 * group into a ShipmentGroup of SerialInfoVo items.
 */
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import app.vo2.SerialInfoVo
import app.vo2.ShipmentGroup
import app.vo2.SoftwareDownloadVo

/**
 * No property has a default, so all eleven keys are required even where the type allows null.
 */
@Serializable
public data class SoftwareDownload(
  @SerialName("downloadInfo")
  public val downloadInfo: String,
  @SerialName("downloadUrl")
  public val downloadUrl: String?,
  @SerialName("expireDate")
  public val expireDate: String,
  @SerialName("isKkboxGift")
  public val isKkboxGift: Int,
  @SerialName("ordid")
  public val ordid: String,
  @SerialName("ordno")
  public val ordno: String,
  @SerialName("recMail")
  public val recMail: String,
  @SerialName("serialNoList")
  public val serialNoList: List<SerialNo>?,
  @SerialName("type")
  public val type: String?,
  @SerialName("isIntegratedEbook")
  public val isIntegratedEbook: Int?,
  @SerialName("ebookPlatformId")
  public val ebookPlatformId: String?,
) {
  /** Maps this response to a [SoftwareDownloadVo], filling in defaults for missing values. */
  public fun toModel(): SoftwareDownloadVo = SoftwareDownloadVo(downloadInfo, this@SoftwareDownload.downloadUrl ?: "",
      this@SoftwareDownload.expireDate, this@SoftwareDownload.isKkboxGift ==
      1, this@SoftwareDownload.ordid, this@SoftwareDownload.ordno, this@SoftwareDownload.recMail,
      this@SoftwareDownload.serialNoList?.map(fun (it: SerialNo): ShipmentGroup {
      // Each SerialNo becomes one ShipmentGroup built from its serialInfo entries. The outer list
      // is then copied into an ArrayList<Any>, and a null serialNoList stays null. For both flags
      // only 1 gives true, so 0, 2 or null all give false.
      return ShipmentGroup(serialInfoVoList = it.serialInfo.map(fun
          (it: SerialInfo): SerialInfoVo = SerialInfoVo(it.alias, it.serialNo, it.url)).toList())
  })?.let { ArrayList<Any>(it) }, type = this@SoftwareDownload.type ?: "normal", isIntegratedEbook = this@SoftwareDownload.isIntegratedEbook == 1, ebookPlatformId =
      this@SoftwareDownload.ebookPlatformId ?: "",)
  public companion object {
    val fieldSerializers: Array<KSerializer<*>?> = arrayOfNulls<KSerializer<*>>(11)
    .`also` {
        // Only slot 7, serialNoList, needs a stored serializer; the other ten slots stay null.
        `it`[7] = `ListSerializer`(`SerialNoSerializer`)
    }
  }
}
