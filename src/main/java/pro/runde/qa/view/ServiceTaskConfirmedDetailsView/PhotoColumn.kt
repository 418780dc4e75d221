/*
 * Shows a set of image thumbnails from a snapshot list of Uris inside a padded Compose column, and
 * opens a large-photo screen when one is tapped. The list size picks one of four layouts: up to
 * four images, exactly five, six to eight, or nine and more. The last two split the images into a
 * first row of indices 0 to 4 and a second row holding the rest. Each thumbnail's click handler
 * first writes that image's string form into the shared GlobalValue.imgUrl and then navigates to
 * the CHECK_BIG_PHOTO_VIEW route, whose path carries only the fixed segment url.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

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
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

// Lays out the photo thumbnails in one or two rows, choosing the layout by
// how many images there are.
@Composable
fun photoColumn(
    navController: NavController,
    isSignStatus: Boolean,
    checked: Boolean,
    imageUris: SnapshotStateList<Uri>,
    itemIndex: Int
) {
    // Each side's padding comes from a dimension resource passed through ConvertUtils.value2dp and
    // then used as dp: 7 on start, top and end, and 5 on the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The size is read from a SnapshotStateList during composition, so adding or removing a
        // Uri recomposes this block and may switch branches. For example, going from 5 to 6 images
        // moves from one row to two.
        when (imageUris.size) {

            in 0..4 -> {
                // With an empty list this Row has no children, so only the Column's padding takes
                // space.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // In the forEach branches, it is the Uri itself, and each click lambda
                    // captures its own Uri.
                    imageUris.forEach {
                        Image(
                            painter = rememberAsyncImagePainter(model = it),
                            contentDescription = "",
                            modifier = Modifier
                                .size(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                                .clickable {
                                    // Concatenating with an empty string turns the Uri into its
                                    // string form. It must be stored before navigate runs, because
                                    // the route below carries no image data of its own.
                                    GlobalValue.imgUrl = "" + it
                                    // The trailing url is literal text, not the image address. The
                                    // same route is built in every branch.
                                    navController.navigate("${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/url")
                                }
                        )
                        // A 7 dp gap follows every image, including the last one in the row.
                        Spacer(modifier = Modifier.width(7.dp))
                    }
                }
            }

            // Exactly five images fit in one row. Here the size is the fixed 60.dp rather than the
            // dp_24 resource used for zero to four images.
            5 -> {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    imageUris.forEach {
                        Image(
                            painter = rememberAsyncImagePainter(model = it),
                            contentDescription = "",
                            modifier = Modifier
                                .size(60.dp)
                                .clickable {
                                    GlobalValue.imgUrl = "" + it
                                    navController.navigate("${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/url")
                                }
                        )
                        Spacer(modifier = Modifier.width(7.dp))
                    }
                }
            }

            in 6..8 -> {
                // For six to eight images, indices 0 to 4 go in this first row. For example, with
                // 7 images this row shows 0 to 4 and the second row shows 5 and 6.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Here it is an Int index, not a lambda parameter. Indices 0 to 4 always exist
                    // because this branch needs at least six images.
                    for (it in 0..4) {
                        Image(
                            painter = rememberAsyncImagePainter(model = imageUris[it]),
                            contentDescription = "",
                            modifier = Modifier
                                .size(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                                .clickable {
                                    // The click lambda keeps the index and reads imageUris at
                                    // click time, so it gets whatever Uri is at that position when
                                    // tapped.
                                    GlobalValue.imgUrl = "" + imageUris[it]
                                    navController.navigate("${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/url")
                                }
                        )
                        Spacer(modifier = Modifier.width(7.dp))
                    }
                }
                // This vertical gap, from the dp_9 resource, separates the two rows.
                Spacer(
                    modifier = Modifier.height(
                        ConvertUtils.value2dp(R.dimen.dp_9).dp
                    )
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The range 5..size-1 covers the remaining one to three images for sizes 6 to
                    // 8.
                    for (it in 5..imageUris.size - 1) {
                        Image(
                            painter = rememberAsyncImagePainter(model = imageUris[it]),
                            contentDescription = "",
                            modifier = Modifier
                                .size(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                                .clickable {
                                    GlobalValue.imgUrl = "" + imageUris[it]
                                    navController.navigate("${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/url")
                                }
                        )
                        Spacer(modifier = Modifier.width(7.dp))
                    }
                }
            }

            else -> {
                // The else branch catches nine or more images, since smaller sizes matched above.
                // Its first row uses 60.dp thumbnails, like the five-image case.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // As in the six-to-eight branch, the first five indices go in the top row.
                    for (it in 0..4) {
                        Image(
                            painter = rememberAsyncImagePainter(model = imageUris[it]),
                            contentDescription = "",
                            modifier = Modifier
                                .size(60.dp)
                                .clickable {
                                    GlobalValue.imgUrl = "" + imageUris[it]
                                    navController.navigate("${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/url")
                                }
                        )
                        Spacer(modifier = Modifier.width(7.dp))
                    }
                }
                Spacer(
                    modifier = Modifier.height(
                        ConvertUtils.value2dp(R.dimen.dp_9).dp
                    )
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Every image from index 5 onward goes into this single row, with no further
                    // wrapping. For example, 12 images put indices 5 to 11, seven thumbnails, side
                    // by side here.
                    for (it in 5..imageUris.size - 1) {
                        Image(
                            painter = rememberAsyncImagePainter(model = imageUris[it]),
                            contentDescription = "",
                            modifier = Modifier
                                .size(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                                .clickable {
                                    // Same hand-off as in the other branches: store the chosen
                                    // Uri's string in the shared value, then navigate.
                                    GlobalValue.imgUrl = "" + imageUris[it]
                                    navController.navigate("${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/url")
                                }
                        )
                        Spacer(modifier = Modifier.width(7.dp))
                    }
                }
            }
        }
    }
}
