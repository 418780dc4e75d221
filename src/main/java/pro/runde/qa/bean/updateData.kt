/*
 * Holds four required strings, md5, note, url and version, and serves as the payload of Update.
 */
package pro.runde.qa.bean

data class updateData(
    val md5: String,
    val note: String,
    val url: String,
    val version: String
)
