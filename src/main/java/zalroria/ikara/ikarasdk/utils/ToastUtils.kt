/*
 * Shows a short toast built from the toast_layout view, and a variant that shows it only when the
 * stored user role is not UserRoles.USER.
 */
package zalroria.ikara.ikarasdk.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.di.AppContainer
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.constant.UserRoles

object ToastUtils {
    fun displayMessage(context: Context, message: String?) {
            // A null message shows nothing.
            if (message != null) {
                val view = View.inflate(context, R.layout.toast_layout, null)
                val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
                tvMessage!!.setText(message)
                val toast = Toast(context)
                toast.duration = Toast.LENGTH_SHORT
                toast?.view = view
                toast?.show()
            }

    }
    fun toastRoleTester(mContext: Context,message: String?){
        // The role is read from AppContainer's spUtils on every call.
        if(AppContainer.appComponent.spUtils.roleUser != UserRoles.USER)
            displayMessage(mContext,message)

    }

}
