/*
 * Wraps network calls and local database reads into ApiResult streams (LiveData or Flow) so that
 * callers observe local storage as the single source of truth. A typical path emits Loading, runs
 * the network call, saves a Success payload through saveCallResult, then forwards the database
 * stream; a Failure is forwarded instead and nothing is saved. The combine variants run several
 * uncached calls at once and act only after every call has produced a result. A separate group
 * turns Firebase listeners into Flows that remove their listener when collection ends.
 */
package zalroria.ikara.ikarasdk.core.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Because T is reified, the cast is checked at runtime, so a value of another type returns null
 * instead of throwing later.
 */
inline fun <reified T> cast(any: Any): T? = try {
    any as T
} catch (e: Exception) {
    null
}

fun <T, A> resultLiveData(
    databaseQuery: () -> LiveData<T>,
    networkCall: suspend () -> ApiResult<A>,
    saveCallResult: suspend (A) -> Unit
): LiveData<ApiResult<T>> =
    liveData(Dispatchers.IO) {
        emit(ApiResult.Loading())

        // The database LiveData is only mapped here and is not observed until emitSource, so
        // cached rows are not shown before the network result is saved.
        val source: LiveData<ApiResult<T>> = databaseQuery.invoke().map { ApiResult.Success(it) }

        val responseStatus = networkCall.invoke()
        // Only Success and Failure are handled, so a SuccessEmpty or Loading from the call leaves
        // Loading as the last value emitted.
        if (responseStatus is ApiResult.Success) {
            // A Success is expected to carry non-null data, because !! throws otherwise.
            saveCallResult(responseStatus.data!!)
            emitSource(source)
        } else if (responseStatus is ApiResult.Failure) {
            // The Failure is rebuilt field by field so that it takes the result type T instead of
            // the network type A.
            emit(ApiResult.Failure(responseStatus.errorId, responseStatus.message, responseStatus.code, responseStatus.errors, responseStatus.title, responseStatus.subErrorCode))
        }
    }

fun <T, A> resultFlow(
    databaseQuery: () -> Flow<T>,
    networkCall: suspend () -> ApiResult<A>,
    saveCallResult: suspend (A) -> Unit,
    emitLoading: Boolean = true
): Flow<ApiResult<T>> =
    flow {
        if (emitLoading) emit(ApiResult.Loading())

        val result = databaseQuery.invoke().map { ApiResult.Success(it) }

        val responseStatus = networkCall.invoke()
        if (responseStatus is ApiResult.Success) {
            saveCallResult(responseStatus.data!!)
            // emitAll keeps this flow open for as long as the database flow emits, so later local
            // writes reach the collector.
            emitAll(result)
        } else if (responseStatus is ApiResult.Failure) {
            emit(ApiResult.Failure(responseStatus.errorId, responseStatus.message, responseStatus.code, responseStatus.errors, responseStatus.title, responseStatus.subErrorCode))
        }
    }.flowOn(Dispatchers.IO)

fun <A> resultFlow(
    networkCall: suspend () -> ApiResult<A>,
    saveCallResult: suspend (A) -> Unit,
    emitLoading: Boolean = false
): Flow<ApiResult<A>> =
    flow<ApiResult<A>> {
        if (emitLoading) emit(ApiResult.Loading())
        val responseStatus = networkCall.invoke()
        if (responseStatus is ApiResult.Success) {
            saveCallResult(responseStatus.data!!)
            // The collector gets the network payload directly, with no database read after the
            // save.
            emit(ApiResult.Success(responseStatus.data!!))
        } else if (responseStatus is ApiResult.Failure) {
            emit(ApiResult.Failure(responseStatus.errorId, responseStatus.message, responseStatus.code, responseStatus.errors, responseStatus.title, responseStatus.subErrorCode))
        }
    }.flowOn(Dispatchers.IO)

fun <T> resultFlowNoCache(
    emitLoading: Boolean = false, networkCall: suspend () -> ApiResult<T>
): Flow<ApiResult<T>> =
    flow<ApiResult<T>> {
        if (emitLoading) emit(ApiResult.Loading())

        val responseStatus = networkCall.invoke()
        // Results that are not Success, SuccessEmpty or Failure are dropped, so the flow can
        // complete with no values.
        when (responseStatus) {
            is ApiResult.Success -> {
                emit(ApiResult.Success(responseStatus.data!!))
            }
            is ApiResult.SuccessEmpty -> emit(ApiResult.SuccessEmpty())
            is ApiResult.Failure -> emit(responseStatus)
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

@Suppress("UNCHECKED_CAST")
fun <T, A, B> resultCombineFlow(
    databaseQuery: () -> Flow<ApiResult<T>>,
    saveCallResult: suspend (A, B) ->
    Unit, networkCallFirst: suspend () -> ApiResult<A>,
    networkCallSecond: suspend () -> ApiResult<B>,
    emitLoading: Boolean = true
): Flow<ApiResult<T>> =
    flow {
        if (emitLoading) emit(ApiResult.Loading())

        // databaseQuery already yields ApiResult here, so the identity map passes its values
        // through unchanged.
        val result = databaseQuery.invoke().map { it }

        // With emitLoading false, each inner flow emits at most once, so combine emits once, after
        // both calls have returned a handled result, and never if either call emits nothing.
        combine(listOf(resultFlowNoCache(networkCall = networkCallFirst), resultFlowNoCache(networkCall = networkCallSecond))) {
            it
        }.collect { (f, s) ->
                if (f is ApiResult.Success && s is ApiResult.Success) {
                    // If both calls succeed but either payload is null, nothing is saved and
                    // nothing is emitted.
                    if (f.data != null && s.data != null) {
                        saveCallResult(f.data as A, s.data as B)
                        result.collect {
                            emit(it)
                        }
                    }
                } else if (listOf(f, s).any { r -> r is ApiResult.Failure }) {
                    // The call above guarantees at least one Failure, which getFirstResultFailure
                    // requires.
                    emit(getFirstResultFailure<T>(f, s))
                } else {
                    // This is reached when no Failure is present and the two results are not both
                    // Success, for example a Success paired with a SuccessEmpty.
                    emit(ApiResult.SuccessEmpty())
                }
            }
    }.flowOn(Dispatchers.IO)

@Suppress("UNCHECKED_CAST")
fun <T, A, B, C> resultCombineFlow(
    databaseQuery: () -> Flow<T>,
    saveCallResult: suspend (A, B, C) ->
    Unit, networkCallFirst: suspend () -> ApiResult<A>,
    networkCallSecond: suspend () -> ApiResult<B>,
    networkCallThird: suspend () -> ApiResult<C>,
    emitLoading: Boolean = true
): Flow<ApiResult<T>> =
    flow {
        if (emitLoading) emit(ApiResult.Loading())

        val result = databaseQuery.invoke().map { ApiResult.Success(it) }

        combine(listOf(resultFlowNoCache(networkCall = networkCallFirst), resultFlowNoCache(networkCall = networkCallSecond), resultFlowNoCache(networkCall = networkCallThird))) { it }.collect {
            // The combined array keeps the order of the list passed to combine, so the indices
            // match the first, second and third calls.
            val first = it[0]
            val second = it[1]
            val third = it[2]
            if (first is ApiResult.Success && second is ApiResult.Success && third is ApiResult.Success) {
                if (first.data != null && second.data != null && third.data != null) {
                    saveCallResult(first.data as A, second.data as B, third.data as C)
                    result.collect {
                        emit(it)
                    }
                }
            } else if (listOf(first, second, third).any { r -> r is ApiResult.Failure }) {
                // Any set of results with a Failure lands here, and the first Failure in call order
                // is forwarded.
                val failure = getFirstResultFailure<T>(first, second, third)
                emit(failure)
            } else {
                emit(ApiResult.SuccessEmpty())
            }
        }
    }.flowOn(Dispatchers.IO)

fun <T> resultLiveDataNoCache(networkCall: suspend () -> ApiResult<T>): LiveData<ApiResult<T>> =
    liveData(Dispatchers.IO) {
        emit(ApiResult.Loading())

        val responseStatus = networkCall.invoke()

        // Every result, including a Failure, is emitted unchanged after Loading, and nothing is
        // cached.
        emit(responseStatus)
    }

suspend fun <T> resultNoLiveData(networkCall: suspend () -> ApiResult<T>, saveCallResult: suspend (T) -> Unit): Unit =
    withContext(Dispatchers.IO) {
        val responseStatus = networkCall.invoke()

        // Any result other than Success is ignored without notice, so callers cannot tell that the
        // save was skipped.
        if (responseStatus is ApiResult.Success) {
            saveCallResult(responseStatus.data!!)
        }
    }

/**
 * With the defaults, a call that keeps failing runs three times, with waits of 100 ms and then 200
 * ms. With factor 2 the delay grows 100, 200, 400, 800 and then stays at the 1000 ms cap.
 */
suspend fun <T> retryIO(times: Int = 3, initialDelay: Long = 100, maxDelay: Long = 1000, factor: Double = 2.0, block: suspend () -> ApiResult<T>): ApiResult<T> {
    var currentDelay = initialDelay
    // For times of 1 or less this loop does not run and only the final call below is made.
    repeat(times - 1) {
        try {
            val result = block.invoke()
            // A Failure result counts as a retryable outcome just like an IOException.
            if (result is ApiResult.Success || result is ApiResult.SuccessEmpty) {
                return result
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        delay(currentDelay)
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    // The last attempt is outside the try, so its IOException propagates and its result is
    // returned whatever kind it is.
    return block()
}

// Firebase

fun <A> getFirebaseData(reference: DatabaseReference, onDataChange: (DataSnapshot) -> A): Flow<ApiResult<A>> =
    callbackFlow {
        val valueEventListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // trySend does not suspend inside the callback, and its outcome is not checked.
                trySend(ApiResult.Success(onDataChange.invoke(snapshot)))
            }

            override fun onCancelled(error: DatabaseError) {
                // Closing with the exception ends the flow with a DatabaseException for the
                // collector.
                close(error.toException())
            }
        }
        reference.addValueEventListener(valueEventListener)
        // awaitClose keeps the producer alive until the collector cancels, then detaches the
        // listener so Firebase stops calling it.
        awaitClose { reference.removeEventListener(valueEventListener) }
    }

fun <A> getFirebaseData(reference: Query, onDataChange: (DataSnapshot) -> A): Flow<ApiResult<A>> =
    callbackFlow {
        object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                trySend(ApiResult.Success(onDataChange.invoke(snapshot)))
            }

            override fun onCancelled(error: DatabaseError) {
                close(error.toException())
            }
        }.apply {
            // Inside apply, this refers to the listener object, so the same instance is both added
            // and removed.
            reference.addValueEventListener(this)
            awaitClose { reference.removeEventListener(this) }
        }
    }

fun <A> getFirebaseDataItem(reference: Query, onChildAdded: (DataSnapshot) -> A, onChildRemoved: (DataSnapshot) -> A, onChildChanged: (DataSnapshot) -> A): Flow<ChildEvent<A>> =
    callbackFlow {
        object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                trySend(ChildEvent.ChildAdded(onChildAdded.invoke(snapshot)))
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                trySend(ChildEvent.ChildChanged(onChildChanged.invoke(snapshot)))
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
                trySend(ChildEvent.ChildRemoved(onChildRemoved.invoke(snapshot)))
            }

            /**
             * Moves are not forwarded, so reordering children emits nothing.
             */
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            }

            override fun onCancelled(error: DatabaseError) {
                close(error.toException())
            }
        }.apply {
            reference.addChildEventListener(this)
            awaitClose { reference.removeEventListener(this) }
        }
    }

fun <A> resultCombineFlowsNotCached(vararg networkCalls: suspend () -> ApiResult<A>): Flow<Array<ApiResult<A>>> {
    // The array is emitted only once every call has produced a handled result, and its elements
    // are in the same order as networkCalls.
    return combine(networkCalls.map { call -> resultFlowNoCache(networkCall = call) }) { responses ->
        responses
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> getFirstResultFailure(vararg results: ApiResult<*>): ApiResult.Failure<T> {
    // At least one Failure is required, because if none is present the cast of null to a non-null
    // type throws.
    val failure = results.firstOrNull { it is ApiResult.Failure } as ApiResult.Failure<*>
    return failure as ApiResult.Failure<T>
}
