/*
 * Lays out the photo thumbnails for one form item and, when allowed, a camera button that opens
 * the photo-taking screen. The number of photos in the observed list picks one of four layouts: a
 * single row, or a first row of five with the rest below. Tapping a thumbnail writes its Uri into
 * the shared selectPhotoUri state, which other code reads. The camera button navigates to a route
 * that carries the item index.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils

/**
 * The camera button appears only when isSignStatus and checked are both true. imageUris is a
 * snapshot list, so adding or removing a photo recomposes this column and can switch it to another
 * layout. itemIndex is passed on only through the camera route.
 */
@Composable
fun photoColumn(
    controller: NavController, isSignStatus: Boolean, checked: Boolean,
    imageUris: SnapshotStateList<Uri>, itemIndex: Int
) {
    // Horizontal and top padding come from dp_7 and bottom padding from dp_5, each converted
    // through ConvertUtils.value2dp before being turned into dp.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
            ),
        Arrangement.Top,
        Alignment.Start
    ) {
        // The size is read from the snapshot list during composition, so any change to the list
        // count re-runs the when below.
        val photoCount = imageUris.size
        when {

            // For zero to four photos, the thumbnails and the optional camera button share one
            // row. For example, three photos give three thumbnails followed by the camera. With
            // zero photos only the camera is drawn, and only if it is enabled.
            photoCount <= 4 -> Row(
                Modifier, Arrangement.Start, Alignment.Top
            ) {

                // Each thumbnail is loaded asynchronously by Coil from its Uri. The click lambda
                // captures that element's Uri.
                imageUris.forEach {
                    Image(
                        painter = rememberAsyncImagePainter(it),
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                            .clickable {
                                selectPhotoUri.value = it
                            }
                    )

                    // The 7 dp gap follows every thumbnail, including the last one, so the camera
                    // button sits 7 dp after it.
                    Spacer(Modifier.width(7.dp))
                }
                if (isSignStatus && checked)
                    Image(painter = painterResource(R.drawable.select_elevator_camera),
                        contentDescription = "",
                        modifier = Modifier
                            .clickable {
                                // The route is the screen name plus "/" plus the index, so
                                // itemIndex 2 gives "TAKE_PHOTO_VIEW/2". The camera screen can
                                // then tell which item the photo belongs to. A toast message is
                                // shown after the navigate call.
                                controller.navigate(NavigationScreen.TAKE_PHOTO_VIEW.name + "/" + itemIndex)
                                ToastUtils.show("启动相机")
                            }
                            .size(ConvertUtils.value2dp(R.dimen.dp_24).dp))
            }


            // With exactly five photos, all of them fill one row, so the camera button moves to
            // its own row below. A dp_9 vertical gap separates the two rows.
            photoCount == 5 -> {
                Row(
                    Modifier, Arrangement.Start, Alignment.Top
                ) {

                    imageUris.forEach {
                        Image(
                            painter = rememberAsyncImagePainter(it),
                            contentDescription = "",
                            modifier = Modifier
                                .size(60.dp)
                                .clickable {
                                    selectPhotoUri.value = it
                                }
                        )

                        Spacer(Modifier.width(7.dp))
                    }
                }
                if (isSignStatus && checked) {
                    Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_9).dp))
                    Row(
                        Modifier, Arrangement.Start, Alignment.Top
                    ) {
                        Image(painter = painterResource(R.drawable.select_elevator_camera),
                            contentDescription = "",
                            modifier = Modifier
                                .clickable {
                                    controller.navigate(NavigationScreen.TAKE_PHOTO_VIEW.name + "/" + itemIndex)
                                    ToastUtils.show("启动相机")
                                }
                                .size(ConvertUtils.value2dp(R.dimen.dp_24).dp))
                    }
                }
            }

            // For six to eight photos, indices 0 to 4 go in the first row and the rest go in a
            // second row, where the camera button is appended. For example, seven photos give five
            // thumbnails above, then photos 5 and 6 plus the camera below.
            photoCount in 6..8 -> {
                Row(
                    Modifier, Arrangement.Start, Alignment.Top
                ) {

                    // The loop is fixed at five items, which is safe because this branch runs only
                    // when the list holds at least six.
                    for (i in 0..4) {
                        Image(
                            painter = rememberAsyncImagePainter(imageUris[i]),
                            contentDescription = "",
                            modifier = Modifier
                                .size(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                                .clickable {
                                    // Each iteration captures its own i, so every thumbnail
                                    // selects its own Uri when tapped.
                                    selectPhotoUri.value = imageUris[i]
                                }
                        )

                        Spacer(Modifier.width(7.dp))
                    }

                }

                Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_9).dp))
                Row(
                    Modifier, Arrangement.Start, Alignment.Top
                ) {

                    // The second row runs from index 5 up to, but not including, the count, so it
                    // holds one to three photos.
                    for (i in 5 until photoCount) {
                        Image(
                            painter = rememberAsyncImagePainter(imageUris[i]),
                            contentDescription = "",
                            modifier = Modifier
                                .size(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                                .clickable {
                                    selectPhotoUri.value = imageUris[i]
                                }
                        )

                        Spacer(Modifier.width(7.dp))
                    }
                    if (isSignStatus && checked)
                        Image(painter = painterResource(R.drawable.select_elevator_camera),
                            contentDescription = "",
                            modifier = Modifier
                                .clickable {
                                    controller.navigate(NavigationScreen.TAKE_PHOTO_VIEW.name + "/" + itemIndex)
                                    ToastUtils.show("启动相机")
                                }
                                .size(60.dp))
                }
            }


            else -> {
                // This branch covers more than eight photos. It uses the same two-row split but
                // renders no camera button in either row. For example, nine photos give five above
                // and four below.
                Row(
                    Modifier, Arrangement.Start, Alignment.Top
                ) {

                    for (i in 0..4) {
                        Image(
                            painter = rememberAsyncImagePainter(imageUris[i]),
                            contentDescription = "",
                            modifier = Modifier
                                .size(60.dp)
                                .clickable {
                                    selectPhotoUri.value = imageUris[i]
                                }
                        )

                        Spacer(Modifier.width(7.dp))
                    }

                }

                Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_9).dp))
                Row(
                    Modifier, Arrangement.Start, Alignment.Top
                ) {

                    // The second row holds every remaining photo with no upper bound, so for
                    // twelve photos it holds seven.
                    for (i in 5 until photoCount) {
                        Image(
                            painter = rememberAsyncImagePainter(imageUris[i]),
                            contentDescription = "",
                            modifier = Modifier
                                .size(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                                .clickable {
                                    selectPhotoUri.value = imageUris[i]
                                }
                        )

                        Spacer(Modifier.width(7.dp))
                    }
                }
            }
        }

    }
}
