/*
 * A ListAdapter that keeps a replaceable Context and resolves strings through its resources, so
 * rows can be redrawn in another locale.
 */
package zalroria.ikara.ikarasdk.ui.base

import android.content.Context
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class LocalizedListAdapter<T : Any, VH : RecyclerView.ViewHolder>(localeContext: Context?, itemDiff: DiffUtil.ItemCallback<T>) : ListAdapter<T, VH>(itemDiff) {
    var localeContext : Context? = localeContext
        private set

    fun getLocalizationString(@StringRes resId: Int, vararg params : Any): String? {
        // Returns null while no context is set.
        return localeContext?.getString(resId, *params)
    }
    fun updateLocalizationContext(localizeContext: Context?, notify: Boolean = true) {
        this.localeContext = localizeContext
        if (notify) {
            // Rebinds every row, since any visible string may change. Passing notify as false lets
            // the caller refresh later.
            notifyDataSetChanged()
        }
    }
}
