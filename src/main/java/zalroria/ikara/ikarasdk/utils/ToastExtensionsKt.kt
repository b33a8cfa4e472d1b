/*
 * Adds long and short toast helpers to activities and fragments, taking either a string resource
 * id or plain text. The Int overloads resolve the text with getString first.
 */
package zalroria.ikara.ikarasdk.utils

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.longToast(message: Int) {
    Toast.makeText(this, getString(message), Toast.LENGTH_LONG).show()
}

fun AppCompatActivity.longToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
 */
fun Fragment.longToast(message: Int) {
    Toast.makeText(requireActivity(), getString(message), Toast.LENGTH_LONG).show()
}

fun Fragment.longToast(message: String) {
    Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
}

fun AppCompatActivity.shortToast(message: Int) {
    Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show()
}

fun AppCompatActivity.shortToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Fragment.shortToast(message: Int) {
    Toast.makeText(requireActivity(), getString(message), Toast.LENGTH_SHORT).show()
}

fun Fragment.shortToast(message: String) {
    Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
}
