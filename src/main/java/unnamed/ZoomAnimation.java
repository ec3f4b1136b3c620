package unnamed;

import android.widget.ImageView;

import com.obdevo.carmanager.view.photo.Compat;
import com.obdevo.carmanager.view.photo.PhotoViewAttacher;

/**
 * Zooms from startScale to endScale about the focal point over 200 ms, posting itself each frame
 * until the interpolation reaches 1.
 */
public final class ZoomAnimation implements Runnable {
    private PhotoViewAttacher attacher;
    private final float endScale;
    private final float focalX;
    private final float focalY;
    private final float startScale;
    private final long startTime;

    public ZoomAnimation(PhotoViewAttacher attacher, float startScale, float endScale, float focalX, float focalY) {
        this.attacher = attacher;
        this.focalX = focalX;
        this.focalY = focalY;
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public final void run() {
        ImageView imageView = this.attacher.getImageView();
        // Ends the animation without reposting once the image view is gone.
        if (imageView == null) {
            return;
        }
        // animation runs for 200 ms
        float progress = Math.min(1.0F, 1.0F * (System.currentTimeMillis() - this.startTime) / 200.0F);
        float interpolation = PhotoViewAttacher.interpolator.getInterpolation(progress);
        float scale = this.startScale + interpolation * (this.endScale - this.startScale);
        // The matrix takes a relative step: target over current scale. Example: current 2.0 and
        // target 2.5 give 1.25.
        float deltaScale = scale / this.attacher.getScale();
        PhotoViewAttacher.getScaleMatrix(this.attacher).postScale(deltaScale, deltaScale, this.focalX, this.focalY);
        PhotoViewAttacher.updateImageMatrix(this.attacher);
        if (interpolation < 1.0F) {
            Compat.postOnAnimation(imageView, this);
        }
    }
}
