package pro.runde.qa.view.LearningFloorView

import android.net.Uri
import androidx.navigation.NavController
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.FloorRecord

class NavigateToDetailAction(private val data:FloorRecord,private val navController: NavController,private val eleId:String,private val elevatorName:String):()->(Unit) {
    override fun invoke() {
        // The record is handed over through a shared static field because the route carries only
        // the id and name.
        MyApplication.mFloorRecord = data
        // eleId and elevatorName are encoded so that reserved characters stay inside their segment.
        navController.navigate("HistoricalRecordDetailsView/${Uri.encode(eleId)}/${Uri.encode(elevatorName)}")
    }
}
