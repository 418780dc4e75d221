/*
 * Shows a Material date range picker and, when the user confirms, writes the range's start and end
 * into the view model's date filters. The picker needs the activity's fragment manager, so nothing
 * happens when the activity is null. On confirm, the raw epoch values and formatted strings are
 * logged before the filters are set.
 */
package pro.runde.qa.view.AgendaView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.datepicker.MaterialDatePicker

import pro.runde.qa.utils.LogTool
import pro.runde.qa.utils.OtherUtils

class ShowBdmDateRangePicker(private val activity: AppCompatActivity?, private val mViewModel: AgendaViewModel): () -> Unit {
    override fun invoke() {
        val datePicker =
            MaterialDatePicker.Builder.dateRangePicker().build()

        if (activity != null) {
            datePicker.show(activity.supportFragmentManager, datePicker.toString())
            // Getting the selected date
            datePicker.addOnPositiveButtonClickListener {
                // The replace calls only change the logged text. The stored values below are
                // instead cut to the first ten characters.
                LogTool.e(
                    "DatePicker Activity",
                    "Date String = ${datePicker.headerText} :: " +
                            " Date epoch values:: ${it.first} :: to :: ${it.second} ")

                //Formatting the date to particular format
                LogTool.e(
                    "DatePicker Activity",
                    OtherUtils.instance.getDateToString(it.first).toString().replace("08:00:00", "00:00:00")
                )
                LogTool.e(
                    "DatePicker Activity",
                    OtherUtils.instance.getDateToString(it.second).toString()
                        .replace("08:00:00", "00:00:00")
                )

                // 只保留日期部分
                mViewModel.mBDMStartDate.value =
                    OtherUtils.instance.getDateToString(it.first).toString()
                        .substring(0, 10)

                // it.second is the end of the selected range. It gets the same ten-character cut
                // as the start, so both fields share one format.
                mViewModel.mBDMEndDate.value =
                    OtherUtils.instance.getDateToString(it.second).toString().substring(0, 10)
            }
        }
    }
}
