package app.address.search

/**
 * Told which search result row was tapped.
 */
interface SelectionListener {
    fun onAddressSelected(selectedAddress: SelectedAddress?, index: Int?)
}
