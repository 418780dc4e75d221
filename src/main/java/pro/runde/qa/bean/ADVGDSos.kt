package pro.runde.qa.bean

//一键报警查询
data class ADVGDSos(
    val time: String = "",
    val status: Int = 0,
    val userName: String = ""
)
