/*
 * A no-argument action whose body performs no work when invoked.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

val SignNameImageRowAction:() -> Unit = {


}
