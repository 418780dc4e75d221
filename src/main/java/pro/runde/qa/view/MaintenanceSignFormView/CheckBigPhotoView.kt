/*
 * Shows one photo full screen below a status-bar spacer and a header whose back arrow pops the
 * navigation back stack. The fileName argument only chooses the image source through its "url"
 * prefix. The image itself comes from shared state, GlobalValue.imgUrl or
 * MyApplication.selectImgUri, so callers must set that state before navigating here.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LoadingNetworkImage

@Composable
fun CheckBigPhotoView(navController: NavController, fileName:String){
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // Spacer as tall as the status bar, so the header is not drawn under it.
            Box(modifier = Modifier.statusBarsHeight())
            // The header's height comes from dp_15 and its start and end padding from dp_7. Each
            // value is read through ConvertUtils.value2dp and wrapped in Dp.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(Dp(ConvertUtils.value2dp(R.dimen.dp_15).toFloat()))
                .padding(
                    Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()), Dp(0f),
                    Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()), Dp(0f)
                ),
                contentAlignment = Alignment.Center
                ){
                // The back icon is pinned to the header's start edge, and tapping it leaves this
                // screen through popBackStack.
                Image(painter = painterResource(R.drawable.elevator_details_back), contentDescription = "",
                    modifier = Modifier
                        .size(Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
                        .align(Alignment.CenterStart)
                        .clickable { navController.popBackStack() }, contentScale = ContentScale.Crop)
            }

            // Remote photos come from GlobalValue.imgUrl, local ones from the selected image URI
            if (fileName.startsWith("url")){
                // The black background shows around the network picture. This Box has no size
                // modifier, so it wraps the loaded image.
                Box(modifier = Modifier.background(Color.Black), contentAlignment = Alignment.TopStart) {
                    LoadingNetworkImage.LoadPictureFillWidth(GlobalValue.imgUrl)
                }
            }else{
                // Coil loads the URI asynchronously; the fileName text itself is never passed to
                // the painter.
                Image(painter = rememberAsyncImagePainter(MyApplication.selectImgUri),
                    contentDescription = "查看图片",modifier = Modifier.fillMaxSize())
            }
        }
    }
}
