/*
 * Decodes the image at filePath and passes it to WaterMaskUtil with content and red colour, and
 * with filePath itself as the save destination.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import pro.runde.qa.utils.WaterMaskUtil

fun saveBitmap1(context: Context, filePath: String, content: String) {
    // 去追加水印
    WaterMaskUtil.drawTextToLeftTopAndSave(
        context, BitmapFactory.decodeFile(filePath), content,
        50, Color.RED, 50, 50, filePath
    )
}
