package pro.runde.qa.bean

//盘库列表视图
class Resource {
}
