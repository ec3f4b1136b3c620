package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.obdevo.carmanager.view.photo.PhotoViewAttacher;

public final class PhotoLongPressListener extends GestureDetector.SimpleOnGestureListener {
    private PhotoViewAttacher attacher;

    public PhotoLongPressListener(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        // Without a listener a long press does nothing. The listener gets the attacher's image
        // view, not the event.
        if (PhotoViewAttacher.getOnLongClickListener(attacher) != null) {
            PhotoViewAttacher.getOnLongClickListener(attacher).onLongClick(attacher.getImageView());
        }
    }

}
