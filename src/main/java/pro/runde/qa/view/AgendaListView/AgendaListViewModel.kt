/*
 * Extends BaseViewModel with one mutable integer field, initialized to 4.
 */
package pro.runde.qa.view.AgendaListView

import pro.runde.qa.base.BaseViewModel

class AgendaListViewModel : BaseViewModel() {
  var mTestNum = 4

  /**
   * Adds nothing beyond BaseViewModel's own cleanup.
   */
  override fun onCleared() {
    super.onCleared()
  }
}
