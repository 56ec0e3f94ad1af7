/*
 * Advances a still capture through focus lock and auto-exposure by reading every partial and full
 * capture result. state is shared with the subclass: process never sets 1 or 3, so the caller
 * enters those states, and process moves on to 2, 4 or 5 from there. Results that arrive in states
 * 0, 2 and 5 are ignored.
 */
package io.velsavio.capture.support.camera.api.camera2

import android.annotation.TargetApi
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.Build

/**
 * Follows auto-focus and auto-exposure through the results of a still capture.
 *
 * [state]: 0 preview, 1 locking the focus, 2 focus locked, 3 precapture running, 4 waiting for
 * the exposure, 5 capturing. Once the focus is locked either the exposure is already converged
 * and [onPrecaptureFinished] runs, or [runPrecapture] has to start the precapture sequence first.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
abstract class AfCallback : CameraCaptureSession.CaptureCallback() {

    var state = 0

    abstract fun runPrecapture()

    abstract fun onPrecaptureFinished()

    override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest,
                                     partialResult: CaptureResult) {
        // Partial results are checked too, so a focus lock is noticed before the full result
        // arrives.
        process(partialResult)
    }

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest,
                                    result: TotalCaptureResult) {
        process(result)
    }

    private fun process(result: CaptureResult) {
        when (state) {
            1 -> {
                // A result without an AF state is skipped and state stays 1 until a later result
                // brings one.
                val afState = result.get(CaptureResult.CONTROL_AF_STATE) ?: return
                // Both locked states end the focus pass, so a lens that failed to focus still
                // takes the picture.
                if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
                        afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                    // A device that reports no AE state is treated as already converged.
                    if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                        // state is set to 5 before the callback, so later results in state 5
                        // cannot trigger a second capture.
                        state = 5
                        onPrecaptureFinished()
                    } else {
                        // process ignores state 2, so nothing more happens until the caller moves
                        // state to 3.
                        state = 2
                        runPrecapture()
                    }
                }
            }
            3 -> {
                val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                // Any of these shows the precapture sequence has begun or is not needed; a missing
                // AE state counts the same way.
                if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                        aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED ||
                        aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                    state = 4
                }
            }
            4 -> {
                val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                // Leaves state 4 once AE has left PRECAPTURE, for example at CONVERGED or
                // FLASH_REQUIRED.
                if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    state = 5
                    onPrecaptureFinished()
                }
            }
        }
    }
}
