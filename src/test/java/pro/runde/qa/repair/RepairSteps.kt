package pro.runde.qa.repair

import com.google.gson.JsonObject
import pro.runde.qa.AppTestSupport
import pro.runde.qa.standin.str

/** The faults and their steps on the stand-in server, for the repair tests. */
object RepairSteps {

    fun task(id: String): JsonObject = AppTestSupport.server.table("failureTasks").first { it.str("id") == id }

    /** The steps recorded for a fault, oldest first. */
    fun steps(id: String): List<JsonObject> =
        AppTestSupport.server.table("failureTaskDetails").filter { it.str("taskId") == id }
}
