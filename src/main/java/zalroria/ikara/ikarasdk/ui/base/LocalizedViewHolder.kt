/*
 * Stores the Context given to bind and resolves strings through it. A subclass that overrides bind
 * without calling super leaves the context unset, so getLocalizationString returns null.
 */
package zalroria.ikara.ikarasdk.ui.base

import android.content.Context
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class LocalizedViewHolder<T>(itemView: ViewBinding) : RecyclerView.ViewHolder(itemView.root) {
    private var localeContext : Context? = null
    open fun bind(context: Context, item: T) {
        this.localeContext = context
    }
    open fun bind(context: Context, item: T, position: Int) {
        this.localeContext = context
    }

    fun getLocalizationString(@StringRes resId: Int, vararg params : Any): String? {
        return localeContext?.getString(resId, *params)
    }
}
