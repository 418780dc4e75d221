package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

/**
 * 输入框内容变化事件
 */
val InputBoxTextChanged: (String) -> Unit = {
}
