/*
 * Renders the maintenance-scheme screen for a task whose repair was abandoned, as one vertically
 * scrolling column on a dark gradient. From top to bottom it draws a four-step progress bar and
 * its labels, a pink status banner and a free-text description field. The only state it reads or
 * writes is mViewModel.mNotServiceDesc, which the text field both displays and updates. Everything
 * else is fixed layout. Every size comes from a dimension resource passed through value2dp or
 * value2sp and then wrapped in Dp or sp, so changing a dimen value rescales the matching element.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.ConvertUtils.Companion.value2dp
import pro.runde.qa.utils.ConvertUtils.Companion.value2sp

/**
 ********************************************************************************************
 * @Description: 维修方案-已放弃
 ********************************************************************************************
 */

@Composable
fun state6(mViewModel: MaintenanceSchemeViewModel) {

    // The root column fills the screen before verticalScroll, so the scroll viewport is the whole
    // screen. Because background follows verticalScroll in the chain, the gradient (0xff01496a at
    // the top to 0xff012536 at the bottom) is painted on the scrolled content rather than on the
    // fixed viewport. Arrangement.Top and Alignment.Start stack the children from the top-left,
    // and no extra spacing is added beyond the explicit Spacers.
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .background(
            brush = Brush.verticalGradient(
                colors = listOf(
                    Color(0xff01496a),
                    Color(0xff012536),
                )
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        
        /** 步骤*/
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(Dp(value2dp(R.dimen.dp_18).toFloat()))
            .padding(start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()), end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            /** 1 Image*/
            Image(painter = painterResource(id = R.drawable.maintenance_scheme_blue), contentDescription ="",
                modifier = Modifier.size(Dp(value2dp(R.dimen.dp_7).toFloat())))

            // Each connector Spacer has a weight of 1f, so the three connectors split the width
            // left over after the four fixed-size icons equally. With that weighted space taken
            // up, SpaceBetween has no gap left to distribute. For example, an inner width of 340
            // with icons of 10 gives each line (340 − 4×10) / 3 = 100. At a height of 1.dp, each
            // connector draws as a thin 0xff409efe line centred vertically in the row, which is
            // dp_18 tall.
            Spacer(modifier =
            Modifier
                .height(1.dp)
                .weight(1f)
                .background(Color(0xff409efe)))

            /** 2 Image*/
            Image(painter = painterResource(id = R.drawable.maintenance_scheme_blue), contentDescription ="",
                modifier = Modifier.size(Dp(value2dp(R.dimen.dp_7).toFloat())))

            // This is the second connector, between icons two and three, and it has the same
            // weight, height and colour as the first. If the number of steps changes, add or
            // remove an Image and Spacer pair here together, or the equal split of the line widths
            // shifts.
            Spacer(modifier =
            Modifier
                .height(1.dp)
                .weight(1f)
                .background(Color(0xff409efe)))

            /** 3 Image*/
            Image(painter = painterResource(id = R.drawable.maintenance_scheme_blue), contentDescription ="",
                modifier = Modifier.size(Dp(value2dp(R.dimen.dp_7).toFloat())))

            // This is the last connector, leading to the fourth icon. That icon uses
            // maintenance_scheme_blue_white, while the first three all use
            // maintenance_scheme_blue, so the fourth step is drawn differently from the others.
            // The label row below relies on SpaceBetween with the same start and end padding to
            // sit under these icons. It does not measure the icons, so labels of different widths
            // do not line up exactly under them.
            Spacer(modifier =
            Modifier
                .height(1.dp)
                .weight(1f)
                .background(Color(0xff409efe)))

            /** 4 Image*/
            Image(painter = painterResource(id = R.drawable.maintenance_scheme_blue_white), contentDescription ="",
                modifier = Modifier.size(Dp(value2dp(R.dimen.dp_7).toFloat())))
        }


        /** 步骤下标*/
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()), end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ){
            /** 1 */
            Text(text = "维修方案", color = Color.White, fontSize = value2sp(
                R.dimen.sp_5
            ).sp)

            /** 2 */
            Text(text = "物业确认", color = Color.White, fontSize = value2sp(
                R.dimen.sp_5
            ).sp)

            /** 3 */
            Text(text = "维修", color = Color.White, fontSize = value2sp(
                R.dimen.sp_5
            ).sp)

            /** 4 */
            Text(text = "物业审核", color = Color.White, fontSize = value2sp(
                R.dimen.sp_5
            ).sp)
        }

        /** 间隔*/
        Spacer(modifier = Modifier.size(Dp(value2dp(R.dimen.dp_5).toFloat())))

        /**
         *  状态提示
         */
        Box(modifier = Modifier
            .padding(start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()), end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
            .fillMaxWidth()
            .background(Color(0xffffe4e5), RoundedCornerShape(Dp(value2dp(R.dimen.dp_1).toFloat())))
            .heightIn(min = Dp(value2dp(R.dimen.dp_17).toFloat()))
            .padding(start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())),
            contentAlignment = Alignment.CenterStart){

            // The enclosing Box applies padding twice. The first padding comes before background,
            // so it acts as an outer margin that matches the other sections. The second comes
            // after background, so it insets the text inside the pink 0xffffe4e5 fill. heightIn
            // keeps the banner at least dp_17 tall and lets it grow if the text wraps. CenterStart
            // keeps a single line vertically centred. Swapping the order of the two paddings and
            // background would move the pink fill to the screen edges.
            Text(text = "已放弃维修任务", color = Color.Black, fontSize = value2sp(
                R.dimen.sp_5
            ).sp)
        }


        /** 间隔*/
        Spacer(modifier = Modifier.size(Dp(value2dp(R.dimen.dp_5).toFloat())))

        /** 放弃描述*/
        Column(modifier = Modifier.padding(start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()), end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){

            /** 标题*/
            Text(text = "放弃维修描述", color = Color.White, fontSize = value2sp(
                R.dimen.sp_5
            ).sp)

            /** 间隔*/
            Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))

            /** 输入框*/
            Box(modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()),
                    max = Dp(ConvertUtils.value2dp(R.dimen.dp_60).toFloat())
                )
                .background(Color(0xfff5f5f5), RoundedCornerShape(Dp(value2dp(R.dimen.dp_1).toFloat()))),
                contentAlignment = Alignment.TopStart){

                // The text is read from and written back to mViewModel.mNotServiceDesc on every
                // keystroke, so the field shows whatever the view model holds and recomposes when
                // that state changes. Dropping the write in onValueChange would leave the field
                // unable to accept input. The keyboard is requested as a text keyboard because
                // the content is a free-text description, so letters and other scripts can be
                // typed. Indicator colours are all transparent and the background is fully
                // transparent so the grey rounded Box behind it shows through.
                TextField(
                    value = mViewModel.mNotServiceDesc.value, onValueChange = { mViewModel.mNotServiceDesc.value = it},
                    textStyle = TextStyle(color = Color.Black, fontSize = value2sp(
                        R.dimen.sp_5
                        ).sp),
                    placeholder = { Text(text = "") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = TextFieldDefaults.textFieldColors(backgroundColor = Color(0x00ffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent)
                )
            }
        }
    }

}
