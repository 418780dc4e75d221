/*
 * Builds the alarm dialog's two parts as values for a dialog host: a dismiss callback and a
 * composable body. Both are built from the shared MainActivityViewModel. The body shows the alarm
 * type from getSosTYpe() and the device code from mSosContent. Its close and video-call buttons
 * get action objects built from the model, and the video-call action also gets the nav controller.
 * Each call returns a new lambda, and the model is read only when the body composes.
 */
package pro.runde.qa

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import pro.runde.qa.view_model.MainActivityViewModel

/**
 * 报警弹窗点外部关闭：停止报警声并关闭弹窗
 */
fun sosDismissRequest(model: MainActivityViewModel): () -> Unit = StopSosAction(model)

/**
 * 报警弹窗内容：报警类型、设备编号，关闭或发起视频通话
 */
fun sosDialogContent(model: MainActivityViewModel, navController: NavHostController): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = "报警提示", color = Color(0xFFE53935), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(text = "报警类型：" + model.getSosTYpe(), fontSize = 15.sp)
        // The device code is read from mSosContent when the body composes, so it shows whichever
        // alarm the model holds at that moment.
        Text(text = "设备编号：" + model.mSosContent.value.code, fontSize = 15.sp)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Both buttons take weight 1f in a full-width row, so they split the width left after
            // the 12dp gap equally.
            Button(
                onClick = NestedStopSosAction(model),
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF898989))
            ) { Text(text = "关闭", color = Color.White) }
            // Unlike the close action, this one also takes the nav controller, so it can move to
            // another destination.
            Button(
                onClick = VideoCallNavigationAction(model, navController),
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE))
            ) { Text(text = "视频通话", color = Color.White) }
        }
    }
}
