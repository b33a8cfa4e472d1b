/*
 * Runs the audio record screen on RecordFragment. After injection in onAttach, onViewCreated sets
 * the header, lays out the lyric view as solo or duet, and prepares the lyric and font-size
 * dialogs. It then starts recording once the microphone permission callback runs. Afterwards the
 * base class drives the screen through updatePositionVideo and handleGetLyricSuccess.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.lyric

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.AppContainer
import app.ui.binding.RecordLyricFragmentBinding
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordFragment

/**
 * The audio record screen (start destination for "vi"): header with the song name, the lyric
 * scrolling with the recorder position, and the pause/restart/save/effect buttons. Recording
 * starts once RECORD_AUDIO is granted.
 */
class RecordWithLyricFragmentNew : RecordFragment() {
    private var binding: RecordLyricFragmentBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, before any view exists, so injected fields such as spUtils
        // are ready when onViewCreated reads them.
        AppContainer.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecordLyricFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // With no song, nothing is wired and recording never starts.
        val currentSong = song ?: return
        b.buttonView.setListener(this)
        b.headerView.setListener(this)
        b.headerView.setData(currentSong.songName ?: "", isRecordCamera())
        // The duet layout is used both when joining a duet and when asking for one, using the
        // owner's and the user's images and the gender of the selected lyric.
        if (isDuet || isAskDuet) {
            b.lyricView.setupLyricDuet(performanceType, recording?.owner?.profileImageLink, user?.profileImageLink, currentSong.selectedLyric?.gender)
            b.lyricView.updateLyricDuet(currentSong)
        } else {
            b.lyricView.setupLyricSolo()
            b.lyricView.updateLyricSolo(currentSong)
        }
        initChooseLyricDialog()
        // The stored font size is the starting value, and each change is saved back to
        // preferences.
        initDialogFontSize(spUtils.fontSize) { spUtils.fontSize = it }
        isCountDown = false
        // onStartRecord runs only from the permission callback, after isCountDown has been
        // cleared.
        requestPermission(Manifest.permission.RECORD_AUDIO, getString(R.string.error_happen)) {
            onStartRecord()
        }
    }

    override fun updatePositionVideo(position: Int, duration: Int) {
        // Passes on the recorder's position and duration so the lyric scrolls in step with them.
        binding?.lyricView?.updatePositionLyric(position, duration)
    }

    override fun handleGetLyricSuccess() {
        val currentSong = song ?: return
        // Uses the same solo or duet choice as onViewCreated, so the fetched lyric goes into the
        // layout already set up.
        if (isDuet || isAskDuet) {
            binding?.lyricView?.updateLyricDuet(currentSong)
        } else {
            binding?.lyricView?.updateLyricSolo(currentSong)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
