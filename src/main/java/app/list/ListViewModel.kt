package app.list

import app.base.BaseViewModel

/**
 * View model of the list screens bound through ListScreenBindingBase (header, logo, list and
 * footer), such as the cluster event list. The bindings read nothing from it beyond the base.
 */
open class ListViewModel : BaseViewModel()
