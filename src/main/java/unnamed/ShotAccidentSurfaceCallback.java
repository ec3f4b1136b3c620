package unnamed;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.obdevo.carmanager.activity.box.ShotAccidentActivity;

import java.io.IOException;

/**
 * Camera preview will use SurfaceView
 * To receive the SurfaceView life cycle callback
 */
public final class ShotAccidentSurfaceCallback implements SurfaceHolder.Callback {

    /**
     * Reference of the activity that has the shot accident.
     */
    private ShotAccidentActivity activity;

    /**
     * Constructor walk.
     * @param act Activity that has the shot accident. 
     */
    public ShotAccidentSurfaceCallback(
                            final ShotAccidentActivity act) {
        this.activity = act;
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        // The camera may already be gone if opening it failed, so the null check keeps teardown
        // from throwing.
        if (ShotAccidentActivity.getCamera(activity) != null) {
            /*
             * call stopPreview () to stop updating preview
             */
            ShotAccidentActivity.getCamera(activity).stopPreview();
            // The preview callback is cleared after stopping the preview and before release, so no
            // frame is delivered to a released camera.
            ShotAccidentActivity.getCamera(activity)
                                 .setPreviewCallback(null);
            /*
             * release the camera
             */
            ShotAccidentActivity.getCamera(activity).release();
            // Clearing the reference lets the surface being created again open a fresh camera.
            ShotAccidentActivity.setCamera(activity, null);
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        /*
         * get the camera object; none when another app holds it or there is no camera
         */
        try {
            ShotAccidentActivity.setCamera(activity, Camera.open());
        } catch (RuntimeException exception) {
            return;
        }
        // If the preview display cannot be set, the camera is released and cleared so it is not
        // held open without a surface.
        try {
            /*
             * set a preview screen
             */
            ShotAccidentActivity.getCamera(activity)
                                 .setPreviewDisplay(holder);
        } catch (IOException exception) {
        		ShotAccidentActivity.getCamera(activity).release();
        		ShotAccidentActivity.setCamera(activity, null);
        }
    }

    /**
     * Does nothing when opening the camera or setting the display failed earlier.
     */
    @Override
    public void surfaceChanged(final SurfaceHolder holder,
                                       final int format, final int width,
        final int height) {
        if (ShotAccidentActivity.getCamera(activity) == null) {
            return;
        }
        /*
         * start the preview
         */
        ShotAccidentActivity.getCamera(activity).startPreview();
        /*
         * set Camera config
         */
        ShotAccidentActivity.setCameraDisplayOrientation(activity);
    }

}
