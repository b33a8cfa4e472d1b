/*
 * Shows one page of gifts from a larger list using LuckyGiftCompactAdapter. The page index count
 * picks a slice of at most eight gifts in a four-column grid, and taps go to the supplied onClick.
 * Arguments are set through newInstance before the fragment is attached. The slice and adapter are
 * built in onViewCreated, and refresh later updates the highlighted gift.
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
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.LuckyGiftCompactAdapter

/**
 * Same paging as GiftGridFragment, but using the compact adapter. Without the secondary
 * constructor the lateinit arguments are never set and the page stays empty.
 */
class GiftListFragment() : Fragment() {
    lateinit var binding: GiftItemBinding
    private lateinit var mContext: FragmentActivity
    private lateinit var gifts: List<GiftItem>
    private lateinit var onClick: (GiftItem) -> Unit
    /**
     * Initial selection passed to the adapter.
     */
    private var giftChoose: GiftItem? = null
    /**
     * Zero-based page index. Page 0 covers gifts 0 to 7, and page 1 covers gifts 8 to 15.
     */
    private var count: Int = 0
    private val giftItems = arrayListOf<GiftItem>()
    private var adapterGift: LuckyGiftCompactAdapter? = null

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
            // Reset so that rebuilding the page does not duplicate entries.
            giftItems.clear()
            // Each page shows the 8 gifts at index count
            for (item in 8 * count until 8 * count + 8) {
                // Indices past the end of the list are skipped. For 10 gifts, page 1 gets only
                // indices 8 and 9.
                if (item < gifts.size)
                    giftItems.add(gifts[item])
            }

            // The compact adapter gets only this page's gifts together with the current selection.
            adapterGift = LuckyGiftCompactAdapter(context, giftItems, giftChoose) {
                onClick(it)
            }

            // Four columns, so eight gifts make two rows.
            gridViewItem.layoutManager = GridLayoutManager(mContext, 4)
            gridViewItem.adapter = adapterGift


        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dependencies are injected when the fragment attaches to its host.
        AppContainer.appComponent.inject(this)
    }

    fun subscribeUI() {

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the page as soon as the view exists, so binding is already set.
        initViews()
    }

    fun refresh(giftChoose: GiftItem) {
        // A call made before the view is created is silently skipped, because the adapter is still
        // null.
        adapterGift?.refresh(giftChoose)
    }


    companion object {
        fun newInstance(
            mContext: FragmentActivity,
            gifts: List<GiftItem>,
            giftChoose: GiftItem?,
            onClick: (GiftItem) -> Unit,
            count: Int
        ): GiftListFragment = GiftListFragment(mContext, gifts, giftChoose, onClick, count)
    }
}
