/*
 * Compresses and uploads each selected picture in order, then submits the other form fields once.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import com.luck.picture.lib.entity.LocalMedia

suspend fun RepairConfirmDetailsViewModel.uploadSelectedPictures(
    result: ArrayList<LocalMedia?>, path: String
) {
    // An empty list goes straight to form submission; a null entry throws at !!.
    for (i in 0 until result.size) {
        //将图片压缩到指定大小
        val media = getBitmap(
            result[i]!!.realPath, "${path}/compress_img.jpeg", 5
        )
        //上传图片
        state26UploadImage(
            imgReSize = media
        )
    }
    //提交表单里面的其它信息给服务端
    state26SubmitFormInfo()
}
