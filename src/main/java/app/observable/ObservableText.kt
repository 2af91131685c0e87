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

    /**
     * The value now and after each change, as an RxJava stream (a null value is not emitted);
     * disposing the subscription removes its listener.
     */
    fun toObservable(): io.reactivex.Observable<Any> = io.reactivex.Observable.create { emitter ->
        val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                get()?.let { emitter.onNext(it) }
            }
        }
        addOnPropertyChangedCallback(callback)
        emitter.setCancellable { removeOnPropertyChangedCallback(callback) }
        get()?.let { emitter.onNext(it) }
    }
}
