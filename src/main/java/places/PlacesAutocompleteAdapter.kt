/*
 * Suggestions live in a list of the adapter's own rather than in ArrayAdapter's storage. The
 * filter runs a blocking text search on the filter's worker thread. publishResults swaps the list
 * on the main thread, and getCount, getItem and getView all read from that list.
 */
package places

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import com.elnefen.alert2me.data.remote.response.AddressTextSearchModel
import com.elnefen.alert2me.data.remote.service.GoogleServices

/**
 * Suggestions for the address field: as the user types, the text is sent to the place text
 * search and the places found are listed by their formatted address (or name).
 */
class PlacesAutocompleteAdapter(
    context: Context,
    initial: List<AddressTextSearchModel>?,
    private val googleServices: GoogleServices?
) : ArrayAdapter<AddressTextSearchModel>(context, android.R.layout.simple_dropdown_item_1line) {

    /**
     * A copy of initial, so clearing it never touches the caller's list. A null initial starts
     * empty.
     */
    private val places = ArrayList<AddressTextSearchModel>(initial ?: emptyList())

    /**
     * Overridden so the base adapter's own storage, which stays empty, is never used for counts or
     * items.
     */
    override fun getCount(): Int = places.size

    override fun getItem(position: Int): AddressTextSearchModel? = places.getOrNull(position)

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // Blank text such as "  " leaves values null and count 0, which clears the list in
            // publishResults.
            val query = constraint?.toString()?.trim().orEmpty()
            if (query.isNotEmpty()) {
                // blockingGet is acceptable here only because performFiltering runs off the main
                // thread. Any failure of the search becomes null, which means no suggestions.
                val found = try {
                    googleServices?.textSearch(query)?.blockingGet()?.results
                } catch (e: Exception) {
                    null
                }
                val list = ArrayList<AddressTextSearchModel>(found ?: emptyList())
                results.values = list
                results.count = list.size
            }
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            places.clear()
            (results?.values as? List<AddressTextSearchModel>)?.let { places.addAll(it) }
            // An empty result marks the data invalid; otherwise the rows are redrawn.
            if (places.isEmpty()) notifyDataSetInvalidated() else notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            val place = resultValue as? AddressTextSearchModel
            // The text placed in the field when a suggestion is picked: the formatted address
            // first, then the name, otherwise an empty string.
            return place?.formattedAddress ?: place?.name ?: ""
        }
    }

    override fun getView(position: Int, convertView: android.view.View?, parent: android.view.ViewGroup): android.view.View {
        // The base row is a single-line text view. Its text is reset to the same address-then-name
        // choice, replacing the item's toString.
        val view = super.getView(position, convertView, parent)
        val place = places.getOrNull(position)
        (view as? android.widget.TextView)?.text = place?.formattedAddress ?: place?.name ?: ""
        return view
    }
}
