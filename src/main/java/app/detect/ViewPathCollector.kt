package app.detect

import android.view.View
import android.view.ViewGroup
import app.billing.getField
import app.billing.getViewName
import app.support.getTagKey
import app.support.getViewId
import common.loadClassOrNull
import java.util.Collections

/**
 * One entry per view, from the root down to this view. The walk climbs parents from this view, so
 * the list is reversed at the end.
 */
internal fun View.collectViewPath(): ArrayList<Strings> {
    val path = ArrayList<Strings>()
    var target: View? = this
    while (target != null) {
        val viewName = getViewName(target)
        val viewId = target.getViewId()
        // Tag of the fragment stored on this view group, if any
        val fragmentTag = (target as? ViewGroup)?.let { group ->
            group.context.getTagKey()?.let { key -> group.getTag(key) }
        }?.let {
            // Only an object that is an androidx Fragment or a subclass of it contributes its tag.
            // Any other object, and a missing library, give null.
            if (fragmentClass?.isInstance(it) == true) getField(it, "tag") as String? else null
        }
        path.add(Strings(viewName, viewId, fragmentTag))
        target = (target.parent as? View)
    }
    Collections.reverse(path)
    return path
}

private val fragmentClass = loadClassOrNull("androidx.fragment.app.Fragment")
