/*
 * Shows the parking reminder on the thread whose looper this Handler uses. Each message's obj is
 * the reminder text, posted as notification id 0. The service is held through a WeakReference so
 * queued messages do not keep it alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.obdevo.carmanager.service.RemindService;

import java.lang.ref.WeakReference;

public final class RemindHandler extends Handler {
    private WeakReference<RemindService> serviceRef;

    public RemindHandler(RemindService service) {
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        RemindService service = serviceRef.get();
        // Once the service has been collected, remaining messages are dropped.
        if (service == null) {
            return;
        }
        RemindService.getNotificationManager(service).notify(0,
                RemindService.createParkNotification(service, (String) message.obj));
    }
}
