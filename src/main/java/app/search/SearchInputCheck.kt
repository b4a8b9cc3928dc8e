package app.search

import android.widget.EditText

/** Input checks for search fields. */
object SearchInputCheck {
    /** True while the field holds text, so its container stays visible to accessibility services. */
    @JvmStatic
    fun checkInput(input: EditText): Boolean = !input.text.isNullOrEmpty()
}
