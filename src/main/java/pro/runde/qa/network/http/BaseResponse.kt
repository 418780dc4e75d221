package pro.runde.qa.network.http

/**
 * 后台统一返回结构。code 为 200 表示成功，data 为结果；其余 code 表示失败，msg 为原因。
 */
data class BaseResponse<T>(
    val code: Int,
    val data: T,
    val msg: String
)

/**
 * 成功时的 code
 */
const val SUCCESS_CODE = 200

/**
 * 成功时返回 data，否则抛出 CodeException，其 code 为后台 code 的相反数（401 未登录 → -401，400 → -400）。
 */
fun <T> result(r: BaseResponse<T>): T {
    if (r.code == SUCCESS_CODE) {
        return r.data
    }
    // Gson can leave msg null despite its non-null type, hence orEmpty.
    throw CodeException(-r.code, r.msg.orEmpty())
}

/**
 * Without JvmName this extension compiles to the same static result(BaseResponse) as the function
 * above and clashes.
 */
@JvmName("resultOf")
fun <T> BaseResponse<T>.result(): T {
    return result(this)
}
