// Stand-in for FileUtils/FileUtilsImpl of the camera-compose library (com.vic.compose.cameracompose),
// which no registry serves. Only the members the app calls (take-photo screens, signature screens,
// feedback and repair view models), written from those callers: a folder under the app's own
// storage and new picture files in it.
package com.vic.compose.cameracompose

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

interface FileUtils {
    /** 图片目录不存在时创建 */
    fun createDirectoryIfNotExist(context: Context)

    /** 存放照片、签名的目录 */
    fun getDir(context: Context): File

    /** 在图片目录下新建一个 .jpg 文件；name 为文件名前缀 */
    fun createFile(context: Context, name: String = "IMG"): File
}

class FileUtilsImpl : FileUtils {
    override fun createDirectoryIfNotExist(context: Context) {
        val dir = getDir(context)
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    override fun getDir(context: Context): File {
        return File(context.getExternalFilesDir(null) ?: context.filesDir, "pictures")
    }

    override fun createFile(context: Context, name: String): File {
        createDirectoryIfNotExist(context)
        val time = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(Date())
        val file = File(getDir(context), "${name}_$time.jpg")
        file.createNewFile()
        return file
    }
}
