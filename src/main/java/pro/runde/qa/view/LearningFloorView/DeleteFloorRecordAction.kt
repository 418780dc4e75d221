/*
 * Deletes one floor record by its id through the view model when invoked; data must be non-null
 * then.
 */
package pro.runde.qa.view.LearningFloorView

import pro.runde.qa.bean.FloorRecord

class DeleteFloorRecordAction(private val model:HistoricalRecordViewModel,private val data: FloorRecord?):()->(Unit) {
    override fun invoke() {
        model.deleteFloorRecord(data!!.id)
    }
}
