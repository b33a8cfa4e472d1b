/*
 * Builds and immediately shows a non-draggable bottom sheet that lists up to three game entries,
 * each running its own callback when tapped. The constructor inflates the layout, wires the three
 * click listeners, hides the entries whose flag is false, then shows the sheet. After that,
 * callers hide it with onDissmissDialog and reopen it with showDialog, and both first check
 * whether it is already showing.
 */
package zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.ui.binding.DialogLobbyGameBinding
import zalroria.ikara.ikarasdk.R.style as StyleRes

@SuppressLint("ClickableViewAccessibility")
class GameLobbyDialog(
    mContext: Context,
    showLuckyDice: Boolean,
    showZodiacGame: Boolean,
    showFishHunter: Boolean,
    private var onOpenZodiacGame: Function0<Unit>,
    private var onOpenLuckyDice: Function0<Unit>,
    private var onOpenFishHunter: Function0<Unit>,
) {

    private var dialogLobbyGame: TouchBottomSheetDialog? = null
    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * source order, and setContentView below needs this root view.
     */
    var binding: DialogLobbyGameBinding =
        DialogLobbyGameBinding.inflate(LayoutInflater.from(mContext))

    init {
        // The field is still null here, so the sheet is built once per instance.
        if (dialogLobbyGame == null) {
            dialogLobbyGame =
                TouchBottomSheetDialog(mContext, StyleRes.BottomSheetDialog).apply {
                    behavior?.setDraggable(false)
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    setContentView(binding.root)

                    binding.run {
                        // Taps only invoke the callback, and the sheet stays open until the caller
                        // dismisses it.
                        lnZodiacGame.setOnClickListener {
                            onOpenZodiacGame()
                        }
                        lnLuckyDice.setOnClickListener {
                            onOpenLuckyDice()
                        }
                        lnFishHunter.setOnClickListener {
                            onOpenFishHunter()
                        }
                    }
                }
        }
        showButtonGame(showLuckyDice, showZodiacGame, showFishHunter)
        showDialog()
    }

    private fun showButtonGame(showLuckyGame: Boolean, showZodiacGame: Boolean, showFishHunterGame: Boolean) {
        binding.lnLuckyDice.visibility = if (showLuckyGame) View.VISIBLE else View.GONE
        binding.lnZodiacGame.visibility = if (showZodiacGame) View.VISIBLE else View.GONE
        binding.lnFishHunter.visibility = if (showFishHunterGame) View.VISIBLE else View.GONE
    }

    fun onDissmissDialog() {
        if (dialogLobbyGame!!.isShowing) dialogLobbyGame?.dismiss()
    }

    fun showDialog() {
        if (!dialogLobbyGame!!.isShowing) dialogLobbyGame?.show()
    }
}
