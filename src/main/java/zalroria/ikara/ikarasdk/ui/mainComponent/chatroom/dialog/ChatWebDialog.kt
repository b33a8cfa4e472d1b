/*
 * Shows a web page inside an expanded bottom sheet that cannot be dragged away and does not dim
 * the screen, with a looping loading animation on top until the page reports it has loaded.
 * Building the object sets up the sheet and shows it at once. The page talks back through a
 * JavaScript object named AndroidWebView, whose postMessage takes a string command. Every close
 * path runs through dismissDialog, and the dismiss listener tears down the WebView and then calls
 * onExitGame. mContext must be an Activity, because several methods cast it to one.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.DialogWebviewGameBinding
import com.airbnb.lottie.RenderMode
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchBottomSheetDialog
import zalroria.ikara.ikarasdk.utils.CommonUtils

@SuppressLint("SetJavaScriptEnabled")
class ChatWebDialog(private val mContext: Context, private val url: String, onExitGame: () -> Unit, private val onOpenWallet: () -> Unit) {
    private var binding = DialogWebviewGameBinding.inflate(LayoutInflater.from(mContext))
    private var dialogWebView: TouchBottomSheetDialog? = null


    init {
        if (dialogWebView == null) {
            dialogWebView = TouchBottomSheetDialog(mContext, StyleRes.BottomSheetDialog)
            // With hiding turned off, dragging the sheet down cannot close it, so it closes only
            // when dismiss is called.
            dialogWebView?.behavior?.isHideable = false
            dialogWebView?.behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Clearing the dim flag leaves the screen behind the sheet at full brightness.
            dialogWebView?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialogWebView?.setContentView(binding.root)
            // The root only gets layout params once setContentView has attached it to the sheet's
            // container, so this must come after that call.
            val layoutParams: ViewGroup.LayoutParams = binding.root.layoutParams
            // Height follows the screen width at a fixed aspect ratio
            layoutParams.height = (CommonUtils.getSize(mContext as Activity)!!.x * 1.335748792F).toInt()
            binding.root.layoutParams = layoutParams


            binding.loadingWave.apply {
                setAnimation("loadingWave.json")
                // Loop indefinitely until the page reports it has loaded
                repeatCount = -1
                setRenderMode(RenderMode.HARDWARE)
                setOutlineMasksAndMattes(true)
                playAnimation()
            }

            binding.apply {
                webView.setBackgroundColor(Color.TRANSPARENT)
                webView.settings.javaScriptEnabled = true
                // The page calls AndroidWebView.postMessage("...") to reach WebBridge.
                webView.addJavascriptInterface(WebBridge(), "AndroidWebView")
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // passing it to another app.
                webView.webViewClient = WebViewClient()
                webView.loadUrl(url)
                rlMain.setOnClickListener {
                    dismissDialog()
                }
                imgExitGame.setOnClickListener {
                    dismissDialog()
                }

                // Runs on every dismiss, including the wallet path. After destroy the WebView is
                // unusable, so a dismissed instance cannot usefully be shown again.
                dialogWebView?.setOnDismissListener {
                    binding.webView.stopLoading()
                    binding.webView.clearCache(true)
                    binding.webView.clearHistory()
                    binding.webView.removeAllViews()
                    binding.webView.destroy()
                    onExitGame.invoke()
                }

            }
        }
        // Constructing the dialog is enough to display it.
        showDialog()

    }

    inner class WebBridge {
        @JavascriptInterface
        fun postMessage(message: String) {
            if (message == "callbackMyWallet") {
                callBackOpenWallet()

            } else if (message == "callbackDisableLoading") {
                hideLoading()
            }
        }
    }

    /**
     * onOpenWallet runs before the dismiss, so the wallet callback always fires before onExitGame.
     */
    fun callBackOpenWallet() {
        (mContext as Activity).runOnUiThread {
            onOpenWallet.invoke()
            dismissDialog()
        }
    }

    fun hideLoading() {
        (mContext as Activity).runOnUiThread {
            binding.loadingWave.visibility = View.GONE
            binding.loadingWave.cancelAnimation()
        }
    }

    private fun dismissDialog() {
        dialogWebView?.dismiss()
    }

    fun isShowDialog(): Boolean {
        // Returns false when the dialog has not been created.
        return dialogWebView?.isShowing ?: false
    }

    fun showDialog() {
        // Guards against calling show on a sheet that is already visible.
        if (!dialogWebView!!.isShowing) {
            dialogWebView?.show()
        }
    }
}
