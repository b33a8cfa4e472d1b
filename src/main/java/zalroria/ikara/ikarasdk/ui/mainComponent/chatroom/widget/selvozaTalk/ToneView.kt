/*
 * Pairs one tone step's label and wave image with its value.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import android.view.View

data class ToneView(val textView: View, val imageView: View, val value: Int)
