/*
 * Edits one insurance record: company, coverage level, start date and end date, picked from
 * resource arrays and date dialogs. The OPERATE_TYPE extra picks the mode. TYPE_ADD builds a new
 * Insucom for the "carid" extra, covering one year from now. TYPE_EDIT loads the serialized
 * "insucom" extra and fills the screen from it. Listener classes change the index, date and time
 * fields through the static accessors. Save writes the record with InsucomDao and, when
 * LoginActivity.isNonUserData returns false for the car, queues the matching ConnTask sync.
 */
package com.obdevo.carmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.InsucomDao;
import com.obdevo.carmanager.dialog.ChooseDateDialog;
import com.obdevo.carmanager.dialog.SingleChoiseDialog;
import com.obdevo.carmanager.domain.Insucom;
import com.obdevo.carmanager.network.ConnTask;
import com.dradelin.xcfhutils.StringUtil;

import java.util.Calendar;

import unnamed.InsucomCancelClickListener;
import unnamed.InsucomDateCancelListener;
import unnamed.InsucomEndDateConfirmListener;
import unnamed.InsucomPickerItemClickListener;
import unnamed.InsucomLevelPickerItemClickListener;
import unnamed.InsucomStartDateConfirmListener;

/**
 * 保险信息页面
 *
 */
public class InsucomInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Loaded from resources in initViews; companyIndex and levelIndex point into these arrays, and
     * the text views hold the chosen entries.
     */
    private String[] companyNames;
    private String[] levelNames;
    public static final String OPERATE_TYPE = "operate_type";
    public static final int TYPE_ADD = 0;
    public static final int TYPE_EDIT = 1;
    /**
     * Read once from the intent in initViews, defaulting to TYPE_ADD when the extra is absent;
     * both initViews and the save branch of onClick switch on it.
     */
    private int operateType;

    private View companyRow;
    private View levelRow;
    private View startDateRow;
    private View endDateRow;

    private TextView companyText;
    private TextView levelText;
    private TextView startDateText;
    private TextView endDateText;

    /**
     * Start and end of cover as epoch milliseconds in decimal strings; save copies them into the
     * record and parses endTime as a long to work out the reminder.
     */
    private String startTime;
    private String endTime;
    /**
     * Each array is ordered {day, month, year} with month counted from 1, so it is passed to
     * makeDateString and ChooseDateDialog back to front.
     */
    private int[] startDate = new int[3];
    private int[] endDate = new int[3];
    /**
     * Shared with the listeners through getCalendar. initViews moves it, so after TYPE_ADD it
     * holds the end time one year ahead, and after TYPE_EDIT the parsed end time, not the present.
     */
    private Calendar calendar = Calendar.getInstance();

    private ChooseDateDialog dateDialog;
    private SingleChoiseDialog choiceDialog;
    private InsucomDao insucomDao;
    private Insucom insucom;

    /**
     * Positions of the current company and level, passed as the preselected item when a choice
     * dialog opens.
     */
    private int companyIndex = 0;
    private int levelIndex = 0;

    // Accessors used by the listeners in the unnamed package
    public static Calendar getCalendar(InsucomInfoActivity activity) {
        return activity.calendar;
    }

    public static ChooseDateDialog getDateDialog(InsucomInfoActivity activity) {
        return activity.dateDialog;
    }

    public static SingleChoiseDialog getChoiceDialog(InsucomInfoActivity activity) {
        return activity.choiceDialog;
    }

    public static int[] getStartDate(InsucomInfoActivity activity) {
        return activity.startDate;
    }

    public static int[] getEndDate(InsucomInfoActivity activity) {
        return activity.endDate;
    }

    /**
     * These replace the array reference itself, so the array a listener passes in is what the next
     * dialog and the saved dates read.
     */
    public static void setStartDate(InsucomInfoActivity activity, int[] date) {
        activity.startDate = date;
    }

    public static void setEndDate(InsucomInfoActivity activity, int[] date) {
        activity.endDate = date;
    }

    public static String getStartTime(InsucomInfoActivity activity) {
        return activity.startTime;
    }

    public static void setStartTime(InsucomInfoActivity activity, String time) {
        activity.startTime = time;
    }

    public static void setEndTime(InsucomInfoActivity activity, String time) {
        activity.endTime = time;
    }

    public static TextView getStartDateText(InsucomInfoActivity activity) {
        return activity.startDateText;
    }

    public static TextView getEndDateText(InsucomInfoActivity activity) {
        return activity.endDateText;
    }

    public static TextView getCompanyText(InsucomInfoActivity activity) {
        return activity.companyText;
    }

    public static String[] getCompanyNames(InsucomInfoActivity activity) {
        return activity.companyNames;
    }

    public static int getCompanyIndex(InsucomInfoActivity activity) {
        return activity.companyIndex;
    }

    public static void setCompanyIndex(InsucomInfoActivity activity, int index) {
        activity.companyIndex = index;
    }

    public static TextView getLevelText(InsucomInfoActivity activity) {
        return activity.levelText;
    }

    public static String[] getLevelNames(InsucomInfoActivity activity) {
        return activity.levelNames;
    }

    public static int getLevelIndex(InsucomInfoActivity activity) {
        return activity.levelIndex;
    }

    public static void setLevelIndex(InsucomInfoActivity activity, int index) {
        activity.levelIndex = index;
    }

    public static void showMessage(InsucomInfoActivity activity, String msg) {
        activity.showCustomToast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insucom_info);
        initViews();
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mApplication.backAssist.statistics.pageviewStart(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mApplication.backAssist.statistics.pageviewEnd(this, this.getClass().getSimpleName());
    }

    @Override
    protected void initViews() {
        companyRow = findViewById(R.id.insucom_info_company_row);
        levelRow = findViewById(R.id.insucom_info_level_row);
        startDateRow = findViewById(R.id.insucom_info_start_row);
        endDateRow = findViewById(R.id.insucom_info_end_row);

        companyText = (TextView) findViewById(R.id.insucom_info_company_txt);
        levelText = (TextView) findViewById(R.id.insucom_info_level_txt);
        startDateText = (TextView) findViewById(R.id.insucom_info_start_txt);
        endDateText = (TextView) findViewById(R.id.insucom_info_end_txt);

        Intent intent = getIntent();
        operateType = intent.getIntExtra(OPERATE_TYPE, TYPE_ADD);
        companyNames = getResources().getStringArray(R.array.company_names);
        levelNames = getResources().getStringArray(R.array.level_names);

        setTopBarLeft(R.drawable.top_back_btn_bg, this);
        setTopBarRight(R.drawable.top_save_btn_bg, this);
        insucomDao = new InsucomDao(this);
        switch (operateType) {
            case TYPE_ADD:
                // Snapshot of today as {day, month, year}; Calendar.MONTH counts from 0, hence the
                // +1.
                int[] current = {calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)};
                startTime = calendar.getTimeInMillis() + "";
                // Moving the shared calendar's year makes endTime the same moment one year after
                // startTime.
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
                endTime = calendar.getTimeInMillis() + "";
                // Copies today into both arrays and adds 1 only at the last index, the year. For
                // example {15, 3, Y} gives startDate {15, 3, Y} and endDate {15, 3, Y+1}.
                for (int i = 0; i < current.length; i++) {
                    startDate[i] = current[i];
                    endDate[i] = (i == (current.length - 1)) ? (current[i] + 1) : current[i];
                }
                setTopBarTitle("添加保险");
                insucom = new Insucom();
                String cardId = intent.getStringExtra("carid");
                System.out.println("intent" + cardId);
                // A new record's id is the current time in milliseconds as a string.
                insucom.setId(System.currentTimeMillis() + "");
                insucom.setCarId(cardId);
                startDateText.setText(StringUtil.makeDateString(startDate[2], startDate[1], startDate[0]));
                endDateText.setText(StringUtil.makeDateString(endDate[2], endDate[1], endDate[0]));
                break;
            case TYPE_EDIT:
                // The record arrives whole from the intent, so its id and car id are kept and the
                // later update targets that id.
                insucom = (Insucom) intent.getSerializableExtra("insucom");
                startTime = insucom.getStartTime();
                endTime = insucom.getEndTime();
                setTopBarTitle("保险信息");
                String company = insucom.getCompany();
                companyText.setText(company);
                // Linear search for the stored company name; when no entry matches, companyIndex
                // ends equal to companyNames.length.
                while (companyIndex < companyNames.length) {
                    if (companyNames[companyIndex].equals(company)) {
                        break;
                    }
                    companyIndex++;
                }
                String level = insucom.getLevel();
                levelText.setText(level);
                // Same search for the level, leaving levelIndex at levelNames.length when the
                // stored level is not in the array.
                while (levelIndex < levelNames.length) {
                    if (levelNames[levelIndex].equals(level)) {
                        break;
                    }
                    levelIndex++;
                }
                // The stored times must be numeric strings; Long.parseLong throws
                // NumberFormatException otherwise.
                calendar.setTimeInMillis(Long.parseLong(startTime));
                startDate[2] = calendar.get(Calendar.YEAR);
                startDate[1] = calendar.get(Calendar.MONTH) + 1;
                startDate[0] = calendar.get(Calendar.DAY_OF_MONTH);
                startDateText.setText(StringUtil.makeDateString(startDate[2], startDate[1], startDate[0]));
                calendar.setTimeInMillis(Long.parseLong(endTime));
                endDate[2] = calendar.get(Calendar.YEAR);
                endDate[1] = calendar.get(Calendar.MONTH) + 1;
                endDate[0] = calendar.get(Calendar.DAY_OF_MONTH);
                endDateText.setText(StringUtil.makeDateString(endDate[2], endDate[1], endDate[0]));
                break;
        }
    }

    @Override
    protected void initEvents() {
        companyRow.setOnClickListener(this);
        levelRow.setOnClickListener(this);
        startDateRow.setOnClickListener(this);
        endDateRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back_left_iv:
                defaultFinish();
                break;
            // Save copies the displayed company and level texts and both times into the record;
            // buy time is always set to an empty string.
            case R.id.header_right_iv:
                ConnTask conn = ConnTask.getInstace(this);
                insucom.setCompany(companyText.getText().toString());
                insucom.setLevel(levelText.getText().toString());
                insucom.setBuyTime("");
                insucom.setStartTime(startTime);
                // The reminder below subtracts 30L * 24 * 60 * 60 * 1000 = 2,592,000,000 ms. The
                // leading long factor keeps the product in long arithmetic, since as an int it
                // would exceed 2,147,483,647 and wrap.
                insucom.setEndTime(endTime);
                // 截止时间前30天提醒
                insucom.setRemindTime((Long.parseLong(endTime) - 30L * 24 * 60 * 60 * 1000) + "");
                // New records are inserted and edited ones updated by id. In both cases the server
                // task is queued only when isNonUserData returns false for the record's car id.
                switch (operateType) {
                    case TYPE_ADD:
                        insucomDao.insert(insucom);
                        if (!LoginActivity.isNonUserData(insucom.getCarId())) {
                            conn.addTask(mApplication.user, "insucom", ConnTask.ACT_INSERT, insucom);
                        }
                        break;
                    case TYPE_EDIT:
                        insucomDao.update(insucom, insucom.getId());
                        if (!LoginActivity.isNonUserData(insucom.getCarId())) {
                            conn.addTask(mApplication.user, "insucom", ConnTask.ACT_UPDATA, insucom);
                        }
                        break;
                }
                // The toast and defaultFinish follow both save paths.
                showCustomToast("保存成功");
                defaultFinish();
                break;
            case R.id.insucom_info_company_row:
                // A new dialog is built on every tap with companyIndex preselected, and the
                // listener gets this activity to write the choice back.
                choiceDialog = new SingleChoiseDialog(this, companyNames, companyIndex, new InsucomPickerItemClickListener(this));
                choiceDialog.setTitle("选择保险公司");
                choiceDialog.show();
                break;
            case R.id.insucom_info_start_row:
                // The dialog takes year, month, day, the reverse of the array order.
                dateDialog = new ChooseDateDialog(this, startDate[2], startDate[1], startDate[0]);
                dateDialog.setTitle("生效时间");
                dateDialog.setButton("取消", new InsucomCancelClickListener(this),
                        "确定", new InsucomStartDateConfirmListener(this));
                dateDialog.show();
                break;
            case R.id.insucom_info_end_row:
                // Both date dialogs share the dateDialog field, which holds whichever dialog
                // opened last, so the listeners reach the open one through getDateDialog.
                dateDialog = new ChooseDateDialog(this, endDate[2], endDate[1], endDate[0]);
                dateDialog.setTitle("截止时间");
                dateDialog.setButton("取消", new InsucomDateCancelListener(this),
                        "确定", new InsucomEndDateConfirmListener(this));
                dateDialog.show();
                break;
            case R.id.insucom_info_level_row:
                // Mirrors the company picker but preselects levelIndex and uses the level
                // listener.
                choiceDialog = new SingleChoiseDialog(this, levelNames, levelIndex, new InsucomLevelPickerItemClickListener(this));
                choiceDialog.setTitle("选择险别");
                choiceDialog.show();
                break;
        }
    }
}
