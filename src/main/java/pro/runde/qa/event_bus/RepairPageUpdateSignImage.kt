package pro.runde.qa.event_bus

/**
 * 签名后刷新页面签名图片的事件
 */
class RepairPageUpdateSignImage {
}
