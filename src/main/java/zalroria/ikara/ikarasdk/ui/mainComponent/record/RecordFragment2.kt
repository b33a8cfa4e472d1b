/*
 * Runs the camera record screen on top of RecordFragment's recording flow. onViewCreated inflates
 * nothing itself; it registers one receiver, wires the header and button widgets to this fragment,
 * starts the BrareLio preview on cameraView and asks LatencyViewModel for the effect list. The
 * sticker, filter and beauty sheets are built the first time they are opened and then reused.
 * Their picks reach the camera through brareLio.setEffect. A sticker download runs on the IO
 * dispatcher and then saves into stickerStorages, which is written back to
 * spUtils.arrayStickerString after every change. View-bound objects are dropped in onDestroyView,
 * while the receiver and the camera are released in onDestroy.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import ai.brarelio.ar.BrareLio
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.effect.BeautyEffectConfig
import app.model.Effect
import app.ui.binding.FragmentPrepRecordBrarelioFlutterBinding
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.ui.dialog.StickerEffectDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.record.viewModel.LatencyViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.record.viewModel.RecordPlayerViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.ButtonFilterStickerView
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.ButtonPrepRecordView
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.FilterBeautyDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.PerformanceType
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.SubBeautyDialog
import zalroria.ikara.ikarasdk.ui.widget.brarelio.BrareLioUtils
import zalroria.ikara.ikarasdk.utils.HeadsetUtils
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

/**
 * Base of the camera record screens (start destination for "en.selvoza"): the AR camera preview,
 * the sticker sheet (effects from GetAllBrareLioEffect, each downloaded on first pick) and the
 * filter/beauty sheet, and the prepare button that starts recording once the beat is at 100%.
 * A camera recording writes the video through the AR SDK while RecordFragment records the voice
 * over the beat; both end in RecordFragment.finishRecorder.
 */
open class RecordFragment2 : RecordFragment(), ButtonFilterStickerView.ButtonFilterStickerViewListener,
    ButtonPrepRecordView.ButtonPrepRecordListener {
    /**
     * Holds the effect list observed in onViewCreated; it is built by the inherited factory and
     * scoped to this fragment.
     */
    private val recordViewModel: LatencyViewModel by viewModels { factory }
    val playerRecordViewModel: RecordPlayerViewModel by viewModels { factory }

    /**
     * Exists only between onCreateView and onDestroyView, so every later use goes through a safe
     * call.
     */
    var binding: FragmentPrepRecordBrarelioFlutterBinding? = null
    /**
     * Created in onViewCreated; until then every recording, pause and lens call below does
     * nothing.
     */
    var brareLio: BrareLio? = null
    /**
     * Built on the first onOpenFilter, reused on later opens, and cleared in onDestroyView so the
     * next view builds a new one.
     */
    var stickerFilterDialog: StickerEffectDialog? = null
    var filterBeautyDialog: FilterBeautyDialog? = null
    var subBeautyDialog: SubBeautyDialog? = null
    var headphoneRecommendDialog: ConfirmDialog? = null
    var isShowNotiShakeDialog = false
    var isProgressDownloadBeat = false
    var lastProgress = 0
    /**
     * Updated twice for a sticker: once when a download starts, and again when it is applied. It
     * starts as the stored sticker flagged isSelected.
     */
    var lastSticerSelected: Effect? = null

    /** Stickers downloaded before (id, assetsLocalPath, isSelected), kept in spUtils.arrayStickerString. */
    var stickerStorages: MutableList<Effect> =
        GsonUtils.deserialize(spUtils.arrayStickerString, Array<Effect>::class.java)?.toMutableList() ?: mutableListOf()

    /**
     * Takes the actions RecordFragment's own receiver leaves: beat progress, VIP change, bug report
     * (named in full: RecordFragment.RecordActionReceiver, the audio screen's, would be taken here).
     */
    private val cameraReceiver = zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActionReceiver(this)
    /**
     * onViewCreated can run again for a new view while the fragment lives on, so this flag keeps
     * the receiver from being registered twice and lets onDestroy unregister it only once.
     */
    private var isCameraReceiverRegistered = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPrepRecordBrarelioFlutterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding nothing below is wired, including the receiver and the camera.
        val b = binding ?: return
        if (!isCameraReceiverRegistered) {
            val filter = IntentFilter().apply {
                addAction("DOWNLOAD_BEAT_PERCENT")
                addAction("VIP_INFO")
                addAction("OPEN_DIALOG_REPORT_BUG")
            }
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
            requireActivity().registerReceiver(cameraReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            isCameraReceiverRegistered = true
        }
        b.headerView.setDataPreRecord(song?.songName ?: "")
        b.buttonView.setListener(this)
        b.buttonFilterSticker.setListener(this)
        b.buttonPrepRecord.setListener(this)
        // The picker is set up with the chosen performance type's name and falls back to SOLO when
        // none was set.
        b.buttonPrepRecord.onInitView(performanceType ?: PerformanceType.SOLO.name)
        // The picker's holders exist only once it is laid out (again after onInitPage sets its
        // items); a beat already on the device is ready.
        b.buttonPrepRecord.doOnLayout {
            // Opens page 1 when asking for a duet and page 0 otherwise.
            b.buttonPrepRecord.onInitPage(if (isAskDuet) 1 else 0)
            b.buttonPrepRecord.doOnNextLayout {
                // If the beat file is already on the device, progress is set straight to 100 so
                // the prepare button is ready without a download.
                if (RecordFileManager.checkFileExists(song?.localSongUrl)) updatePercentDownloadBeat(100)
            }
        }
        brareLio = BrareLio(requireContext(), this).also { it.start(b.cameraView) }
        // Recommends a headset until one is plugged in (the receiver then closes it).
        if (!HeadsetUtils.getHeadsetUtils().isHeadsetPlug(context)) headphoneRecommendDialog = ConfirmDialog(requireContext())
        // Is null when no stored sticker is flagged as selected.
        lastSticerSelected = stickerStorages.firstOrNull { it.isSelected }

        // The observer is tied to the view's lifecycle, so it stops with the view. On success, the
        // first effect that is both selected and downloaded is applied again, and an already-open
        // sheet gets the new list. Results other than Success and Failure are ignored.
        recordViewModel.getAllBrareLioEffectObserver.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    EffectListBuilder(this).invoke(it)
                    BeautyEffectConfig.effects.firstOrNull { e -> e.isSelected && e.assetsLocalPath != null }?.let { e -> onSelectedSticker(e) }
                    stickerFilterDialog?.setData(BeautyEffectConfig.effects)
                }
                is ApiResult.Failure -> EmptyEffectResultConsumer.invoke(it)
                else -> {}
            }
        }
        // Requested after the observer is attached, so the result is not missed.
        recordViewModel.getAllBrareLioEffect()
    }

    fun updatePercentDownloadBeat(percent: Int) {
        binding?.buttonPrepRecord?.updatePercentProgress(percent)
    }

    /**
     * Delegates closing the screen to the base class.
     */
    fun onCloseActivity() {
        onFinishActivity()
    }

    override fun onSelectTypeRecord(typePerformance: PerformanceType) {
        // Stored as the enum's name string, the same form onViewCreated passes to onInitView.
        performanceType = typePerformance.name
    }

    /**
     * The prepare button: a camera recording needs the camera as well as the microphone.
     */
    override fun onStartRecordWhenClickButtonPrep() {
        // The camera permission is requested only inside the microphone callback, so the two
        // prompts come one after another. An audio-only recording skips the camera request.
        requestPermission(Manifest.permission.RECORD_AUDIO, getString(R.string.error_happen)) {
            if (isRecordCamera()) {
                requestPermission(Manifest.permission.CAMERA, getString(R.string.msg_error_record_camera)) { startRecordFromPrep() }
            } else {
                startRecordFromPrep()
            }
        }
    }

    private fun startRecordFromPrep() {
        // Hides the prepare controls and switches the header to playing mode before recording
        // starts. isCountDown is cleared first, so onStartRecord starts without a countdown.
        binding?.rlBtnPrepRecord?.visibility = View.GONE
        binding?.buttonFilterSticker?.visibility = View.GONE
        binding?.buttonPrepRecord?.visibility = View.GONE
        binding?.headerView?.setDataPlayRecord(isRecordCamera())
        isCountDown = false
        onStartRecord()
    }

    override fun handleStartRecordCameraBrareLio() {
        // The recording item is prepared and recordVideo runs before videoUrl is read.
        // onFailedVideo runs when videoUrl is null, and also when brareLio is null, because the
        // safe call then yields null.
        prepareRecordingItem()
        recordVideo()
        videoUrl?.let { brareLio?.prepareRecording(it) } ?: onFailedVideo()
    }

    override fun recordVideoAfterAudio() {
        // Runs after the audio side has started and only starts the camera writer that
        // handleStartRecordCameraBrareLio prepared.
        brareLio?.startRecording()
    }

    override fun resumeVideoRecord() {
        brareLio?.resume()
    }

    override fun handlePlayPause(isPlayPause: Boolean) {
        // Only a pause is passed on; resuming goes through resumeVideoRecord.
        if (isPlayPause) brareLio?.pause()
    }

    override fun stopVideo() {
        // An audio-only recording has no camera writer to stop.
        if (isRecordCamera()) brareLio?.stopRecording()
    }

    override fun cancelVideo() {
        brareLio?.cancelRecording()
    }

    override fun destroyBrareLio() {
        // onDestroy calls release as well, so the camera may be released twice.
        brareLio?.release()
    }

    override fun onSwitchLens() {
        brareLio?.switchCamera()
    }

    override fun onOpenFilter() {
        // On the first open there is no dialog, so one is built with pick, download, an empty
        // handler and VIP callbacks. Later opens show the same dialog again with the current
        // effects.
        stickerFilterDialog?.showDialog(BeautyEffectConfig.effects) ?: run {
            stickerFilterDialog = StickerEffectDialog(requireContext(), BeautyEffectConfig.effects, BeautyEffectConfig.slotEffect,
                {
                    // A pick marks the item in the sheet and then applies it to the camera.
                    stickerFilterDialog?.onSelectedItem(it)
                    onSelectedSticker(it)
                }, {
                    // The pick is remembered before the download starts, so it is known while the
                    // resource is still on its way.
                    lastSticerSelected = it
                    downloadSticker(it)
                }, {}, { openVip() })
        }
    }

    override fun onOpenBeauty() {
        // Uses the same build-once-then-reuse pattern as onOpenFilter.
        filterBeautyDialog?.showDialog() ?: run {
            filterBeautyDialog = FilterBeautyDialog(requireContext(), user, { openVip() }, UpdateEffectHandler(this),
                { subEffect, parent ->
                    subBeautyDialog?.onDismissDialog()
                    // Any open sub-sheet is dismissed and replaced by a new one for this parent. A
                    // null subEffect falls back to the parent itself.
                    subBeautyDialog = SubBeautyDialog(requireContext(), user, parent, subEffect ?: parent,
                        UpdateEffectHandler(this), ResetSubBeautyHandler(this), BeautyDialogUpdater(this))
                    subBeautyDialog?.showDialog()
                }, {
                    // The reset-all handler puts every beauty and its sub-effects back to default
                    // and takes them off the camera.
                    BeautyEffectConfig.beauties.forEach { resetBeauty(it) }
                }, {})
        }
    }

    private fun openVip() {
        // Does nothing when no SDK record listener is found.
        KaraokeSdk.findKaraokeSDKRecordListener()?.openVip()
    }

    /**
     * Puts the sticker on the camera (NONE takes it off) and remembers it as the selected one.
     */
    fun onSelectedSticker(effect: Effect) {
        lastSticerSelected = effect
        // Selection is exclusive by id in both lists. For example, picking id "s2" sets isSelected
        // to true on "s2" and false on every other entry.
        BeautyEffectConfig.effects.forEach { it.isSelected = it.id == effect.id }
        stickerStorages.forEach { it.isSelected = it.id == effect.id }
        // Saving on every pick is what lets onViewCreated restore the choice on the next visit.
        spUtils.arrayStickerString = GsonUtils.serialize(stickerStorages)
        // The effect's local path is passed as is, and a null path is passed as null.
        brareLio?.setEffect(BeautyEffectConfig.slotEffect, effect.assetsLocalPath)
    }

    /**
     * A filter takes the colour-filter slot (NONE clears it); a beauty or one of its sub-effects is
     * set to its current value under its own id (a lipstick or foundation shade under its colour).
     */
    fun onUpdateEffect(effect: Effect, updatedByProgress: Boolean?) {
        // Effects without an id are ignored.
        val id = effect.id ?: return
        // Matches by identity, so only the very objects held in BeautyEffectConfig.filters count
        // as filters, not equal copies.
        if (BeautyEffectConfig.filters.any { it === effect }) {
            BrareLioUtils.selectedFilter = if (id == BeautyEffectConfig.idNone) null else effect
            // A filter with a current value is sent as "id:value" (for example, id "f1" with value
            // 40 gives "f1:40"), a filter without one as its bare id, and NONE as null, which
            // clears the slot.
            brareLio?.setEffect(BeautyEffectConfig.colorFilter, BrareLioUtils.selectedFilter?.let { f -> f.effectValue?.currentValue?.let { "$id:$it" } ?: id })
        } else if (id != BeautyEffectConfig.idNone && effect.subEffects.isNullOrEmpty()) {
            if (id == BeautyEffectConfig.idLipstick) BrareLioUtils.selectedLipStick = effect
            val value = effect.effectValue?.currentValue?.toString()
            // A name starting with "#" sends "name:value", for example "#AA3344:30"; any other
            // effect sends the value alone.
            brareLio?.setEffect(id, if (effect.name?.startsWith("#") == true) "${effect.name}:$value" else value)
        }
    }

    /**
     * Puts each sub-effect of the beauty back to its default and off the camera.
     */
    fun onResetSubBeauty(parentSubBeauty: Effect, idCurrentEffect: String) {
        // Resets the values first and only then tells the sub-sheet, so the sheet reads the
        // restored defaults.
        resetBeauty(parentSubBeauty)
        onResetSubBeautySuccess(parentSubBeauty)
    }

    private fun resetBeauty(beauty: Effect) {
        (beauty.subEffects ?: listOf(beauty)).forEach { e ->
            e.effectValue?.let { it.currentValue = it.defaultValue }
            e.id?.let { brareLio?.setEffect(it, null) }
        }
    }

    override fun onResetSubBeautySuccess(beautyItem: Effect?) {
        // Does nothing when no sub-sheet is open.
        subBeautyDialog?.onResetSubBeautySuccess(beautyItem)
    }

    /**
     * Fetches the sticker's resource into the sticker folder, telling the sheet its progress; the
     * last call hands over the local path, and the sticker is kept in stickerStorages.
     */
    private fun downloadSticker(effect: Effect) {
        val onProgress = EffectDownloadProgressCallback(effect, this)
        val onFailure = EffectDownloadFailureCallback(this, effect)
        val url = effect.sticker?.resourceUrl
        // The file is named after the effect id in the sticker folder, so downloading the same
        // sticker again overwrites it.
        val file = File(RecordFileManager.getStickerFolder(), "${effect.id}")
        // Runs on the IO dispatcher within the view's lifecycle scope, so the download is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A missing URL, a non-success status or a missing body is turned into an
                // IOException, which goes to the catch below. use closes the response on every
                // path.
                OkHttpClient().newCall(Request.Builder().url(url ?: throw IOException("no resourceUrl")).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body ?: throw IOException("no body")
                    // contentLength is -1 when the size is unknown; then no progress is reported
                    // until the final 100.
                    val total = body.contentLength()
                    var done = 0L
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                // Progress during streaming tops out at 99. For example, total
                                // 1000 and done 500 give 49, and done 1000 gives 99; 100 is sent
                                // only after the sticker is saved.
                                if (total > 0) onProgress.invoke((done * 99 / total).toInt(), null)
                            }
                        }
                    }
                }
                // The list, the preferences and the final callback are all handled on the main
                // thread.
                withContext(Dispatchers.Main) {
                    stickerStorages.removeAll { it.id == effect.id }
                    // Old entries with this id are removed before adding, so each id keeps one
                    // stored entry. That entry holds only the id, name, slot and the new local
                    // path.
                    stickerStorages.add(Effect(effect.id, effect.name, effect.slot, assetsLocalPath = file.path))
                    spUtils.arrayStickerString = GsonUtils.serialize(stickerStorages)
                    onProgress.invoke(100, file.path)
                }
            } catch (e: IOException) {
                // The partial file is deleted so no half-written resource stays behind. onFailure
                // is called from the IO dispatcher.
                file.delete()
                onFailure.invoke()
            }
        }
    }

    override fun onDestroy() {
        // Unregisters only what onViewCreated registered, so a second call cannot unregister
        // twice.
        if (isCameraReceiverRegistered) {
            activity?.unregisterReceiver(cameraReceiver)
            isCameraReceiverRegistered = false
        }
        // Releases the camera before the base class tears down.
        brareLio?.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Open sheets are dismissed and dropped so the next view builds them again; the binding is
        // cleared last.
        stickerFilterDialog?.onDismissDialog()
        filterBeautyDialog?.onDismissDialog()
        subBeautyDialog?.onDismissDialog()
        stickerFilterDialog = null
        filterBeautyDialog = null
        subBeautyDialog = null
        binding = null
    }
}
