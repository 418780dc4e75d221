package pro.runde.qa.bean

//审核 0 待提交
//当 更换任务状态 为 待提交 时所成的bean
data class State0UpdateResult(
    val imgurl: String,
    val jpg: String
)
