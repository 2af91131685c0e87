package app.observable

import androidx.databinding.ObservableField

/**
 * An observable value for data binding: a text, a flag or a number (a colour, a visibility),
 * read and written through get/set or value.
 */
class ObservableText(initial: Any?) : ObservableField<Any?>(initial) {

    constructor() : this(null)

    val value: Any?
        get() = get()

    fun setValue(value: Any?) {
        set(value)
    }
}
