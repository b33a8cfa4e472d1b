/*
 * Handles Compose view-interop holder views, found by class name, and always traverses into them
 * as a view group.
 */
package view.draw

import android.view.View
import app.valdavex.ViewTraverser
import util.ClassLookup

class ComposeViewFactoryHandler : ViewGroupHandler() {

    override val viewClass: Class<*> =
        ClassLookup.findClass("androidx.compose.ui.viewinterop.ViewFactoryHolder")

    override fun traversalMode(view: View) = ViewTraverser.TraversalMode.TRAVERSE

}
