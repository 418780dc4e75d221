/*
 * Gives an ArrayList of MaintenanceSchemeViewGetFailureTaskDetailItem its own class name and adds
 * no members.
 */
package pro.runde.qa.bean

class MaintenanceSchemeViewGetFailureTaskDetail : ArrayList<MaintenanceSchemeViewGetFailureTaskDetailItem>()
