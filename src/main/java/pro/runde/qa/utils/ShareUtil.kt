/*
 * Wraps one SharedPreferences file named "default" in private mode. It is opened on first use and
 * cached in the object, so Context arguments after the first call are not used to open it. Writes
 * go through commit.
 */
package pro.runde.qa.utils

import android.content.Context
import android.content.SharedPreferences

object ShareUtil {

        private var sps: SharedPreferences? = null

        private fun getSps(context: Context): SharedPreferences {
            if (sps == null)
                sps = context.getSharedPreferences("default", 0)
            return sps!!
        }

        fun putString(key: String, value: String?, context: Context) {
            // Null or blank values are dropped without writing, so an existing value stays in
            // place; remove is the way to clear it.
            if (value.isNullOrBlank()) {
                return
            }
            val edit = getSps(context).edit()
            edit.putString(key, value)
            // commit writes to disk synchronously on the calling thread, and its success flag is
            // ignored here.
            edit.commit()
        }

        fun getString(key: String, context: Context): String? {
            // A blank key returns null without reading the file.
            return if (key.isNotBlank())
                getSps(context).getString(key, null)
            else
                null
        }

        fun remove(key: String, context: Context) {
            val edit = getSps(context).edit()
            edit.remove(key)
            edit.commit()
        }
    }
