/*
 * Inflates FragmentSyncBinding from a LayoutInflater; LyricSyncFragment returns this object as its
 * binding inflater function.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric

import android.view.LayoutInflater

import app.ui.binding.FragmentSyncBinding

object SyncBindingInflater : (LayoutInflater)->FragmentSyncBinding {
    override fun invoke(inflater: LayoutInflater): FragmentSyncBinding {
        return FragmentSyncBinding.inflate(inflater)
    }
}
