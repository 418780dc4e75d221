/*
 * Holds one composable lambda that draws the camera drawable as an image, ready to pass as a slot.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import pro.runde.qa.R

val funImage_Image3: @Composable() () -> Unit = {
    Image(painterResource(id = R.drawable.select_elevator_camera), "")
}
