/*
 * Holds a string url and a Uri, both mutable, with defaults for no-argument construction.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import android.net.Uri

data class ImageSource(
    var url: String = "",
    var uri: Uri = Uri.parse("")
)
