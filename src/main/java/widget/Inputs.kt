package widget

import android.widget.EditText

/** A text field with a clear button; the button's state follows the text. */
class ClearableInput(@JvmField val inputField: EditText?) {
    fun updateState() {
        inputField?.refreshDrawableState()
    }
}

/** A password field with a show/hide toggle; the toggle's state follows the field. */
class PasswordToggle(@JvmField val passwordView: EditText?) {
    fun updateState() {
        passwordView?.refreshDrawableState()
    }
}

/** A search field's suggestions, refreshed on demand. */
class SearchViewHolder(private val refreshAction: Runnable) {
    fun refresh() = refreshAction.run()
}
