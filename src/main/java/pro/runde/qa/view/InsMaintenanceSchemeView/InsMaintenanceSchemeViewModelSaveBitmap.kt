package pro.runde.qa.view.InsMaintenanceSchemeView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color

import pro.runde.qa.utils.WaterMaskUtil

//保存图片，并且加上水印
fun saveBitmap(context: Context, filePath: String, content: String) {
    // decodeFile returns null when the file cannot be decoded, in which case no watermark is
    // added.
    val bitmap: Bitmap = BitmapFactory.decodeFile(filePath) ?: return
    // The watermarked image is written back to filePath, overwriting the original.
    WaterMaskUtil.drawTextToLeftTopAndSave(
        context, bitmap, content, 50, Color.RED,
        50, 50, picPath = filePath
    )
}
