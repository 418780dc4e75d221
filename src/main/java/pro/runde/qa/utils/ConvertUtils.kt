/*
 * Converts sizes between dp, sp and pixels using the display metrics of the application context,
 * and reads dimension and string resources. Each conversion adds 0.5 before truncating to Int,
 * which rounds positive values to the nearest whole number.
 */
package pro.runde.qa.utils

import pro.runde.qa.activity.MyApplication

class ConvertUtils {
    companion object {
        fun dp2px(dpValue: Float): Int {
            val scale =
                MyApplication.mAppContext.resources.displayMetrics.density
            // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
            return (dpValue * scale + 0.5f).toInt()
        }

        fun px2dp(pxValue: Float): Int {
            val scale =
                MyApplication.mAppContext.resources.displayMetrics.density
            return (pxValue / scale + 0.5f).toInt()
        }

        fun sp2px(spValue: Float): Int {
            // scaledDensity includes the user's font-size setting, so sp results differ from dp
            // results whenever that setting is not the default.
            val fontScale =
                MyApplication.mAppContext.resources.displayMetrics.scaledDensity
            return (spValue * fontScale + 0.5f).toInt()
        }

        fun px2sp(pxValue: Float): Int {
            val fontScale =
                MyApplication.mAppContext.resources.displayMetrics.scaledDensity
            return (pxValue / fontScale + 0.5f).toInt()
        }

        /**
         * id is a dimension resource id; getDimension returns pixels for the current display,
         * which are then converted back to dp.
         */
        fun value2dp(id: Int): Int {
            return px2dp(MyApplication.mAppContext.resources.getDimension(id))
        }

        /**
         * The dimension is resolved to pixels and then divided by scaledDensity, so an sp
         * dimension comes back as its rounded sp value.
         */
        fun value2sp(id: Int): Int {
            return px2sp(MyApplication.mAppContext.resources.getDimension(id))
        }

        fun value2px(id: Int): Float {
            // Unlike the other helpers, this returns unrounded float pixels.
            return MyApplication.mAppContext.resources.getDimension(id)
        }

        fun value2string(id: Int): String {
            return MyApplication.mAppContext.getString(id)
        }
    }
}
