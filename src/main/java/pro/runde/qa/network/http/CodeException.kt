package pro.runde.qa.network.http

/**
 * 后台返回失败 code 时抛出。-401 表示未登录或登录已失效，需要重新登录。
 */
class CodeException(val code: Int, val msg: String) : Exception(msg)
