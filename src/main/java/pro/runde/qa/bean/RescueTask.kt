package pro.runde.qa.bean

//救援列表
class RescueTask {
}
