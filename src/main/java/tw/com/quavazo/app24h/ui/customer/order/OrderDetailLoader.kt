/*
 * Fetches the announcement through vm.client into vm.announcement. The background is picked by
 * whether type is 0, and a null result resets it to a default OrderAnnouncementVo.
 */
package tw.com.quavazo.app24h.ui.customer.order

suspend fun OrderDetailLoader(vm: OrderViewModel) {
    val result = vm.client.getAnnouncement()

    if (result != null) {
        vm.announcement.value = OrderAnnouncementVo(
            bgColor = if (result.type == 0) k8.a_2.i else k8.a_2.a,
            level = result.level,
            levelTitle = result.levelTitle,
            levelContent = result.levelContent
        )
    } else {
        vm.announcement.value = OrderAnnouncementVo()
    }
}
