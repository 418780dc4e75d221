package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

/**
 * 空点击的事件
 */
val EmptyClickAction: () -> Unit = {
}
