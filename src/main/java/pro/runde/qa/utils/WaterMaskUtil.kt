/*
 * Writes watermark text onto a photo and saves it as JPEG. drawTextToLeftTopAndSave draws on a
 * mutable copy, so the caller's bitmap is not changed, and then passes the copy to saveBitmap.
 * saveBitmap also serves callers that need no text.
 */
package pro.runde.qa.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import java.io.File
import java.io.FileOutputStream

/**
 * 图片水印：在照片左上角写上用户、时间、经纬度等文字后保存；签名图直接保存。
 */
object WaterMaskUtil {

    /**
     * 在 bitmap 的副本左上角画上 text（按 \n 分行），保存为 JPEG 到 picPath。
     * size 为字号，paddingLeft/paddingTop 为第一行距左上角的距离，单位均为 dp。
     */
    fun drawTextToLeftTopAndSave(
        context: Context,
        bitmap: Bitmap,
        text: String,
        size: Int,
        color: Int,
        paddingLeft: Int,
        paddingTop: Int,
        picPath: String
    ) {
        val density = context.resources.displayMetrics.density
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        // Dips become pixels by multiplying by density; for example, size 14 at density 3 gives 42
        // px.
        paint.textSize = size * density
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val lineHeight = paint.fontSpacing
        // drawText places text by its baseline, so one line height is added to put the first line
        // below the padding. For example, paddingTop 10 at density 2 with fontSpacing 40 puts
        // baselines at 60, 100, and so on.
        var y = paddingTop * density + lineHeight
        text.split("\n").forEach {
            canvas.drawText(it, paddingLeft * density, y, paint)
            y += lineHeight
        }
        saveBitmap(result, picPath)
    }

    /**
     * 把 bitmap 以 JPEG 保存到 picPath（已有的文件被覆盖）。
     */
    fun saveBitmap(bitmap: Bitmap, picPath: String) {
        val file = File(picPath)
        // Missing parent directories are created so the stream can open the file.
        file.parentFile?.mkdirs()
        FileOutputStream(file).use {
            // JPEG quality is 90; use closes the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            it.flush()
        }
    }
}
