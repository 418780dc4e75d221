/*
 * Plugs Coil into the picture library's ImageEngine interface so the picker can show images. The
 * full-size and grid loaders build an ImageRequest for the URL, target it at the given ImageView
 * and enqueue it on Coil's shared loader without blocking, while the other overrides do nothing.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.luck.picture.lib.engine.ImageEngine

class RepairConfirmDetailsViewModelSelectPicture1 internal constructor() : ImageEngine {
    override fun loadImage(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        // The view's own context is used, not the context parameter, so a null view skips loading,
        // and maxWidth and maxHeight go unused.
        if (imageView != null) {
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .build()
            imageLoader.enqueue(request)
        }
    }

    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
    }

    override fun loadGridImage(context: Context?, url: String?, imageView: ImageView?) {
        if (imageView != null) {
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .build()
            imageLoader.enqueue(request)
        }
    }

    override fun loadAlbumCover(context: Context?, url: String?, imageView: ImageView?) {
    }

    override fun pauseRequests(context: Context?) {
    }

    override fun resumeRequests(context: Context?) {
    }
}
