/*
 * Removes the selected photo from disk, from the view model's image lists, from each maintenance
 * item's images and from the sign cache, then clears the selection. The dialog helper either
 * retries failed uploads or submits the form.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import android.app.AlertDialog
import com.hjq.toast.ToastUtils
import java.io.File
import pro.runde.qa.activity.MyApplication

// Deletes the photo currently selected in the form (selectPhotoUri of MaintenanceSignFormViewKt.kt)
fun deleteImage(viewModel: MaintenanceFormViewModel) {
    selectPhotoUri.value?.path?.let {
        val file = File(it)
        val isDeleted = file.delete()
        // Remote images have no local file, so no toast for them
        if (!selectPhotoUri.value.toString().contains("http")) {
            ToastUtils.show(if (isDeleted) "删除成功！" else "删除失败！")
        }
    }
    viewModel.mImageUris.remove(selectPhotoUri.value)
    for (item in viewModel.mMaintenanceItems) {
        val iterator = item.images.iterator()
        while (iterator.hasNext()) {
            val url = iterator.next()
            // Matches either the bare path or the full URI string, since an item's images may hold
            // either form. Only the first match in each item is removed.
            if (url == selectPhotoUri.value?.path || url == selectPhotoUri.value.toString()) {
                iterator.remove()
                viewModel.cacheItems()
                break
            }
        }
    }
    viewModel.mImageUrisSign.remove(selectPhotoUri.value)
    viewModel.cachePathDelete(viewModel.key_sign, selectPhotoUri.value?.path)
    // Cleared last because every step above reads selectPhotoUri.value.
    selectPhotoUri.value = null
}


fun showDialog(title: String, msg: String, positiveBtnStr: String, negativeBtnStr: String, viewModel: MaintenanceFormViewModel) {
    val builder = AlertDialog.Builder(MyApplication.mMainActivity)
    builder.setTitle(title)
        .setMessage(msg)
        .setPositiveButton(positiveBtnStr) { dialog, _ ->
            dialog.dismiss()
            // Resets the failure flag before retrying the failed uploads.
            viewModel.mUploadedFileFailed.value = false
            viewModel.uploadFailedFiles()
        }
        .setNegativeButton(negativeBtnStr) { dialog, _ ->
            dialog.dismiss()
            // The negative choice skips the retry and submits the form directly.
            viewModel.submitFormInfo()
        }
        .show()
}
