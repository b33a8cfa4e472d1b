/*
 * Shows one lucky gift package as a pager page, loading its background with Glide and filling in
 * the gift details only after the image is ready. The activity and gift are set as properties by
 * newInstance or the secondary constructor, not through Bundle arguments. onAttach injects the
 * factory, onCreateView inflates the binding and onViewCreated starts the image load.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import app.ui.binding.LuckyGiftItemBinding
import app.di.AppContainer
import javax.inject.Inject
import app.model.GiftEvent
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.LuckyGiftSummaryAdapter

class LuckyGiftFragment() : Fragment() {

    /**
     * Filled by injection in onAttach, and nothing in this file reads it.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Set by newInstance or the secondary constructor, and reading it before either throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: FragmentActivity

    lateinit var binding: LuckyGiftItemBinding

    /**
     * When this is null, initViews starts no load, so the listener never runs and the details stay
     * blank.
     */
    var luckyGift: GiftEvent? = null

    constructor(mContext: FragmentActivity, luckyGift: GiftEvent?) : this() {
        this.mContext = mContext
        this.luckyGift = luckyGift
    }


    fun initViews() {
        binding.apply {
            if (luckyGift != null) {
                // The load is bound to the host activity's lifecycle. DiskCacheStrategy.ALL keeps
                // both the source and the decoded image on disk.
                Glide.with(requireActivity()).load(luckyGift?.backgroundUrl).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).listener(
                    GiftBackgroundListener(this, this@LuckyGiftFragment)
                ).into(bgLuckyGift)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment host adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_lucky_gift, container, false)

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreateView, so the factory exists once the view is
        // built.
        AppContainer.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    companion object {
        fun newInstance(mContext: FragmentActivity, luckyGift: GiftEvent?): LuckyGiftFragment {
            return LuckyGiftFragment().apply {
                this.mContext = mContext
                this.luckyGift = luckyGift
            }
        }
    }

    // Fills in the gift details once the background image has loaded.
    class GiftBackgroundListener(
        private val binding: LuckyGiftItemBinding,
        private val fragment: LuckyGiftFragment
    ) :
        RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The coin row becomes visible only on a successful image load.
            binding.lnIcoin.visibility = View.VISIBLE
            binding.name.text = fragment.luckyGift?.name
            val description = fragment.luckyGift?.description ?: ""
            // Uses the flag-taking fromHtml on API 24 and up and the one-argument form below, and
            // a null description renders as empty text.
            binding.description.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    description, Html.FROM_HTML_MODE_LEGACY
                ) else Html.fromHtml(description)

            binding.title.text = fragment.luckyGift?.title
            binding.sumIcoin.text =
                String.format(fragment.mContext.getString(R.string.sum_icoin_package_lucky_gift), fragment.luckyGift?.buyPrice.toString())
            // The non-null assertion relies on initViews starting the load only when luckyGift is
            // non-null.
            val giftSummaryAdapter = LuckyGiftSummaryAdapter(fragment.mContext, fragment.luckyGift!!.gifts)
            val layoutManager = LinearLayoutManager(fragment.mContext)
            layoutManager.orientation = RecyclerView.VERTICAL
            binding.rvGifts.layoutManager = layoutManager
            binding.rvGifts.adapter = giftSummaryAdapter
            // Returning false lets Glide go on to put the drawable into bgLuckyGift.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false leaves the failure to Glide's usual handling, and no gift details
            // are filled.
            return false
        }

    }

}
