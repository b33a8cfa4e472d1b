/*
 * Keeps each audio-effect setting in SdkPreferences and sends it to the native IkaraRecorder, with
 * every change made inside a coroutine on viewModelScope. Applying a preset first picks the echo,
 * bass, treble and delay values, then routes them through the same update methods, so stored
 * values and the recorder get the same numbers.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.ui.base.FirebaseViewModel
import zalroria.ikara.ikarasdk.utils.EffectPresets
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.nativelib.record.IkaraRecorder

class EffectViewModel(val repository: Repository, val spUtils: SdkPreferences) :
    FirebaseViewModel() {

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Queries the native recorder directly and synchronously, without launching a coroutine.
     */
    fun getIsPlaying(): Boolean = IkaraRecorder.isPlaying()

    /**
     * Presets 1 to 3 map to presetEffect indexes 0 to 2, so preset 2 reads presetEffect[1]. Preset
     * 4 restores the stored custom values. The selection is saved before the branch, so any other
     * number is still stored but changes no effect.
     */
    fun onApplyPresetEffect(currentPreset: Int) {
        viewModelScope.launch {
            spUtils.presetSelected = currentPreset
            val itemPreset = when (currentPreset) {
                1 -> {
                    EffectPresets.INSTANCE.presetEffect[0]
                }
                2 -> {
                    EffectPresets.INSTANCE.presetEffect[1]
                }
                3 -> {
                    EffectPresets.INSTANCE.presetEffect[2]
                }
                4 -> {
                    // Reapply the values saved in preferences
                    updateEchoValue(spUtils.echoSPValue)
                    updateBassValue(spUtils.bassSPValue)
                    updateTrebleValue(spUtils.trebleSPValue)
                    updateDelayValue(spUtils.delaySPValue)
                    // Returning here skips the preset lines below, which need an itemPreset.
                    return@launch
                }
                else -> {
                    return@launch
                }
            }
            // Each update method also writes its value to preferences, so choosing preset 1 and
            // then preset 4 reapplies preset 1's values.
            updateEchoValue(itemPreset.presetEffect.echo)
            updateBassValue(itemPreset.presetEffect.bass)
            updateTrebleValue(itemPreset.presetEffect.treble)
            updateDelayValue(itemPreset.presetEffect.delay)
        }
    }

    fun updateVocalVolume(vocalVolume: Int = 100) {
        viewModelScope.launch {
            spUtils.vocalVolume = vocalVolume
            IkaraRecorder.setVocalVolume(spUtils.vocalVolume)
        }
    }

    fun updateBeatVolume(beatVolume: Int = 80) {
        viewModelScope.launch {
            spUtils.beatVolume = beatVolume
            IkaraRecorder.setBeatVolume(beatVolume)
        }
    }

    fun updateEchoValue(echo: Int = 80) {
        viewModelScope.launch {
            spUtils.echoSPValue = echo
            IkaraRecorder.setReverb(echo)
        }
    }

    fun updateBassValue(bass: Int = 20) {
        viewModelScope.launch {
            spUtils.bassSPValue = bass
            IkaraRecorder.setBass(bass)
        }
    }

    fun updateTrebleValue(treble: Int = 20) {
        viewModelScope.launch {
            spUtils.trebleSPValue = treble
            IkaraRecorder.setTreble(treble)
        }
    }

    /**
     * The choice is kept in earBackUser and sent to the recorder.
     */
    fun updateEarBack(isEarBack: Boolean) {
        viewModelScope.launch {
            spUtils.earBackUser = isEarBack
            IkaraRecorder.setEarBack(isEarBack)
        }
    }

    fun updateDelayValue(delay: Int = 80) {
        viewModelScope.launch {
            spUtils.delaySPValue = delay
            IkaraRecorder.setVariableDelay(delay)
        }
    }

    /**
     * Tone is sent only to the recorder and never stored, so preset 4 does not restore it.
     */
    fun updateTone(tone: Int = 0) {
        viewModelScope.launch {
            IkaraRecorder.setTone(tone)
        }
    }
}
