package app.search

import android.view.View
import android.widget.EditText

/** A search field and the container it sits in. */
class SearchViewHolder(@JvmField val searchContainer: View, @JvmField val searchInput: EditText?)
