/*
 * Shows the karaoke vocal-effect panel for a recording, with sliders for echo, bass, treble, warm
 * and thick. Only one slider group is visible at a time. initViews wires the listeners and then
 * calls initData. initData finds the KARAOKE entry in the recording's effect map, loads its
 * parameters into the sliders, and inserts a default or the karaokeOld config when no entry
 * exists. While dragging, a slider only updates its counter text; the value goes out through the
 * constructor callbacks on release, and this fragment never writes slider moves back into the
 * recording itself.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.di.AppContainer
import app.effect.EffectConfig
import javax.inject.Inject
import app.model.Recording
import app.ui.binding.EffectKaraokeBinding as FragmentEffectKaraokeBinding
import zalroria.ikara.ikarasdk.ui.base.BaseFragment
import zalroria.ikara.ikarasdk.ui.widget.discreteseekbar.DiscreteSeekBar

/**
 * Bass and treble callbacks receive the slider value minus 100, while echo, warm and thick
 * callbacks receive the raw progress; a null isVipUser is treated the same as a non-VIP user.
 */
class KaraokeEffectFragment(
    private val recording: Recording?,
    private val isVipUser: Boolean?,
    private val karaokeOld: EffectConfig?,
    private val onChangeEcho: (value: Int) -> Unit,
    private val onChangeBass: (value: Int) -> Unit,
    private val onChangeTreble: (value: Int) -> Unit,
    private val onChangeWarm: (value: Int) -> Unit,
    private val onChangeThick: (value: Int) -> Unit,
    private val onHide: () -> Unit
) :
    BaseFragment<FragmentEffectKaraokeBinding>() {
    /**
     * Filled by AppContainer's injection in onAttach, so it is set before any view work runs.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory


    override fun getBindingInflater(): (LayoutInflater) -> FragmentEffectKaraokeBinding {
        return FragmentEffectKaraokeBinding::inflate
    }


    /**
     * Requires the binding to be inflated, and requires recording.newEffects.effects to be
     * non-null because the key loop uses !! and throws otherwise; removeOtherEffect runs only when
     * no KARAOKE effect was found and one had to be inserted.
     */
    fun initData(removeOtherEffect: () -> Unit) {
        binding.run {
            // Non-VIP users, including a null flag, see the VIP badges and get warm and thick
            // sliders that cannot be dragged.
            if (isVipUser == true) {
                imgWarmVip.visibility = View.GONE
                imgThickVip.visibility = View.GONE
                seekBarThick.isEnabled = true
                seekBarWarm.isEnabled = true
            } else {
                imgWarmVip.visibility = View.VISIBLE
                imgThickVip.visibility = View.VISIBLE
                seekBarThick.isEnabled = false
                seekBarWarm.isEnabled = false
            }
            // Set when any map entry has the name KARAOKE; the match is on effect.name, not on the
            // map key.
            var isKaraokeEffectExits = false;
            for (item in recording?.newEffects?.effects?.keys!!) {
                val effect = recording?.newEffects?.effects?.get(item);
                if (effect != null) {
                    if (effect.name == "KARAOKE") {
                        isKaraokeEffectExits = true

                        setValueEchoBassTreble(effect)

                        // For VIP users a missing WARM parameter defaults to 50 and a missing
                        // THICK to 20, both written into the entry stored under key "KARAOKE"; the
                        // counters read the map after that write, so they show the default.
                        if (isVipUser == true){
                            seekBarWarm.max = 100

                            if (effect.parameters["WARM"] != null) {
                                seekBarWarm.progress = effect.parameters["WARM"]?.toInt() ?: 0
                            } else {
                                seekBarWarm.progress = 50
                                recording?.newEffects?.effects?.get("KARAOKE")?.parameters?.put(
                                    "WARM",
                                    50.toString()
                                )
                            }
                            warmCounter.text = effect.parameters["WARM"]

                            seekBarThick.max = 100

                            if (effect.parameters["THICK"] != null) {
                                seekBarThick.progress = effect.parameters["THICK"]?.toInt() ?: 0
                            }else{
                                seekBarThick.progress = 20
                                recording?.newEffects?.effects?.get("KARAOKE")?.parameters?.put(
                                    "THICK",
                                    20.toString()
                                )
                            }
                            seekBarThick.progress = effect.parameters["THICK"]?.toInt()?:0
                            thickCounter.text = effect.parameters["THICK"]
                        }else {
                            // Non-VIP counters always read "0", whatever WARM or THICK values the
                            // effect already holds.
                            warmCounter.text ="0"
                            thickCounter.text ="0"
                        }


                    }
                }

            }
            // When no KARAOKE effect exists, a fresh default config or the caller's karaokeOld is
            // stored under its own name, so later lookups by "KARAOKE" find it.
            if (!isKaraokeEffectExits) {
                var karaokeEffect: EffectConfig
                if (karaokeOld == null) {
                    karaokeEffect = EffectConfig()
                    karaokeEffect.name = "KARAOKE"
                    karaokeEffect.type = "VOCAL"
                    karaokeEffect.preset = "DEFAULT"
                    karaokeEffect.parameters.put("BASS", 20.toString())
                    karaokeEffect.parameters.put("TREBLE", 20.toString())
                    karaokeEffect.parameters.put("ECHO", 80.toString())
                    // WARM and THICK are added only for VIP users, so a non-VIP default holds just
                    // BASS, TREBLE and ECHO.
                    if (isVipUser==true ){
                        karaokeEffect.parameters.put("WARM", 50.toString())
                        karaokeEffect.parameters.put("THICK", 20.toString())
                    }

                    recording?.newEffects?.effects?.put(karaokeEffect.name, karaokeEffect)

                } else {
                    karaokeEffect = karaokeOld
                    recording?.newEffects?.effects?.put(karaokeEffect.name, karaokeEffect)

                }
                // Only echo, bass and treble are loaded on this path; the warm and thick sliders
                // keep whatever state they had.
                setValueEchoBassTreble(karaokeEffect)
                removeOtherEffect()


            }
        }
    }

    /**
     * Bass and treble are stored from -100 to 100 and shifted by +100 onto a 0..200 slider; a
     * stored BASS of "20" gives progress 120 and counter "20". BASS and TREBLE must be present, or
     * !! throws. A missing ECHO gives progress 0 and a null counter text.
     */
    private fun setValueEchoBassTreble(effect: EffectConfig) {
        binding.run {
            seekBarEcho.max = 100

            seekBarEcho.progress = effect.parameters["ECHO"]?.toInt() ?: 0
            echoCounter.text = effect.parameters["ECHO"]

            seekbarBass.max = 200
            seekbarBass.progress = effect.parameters["BASS"]!!.toInt() + 100
            bassCounter.text = effect.parameters["BASS"]!!.toInt().toString()

            seekBarTreble.max = 200
            seekBarTreble.progress = effect.parameters["TREBLE"]!!.toInt() + 100
            trebleCounter.text = effect.parameters["TREBLE"]!!.toInt().toString()
        }
    }

    /**
     * Each of the five tab handlers makes exactly one parameter panel visible and hides the other
     * four.
     */
    private fun btnEchoKaraoke() {
        binding.run {
            rlEchoKaraoke.visibility = View.VISIBLE
            rlBassKaraoke.visibility = View.GONE
            rlTrebleKaraoke.visibility = View.GONE
            rlWarmKaraoke.visibility = View.GONE
            rlThickKaraoke.visibility = View.GONE
        }
    }

    private fun btnBassKaraoke() {
        binding.run {
            rlBassKaraoke.visibility = View.VISIBLE
            rlEchoKaraoke.visibility = View.GONE
            rlTrebleKaraoke.visibility = View.GONE
            rlWarmKaraoke.visibility = View.GONE
            rlThickKaraoke.visibility = View.GONE
        }
    }

    private fun btnTrebleKaraoke() {
        binding.run {
            rlTrebleKaraoke.visibility = View.VISIBLE
            rlBassKaraoke.visibility = View.GONE
            rlEchoKaraoke.visibility = View.GONE
            rlWarmKaraoke.visibility = View.GONE
            rlThickKaraoke.visibility = View.GONE
        }
    }

    private fun btnWarmKaraoke() {
        binding.run {
            rlTrebleKaraoke.visibility = View.GONE
            rlBassKaraoke.visibility = View.GONE
            rlEchoKaraoke.visibility = View.GONE
            rlWarmKaraoke.visibility = View.VISIBLE
            rlThickKaraoke.visibility = View.GONE
        }
    }

    private fun btnThickKaraoke() {
        binding.run {
            rlTrebleKaraoke.visibility = View.GONE
            rlBassKaraoke.visibility = View.GONE
            rlEchoKaraoke.visibility = View.GONE
            rlWarmKaraoke.visibility = View.GONE
            rlThickKaraoke.visibility = View.VISIBLE
        }
    }

    override fun initViews() {
        binding.run {
            // In each listener, onProgressChanged only refreshes the counter text, and
            // onStopTrackingTouch sends the final value out. The callbacks therefore fire once per
            // drag, not once per step.
            seekBarEcho.setOnProgressChangeListener(object :
                DiscreteSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(
                    seekBar: DiscreteSeekBar,
                    newProgress: Int,
                    fromUser: Boolean
                ) {
                    echoCounter.text = seekBar.progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                    onChangeEcho(seekBar.progress)
                }
            })
            seekbarBass.setOnProgressChangeListener(object :
                DiscreteSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(
                    seekBar: DiscreteSeekBar,
                    newProgress: Int,
                    fromUser: Boolean
                ) {
                    // The counter shows progress minus 100, so progress 150 reads as 50, matching
                    // how setValueEchoBassTreble stored the offset.
                    val bassValue = seekBar.progress - 100
                    bassCounter.text = bassValue.toString()


                }

                override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                    // Reverses the +100 shift, so releasing at progress 30 calls
                    // onChangeBass(-70).
                    onChangeBass(seekBar.progress -100)
                }
            })
            seekBarTreble.setOnProgressChangeListener(object :
                DiscreteSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(
                    seekBar: DiscreteSeekBar,
                    newProgress: Int,
                    fromUser: Boolean
                ) {
                    val trebleValue = seekBar.progress - 100

                    trebleCounter.text = trebleValue.toString()

                }

                override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                    // Same offset as bass, so progress 200 sends 100 and progress 0 sends -100.
                    onChangeTreble(seekBar.progress - 100)

                }
            })
            seekBarWarm.setOnProgressChangeListener(object :
                DiscreteSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(
                    seekBar: DiscreteSeekBar,
                    newProgress: Int,
                    fromUser: Boolean
                ) {
                    warmCounter.text = seekBar.progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                    onChangeWarm(seekBar.progress)
                }
            })
            seekBarThick.setOnProgressChangeListener(object :
                DiscreteSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(
                    seekBar: DiscreteSeekBar,
                    newProgress: Int,
                    fromUser: Boolean
                ) {
                    thickCounter.text = seekBar.progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                    onChangeThick(seekBar.progress)
                }
            })

            // Empty listeners keep taps from passing through to views below
            rlContent.setOnClickListener{

            }

            rlHeader.setOnClickListener{

            }

            // The close row and the close button both just call onHide; hiding the panel is left
            // to the caller.
            lnCloseEffect.setOnClickListener {
                onHide()

            }
            btnCloseEffect.setOnClickListener {
                onHide()
            }
            btnEchoKaraoke.setOnClickListener {
                btnEchoKaraoke()
            }
            btnBassKaraoke.setOnClickListener {
                btnBassKaraoke()
            }
            btnTrebleKaraoke.setOnClickListener {
                btnTrebleKaraoke()
            }
            btnWarmKaraoke.setOnClickListener {
                btnWarmKaraoke()
            }
            btnThickKaraoke.setOnClickListener {
                btnThickKaraoke()
            }
            // Each empty listener makes its panel consume taps on its background, so the taps stop
            // there.
            rlEchoKaraoke.setOnClickListener {

            }
            rlBassKaraoke.setOnClickListener {

            }
            rlTrebleKaraoke.setOnClickListener {

            }
            rlWarmKaraoke.setOnClickListener {

            }

            rlThickKaraoke.setOnClickListener {

            }
            lnTab.setOnClickListener {

            }

        }
        // Passes a no-op, so even when a default KARAOKE effect is inserted at startup, no other
        // effect is removed from here.
        initData() {}


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection follows super.onAttach so that factory is set before onCreateView and
        // initViews run.
        AppContainer.appComponent.inject(this)

    }

    /**
     * Nothing is observed; all state comes from the constructor arguments and the recording's
     * effect map.
     */
    override fun subscribeUI() {
    }

    /** The click handlers that EffectClickDispatcher and EffectClickListener call. */
    companion object {
        /**
         * Each static function takes the fragment explicitly and forwards to the same private
         * handler a direct click would use; the companion may call private members, so those
         * handlers need not become public.
         */
        @JvmStatic fun closeEffectClick(owner: KaraokeEffectFragment, view: View) = owner.onHide()
        @JvmStatic fun selectThickClick(owner: KaraokeEffectFragment, view: View) = owner.btnThickKaraoke()
        /**
         * These two consume a click and do nothing, like the empty listeners set in initViews.
         */
        @JvmStatic fun consumeRootClick(view: View) {}
        @JvmStatic fun consumeContentClick(view: View) {}
    }
}
