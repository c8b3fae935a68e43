package util

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Epoxy holder whose views are looked up by id on first use: `val label by bind<TextView>(R.id.label)`.
 */
abstract class ViewBindingHolder : EpoxyHolder() {

    private lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    protected fun <V : View> bind(id: Int): ViewDelegate<V> = ViewDelegate(id)

    class ViewDelegate<V : View>(private val id: Int) : ReadOnlyProperty<ViewBindingHolder, V> {
        private var value: V? = null

        override fun getValue(thisRef: ViewBindingHolder, property: KProperty<*>): V =
            value ?: thisRef.view.findViewById<V>(id).also { value = it }
    }
}
