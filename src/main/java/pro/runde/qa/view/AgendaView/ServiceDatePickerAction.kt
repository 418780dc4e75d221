/*
 * Shows a Material date-range picker and, after confirmation, stores the formatted start and end
 * of the range in the view model.
 */
package pro.runde.qa.view.AgendaView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.datepicker.MaterialDatePicker

import pro.runde.qa.utils.LogTool
import pro.runde.qa.utils.OtherUtils

class ServiceDatePickerAction(private val activity: AppCompatActivity?, private val mViewModel: AgendaViewModel) : () -> Unit {
    override fun invoke() {
        val picker = MaterialDatePicker.Builder.dateRangePicker().build()
        // With a null activity nothing is shown and no dates change.
        if (activity != null) {
            picker.show(activity.supportFragmentManager, picker.toString())
            // The selection arrives as a pair of epoch milliseconds: start first, end second.
            picker.addOnPositiveButtonClickListener {
                LogTool.e("DatePicker Activity", "Date String = ${picker.headerText} :: " +
                        " Date epoch values:: ${it.first} :: to :: ${it.second} ")
                // This replace changes only the logged text.
                LogTool.e("DatePicker Activity", OtherUtils.instance.getDateToString(it.first.toLong()).toString().replace("08:00:00","00:00:00"))
                LogTool.e("DatePicker Activity", OtherUtils.instance.getDateToString(it.second.toLong()).toString().replace("08:00:00","00:00:00"))

                // Keeps the first ten characters of each formatted value; shorter text throws.
                mViewModel.mServiceStartDate.value = OtherUtils.instance.getDateToString(it.first.toLong()).toString().substring(0,10)
                mViewModel.mServiceEndDate.value = OtherUtils.instance.getDateToString(it.second.toLong()).toString().substring(0,10)
            }
        }

    }
}
