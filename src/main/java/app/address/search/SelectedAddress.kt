package app.address.search

/**
 * One address found by the search (or by the device's location): its postcode, the full address
 * text and its country. label is what the postcode field shows for it.
 */
class SelectedAddress {
    var postcode: String? = null
    var formattedAddress: String? = null
    var countryName: String? = null
    var countryCode: String? = null

    val label: String
        get() = listOfNotNull(
            postcode?.takeIf { it.isNotEmpty() },
            formattedAddress?.takeIf { it.isNotEmpty() }
        ).joinToString(", ")
}
