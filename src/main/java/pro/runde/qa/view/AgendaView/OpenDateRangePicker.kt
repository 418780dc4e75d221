/*
 * Opens a Material date range picker on the given activity. When the user confirms, it writes the
 * chosen start and end dates into the view model. If the activity is null, nothing is shown. The
 * listener only runs on the positive button, so dismissing the picker keeps the stored dates.
 */
package pro.runde.qa.view.AgendaView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import pro.runde.qa.utils.LogTool
import pro.runde.qa.utils.OtherUtils

internal class OpenDateRangePicker(private val activity: AppCompatActivity?, private val mViewModel: AgendaViewModel) : Function0<Unit> {
    override fun invoke() {
        val picker = MaterialDatePicker.Builder.dateRangePicker().build()
        if (activity != null) {
            picker.show(activity.supportFragmentManager, picker.toString())
            picker.addOnPositiveButtonClickListener(MaterialPickerOnPositiveButtonClickListener { selection ->
                pickerPositiveClick(picker, mViewModel, selection)
            })
        }
    }

    /**
     * The range arrives as a pair of epoch millisecond values. Each value is formatted by
     * OtherUtils and cut down to its leading date part.
     */
    private fun pickerPositiveClick(picker: MaterialDatePicker<*>, mViewModel: AgendaViewModel, pair: Pair<Long, Long>) {
        LogTool.e("DatePicker Activity", "Date String = ${picker.headerText} ::  Date epoch values:: ${pair.first} :: to :: ${pair.second} ")
        // The 08:00:00 replacement only changes the logged text, not the stored values.
        LogTool.e("DatePicker Activity", OtherUtils.instance.getDateToString(pair.first).toString().replace("08:00:00", "00:00:00"))
        LogTool.e("DatePicker Activity", OtherUtils.instance.getDateToString(pair.second).toString().replace("08:00:00", "00:00:00"))
        // substring(0,10) keeps the first ten characters and throws if the formatted string is
        // shorter than that.
        mViewModel.mAlarmStartDate.value = OtherUtils.instance.getDateToString(pair.first).toString().substring(0,10)
        mViewModel.mAlarmEndDate.value = OtherUtils.instance.getDateToString(pair.second).toString().substring(0,10)
    }
}
