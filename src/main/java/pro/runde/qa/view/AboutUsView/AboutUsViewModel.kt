/*
 * Subclasses BaseViewModel without adding any state or behavior of its own.
 */
package pro.runde.qa.view.AboutUsView

import pro.runde.qa.base.BaseViewModel

class AboutUsViewModel : BaseViewModel()
