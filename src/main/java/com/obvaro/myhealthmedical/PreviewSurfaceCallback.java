/*
 * Connects the camera held in CardiographMainActivity's static field to the preview surface. On
 * creation it attaches the surface and the activity's frame callback, swallowing any exception. On
 * each size change it turns on the torch where the camera lists it, asks getOptimalPreviewSize for
 * a size and starts the preview. surfaceChanged reads the static camera with no check, so the
 * camera must be set by the time the surface reports its size.
 */
package com.obvaro.myhealthmedical;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.util.List;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    @Override
    public void surfaceCreated(
            SurfaceHolder holder
    ) {
        try {
            CardiographMainActivity.camera.setPreviewDisplay(holder);
            CardiographMainActivity.camera.setPreviewCallback(CardiographMainActivity.previewCallback);
        } catch (Exception ex) {
        }
    }

    @Override
    public void surfaceChanged(
            SurfaceHolder holder,
            int format,
            int width,
            int height
    ) {
        Camera.Parameters parameters = CardiographMainActivity.camera.getParameters();
        // The torch lights the fingertip from behind the lens.
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH))
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        // A null size leaves the camera's current preview size in place.
        Camera.Size size = CardiographMainActivity.getOptimalPreviewSize(width, height, parameters);
        if (size != null)
            parameters.setPreviewSize(size.width, size.height);
        // Parameters are applied before startPreview, so the preview starts with the torch and
        // size chosen above.
        CardiographMainActivity.camera.setParameters(parameters);
        CardiographMainActivity.camera.startPreview();
    }

    /**
     * The camera is left as it is here.
     */
    @Override
    public void surfaceDestroyed(
            SurfaceHolder holder
    ) {
    }
}
