/*
 * A ConstraintLayout view that previews a solo or duet recording with user avatars. It inflates
 * one binding that holds separate phone and tablet layouts. It decides once, when it is built,
 * whether the device is a tablet, and each public method branches on that flag so it touches only
 * the matching set of views. Callers should call setDataPerformanceType before handleViewRecord,
 * because handleViewRecord reads the stored type to choose between solo and duet.
 * handleSelectViewType instead switches those layouts by a page index.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PrepRecordLiveStageAudioBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.utils.DisplayUtils

class LiveStagePreRecordAudio @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    /**
     * Stays null until setDataPerformanceType is called; while it is null, handleViewRecord takes
     * the solo branch.
     */
    private var performanceType: String? = null
    /**
     * Inflated with this view as the parent, so the layout's views become children of this view
     * while the constructor runs.
     */
    private val binding: PrepRecordLiveStageAudioBinding =
        PrepRecordLiveStageAudioBinding.inflate(LayoutInflater.from(context), this)
    /**
     * True means tablet, despite the name. It is read once at construction and never updated
     * afterwards.
     */
    private var isPhoneOrTablet: Boolean = DisplayUtils.isTablet(context)

    /**
     * Fills only the second duet slot on the phone layout; Glide shows the shared placeholder
     * while loading and when the URL is null.
     */
    private fun setDataViewDuet(avtUser2: String?) {
        binding.imvAvtUserDuetUser2.run {
            Glide.with(this@LiveStagePreRecordAudio.context)
                .load(avtUser2)
                .apply(RequestOptions().placeholder(DrawableIds.bg_none_user_prep_record))
                .into(this)
        }
    }

    private fun setDataViewDuetTablet(avtUser2: String?) {
        binding.imvAvtUserDuetUser2Tablet.run {
            Glide.with(this@LiveStagePreRecordAudio.context)
                .load(avtUser2)
                .apply(RequestOptions().placeholder(DrawableIds.bg_none_user_prep_record))
                .into(this)
        }
    }

    /**
     * Loads the same avatar into the solo image and into the first duet slot, so whichever layout
     * is shown later already has user 1's picture.
     */
    private fun setDataViewSoloAndAskDuet(
        avtUser1: String?
    ) {
        binding.imvAvtUserSolo.run {
            Glide.with(this@LiveStagePreRecordAudio.context)
                .load(avtUser1)
                .apply(RequestOptions().placeholder(DrawableIds.bg_none_user_prep_record))
                .into(this)
        }

        binding.imvAvtUserDuetUser1.run {
            Glide.with(this@LiveStagePreRecordAudio.context)
                .load(avtUser1)
                .apply(RequestOptions().placeholder(DrawableIds.bg_none_user_prep_record))
                .into(this)
        }
    }

    private fun setDataViewSoloAndAskDuetTablet(
        avtUser1: String?
    ) {
        binding.imvAvtUserSoloTablet.run {
            Glide.with(this@LiveStagePreRecordAudio.context)
                .load(avtUser1)
                .apply(RequestOptions().placeholder(DrawableIds.bg_none_user_prep_record))
                .into(this)
        }

        binding.imvAvtUserDuetUser1Tablet.run {
            Glide.with(this@LiveStagePreRecordAudio.context)
                .load(avtUser1)
                .apply(RequestOptions().placeholder(DrawableIds.bg_none_user_prep_record))
                .into(this)
        }
    }

    fun setDataPerformanceType(performanceTypeValue: String) {
        performanceType = performanceTypeValue
        // Shows exactly one device container; for example, on a tablet the tablet container is
        // VISIBLE and the phone container is GONE.
        binding.rlLayOutDeviceTablet.visibility = if (isPhoneOrTablet) View.VISIBLE else View.GONE
        binding.rlLayOutDevicePhone.visibility = if (isPhoneOrTablet) View.GONE else View.VISIBLE
    }

    /**
     * A page type of 0 shows the solo layout; any other value, such as 1 or -1, shows the duet
     * layout.
     */
    fun handleSelectViewType(pageType: Int) {
        if (isPhoneOrTablet) {
            if (pageType == 0) {
                binding.rlRecordSoloTablet.visibility = View.VISIBLE
                binding.rlRecordDuetTablet.visibility = View.GONE
            } else {
                binding.rlRecordSoloTablet.visibility = View.GONE
                binding.rlRecordDuetTablet.visibility = View.VISIBLE
            }
        } else {
            if (pageType == 0) {
                binding.rlRecordSolo.visibility = View.VISIBLE
                binding.rlRecordDuet.visibility = View.GONE
            } else {
                binding.rlRecordSolo.visibility = View.GONE
                binding.rlRecordDuet.visibility = View.VISIBLE
            }
        }
    }

    fun handleViewRecord(avtUser1: String?, avtUser2: String?) {
        if (isPhoneOrTablet) {
            setDataViewSoloAndAskDuetTablet(avtUser1)
            // Only the exact string "DUET" selects duet. Any other value, including null, shows
            // solo and leaves the second avatar unloaded.
            if (performanceType == "DUET") {
                binding.rlRecordSoloTablet.visibility = View.GONE
                binding.rlRecordDuetTablet.visibility = View.VISIBLE
                setDataViewDuetTablet(avtUser2)
            } else {
                binding.rlRecordSoloTablet.visibility = View.VISIBLE
                binding.rlRecordDuetTablet.visibility = View.GONE
            }
        } else {
            setDataViewSoloAndAskDuet(avtUser1)
            if (performanceType == "DUET") {
                binding.rlRecordSolo.visibility = View.GONE
                binding.rlRecordDuet.visibility = View.VISIBLE
                setDataViewDuet(avtUser2)
            } else {
                binding.rlRecordSolo.visibility = View.VISIBLE
                binding.rlRecordDuet.visibility = View.GONE
            }
        }
    }
}
