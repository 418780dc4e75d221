package pro.runde.qa.bean

//故障事件
class RSGDFailureTask {

}
