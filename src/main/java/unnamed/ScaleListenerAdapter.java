package unnamed;

import android.view.ScaleGestureDetector;

import com.obdevo.carmanager.view.photo.FroyoGestureDetector;

public final class ScaleListenerAdapter implements ScaleGestureDetector.OnScaleGestureListener {
    private FroyoGestureDetector detector;

    public ScaleListenerAdapter(FroyoGestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // Returning true resets the detector's base, so each scale factor is relative to the
        // previous event.
        this.detector.mListener.onScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getFocusX(),
                scaleGestureDetector.getFocusY());
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // Returning true lets the scale gesture go on.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }
}
