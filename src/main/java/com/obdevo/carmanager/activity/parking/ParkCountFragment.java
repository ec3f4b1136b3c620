/*
 * Runs a per-car parking countdown. On view creation it loads the current car's stored ShortPark
 * record, or inserts a blank one if there is none. It then restores the remind time, shows the
 * saved count time, and resumes ticking through ParkCountdownHandler when the record is flagged as
 * counting. The button toggles counting and persists the record. Tapping the remind text opens a
 * SetRemindDialog whose listeners receive this fragment. The static accessors let that handler and
 * those listeners read or replace the fragment's dao, record, views, dialog and remindValues
 * array.
 */
package com.obdevo.carmanager.activity.parking;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.BaseFragment;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.ShortParkDao;
import com.obdevo.carmanager.dialog.SetRemindDialog;
import com.obdevo.carmanager.domain.ShortPark;
import com.dradelin.xcfhutils.DateUtil;
import com.dradelin.xcfhutils.StringUtil;

import java.util.Date;
import java.util.List;

import unnamed.CountCancelListener;
import unnamed.CountConfirmListener;
import unnamed.ParkCountdownHandler;

/**
 * 停车倒计时的碎片
 * <p>Activity：{@link ShortParkingActivity}
 */
public class ParkCountFragment extends BaseFragment implements View.OnClickListener {
    public BaseApplication mApplication;
    private ShortParkDao shortParkDao;
    /**
     * The single record this fragment edits; it may be replaced from outside through setShortPark,
     * so it is read through the field each time.
     */
    private ShortPark shortPark;
    private ParkCountdownHandler countHandler;
    private TextView countView;
    private TextView remindView;
    private Button startButton;
    private SetRemindDialog remindDialog;
    /**
     * Slots 1 and 2 hold the two numbers of the stored "a-b" remind time; only those slots are
     * read or written in this class. The whole array may be swapped by setRemindValues.
     */
    private int[] remindValues = new int[3];
    /**
     * Mirrors the record's isCount flag ("1" while counting, "0" when stopped) and decides which
     * branch the button click takes.
     */
    private boolean isCounting = false;
    public boolean set;

    // 供外部的监听器和Handler访问内部状态
    public static ShortParkDao getShortParkDao(ParkCountFragment fragment) {
        return fragment.shortParkDao;
    }

    /**
     * Returns the value it stores so a caller can assign and use it in one expression;
     * setRemindValues follows the same pattern.
     */
    public static ShortPark setShortPark(ParkCountFragment fragment, ShortPark shortPark) {
        fragment.shortPark = shortPark;
        return shortPark;
    }

    public static int[] setRemindValues(ParkCountFragment fragment, int[] remindValues) {
        fragment.remindValues = remindValues;
        return remindValues;
    }

    public static ShortPark getShortPark(ParkCountFragment fragment) {
        return fragment.shortPark;
    }

    public static ParkCountdownHandler getCountHandler(ParkCountFragment fragment) {
        return fragment.countHandler;
    }

    public static TextView getCountView(ParkCountFragment fragment) {
        return fragment.countView;
    }

    public static SetRemindDialog getRemindDialog(ParkCountFragment fragment) {
        return fragment.remindDialog;
    }

    public static int[] getRemindValues(ParkCountFragment fragment) {
        return fragment.remindValues;
    }

    public static TextView getRemindView(ParkCountFragment fragment) {
        return fragment.remindView;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container) {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void init() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comt_fragment_park_count, container, false);
        countView = (TextView) view.findViewById(R.id.tv_time);
        remindView = (TextView) view.findViewById(R.id.park_remind_three);
        startButton = (Button) view.findViewById(R.id.btn_common_function);
        startButton.setText("开始计时");
        startButton.setOnClickListener(this);
        remindView.setOnClickListener(this);
        mApplication = (BaseApplication) getActivity().getApplication();
        countHandler = new ParkCountdownHandler(this);
        shortParkDao = new ShortParkDao(getActivity());
        // Only the first record returned for the current car is used; a car is expected to have at
        // most one.
        List<ShortPark> shortParks = shortParkDao.getShortParkByCarId(mApplication.car.getId());
        if (shortParks.size() > 0) {
            Log.i("TEST", "大于0");
            shortPark = shortParks.get(0);
            // The remind time is stored as "a-b", for example "0-30" gives remindValues[1]=0 and
            // remindValues[2]=30; an empty string leaves both at 0.
            if (shortPark.getRemindTime().length() > 0) {
                String[] times = shortPark.getRemindTime().split("-");
                remindValues[1] = Integer.parseInt(times[0]);
                remindValues[2] = Integer.parseInt(times[1]);
            }
            // An empty count time shows nothing and skips the counting check entirely, so the
            // button keeps its initial text.
            if (shortPark.getCountTime().length() > 0) {
                countView.setText(StringUtil.getFormatTime(Long.parseLong(shortPark.getCountTime())));
                // Only the exact string "0" means stopped; any other value resumes counting.
                if (shortPark.getIsCount().equals("0")) {
                    isCounting = false;
                    startButton.setText("开始计时");
                } else {
                    // When resuming with no remind time (both parts 0), it defaults to "0-30" and
                    // the start time is reset to now. The record is written back only if the car
                    // still has a stored record.
                    if (remindValues[1] == 0 && remindValues[2] == 0) {
                        remindValues[2] = 30;
                        shortPark.setCarId(mApplication.car.getId());
                        shortPark.setStartTime(DateUtil.converToString(new Date()));
                        shortPark.setRemindTime(remindValues[1] + "-" + remindValues[2]);
                        List<ShortPark> shortParks_list = shortParkDao.getShortParkByCarId(mApplication.car.getId());
                        if (shortParks_list.size() > 0) {
                            shortParkDao.update(shortPark);
                        }
                    }
                    isCounting = true;
                    startButton.setText("终止计时");
                    // Message 0 drives the handler's ticking; the stop branch removes pending 0
                    // messages to halt it.
                    countHandler.sendEmptyMessage(0);
                }
            }
        } else {
            Log.i("TEST", "小于0");
            // A new record's id is the current time in milliseconds as a string, with an empty
            // start and remind time, count "0" and not counting.
            shortPark = new ShortPark();
            shortPark.setId(System.currentTimeMillis() + "");
            shortPark.setCarId(mApplication.car.getId());
            shortPark.setStartTime("");
            shortPark.setRemindTime("");
            shortPark.setCountTime("0");
            shortPark.setIsCount("0");
            shortParkDao.insert(shortPark);
            // Re-reading after the insert makes shortPark the stored copy rather than the locally
            // built object.
            shortPark = shortParkDao.getShortParkByCarId(mApplication.car.getId()).get(0);
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.btn_common_function:
                // Start: flag the record as "1", update it if the car has a stored record or
                // insert it otherwise, then begin ticking.
                if (!isCounting) {
                    isCounting = true;
                    shortPark.setIsCount("1");
                    startButton.setText("终止计时");
                    List<ShortPark> shortParks_list = shortParkDao.getShortParkByCarId(mApplication.car.getId());
                    if (shortParks_list.size() > 0) {
                        shortParkDao.update(shortPark);
                    } else {
                        shortParkDao.insert(shortPark);
                    }
                    // 准备开始计时
                    countHandler.sendEmptyMessage(0);
                } else {
                    // Stop: replace the record with a fresh blank one, delete every stored record
                    // of the car, and cancel any pending tick so the countdown halts.
                    isCounting = false;
                    shortPark = new ShortPark();
                    shortPark.setId(System.currentTimeMillis() + "");
                    shortPark.setCarId(mApplication.car.getId());
                    shortPark.setStartTime("");
                    shortPark.setRemindTime("");
                    shortPark.setCountTime("0");
                    shortPark.setIsCount("0");
                    shortParkDao.update(shortPark);
                    startButton.setText("开始计时");
                    List<ShortPark> shortParks_list = shortParkDao.getShortParkByCarId(mApplication.car.getId());
                    if (shortParks_list.size() > 0) {
                        shortParkDao.deleteByCarId(mApplication.car.getId());
                    }
                    if (countHandler.hasMessages(0)) {
                        countHandler.removeMessages(0);
                    }
                }
                shortParkDao.update(shortPark);
                break;
            case R.id.park_remind_three:
                // The third dialog argument is 1 when remindValues[2] equals
                // SetRemindDialog.MINUTE_STEP and 0 otherwise. For example, "0-30" passes 0, 0 and
                // then 1 or 0 depending on that step.
                remindDialog = new SetRemindDialog
                        (getActivity(), 0, remindValues[1], remindValues[2] == SetRemindDialog.MINUTE_STEP ? 1 : 0);
                remindDialog.inVisibleDayWheel();
                remindDialog.setTitle("到时提醒");
                // Both listeners get this fragment so they can write the chosen values back
                // through the static accessors.
                remindDialog.setButton("取消", new CountCancelListener(this), "确定", new CountConfirmListener(this));
                remindDialog.show();
                break;
        }
    }
}
