/*
 * Stores each download progress value on the effect. When a local asset path arrives, it saves the
 * path, replaces the matching entry in BeautyEffectConfig.effects and reselects the effect if it
 * is the last chosen sticker. In every case it then refreshes the effect's dialog item.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.lifecycle.lifecycleScope
import app.effect.BeautyEffectConfig
import app.model.Effect
import kotlinx.coroutines.launch

class EffectDownloadProgressCallback(private val effect: Effect, private val fragment: RecordFragment2) :
    Function2<Int, String?, Unit> {
    override fun invoke(process: Int, assetsLocalPath: String?) {
        effect.process = process
        // The progress value above is stored even without a view; the live data holds null then,
        // so the UI work is skipped.
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            assetsLocalPath?.let { path ->
                effect.assetsLocalPath = path
                BeautyEffectConfig.effects.indexOfFirst { it.id == effect.id }.let {
                    // indexOfFirst gives -1 when no entry has this id, and then nothing is
                    // replaced.
                    if (it != -1) BeautyEffectConfig.effects[it] = effect
                }
                if (effect.id == fragment.lastSticerSelected?.id) {
                    fragment.stickerFilterDialog?.onSelectedItem(effect)
                    fragment.onSelectedSticker(effect)
                }
            }
            fragment.stickerFilterDialog?.updateItem(effect)
        }
    }
}
