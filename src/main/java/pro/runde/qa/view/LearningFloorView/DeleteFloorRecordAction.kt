package pro.runde.qa.view.LearningFloorView

import pro.runde.qa.bean.FloorRecord

class DeleteFloorRecordAction(private val model:HistoricalRecordViewModel,private val data: FloorRecord?):()->(Unit) {
    override fun invoke() {
        // A null record passes a null id on to deleteFloorRecord.
        model.deleteFloorRecord(data?.id)
    }
}
