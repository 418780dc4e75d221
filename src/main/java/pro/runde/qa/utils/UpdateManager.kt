/*
 * Asks the user whether to update and, on confirmation, hands the given url to whatever app
 * handles ACTION_VIEW, typically a browser. The negative button only dismisses the dialog.
 */
package pro.runde.qa.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 发现新版本时提示更新，确认后在浏览器中打开安装包地址下载
 */
class UpdateManager(private val context: Context) {

    fun checkUpdateInfo(url: String) {
        AlertDialog.Builder(context)
            .setTitle("版本更新")
            .setMessage("发现新版本，是否立即更新？")
            .setPositiveButton("立即更新") { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK lets the activity start even when the stored context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            .setNegativeButton("以后再说") { _, _ -> }
            .show()
    }
}
