/*
 * Calls a Firebase HTTPS callable function and turns its untyped result into T through a Gson JSON
 * round trip. The converted value is passed to onResponse and also becomes the returned task's
 * result.
 */
package zalroria.ikara.ikarasdk.ui.base

import com.google.firebase.functions.FirebaseFunctions as FirebaseFunctions2
import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

open class FirebaseViewModel : ViewModel() {
    inline fun <reified T> getFirebaseFunction(endPoint: String, data: HashMap<String, String>, noinline onResponse: (T) -> Unit): Task<T> {
        GsonUtils.serialize(data)
        return FirebaseFunctions2.getInstance().getHttpsCallable(endPoint).call(data).continueWith { task ->
            val gson = Gson()
            // Needs reified T for T::class. Null data becomes JSON null and parses to null. If the
            // call failed, reading task.result throws, so onResponse never runs.
            val response = gson.fromJson(gson.toJson(task.result?.data), T::class.java)
            onResponse(response)
            response
        }
    }
}
