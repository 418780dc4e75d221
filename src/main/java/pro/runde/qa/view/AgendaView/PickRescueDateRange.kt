/*
 * Shows a Material date range picker on the activity's fragment manager. When the user confirms,
 * it writes the chosen start and end dates, trimmed to their date part, into the view model's
 * rescue search date fields. The search only sees the new dates once a refresh is triggered
 * elsewhere.
 */
package pro.runde.qa.view.AgendaView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair

import com.google.android.material.datepicker.MaterialDatePicker

import pro.runde.qa.utils.LogTool
import pro.runde.qa.utils.OtherUtils

internal class PickRescueDateRange(
    private val activity: AppCompatActivity?,
    private val mViewModel: AgendaViewModel
) : () -> Unit {
    override fun invoke() {
        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker().build()
        // If the activity or its fragment manager is null, the picker is built but never shown,
        // and no listener is attached.
        activity?.supportFragmentManager?.let {
            dateRangePicker.show(it, dateRangePicker.toString())
            // The listener runs only on the positive button. timeSpan holds the selected start and
            // end as epoch milliseconds.
            dateRangePicker.addOnPositiveButtonClickListener { timeSpan ->
                onDateRangePicked(picker = dateRangePicker, mViewModel, timeSpan)
            }
        }
    }

    /**
     * The view model is passed in explicitly, but it is the same instance the class holds.
     */
    private fun onDateRangePicked(
        picker: MaterialDatePicker<Pair<Long, Long>>,
        mViewModel: AgendaViewModel,
        timeSpan: Pair<Long, Long>
    ) {
        LogTool.e("DatePicker Activity", "Date String = ${picker.headerText} ::  Date epoch values:: ${timeSpan.first} :: to :: ${timeSpan.second} ")
        // These log lines alone swap 08:00:00 for 00:00:00. The stored dates below drop the time
        // part entirely instead.
        LogTool.e("DatePicker Activity", OtherUtils.instance.getDateToString(timeSpan.first).toString().replace("08:00:00", "00:00:00"))
        LogTool.e("DatePicker Activity", OtherUtils.instance.getDateToString(timeSpan.second).toString().replace("08:00:00", "00:00:00"))
        // Only the date part (first 10 characters) of the formatted timestamp is kept
        mViewModel.mRescueStartDate.value = OtherUtils.instance.getDateToString(timeSpan.first).toString().substring(0, 10)
        mViewModel.mRescueEndDate.value = OtherUtils.instance.getDateToString(timeSpan.second).toString().substring(0, 10)
    }
}
