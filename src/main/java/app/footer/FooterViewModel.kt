package app.footer

import app.base.BaseViewModel

/**
 * View model slot of FooterBinding, the base of layouts ending in an action footer. The binding
 * reads nothing from it beyond the base.
 */
open class FooterViewModel : BaseViewModel()
