/*
 * Parses two yyyy-MM-dd strings and reports their order as a code.
 */
package pro.runde.qa.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object DateUtil {

    /**
     * 比较两个 yyyy-MM-dd 格式的日期
     * 1 第一个日期晚于第二个 2 两个日期相同 3 第一个日期早于第二个；无法解析时返回 0
     * e.g. timeCompare("2024-05-02", "2024-05-01") == 1
     */
    fun timeCompare(startTime: String, endTime: String): Int {
        // A fresh formatter is built on each call because SimpleDateFormat keeps mutable state and
        // must not be shared across threads.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return try {
            val date1 = dateFormat.parse(startTime)!!
            val date2 = dateFormat.parse(endTime)!!
            when {
                // Comparison is on epoch milliseconds of midnight of each day. For example,
                // "2024-05-01" against itself gives 2.
                date2.time < date1.time -> 1 //结束时间小于开始时间
                date2.time == date1.time -> 2 //开始时间与结束时间相同
                else -> 3 //结束时间大于开始时间
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }
}
