package tw.com.quavazo.app24h.ui.common

/**
 * The delivery tags of a product card, one per ProductLabel plus PickAndGo (an e-ticket of a
 * pick-and-go product), with the text the card shows. Arrive24H is drawn as the 24h sticker.
 */
enum class DeliveryTag(val tagName: String) {
    Subscribe("定期購"),
    PreOrder("預購"),
    Fresh("生鮮"),
    ElectricTicket("電子票券"),
    Ebook("電子書"),
    Arrive24H("24h"),
    QuickSet("快速組裝"),
    PickAndGo("即買即用"),
}
