/*
 * Holds a product license record and renders it as multi-line display text. buildDisplayText
 * always writes a bulleted title line, then adds one labelled line per remaining field in a fixed
 * order, and skips any field that is null, blank or empty. Shelf life is stored in days and turned
 * into a years-and-months string first, and that string decides whether the shelf-life line
 * appears.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductMdLicenseVo(
    private val id: String,
    private val prodName: String?,
    private val approveId: String,
    private val approveIdURL: String,
    val approveName: String,
    private val distributor: String,
    private val manufactName: String,
    private val manufactAddress: String,
    val manufactureDate: List<Int>,
    private val shelfLife: Int,
    private val medicineType: String,
    val indications: ProductMdLicenseContent,
    val notice: ProductMdLicenseContent,
    val outerPacking:ProductMdLicensePicVo,
    val sellerInfo: String,
    val title: String,
    private val manufacturer: String,
    private val consultInfo: String
) {
    fun buildDisplayText():String{
        // Computed before building because a blank result means the shelf-life line is left out.
        val shelfLifeDisplay = buildShelfLifeDisplay()
        return buildString {
            append("•").append(title).append("許可證").append("\n")
            when{
                !prodName.isNullOrBlank() -> append("品名：").append(prodName).append("\n")
            }
            when{
                approveName.isNotBlank() -> append("核定品名：").append(approveName).append("\n")
            }
            when {
                approveId.isNotBlank() -> append("許可證核准字號：").append(approveId).append("\n")
            }
            when {
                // The manufacturer value is used as the label prefix, but whether this line
                // appears depends only on distributor.
                distributor.isNotBlank() -> append(manufacturer).append("名稱：").append(distributor).append("\n")
            }
            when {
                manufactName.isNotBlank() -> append("製造廠名稱：").append(manufactName).append("\n")
            }
            when {
                manufactAddress.isNotBlank() -> append("製造廠地址：").append(manufactAddress).append("\n")
            }
            when {
                manufactureDate.isNotEmpty() -> append("製造日期：").append(manufactureDate).append("\n")
            }
            when {
                shelfLifeDisplay.isNotBlank() -> append("有效期間(或保存期限)：").append(shelfLifeDisplay).append("\n")
            }
            when {
                approveIdURL.isNotEmpty() -> append("許可證查詢網址：").append(approveIdURL).append("\n")
            }
            when {
                // Written without a label, as the raw text.
                consultInfo.isNotBlank() -> append(consultInfo).append("\n")
            }
            when {
                // Produces two bulleted lines: a seller-name heading, then the seller info.
                sellerInfo.isNotBlank() -> append("•").append("販售業者名稱：").append("\n").append("•").append(sellerInfo).append("\n")
            }
        }
    }

    //shelfLife 以天數計，換算成年與月
    private fun buildShelfLifeDisplay():String =
        when{
            (shelfLife <= 0) -> ""
            else ->{
                // Integer division: 400 days gives 1 year with 35 days left, which gives 1 month,
                // so the text is 1年1個月.
                val years = shelfLife / 365
                val months = (shelfLife - years*365) / 30
                buildString {
                    when{
                        (years > 0) -> append(years).append("年")
                    }
                    when{
                        (months > 0) -> append(months).append("個月")
                    }
                    when{
                        // The receiver is the builder, so the batch note is added only if years or
                        // months produced text; 20 days gives 0 and 0, which leaves the text
                        // empty.
                        isNotBlank() -> append("\n (製造日期會因庫存批次而有所不同，請詳見產品包裝標示)")
                    }
                }
            }
        }

}
