/*
 * Runs RemindService's reminder loop about once a second until setStopped(true). At start it
 * credits every counting short park with the time since the last saved "systemtime". Each tick
 * then reloads the parks from the DAO, adds one second to each counting park, saves the current
 * time and posts a park warning through the service handler when a park nears its remind time. If
 * it is enabled, the daily restriction notice is posted during the first two seconds of the
 * configured minute.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import com.obdevo.carmanager.dialog.SetRemindDialog;
import com.obdevo.carmanager.domain.Car;
import com.obdevo.carmanager.domain.ShortPark;
import com.obdevo.carmanager.service.RemindService;
import com.dradelin.xcfhutils.DateUtil;

import java.util.Calendar;
import java.util.Iterator;

public final class ReminderThread extends Thread {
    /**
     * Milliseconds between the last saved "systemtime" and this thread's start, or 0 when none was
     * ever saved.
     */
    private long elapsedOffset = 0L;
    /**
     * Volatile so a setStopped call from another thread is seen at the next loop check.
     */
    private volatile Boolean stopped;
    private RemindService service;

    public ReminderThread(RemindService service) {
        this.service = service;
        stopped = false;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    @SuppressLint("NewApi")
    public final void run() {
        super.run();
        long lastSystemTime = RemindService.getPreferences(service).getLong("systemtime", 0L);
        if (lastSystemTime != 0L) {
            // E.g. a time saved at 10:00:00 and a start at 10:05:00 give 300000 ms, so each
            // counting park gains 301000 ms below.
            elapsedOffset = System.currentTimeMillis() - lastSystemTime;
        }

        // add the time that passed while the service was not running
        Iterator<ShortPark> iterator = RemindService.getShortParkDao(service).getAllShortParks().iterator();

        while (iterator.hasNext()) {
            ShortPark park = iterator.next();
            if (park.getIsCount().equals("1")) {
                // countTime is stored as a decimal string of milliseconds.
                park.setCountTime(Long.parseLong(park.getCountTime()) + 1000L + elapsedOffset + "");
                RemindService.getShortParkDao(service).update(park);
            }
        }

        // Parks are read again each tick, so parks added or changed elsewhere are picked up on the
        // next pass.
        while (!stopped) {
            long startTime = System.currentTimeMillis();

            ShortPark park;
            long elapsed;
            // One message per tick serves as a template; each send uses a copy of it.
            Message message = RemindService.getHandler(service).obtainMessage();
            Iterator<ShortPark> parkIterator = RemindService.getShortParkDao(service).getAllShortParks().iterator();

            while (parkIterator.hasNext()) {
                park = parkIterator.next();
                if (park.getIsCount().equals("1")) {
                    park.setCountTime(Long.parseLong(park.getCountTime()) + 1000L + "");
                    SharedPreferences.Editor editor = RemindService.getPreferences(service).edit();
                    // "systemtime" is written only while some park is counting, so the offset at
                    // the next start covers the time since the last counted tick.
                    editor.putLong("systemtime", System.currentTimeMillis());
                    editor.apply();
                    RemindService.getShortParkDao(service).update(park);
                }

                // elapsed is the number of milliseconds since the park's start time, or 0 when the
                // park has no start time.
                elapsed = 0;
                if (!TextUtils.isEmpty(park.getStartTime())) {
                    elapsed = DateUtil.millisecondInterval(park.getStartTime());
                }

                if (park.getRemindTime().length() > 0) {
                    // remind time is "hours-minutes"; notify 15 minutes before it is reached
                    String[] remindTimeStr = park.getRemindTime().split("-");
                    int remind = Integer.parseInt(remindTimeStr[0]);
                    remind = remind * 60 * 60 * 1000;
                    String remindMinutes = remindTimeStr[1];
                    // E.g. "2-30" gives 9000000 ms minus 900000, that is 8100000 ms. The warning
                    // fires while elapsed is within 1000 ms of that, a window about one tick wide.
                    long remindTime = (remind + (Integer.parseInt(remindMinutes) * 60 * 1000)) - 15 * 60 * 1000;
                    Car car = RemindService.getCarDao(service).getCarByCarId(park.getCarId());
                    // Parks whose car can no longer be found get no warning.
                    if (car != null && (Math.abs(remindTime - elapsed) <= 1000L)) {
                        message.obj = "您的爱车" + car.getNum() + "停车提醒时间将会在十五分钟后到时。";
                        // A copy is sent, so a second park in its window this tick can send too.
                        RemindService.getHandler(service).sendMessage(Message.obtain(message));
                    }
                }
            }

            // "srb" switches the daily restriction notice; the time comes from "sr1" (hour) and "sr2"
            // (half-hour steps of the remind dialog's minute wheel) and defaults to 07:00.
            if (RemindService.getPreferences(service).getBoolean("srb", true)) {
                int hour = RemindService.getPreferences(service).getInt("sr1", 7);
                int minute = RemindService.getPreferences(service).getInt("sr2", 0) * SetRemindDialog.MINUTE_STEP;
                Calendar remindCal = Calendar.getInstance();
                remindCal.set(Calendar.HOUR_OF_DAY, hour);
                remindCal.set(Calendar.MINUTE, minute);
                Calendar nowCal = Calendar.getInstance();
                nowCal.setTimeInMillis(System.currentTimeMillis());
                if (remindCal.get(Calendar.HOUR_OF_DAY) == nowCal.get(Calendar.HOUR_OF_DAY)
                        && (remindCal.get(Calendar.MINUTE) == nowCal.get(Calendar.MINUTE))) {
                    // remindCal was taken from the current time with only hour and minute changed,
                    // so its SECOND is the current second; this limits the notice to the first two
                    // seconds of the minute.
                    if (remindCal.get(Calendar.SECOND) < 2) {
                        RemindService.getNotificationManager(service).notify(0,
                                RemindService.createRestrictionNotification(service, "出门前快看看今日限行吧。"));
                    }
                }
            }

            try {
                long endTime = System.currentTimeMillis();
                long passTime = endTime - startTime;
                // startTime is reused as the sleep length, the rest of a 1000 ms period; e.g. a
                // 120 ms tick sleeps 880 ms, and a tick longer than a second does not sleep.
                startTime = 1000L - passTime;
                if (startTime <= 0L) {
                    startTime = 0L;
                }

                Thread.sleep(startTime);
            } catch (InterruptedException e) {
                // An interrupt only cuts the sleep short; the loop keeps going until stopped is
                // set.
                e.printStackTrace();
            }
        }

    }
}
