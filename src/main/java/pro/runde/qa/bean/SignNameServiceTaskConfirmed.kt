package pro.runde.qa.bean

//签名
data class SignNameServiceTaskConfirmed(
    val path: String = ""
)
