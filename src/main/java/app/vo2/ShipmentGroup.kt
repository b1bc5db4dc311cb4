package app.vo2

/** One serial number of a software download (SoftwareDownload.toModel): its serial infos in order. */
data class ShipmentGroup(
    val serialInfoVoList: List<SerialInfoVo>
)
