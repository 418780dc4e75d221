/*
 * Holds four mutable text fields, each defaulting to empty so an instance needs no arguments.
 */
package pro.runde.qa.bean

data class LearningFloorDataItem(
    //学习名称
    var learnName: String = "",
    //别名
    var otherName: String = "",
    //海拔高度
    var elevation: String = "",
    //底楼高度
    var foolHeight: String = ""
) {}
