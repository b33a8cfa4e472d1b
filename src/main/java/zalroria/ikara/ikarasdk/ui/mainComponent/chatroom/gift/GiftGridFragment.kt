/*
 * Shows one page of a paged gift picker. The zero-based page index count selects up to eight gifts
 * from the full list. LuckyGiftAdapter lays them out four columns wide, and a tap forwards the
 * gift to onClick. Callers pass the arguments through newInstance. Views are built in
 * onViewCreated, after which refresh pushes a new selection into the adapter.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.GiftItemBinding
import app.di.AppContainer
import app.model.GiftItem
import zalroria.ikara.ikarasdk.R.layout as LayoutRes
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.LuckyGiftAdapter

/**
 * Arguments arrive only through the secondary constructor. With the no-argument one the lateinit
 * fields stay unset and initViews leaves the page empty.
 */
class GiftGridFragment() : Fragment() {
    lateinit var binding: GiftItemBinding
    private lateinit var mContext: FragmentActivity
    private lateinit var gifts: List<GiftItem>
    private lateinit var onClick: (GiftItem) -> Unit
    /**
     * Gift that is highlighted when the page is first built.
     */
    private var giftChoose: GiftItem? = null
    /**
     * Zero-based page number within the full gift list.
     */
    private var count: Int = 0
    private val giftItems = arrayListOf<GiftItem>()
    private var adapterGift: LuckyGiftAdapter? = null

    lateinit var factory: ViewModelProvider.Factory

    constructor(mContext: FragmentActivity, gifts: List<GiftItem>, giftChoose: GiftItem?, onClick: (GiftItem) -> Unit, count: Int) : this() {
        this.mContext = mContext
        this.gifts = gifts
        this.giftChoose = giftChoose
        this.onClick = onClick
        this.count = count
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<GiftItemBinding>(inflater, LayoutRes.fragment_giftitem, container, false, null)
        return binding.root
    }

    fun initViews() {
        // A fragment the system re-creates (after rotation or a process restore) comes back
        // through the no-argument constructor, without its gifts, and shows nothing.
        if (!::gifts.isInitialized) return
        binding.apply {
            // Clearing first keeps a repeated initViews call from appending the same gifts twice.
            giftItems.clear()
            // Each page shows the 8 gifts at index count
            for (item in 8 * count until 8 * count + 8) {
                // With 20 gifts and count 2 the loop covers indices 16 to 23, but only 16 to 19
                // exist, so the last page holds 4 gifts.
                if (item < gifts.size)
                    giftItems.add(gifts[item])
            }

            // The adapter receives this page's slice only, not the full list.
            adapterGift = LuckyGiftAdapter(context, giftItems, giftChoose) {
                onClick(it)
            }

            // Four columns means a full page of eight fills two rows.
            gridViewItem.layoutManager = GridLayoutManager(mContext, 4)
            gridViewItem.adapter = adapterGift


        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens on attach, before any view is created.
        AppContainer.appComponent.inject(this)
    }

    fun subscribeUI() {

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun refresh(giftChoose: GiftItem) {
        // Does nothing until initViews has built the adapter.
        adapterGift?.refresh(giftChoose)
    }


    companion object {
        fun newInstance(
            mContext: FragmentActivity,
            gifts: List<GiftItem>,
            giftChoose: GiftItem?,
            onClick: (GiftItem) -> Unit,
            count: Int
        ): GiftGridFragment = GiftGridFragment(mContext, gifts, giftChoose, onClick, count)
    }
}
