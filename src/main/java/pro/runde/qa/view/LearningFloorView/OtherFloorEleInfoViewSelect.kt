/*
 * Row click action that stores the record's name and id in the view model, then opens the dialog;
 * a null record stores "null".
 */
package pro.runde.qa.view.LearningFloorView

import pro.runde.qa.bean.OtherEleRecordRecord

class OtherFloorEleInfoViewSelect(
    private val mViewModel: OtherFloorEleInfoViewModel,
    private val record: OtherEleRecordRecord?
) : Function0<Unit> {
    override fun invoke() {
        mViewModel.mFrom = record?.eleName.toString()
        mViewModel.mSelectId = record?.id.toString()
        mViewModel.mOtherFloorEleInfoDialog.value = true
    }
}
