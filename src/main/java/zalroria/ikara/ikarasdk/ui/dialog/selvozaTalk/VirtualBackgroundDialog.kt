/*
 * Builds and immediately shows a non-draggable bottom sheet for choosing a virtual background from
 * the list supplied by BackgroundOption. On creation it restores the last choice from a JSON
 * string in SdkPreferences, marks that choice in the list and hands the list to
 * VirtualItemAdapter. Each tap updates the in-memory selection, calls the remove or select
 * callback and redraws the list. The selected flags on the list items are the state shared between
 * the click handler and the adapter.
 */
package zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.google.gson.Gson
import app.ui.binding.VirtualBackgroundDialogBinding
import app.model.BackgroundOption
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.widget.selvozaTalk.VirtualItemAdapter
import zalroria.ikara.ikarasdk.utils.SdkPreferences

@SuppressLint("ClickableViewAccessibility")
class VirtualBackgroundDialog(
    mContext: Context,
    private val onSelectVirtual: Function1<BackgroundOption, Unit>,
    private val onRemoveVirtual: Function0<Unit>
) {

    private var virtualBackgroundDialog: TouchBottomSheetDialog? = null
    var binding: VirtualBackgroundDialogBinding =
        VirtualBackgroundDialogBinding.inflate(LayoutInflater.from(mContext))

    private var listVirtualBackground = BackgroundOption().backgroundList
    private var virtualItemAdapter: VirtualItemAdapter? = null
    private var virtualSelected: BackgroundOption? = null

    init {
        if (virtualBackgroundDialog == null) {
            virtualBackgroundDialog =
                TouchBottomSheetDialog(mContext, StyleRes.BottomSheetDialog).apply {
                    behavior?.setDraggable(false)
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    setContentView(binding.root)

                    // This class only reads the stored choice, and nothing here writes it back.
                    val mCache = SdkPreferences(mContext)
                    val json = mCache.virtualSelected
                    // An empty stored string means nothing was saved, so the selection stays null.
                    if (json.isNotEmpty())
                        virtualSelected = Gson().fromJson(json, BackgroundOption::class.java)

                    // Without a saved choice the first entry is marked, so the list must not be
                    // empty. A saved id that is missing from the list leaves every entry unmarked.
                    if (virtualSelected == null)
                        listVirtualBackground[0].isSelectedBackground = true
                    else {
                        listVirtualBackground.firstOrNull { it.idBackground == virtualSelected!!.idBackground }?.isSelectedBackground =
                            true
                    }

                    virtualItemAdapter = VirtualItemAdapter(
                        mContext, object : Function1<BackgroundOption, Unit> {
                            override fun invoke(virtual: BackgroundOption) {
                                //background none
                                if (virtual.idBackground == 0) {
                                    onRemoveVirtual.invoke()
                                    virtualSelected = null
                                } //other
                                else {
                                    // Re-tapping the current background is ignored: with id 3
                                    // selected, tapping 3 does nothing, while tapping 5 calls
                                    // onSelectVirtual and stores 5.
                                    if (virtualSelected?.idBackground != virtual.idBackground) {
                                        onSelectVirtual.invoke(virtual)
                                        virtualSelected = virtual
                                    }
                                }
                                // Clears the previous mark so that only entries with the tapped id
                                // stay selected.
                                listVirtualBackground.forEach {
                                    it.isSelectedBackground =
                                        it.idBackground == virtual.idBackground
                                }

                                // The adapter field is assigned once construction finishes, which
                                // is before any tap can arrive.
                                virtualItemAdapter?.setData(listVirtualBackground)
                            }
                        }
                    ).apply {
                        setData(listVirtualBackground)
                    }
                    binding.virtualBackgroundList.adapter = virtualItemAdapter
                }
        }
        showDialog()
    }

    fun onDissmissDialog() {
        if (virtualBackgroundDialog?.isShowing == true) virtualBackgroundDialog?.dismiss()
    }

    fun showDialog() {
        if (virtualBackgroundDialog?.isShowing == false) virtualBackgroundDialog?.show()
    }
}
