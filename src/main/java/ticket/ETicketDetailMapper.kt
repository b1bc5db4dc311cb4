package ticket

import eticket.ETicketDetailResponse

/** The app's form of an e-ticket detail reply; a missing claim/transfer flag counts as 0. */
fun ETicketDetailResponse.toVo(): ETicketDetailResponseVo = ETicketDetailResponseVo(
    orderDtm = orderDtm,
    orderId = orderId,
    prodId = prodId,
    prodName = prodName,
    prodPic = prodPic,
    qty = qty,
    remark = remark,
    stmt = stmt,
    tagList = tagList.map { TagVo(it.id, it.name) },
    ticketList = ticketList.map { ticket ->
        TicketVo(
            authCode = ticket.authCode,
            id = ticket.id,
            note = ticket.note,
            startDtm = ticket.startDtm,
            endDtm = ticket.endDtm,
            cancelDtm = ticket.cancelDtm,
            status = ticket.status,
            useType = ticket.useType,
            usedDtm = ticket.usedDtm,
            voucherInfo = ticket.voucherInfo.map { VoucherInfoVo(it.appearType, it.voucherNo) },
        )
    },
    type = type,
    isImport = isImport,
    isClaimed = isClaimed ?: 0,
    isTransferable = isTransferable ?: 0,
    useImage = useImage,
    transferId = transferId,
)
