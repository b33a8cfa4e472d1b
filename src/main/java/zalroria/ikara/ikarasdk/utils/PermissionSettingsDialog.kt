package zalroria.ikara.ikarasdk.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Shown when a permission the screen needs was refused for good: explains why (message) and
 * offers to open the app's system settings, where it can be granted. onCancel runs when the user
 * declines, onOpenSettings after the settings screen was asked for.
 */
object PermissionSettingsDialog {
    @JvmStatic
    @JvmOverloads
    fun showSettingsDialog(context: Context, message: String, onCancel: () -> Unit = {}, onOpenSettings: () -> Unit = {}) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", context.packageName, null)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                onOpenSettings()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                onCancel()
            }
            .show()
    }
}
