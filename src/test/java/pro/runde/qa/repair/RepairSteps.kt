package pro.runde.qa.repair

import android.widget.GridView
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.JsonObject
import pro.runde.qa.MainActivity
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.AppTestSupport
import pro.runde.qa.standin.str

/** The faults and their steps on the stand-in server, for the repair tests. */
object RepairSteps {

    /**
     * first throws when no fault has this id.
     */
    fun task(id: String): JsonObject = AppTestSupport.server.table("failureTasks").first { it.str("id") == id }

    /** The steps recorded for a fault, oldest first. */
    fun steps(id: String): List<JsonObject> =
        AppTestSupport.server.table("failureTaskDetails").filter { it.str("taskId") == id }

    /** In the MaterialDatePicker that is open: picks [day] of the month shown and confirms; the picker's header text. */
    fun pickDay(compose: ComposeTestRule, scenario: ActivityScenario<MainActivity>, day: String) {
        var picker: MaterialDatePicker<*>? = null
        // Polls the activity's fragments until a date picker's dialog is showing.
        AlarmSteps.waitFor(compose, "the date picker") {
            scenario.onActivity { a ->
                picker = a.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull { it.dialog?.isShowing == true }
            }
            picker != null
        }
        scenario.onActivity {
            val dialog = picker!!.requireDialog()
            val grid = dialog.findViewById<GridView>(com.google.android.material.R.id.month_grid)!!
            // The grid has views for its visible cells only, so a position maps to a child by
            // subtracting firstVisiblePosition; matching by text skips blank cells, and first
            // throws when no visible cell shows [day].
            val pos = (grid.firstVisiblePosition..grid.lastVisiblePosition).first {
                (grid.getChildAt(it - grid.firstVisiblePosition) as? TextView)?.text == day
            }
            // Clicks through the grid's item click with the cell's view, position and id, as a tap
            // would.
            grid.performItemClick(grid.getChildAt(pos - grid.firstVisiblePosition), pos, grid.adapter.getItemId(pos))
            // The day is only selected until confirm hands it to the screen.
            dialog.findViewById<android.view.View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        }
        // Lets the confirm's callbacks run before the next step.
        AgendaSteps.idleMainLooper()
    }
}
