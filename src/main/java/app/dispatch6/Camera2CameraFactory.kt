/*
 * Builds, once at construction, the list of camera ids that cameras may be created for, then
 * creates a camera for one of those ids on request. The constructor reads every id from the camera
 * manager. When a selector is given, it drops the id named by CameraSelectionOptimizer, builds and
 * caches an info object for each remaining id, and keeps only the ids of the info objects the
 * selector returns. Ids other than "0" and "1" are then kept only if they report the capability
 * checked below. b() and the constructor share cameraMap, so an id's info object is built once and
 * then reused.
 */
package app.dispatch6

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Handler

import cameracore.CameraSelector
import cameracore.CameraUnavailableException
import cameracore.InitializationException
import cameracore.Logger
import compat.CameraAccessExceptionCompat
import compat.CameraManagerCompat
import compat.CameraManagerCompatImpl

import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.Executor

/**
 * Creates cameras for the ids that pass the optional filter and report the
 * backward compatible capability.
 */
class Camera2CameraFactory @Throws(InitializationException::class) constructor(
    context: Context,
    threadConfig: androidx.camera.core.impl.c_2,
    cameraFilter: CameraSelector?
) : androidx.camera.core.impl.z_2 {

    /**
     * One info object per camera id, filled lazily both by the filtering step in init and by b(),
     * so repeated requests for an id reuse the same object.
     */
    val cameraMap = HashMap<String, Camera2CameraInfoImpl>()

    val threadConfig: androidx.camera.core.impl.e0_2 = threadConfig

    val stateRegistry: androidx.camera.core.impl.d0_2 = androidx.camera.core.impl.d0_2()
    val cameraManager: CameraManagerCompat = CameraManagerCompat.from(context, threadConfig.b)
    val displayInfoManager: DisplayInfoManager = DisplayInfoManager.getInstance(context)

    /**
     * Assigned once at the end of init, in the device's id order, or in the selector's output
     * order when a selector was given.
     */
    val availableCameraIds: ArrayList<String>

    init {
        val cameraIds = ArrayList<String>()
        try {
            // The cast requires the compat manager's impl to be CameraManagerCompatImpl; any other
            // impl throws ClassCastException, which is not caught here.
            val impl = cameraManager.impl as CameraManagerCompatImpl
            val cameraIdList: Array<String> = try {
                impl.cameraManager.cameraIdList
            } catch (e: CameraAccessException) {
                // Wrapped so that the outer catch turns it into an InitializationException.
                throw CameraAccessExceptionCompat(e)
            }
            val idList = Arrays.asList(*cameraIdList)
            if (cameraFilter == null) {
                for (cameraId in idList) {
                    cameraIds.add(cameraId)
                }
            } else {
                // The id returned here is left out before filtering and gets no info object; an
                // IllegalStateException means no id is skipped.
                val possibleFrontCameraId: String? = try {
                    CameraSelectionOptimizer.getSkippedCameraId(cameraManager, cameraFilter.getLensFacing(), idList)
                } catch (e: IllegalStateException) {
                    null
                }

                val availableCamerasList = ArrayList<Camera2CameraInfoImpl>()
                for (cameraId in idList) {
                    if (cameraId == possibleFrontCameraId) {
                        continue
                    }
                    val cameraInfo = try {
                        var info = cameraMap[cameraId]
                        if (info == null) {
                            info = Camera2CameraInfoImpl(cameraId, cameraManager)
                            cameraMap[cameraId] = info
                        }
                        info
                    } catch (e: CameraAccessExceptionCompat) {
                        throw kotlin.jvm.internal.f0_2.v(e)
                    }
                    availableCamerasList.add(cameraInfo)
                }

                // The selector receives the info objects, and only the ids of the objects it
                // returns are kept, in the order it returns them.
                for (metaData in cameraFilter.filter(availableCamerasList)) {
                    cameraIds.add((metaData as androidx.camera.core.impl.a0_2).a())
                }
            }
        } catch (e: CameraAccessExceptionCompat) {
            throw InitializationException(kotlin.jvm.internal.f0_2.v(e))
        } catch (e: CameraUnavailableException) {
            throw InitializationException(e)
        }

        val compatibleIds = ArrayList<String>()
        for (cameraId in cameraIds) {
            // Ids "0" and "1" are kept without reading characteristics; for example, ids
            // ["0","1","2"] where "2" lacks the capability yield ["0","1"].
            if ("0" != cameraId && "1" != cameraId) {
                // Other cameras are kept only when they report the backward compatible capability (0).
                var isBackwardCompatible = true
                // When the build fingerprint equals "robolectric", no characteristics are read and
                // the id is kept.
                if ("robolectric" != Build.FINGERPRINT) {
                    val capabilities = try {
                        cameraManager.getCameraCharacteristicsCompat(cameraId)
                            .get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
                    } catch (e: CameraAccessExceptionCompat) {
                        throw InitializationException(kotlin.jvm.internal.f0_2.v(e))
                    }
                    // A null capability array counts as not compatible, so that id is dropped.
                    isBackwardCompatible = capabilities != null && capabilities.contains(0)
                }
                if (!isBackwardCompatible) {
                    Logger.debug(RELATED_TAG)
                    continue
                }
            }
            compatibleIds.add(cameraId)
        }
        availableCameraIds = compatibleIds
    }

    /**
     * Throws IllegalArgumentException for any id outside availableCameraIds. Otherwise it reuses
     * or creates the cached info and returns a new camera on each call, with the executor and
     * handler from threadConfig, and the one stateRegistry and display manager shared by every
     * camera this factory creates.
     */
    @Throws(CameraUnavailableException::class)
    override fun b(cameraId: String): Camera2CameraImpl {
        if (!availableCameraIds.contains(cameraId)) {
            throw IllegalArgumentException("The given camera id is not on the available camera id list.")
        }
        val cameraInfo = try {
            var info = cameraMap[cameraId]
            if (info == null) {
                info = Camera2CameraInfoImpl(cameraId, cameraManager)
                cameraMap[cameraId] = info
            }
            info
        } catch (e: CameraAccessExceptionCompat) {
            throw kotlin.jvm.internal.f0_2.v(e)
        }
        val executor: Executor = threadConfig.a()
        val handler: Handler = threadConfig.b()
        return Camera2CameraImpl(cameraManager, cameraId, cameraInfo, stateRegistry, executor, handler, displayInfoManager)
    }

    override fun a(): CameraManagerCompat {
        return cameraManager
    }

    /**
     * Returns a fresh copy in list order, so callers can change it without affecting
     * availableCameraIds.
     */
    override fun c(): LinkedHashSet<String> {
        return LinkedHashSet(availableCameraIds)
    }

    companion object {
        val RELATED_TAG = "Camera2CameraFactory"
    }
}
