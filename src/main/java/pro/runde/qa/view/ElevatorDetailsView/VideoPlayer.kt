/*
 * The player and its SurfaceView are each created once per composition. The effect registers the
 * player on the view model and connects it to the surface. The player is released when the
 * composable leaves.
 */
package pro.runde.qa.view.ElevatorDetailsView

import android.view.SurfaceView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import pro.runde.qa.bean.ADVGDSosVideo
import pro.runde.qa.view.AlarmDetailsView.AlarmDetailsViewModel

/**
 * 报警视频播放器：ExoPlayer 播放 list 中当前选中的那一个（model.mSosVideoListSelectIndex），
 * 画面显示在一个 SurfaceView 上。切换视频由 model.switchVideoUrl() 换播放源；离开页面时释放播放器。
 */
@Composable
fun VideoPlayer(list: ArrayList<ADVGDSosVideo>, model: AlarmDetailsViewModel) {
    val context = LocalContext.current
    // remember keeps one player across recompositions, so the effect keyed on it runs only once.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build()
    }
    val surfaceView = remember { SurfaceView(context) }

    DisposableEffect(exoPlayer) {
        // The player is registered on the model first, so the model holds it when switchVideoUrl
        // runs.
        model.setExoPlayer(exoPlayer)
        exoPlayer.setVideoSurfaceView(surfaceView)
        // With an empty list no source is set and prepare is skipped, so the surface stays blank.
        if (list.isNotEmpty()) {
            model.switchVideoUrl()
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }
        onDispose {
            exoPlayer.release()
            // 释放后清掉，下次显示时换上新的播放器
            model.mExoPlayer = null
        }
    }

    // The factory returns the remembered surface, so the view shown is the same one the player
    // renders to.
    AndroidView(factory = { surfaceView }, modifier = Modifier.fillMaxSize())
}
