/*
 * Shows a remote image loaded by Coil, with an overlay that follows the load state. Each of the
 * four composables builds a painter from the url and draws it filling the parent inside a Box. It
 * then reads the painter's state to stack an indicator on top: a centred spinner while loading, an
 * error image or red text on failure, and nothing once loaded. The composables differ only in
 * scaling, clipping and the error overlay.
 */
package pro.runde.qa.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import pro.runde.qa.R

object LoadingNetworkImage {

    @Composable
    fun LoadPicture(url: String) {
        // The painter is remembered across recompositions and starts loading the url itself. Its
        // state is observable, so the when below reruns as the load moves from Loading to Success
        // or Error.
        val painter = rememberAsyncImagePainter(url)
        // Box draws its children in order, so each overlay lands above the image, and TopStart
        // puts the error overlay at the top-left corner.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Covers all four states; Empty draws an empty Text, so nothing shows before a request
            // starts, and Success adds nothing over the painted image.
            when(painter.state){
                is AsyncImagePainter.State.Empty -> Text(text = "", color = Color.Red)
                is AsyncImagePainter.State.Error -> {
                    // The fallback comes from a local mipmap and is drawn at its own size rather
                    // than filling the Box.
                    Image(
                        painterResource(R.mipmap.loading_network_error_img),
                        contentDescription = ""
                    )
                }
                is AsyncImagePainter.State.Loading -> {
                    // Align from the Box scope overrides TopStart, so the spinner sits centred.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                is AsyncImagePainter.State.Success -> {}
            }
        }
    }
    /**
     * Same flow as LoadPicture, but FillWidth scales the image to the Box width, so the height may
     * fall short or overflow; failure shows red text instead of an image.
     */
    @Composable
    fun LoadPictureFillWidth(url: String) {
        val painter = rememberAsyncImagePainter(url)
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth
            )
            when(painter.state){
                is AsyncImagePainter.State.Empty -> Text(text = "", color = Color.Red)
                is AsyncImagePainter.State.Error -> Text(text = "发生错误", color = Color.Red)
                is AsyncImagePainter.State.Loading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                is AsyncImagePainter.State.Success -> {}
            }
        }
    }
    @Composable
    fun LoadPictureCircle(url: String) {
        val painter = rememberAsyncImagePainter(url)
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The clip follows fillMaxSize, so the circle is cut from the full Box bounds; a
            // non-square Box gives a pill shape rather than a circle.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.fillMaxSize().clip(CircleShape),
                contentScale = ContentScale.FillWidth
            )
            when(painter.state){
                is AsyncImagePainter.State.Empty -> Text(text = "", color = Color.Red)
                is AsyncImagePainter.State.Error -> Text(text = "发生错误", color = Color.Red)
                is AsyncImagePainter.State.Loading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                is AsyncImagePainter.State.Success -> {}
            }
        }
    }
    @Composable
    fun LoadPictureFilletedCorner(url: String) {
        val painter = rememberAsyncImagePainter(url)
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Crop fills the Box and cuts off the overflow. The corners are then rounded with a
            // radius taken from ConvertUtils.value2dp of R.dimen.dp_2, read as dp.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)),
                contentScale = ContentScale.Crop
            )
            when(painter.state){
                is AsyncImagePainter.State.Empty -> Text(text = "", color = Color.Red)
                is AsyncImagePainter.State.Error -> Text(text = "发生错误", color = Color.Red)
                is AsyncImagePainter.State.Loading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                is AsyncImagePainter.State.Success -> {}
            }
        }
    }
}
