package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.fragment.app.Fragment
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.ChildEvent

/**
 * The room screens and their small result dispatchers hand a view model's network result to one
 * handler for success and one for failure (and, where asked, one for loading); other states are
 * ignored. The callers name the handlers in several ways, and these functions take each of those
 * names.
 */
fun <T> handleNetworkResult(
    result: ApiResult<T>,
    onSuccess: (ApiResult.Success<T>) -> Unit,
    onError: (ApiResult.Failure<T>) -> Unit = {},
    onLoading: (ApiResult.Loading<T>) -> Unit = {}
) {
    when (result) {
        is ApiResult.Success -> onSuccess(result)
        is ApiResult.Failure -> onError(result)
        is ApiResult.Loading -> onLoading(result)
        else -> {}
    }
}

/** Called on a fragment; the handlers may be named successHandler/failureHandler,
 * doOnSuccess/doOnFailure, onSuccess/errorHandler or onSuccess/onFail. */
fun <T> Fragment.handleNetworkResult(
    result: ApiResult<T>,
    successHandler: ((ApiResult.Success<T>) -> Unit)? = null,
    failureHandler: ((ApiResult.Failure<T>) -> Unit)? = null,
    doOnSuccess: ((ApiResult.Success<T>) -> Unit)? = null,
    doOnFailure: ((ApiResult.Failure<T>) -> Unit)? = null,
    onSuccess: ((ApiResult.Success<T>) -> Unit)? = null,
    errorHandler: ((ApiResult.Failure<T>) -> Unit)? = null,
    onFail: ((ApiResult.Failure<T>) -> Unit)? = null
) {
    when (result) {
        is ApiResult.Success -> (successHandler ?: doOnSuccess ?: onSuccess)?.invoke(result)
        is ApiResult.Failure -> (failureHandler ?: doOnFailure ?: errorHandler ?: onFail)?.invoke(result)
        else -> {}
    }
}

/** Extension form whose success handler takes the data itself: success/error or onSuccess/onError. */
fun <T> ApiResult<T>.handleNetworkResult(
    success: ((T) -> Unit)? = null,
    error: ((ApiResult.Failure<T>) -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((ApiResult.Failure<T>) -> Unit)? = null
) {
    when (this) {
        is ApiResult.Success -> (success ?: onSuccess)?.invoke(data)
        is ApiResult.Failure -> (error ?: onError)?.invoke(this)
        else -> {}
    }
}

/**
 * Hands a Firebase child event of a room list to the handler for its kind: added, removed or
 * changed.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.handleFirebaseResult(
    result: ChildEvent<T>,
    doOnAdd: (ChildEvent.ChildAdded<T>) -> Unit = {},
    doOnDelete: (ChildEvent.ChildRemoved<T>) -> Unit = {},
    doOnChange: (ChildEvent.ChildChanged<T>) -> Unit = {}
) {
    when (result) {
        is ChildEvent.ChildAdded<*> -> doOnAdd(result as ChildEvent.ChildAdded<T>)
        is ChildEvent.ChildRemoved<*> -> doOnDelete(result as ChildEvent.ChildRemoved<T>)
        is ChildEvent.ChildChanged<*> -> doOnChange(result as ChildEvent.ChildChanged<T>)
    }
}
