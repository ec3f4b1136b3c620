/*
 * Runs the app's home screen: a fragment that shows the date, the chosen city, the current car
 * with a photo carousel, a parking status block and four data panels (notice pair, weather, oil
 * price and a four-step rating). On start it loads the city and car, fills the panels from
 * serialized cache files and asks MyCarNet for fresh data when the stored update time says it is
 * stale. MyCarNet replies through the Handler built on this fragment, and handleMessage writes
 * each piece back to its cache file before drawing it. The carousel's bitmaps are held in one list
 * so that each rebuild and onDestroyView can recycle them. Helper listener classes get the
 * fragment and reach its private state through the static accessors at the end.
 */
package com.obdevo.carmanager.fragment.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obdevo.carmanager.BaseFragment;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.Constants;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.activity.CarInfoActivity;
import com.obdevo.carmanager.activity.CarPhotoActivity;
import com.obdevo.carmanager.activity.ChooseShowImageActivity;
import com.obdevo.carmanager.activity.LocalOilListActivity;
import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.SelectCityActivity;
import com.obdevo.carmanager.activity.SettingActivity;
import com.obdevo.carmanager.activity.WebViewActivity;
import com.obdevo.carmanager.activity.parking.ShortParkingActivity;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.db.ImageDao;
import com.obdevo.carmanager.db.ShortParkDao;
import com.obdevo.carmanager.dialog.SingleChoiseDialog;
import com.obdevo.carmanager.domain.Car;
import com.obdevo.carmanager.domain.Image;
import com.obdevo.carmanager.domain.ShortPark;
import com.obdevo.carmanager.network.AllInfo;
import com.obdevo.carmanager.network.MessageTxtNet;
import com.obdevo.carmanager.network.MyCarNet;
import com.obdevo.carmanager.view.MsgTextView;
import com.dradelin.xcfhutils.BitmapHelper;
import com.dradelin.xcfhutils.DateUtil;
import com.dradelin.xcfhutils.view.PagerAutoChangeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.MainCarInfoDialogListener;
import unnamed.MainCarSelectListener;
import unnamed.MainMessageClickListener;
import unnamed.MainMessageResultListener;
import unnamed.MainPageChangeListener;
import unnamed.MainPagerAdapter;
import unnamed.MainPagerTouchListener;
import unnamed.MainTextSizeWatcher;
import unnamed.ParkHandler;

public class MainFragment extends BaseFragment implements Handler.Callback, OnClickListener {

    /**
     * What value of msg.what handleMessage treats as a request to rebuild the screen through
     * reloadData.
     */
    private static final int ACTION_SWITCH_CITY = 1;

    private MyCarNet carNet;
    private Handler handler;
    /**
     * Set just before each network request so that handleMessage can log how many milliseconds the
     * reply took.
     */
    private long requestStartTime;
    /**
     * Which notice row the next changeNotic call shows: true shows row 1, the next day's pair, and
     * false shows row 0, today's pair. setNotic resets it from the hour of day.
     */
    private boolean showFirstNotice = true;

    /**
     * Updated to the current time by updateDateText. setNotic reads the weekday and hour from it
     * without refreshing it, so updateDateText has to run before setNotic.
     */
    private Calendar calendar;

    /**
     * Two rows of two ints, set by setNotic. Row 0 holds today's pair and row 1 the next day's
     * pair. Each value indexes noticeIcons, and -1 in the first column selects the "none" view. It
     * stays null until setNotic runs.
     */
    private int[][] noticeTimes;
    /**
     * Ten icons, so notice values must fall in 0..9.
     */
    private int[] noticeIcons;
    /**
     * Thirty-two icons, indices 0..31. setTemp clamps any larger weather code to 31.
     */
    private int[] weatherIcons;
    /**
     * Ordered from lowest to highest. setRating turns the position of a match into a rating,
     * counting from 1.
     */
    private String[] wetLevelNames;

    //file names
    private static final String NOTIC_FILE_NAME = "Notic.zed";
    /**
     * Each cache file sits under Constants.TEMP_FILE and holds one Java-serialized String,
     * String[] or String[][]. openCacheStream will not read any other type.
     */
    private static final String WEATHER_FILE_NAME = "Weather.zed";
    private static final String OIL_PRICE_FILE_NAME = "OilPrice.zed";
    private static final String WET_FILE_NAME = "Wet.zed";

    /**
     * The city name shown the last time reloadData ran. A change between two calls is what
     * triggers a network refresh after the user switches cities.
     */
    private String lastCityName;
    /**
     * Position of the selected car, passed to setCurrentCar and used as the preselected row in the
     * car dialog.
     */
    private int carIndex = 0;

    private MessageTxtNet messageNet;

    private ImageView parkingAddImage;

    private ImageView parkingStatusIcon;
    private TextView parkingStatusText;

    private ParkHandler parkHandler;

    private CarDao carDao;
    private RatingBar wetRatingBar;

    private ShortParkDao shortParkDao;

    private ShortPark currentShortPark;

    private MainPagerAdapter imageAdapter;
    private ViewPager imagePager;
    private ImageView cityIcon;
    private ImageView cityBgIcon;

    private ImageView vNotic;
    private ImageView ivNoticOff;
    private LinearLayout llNotic;
    private ImageView ivNoticLeft;
    private ImageView ivNoticRight;
    private View viewWeather;
    private TextView tvTemp;
    private View viewParking;
    private View historyView;
    private TextView tvOilPrice1;
    private TextView tvOilPrice2;
    private TextView tvOilPriceTitle;
    private TextView tvTemp3;
    private TextView tvParkingTime;
    private TextView tvCity;
    private TextView tvWashTitle;
    private ImageView ivCarList;
    private TextView tvDate;
    private TextView tvCarName;
    private TextView tvDesp;
    private ImageView ivTemp;
    private MsgTextView messageTxt;
    private ImageView ivImgMore;
    private View vAddNewCar;
    private View vContent;
    private TextView tvImgNum;
    /**
     * The pages given to the carousel adapter. Each rebuild clears it and refills it, with at
     * least one page, the default car image.
     */
    private List<ImageView> carImageViewList;
    /**
     * Every bitmap decoded for the carousel is recorded here so that cleanBitmap can recycle it
     * when the pages are rebuilt or the view is destroyed.
     */
    private ArrayList<Bitmap> bitmapList;

    private SingleChoiseDialog carChoiceDialog;
    private ArrayList<Car> allCars;

    /**
     * find() matches either name anywhere in the city name, so a longer name that contains one of
     * them also picks the first icon pair.
     */
    private Pattern pattern = Pattern.compile("北京|上海");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned again a few lines below. Either instance serves, since updateDateText resets
        // its time before each use.
        calendar = Calendar.getInstance();

        noticeIcons = new int[]{R.drawable.n0, R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4, R.drawable.n5,
                R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9};

        weatherIcons = new int[]{R.drawable.a00, R.drawable.a01, R.drawable.a02, R.drawable.a03, R.drawable.a04, R.drawable.a05,
                R.drawable.a06, R.drawable.a07, R.drawable.a08, R.drawable.a09, R.drawable.a10, R.drawable.a11, R.drawable.a12, R.drawable.a13,
                R.drawable.a14, R.drawable.a15, R.drawable.a16, R.drawable.a17, R.drawable.a18, R.drawable.a19, R.drawable.a20, R.drawable.a21,
                R.drawable.a22, R.drawable.a23, R.drawable.a24, R.drawable.a25, R.drawable.a26, R.drawable.a27, R.drawable.a28, R.drawable.a29,
                R.drawable.a30, R.drawable.a31};

        wetLevelNames = new String[]{"不宜", "较不宜", "较适宜", "适宜"};

        parkHandler = new ParkHandler(this);
        shortParkDao = new ShortParkDao(mActivity);

        calendar = Calendar.getInstance();

        // Handler(Callback) binds to the looper of the thread that runs onCreate, so MyCarNet's
        // replies reach handleMessage on that thread.
        handler = new Handler(this);
        carDao = new CarDao(mActivity);
        carNet = new MyCarNet();
        carImageViewList = new ArrayList<>();
        bitmapList = new ArrayList<Bitmap>();
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container) {

        // The refresh and settings buttons live in MainActivity's top bar. Their ids reach onClick
        // because this fragment is passed as their listener.
        if (mActivity instanceof MainActivity) {
            MainActivity activity = (MainActivity) mActivity;
            activity.setRight(R.drawable.top_refresh_bg, this);
            activity.setLeft(R.drawable.top_setting_bg, this);
        }

        mActivity.setTitle(R.string.app_name);

        mView = inflater.inflate(R.layout.layout_main, container, false);
        vContent = findViewById(R.id.v_content);


        messageTxt = (MsgTextView) findViewById(R.id.msg_textview);


        //日期
        tvDate = (TextView) findViewById(R.id.tv_date);

        ivCarList = (ImageView) findViewById(R.id.iv_car_list);
        tvCarName = (TextView) findViewById(R.id.tv_car_name);
        tvDesp = (TextView) findViewById(R.id.tv_desp);
        ivTemp = (ImageView) findViewById(R.id.iv_temp);
        parkingStatusIcon = (ImageView) findViewById(R.id.iv_parking_icon);
        tvTemp = (TextView) findViewById(R.id.tv_temp);

        tvCity = (TextView) findViewById(R.id.tv_city);
        // Shows a prompt in place of a name while no city is chosen. reloadData overwrites it
        // later.
        tvCity.setText(mApplication.city != null ? mApplication.city.getCityName() : "选择城市");

        viewParking = findViewById(R.id.main_v_parking);
        vNotic = (ImageView) findViewById(R.id.v_notic);
        historyView = findViewById(R.id.main_v_history);

        ivNoticOff = (ImageView) findViewById(R.id.iv_notic_off);
        llNotic = (LinearLayout) findViewById(R.id.ll_notic);
        ivNoticLeft = (ImageView) findViewById(R.id.iv_notic_left);
        ivNoticRight = (ImageView) findViewById(R.id.iv_notic_right);
        wetRatingBar = (RatingBar) findViewById(R.id.rb_wet);
        viewWeather = findViewById(R.id.main_v_weather);
        tvTemp3 = (TextView) findViewById(R.id.tv_temp3);
        cityIcon = (ImageView) findViewById(R.id.iv_city_icon);
        cityBgIcon = (ImageView) findViewById(R.id.iv_city_bg_icon);
        tvOilPrice1 = (TextView) findViewById(R.id.tv_oil_price_1);
        tvOilPrice2 = (TextView) findViewById(R.id.tv_oil_price_2);
        tvOilPriceTitle = (TextView) findViewById(R.id.tv_oil_price_title);
        tvParkingTime = (TextView) findViewById(R.id.tv_parking_time);
        parkingAddImage = (ImageView) findViewById(R.id.iv_parking_add);
        parkingStatusText = (TextView) findViewById(R.id.tv_parking_null);
        imagePager = (ViewPager) findViewById(R.id.vp_image);
        tvImgNum = (TextView) findViewById(R.id.tv_img_num);
        ivImgMore = (ImageView) findViewById(R.id.iv_setting_image_more);
        vAddNewCar = findViewById(R.id.main_iv_add_car);
        tvWashTitle = (TextView) findViewById(R.id.tv_wash_title);

        // The notice panel starts in its "shown" state. defaultView switches it to the empty state
        // once the cache is read.
        vNotic.setVisibility(View.VISIBLE);
        ivNoticOff.setVisibility(View.GONE);
        llNotic.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initEvents() {
        viewWeather.setOnClickListener(this);
        viewParking.setOnClickListener(this);
        ivCarList.setOnClickListener(this);
        ivImgMore.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        vAddNewCar.setOnClickListener(this);
        vNotic.setOnClickListener(this);
        ivNoticOff.setOnClickListener(this);
        historyView.setOnClickListener(this);

        // Each helper listener gets the fragment itself and reads or changes its fields through
        // the static accessors at the end of the class.
        tvCity.addTextChangedListener(new MainTextSizeWatcher(this));
        messageTxt.setOnClickListener(new MainMessageClickListener(this));

        messageNet = new MessageTxtNet(mActivity);
        messageNet.setListener(new MainMessageResultListener(this));
        // Requested once here and again on every successful reflushNetInfo.
        // MainMessageResultListener receives the result.
        messageNet.getMsgtxtInfo();

        imagePager.setOnPageChangeListener(new MainPageChangeListener(this));
        imagePager.setOnTouchListener(new MainPagerTouchListener(this));
    }


    /**
     * Starts the message ticker and draws the date. It loads the current city again (it may have
     * been deleted) and, with none, sends the user to pick one. Otherwise it shows the car, fills
     * the panels from the cache and refreshes from the network when the data is stale.
     */
    @Override
    protected void init() {
        messageTxt.startThread();

        updateDateText();

        // City is reloaded first because both branches below depend on whether it is null.
        mApplication.initCity();
        if (mApplication.city == null) {
            showCustomToast("请选择一个城市以便开始使用");
            startActivity(SelectCityActivity.class);
        } else {
            // Must run before init4File: it sets mApplication.car and lastCityName, and it may
            // itself start a network refresh when the city changed.
            reloadData();

            //先显示本地缓存的数据
            try {
                // Any failure reading a cache file, such as a corrupt file or an unexpected class,
                // leaves the remaining panels at their defaults rather than stopping start-up.
                init4File();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //数据已过期时重新从网络获取
            if (mApplication.howlongNotUpdate() > 0) {
                reflushNetInfo();
            }
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the carousel from the auto-pager before destroying it, then stops the
        // message ticker's thread.
        PagerAutoChangeUtils.getInstance().removePager(imagePager);
        PagerAutoChangeUtils.getInstance().destroy();
        messageTxt.stopChange();

        // Bitmaps are recycled only after the views that show them are going away, since a
        // recycled bitmap can no longer be drawn.
        cleanBitmap();
        if (parkHandler.hasMessages(0)) {
            parkHandler.removeMessages(0);
        }
    }

    /**
     * Recycles every decoded carousel bitmap and empties the list. Callers clear carImageViewList
     * first, so no page still shows a recycled bitmap.
     */
    public void cleanBitmap() {
        Log.i(MainFragment.class.getSimpleName(), "cleanBitmap = " + bitmapList.size());
        for (Bitmap bitmap : bitmapList) {
            bitmap.recycle();
            Log.i(MainFragment.class.getSimpleName(), "Bitmap recycle = " + bitmap.isRecycled());
        }
        bitmapList.clear();
    }

    /**
     * 初始化缓存数据
     *
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public void init4File() throws IOException, ClassNotFoundException {

        // defaultView runs first, so any panel whose file is missing, empty or unreadable keeps
        // the "no data" state.
        updateDateText();
        defaultView();

        File file = new File(Constants.TEMP_FILE);
        // First run: the directory is created along with four empty files, and nothing is read, so
        // every panel stays at its default.
        if (!file.exists()) {
            file.mkdirs();

            new File(Constants.TEMP_FILE + File.separator + NOTIC_FILE_NAME)
                    .createNewFile();
            new File(Constants.TEMP_FILE + File.separator + WEATHER_FILE_NAME)
                    .createNewFile();
            new File(Constants.TEMP_FILE + File.separator + OIL_PRICE_FILE_NAME)
                    .createNewFile();
            new File(Constants.TEMP_FILE + File.separator + WET_FILE_NAME)
                    .createNewFile();

        } else {

            File noticFile = new File(Constants.TEMP_FILE + File.separator + NOTIC_FILE_NAME);
            // A zero-length file is treated the same as a missing one: no cache. This covers the
            // empty files made on first run, by cleanFile, or after a write to the file fails.
            if (noticFile.exists() && noticFile.length() > 0) {
                // Read order is notice, weather, oil, rating. An exception in one read is thrown
                // out of the method and skips every later file.
                ObjectInputStream ois = openCacheStream(noticFile);
                String[][] s = (String[][]) ois.readObject();
                ois.close();
                setNotic(s);
            } else {
                noticFile.createNewFile();
            }

            File weatherFile = new File(Constants.TEMP_FILE + File.separator + WEATHER_FILE_NAME);
            if (weatherFile.exists() && weatherFile.length() > 0) {
                ObjectInputStream ois = openCacheStream(weatherFile);
                String[] s = (String[]) ois.readObject();
                ois.close();
                setTemp(s);
            } else {
                weatherFile.createNewFile();
            }

            File oilPriceFile = new File(Constants.TEMP_FILE + File.separator + OIL_PRICE_FILE_NAME);
            if (oilPriceFile.exists() && oilPriceFile.length() > 0) {
                ObjectInputStream ois = openCacheStream(oilPriceFile);
                // The stream is closed only after setOilPrice returns, so an exception inside
                // setOilPrice leaves it unclosed.
                setOilPrice((String[]) ois.readObject());
                ois.close();
            } else {
                oilPriceFile.createNewFile();
            }

            File wetFile = new File(Constants.TEMP_FILE + File.separator + WET_FILE_NAME);
            if (wetFile.exists() && wetFile.length() > 0) {
                ObjectInputStream ois = openCacheStream(wetFile);
                String s = (String) ois.readObject();
                ois.close();
                setRating(s);
            } else {
                wetFile.createNewFile();
            }
        }
    }

    /**
     * Opens a cache file for deserialization and allows only the three class names the cache
     * writers produce. Any other class name in the stream throws InvalidClassException, which is
     * an IOException, out of readObject before that class is loaded.
     */
    private ObjectInputStream openCacheStream(File file) throws IOException {
        return new ObjectInputStream(new FileInputStream(file)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                if (!name.equals(String[][].class.getName()) && !name.equals(String[].class.getName())
                        && !name.equals(String.class.getName())) {
                    throw new InvalidClassException(name, "Unexpected cached type");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Needs a non-null mApplication.city. Both callers that reach it from init or onClick check
     * this first, and reloadData checks it before its refresh.
     */
    public void reflushNetInfo() {
        // 联网查询信息
        updateDateText();
        ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Without an active, available network, no request is sent. Instead the stored update time
        // is set to 0 and the user sees a toast.
        if (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable()) {
            carNet.setCity(mApplication.city.getCityName());

            Matcher m = pattern.matcher(mApplication.city.getCityName());
            if (m.find()) {
                // The city and background icon pair is chosen by whether the city name contains
                // either city in the pattern.
                cityIcon.setImageResource(R.drawable.y92);
                cityBgIcon.setImageResource(R.drawable.y95);
            } else {
                cityIcon.setImageResource(R.drawable.y93);
                cityBgIcon.setImageResource(R.drawable.y97);
            }

            requestStartTime = System.currentTimeMillis();
            // Results come back as messages to handleMessage: what 205 carries an AllInfo, and 100
            // and -100 take their own paths there.
            carNet.getAllInfo(handler);

            messageNet.getMsgtxtInfo();
        } else {
            pm.setLastUpdateTime(0L);
            showCustomToast("未连接网络或者网络不可用");
        }

    }

    /**
     * 显示车辆信息，城市信息，以及轮播图片<br>
     * 若无车辆信息，则要求输入车辆信息<br>
     * 若无城市信息，则要求输入城市
     */
    public void reloadData() {

        updateDateText();

        // Loads the current city again before anything compares lastCityName with it below.
        mApplication.initCity();

        // Car and login are cleared so that mApplication.car afterward holds only what
        // setCurrentCar assigns for carIndex. The null check below then picks the no-car layout.
        mApplication.car = null;
        mApplication.setUserLogin(null);
        mApplication.setCurrentCar(carIndex);
        if (mApplication.car == null) {

            // The parking block is switched back to "add" only when a parking message was still
            // pending. Otherwise its visibility stays as it was.
            if (parkHandler.hasMessages(0)) {
                parkHandler.removeMessages(0);

                tvParkingTime.setVisibility(View.GONE);
                parkingStatusIcon.setVisibility(View.GONE);
                parkingStatusText.setVisibility(View.GONE);
                parkingAddImage.setVisibility(View.VISIBLE);
            }

            // Old pages are dropped before their bitmaps are recycled, so the pager never draws a
            // recycled bitmap.
            carImageViewList.clear();

            cleanBitmap();

            if (pm.getShowIndexImg()) {

                File[] paths = mApplication.getIndexImg();
                if (paths != null && paths.length > 0) {
                    // 将轮播图片添加到显示列表
                    for (File file : paths) {

                        //缩放到屏幕尺寸
                        int angle = BitmapHelper.readPictureDegree(file.getAbsolutePath());
                        ImageView iv = new ImageView(mActivity);
                        // Each image is decoded for the screen width and a 200dp height, then
                        // rotated by the angle readPictureDegree returned for that file.
                        Bitmap realImage = BitmapHelper.decodeBitmapFromFile(file.getAbsolutePath(), mScreenWidth,
                                BitmapHelper.dip2px(mActivity, 200.0F));

                        Bitmap image = BitmapHelper.rotaingImageView(angle, realImage);

                        iv.setImageBitmap(image);
                        bitmapList.add(image);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        carImageViewList.add(iv);
                    }
                }
                tvImgNum.setVisibility(View.VISIBLE);
                // With N index images the counter starts at "1/N". The page-change listener
                // updates it through getPageIndexText.
                tvImgNum.setText("1/" + carImageViewList.size());
            }

            // Also covers the case where index images are turned on but none exist. The counter
            // set to "1/0" above is hidden again, and the only page is the default car image.
            if (carImageViewList.size() == 0) {
                tvImgNum.setVisibility(View.INVISIBLE);
                ImageView ivDefault = new ImageView(mActivity);
                ivDefault.setBackgroundResource(R.drawable.car_default);
                carImageViewList.add(ivDefault);
            }

            // A new adapter is built on each reload. It reads carImageViewList through
            // getCarImageViews.
            imageAdapter = new MainPagerAdapter(this);
            imagePager.setAdapter(imageAdapter);
            PagerAutoChangeUtils.getInstance().addPager(imagePager);

            ivImgMore.setVisibility(View.GONE);
            ivCarList.setVisibility(View.GONE);
            tvCarName.setText("添加车辆");
            tvDesp.setText("暂无车辆");
        } else {
            showCar(mApplication.car);
        }

        // lastCityName is empty on the first call, so no refresh happens there; init decides that
        // on its own. Example: last "A", city now "B" leads to one refreshed display and one
        // network request. The line after this block sets lastCityName again, so the next call
        // compares against "B".
        if (!TextUtils.isEmpty(lastCityName) && mApplication.city != null
                && !lastCityName.equals(mApplication.city.getCityName())) {
            lastCityName = mApplication.city != null ? mApplication.city.getCityName() : "选择城市";
            tvCity.setText(lastCityName);
            reflushNetInfo();
        }

        lastCityName = mApplication.city != null ? mApplication.city.getCityName() : "选择城市";
        tvCity.setText(lastCityName);
    }

    /**
     * Draws one car: name, parking status and carousel. mApplication.car is set to the car shown,
     * and the previous carousel bitmaps are recycled before new ones are decoded.
     */
    private void showCar(Car car) {


        //取出用户自定义的车辆名称，若没有则在车牌号中插入'-'
        String realCarNum = pm.getCarName(car.getNum());
        if (TextUtils.isEmpty(realCarNum)) {
            StringBuffer sb = new StringBuffer(car.getNum());
            // With no custom name, a dash is inserted after the second character of the plate, so
            // "AB12345" becomes "AB-12345". The plate must have at least two characters.
            realCarNum = sb.insert(2, "-").toString();
        }

        ArrayList<ShortPark> parks = shortParkDao.getShortParkByCarId(car.getId());
        // Only the first park record returned for the car is checked. An IsCount of "1" starts the
        // parkHandler message loop and shows the timer views; anything else cancels a pending
        // message and shows the "add" image.
        if (parks.size() > 0 && parks.get(0).getIsCount().equals("1")) {
            parkHandler.sendEmptyMessage(0);

            parkingAddImage.setVisibility(View.GONE);
            parkingStatusText.setVisibility(View.VISIBLE);
            parkingStatusIcon.setVisibility(View.VISIBLE);
            tvParkingTime.setVisibility(View.VISIBLE);
        } else {
            if (parkHandler.hasMessages(0)) {
                parkHandler.removeMessages(0);
            }

            tvParkingTime.setVisibility(View.GONE);
            parkingStatusIcon.setVisibility(View.GONE);
            parkingStatusText.setVisibility(View.GONE);
            parkingAddImage.setVisibility(View.VISIBLE);
        }


        tvCarName.setText(realCarNum);
        tvDesp.setText(car.getBrand() + "-" + car.getModel());

        ivImgMore.setVisibility(View.VISIBLE);

        mApplication.car = car;
        carImageViewList.clear();

        cleanBitmap();

        // 用户自定义的轮播图片显示在前面，即用户图片显示列表中的较小的索引号中。
        ImageDao dao = new ImageDao(mActivity);
        ivCarList.setVisibility(View.VISIBLE);
        // The car's images whose show flag is "1". Each one whose file exists and is non-empty
        // becomes a page before the index images, so custom photos take the lower page numbers.
        ArrayList<Image> images = dao.getImagesByCarIdAddShow(mApplication.car.getId(),
                "1");
        // 将用户自定义的轮播图片添加到显示列表
        for (Image img : images) {
            ImageView iv = new ImageView(mActivity);

            // 将存储用户自定义的轮播图片添加到显示列表
            String url = Constants.PHOTOS_PATH + File.separator + img.getImageName();
            File file = new File(url);
            if (file.exists() && file.length() > 0) {
                //缩放到屏幕尺寸
                int angle = BitmapHelper.readPictureDegree(file.getAbsolutePath());
                Bitmap realImage = BitmapHelper.decodeBitmapFromFile(
                        url, mScreenWidth, BitmapHelper.dip2px(mActivity, 200.0F));

                Bitmap image = BitmapHelper.rotaingImageView(angle, realImage);

                iv.setImageBitmap(image);
                bitmapList.add(image);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Every real photo page shares this id, so a tap on any of them reaches the
                // ChooseShowImageActivity case in onClick.
                iv.setId(R.id.iv_setting_image);
                iv.setOnClickListener(this);
                carImageViewList.add(iv);
            }
        }

        if (pm.getShowIndexImg()) {

            // 轮播图片显示在用户自定义图片之后
            File[] paths = mApplication.getIndexImg();
            if (paths != null && paths.length > 0) {
                // 将轮播图片添加到显示列表
                for (File file : paths) {
                    int angle = BitmapHelper.readPictureDegree(file.getAbsolutePath());
                    ImageView iv = new ImageView(mActivity);
                    Bitmap realImage = BitmapHelper.decodeBitmapFromFile(
                            file.getAbsolutePath(), mScreenWidth, BitmapHelper.dip2px(mActivity, 200.0F));

                    Bitmap image = BitmapHelper.rotaingImageView(angle, realImage);

                    iv.setImageBitmap(image);
                    bitmapList.add(image);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setId(R.id.iv_setting_image);
                    iv.setOnClickListener(this);
                    carImageViewList.add(iv);
                }
            }
        }

        tvImgNum.setVisibility(View.VISIBLE);
        tvImgNum.setText("1/" + carImageViewList.size());
        // When no photo page was added, the counter that was just made visible is hidden and the
        // default image becomes the single page.
        if (carImageViewList.size() == 0) {
            tvImgNum.setVisibility(View.INVISIBLE);
            ImageView ivDefault = new ImageView(mActivity);
            ivDefault.setBackgroundResource(R.drawable.car_default);
            carImageViewList.add(ivDefault);
        }

        imageAdapter = new MainPagerAdapter(this);
        imagePager.setAdapter(imageAdapter);
        PagerAutoChangeUtils.getInstance().addPager(imagePager);
    }


    /**
     * 更新日期和星期
     */
    private void updateDateText() {
        // Refreshes the shared calendar to now. setNotic depends on this for its weekday and hour.
        calendar.setTimeInMillis(System.currentTimeMillis());
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        String sWeek = "";
        switch (week) {
            case Calendar.SUNDAY:
                sWeek = "星期天";
                break;
            case Calendar.MONDAY:
                sWeek = "星期一";
                break;
            case Calendar.TUESDAY:
                sWeek = "星期二";
                break;
            case Calendar.WEDNESDAY:
                sWeek = "星期三";
                break;
            case Calendar.THURSDAY:
                sWeek = "星期四";
                break;
            case Calendar.FRIDAY:
                sWeek = "星期五";
                break;
            case Calendar.SATURDAY:
                sWeek = "星期六";
                break;
        }
        // Weekday name, a line break, then DateUtil's month string of today.
        tvDate.setText(sWeek + "\n" + DateUtil.toMounthString(new Date()));
    }

    /**
     * 重置所有View为默认状态
     */
    public void defaultView() {
        // Puts every data panel into its "no data" state: rating 0, both prices "0.00", the empty
        // notice view and the weather text without its icon.
        wetRatingBar.setRating(0);
        tvOilPrice1.setText("0.00");
        tvOilPrice2.setText("0.00");
        setNullNoticView();
        tvTemp3.setText("没有数据");
        ivTemp.setVisibility(View.GONE);
        tvTemp.setVisibility(View.GONE);
    }

    /**
     * Notice shown: the today or tomorrow image and both icons visible, and the off image hidden.
     */
    public void setNoticView() {
        vNotic.setVisibility(View.VISIBLE);
        ivNoticOff.setClickable(true);
        ivNoticOff.setVisibility(View.GONE);
        llNotic.setVisibility(View.VISIBLE);
    }

    /**
     * No notice for the chosen day: the off image is shown and stays clickable, so a tap still
     * flips to the other day.
     */
    public void setNotNoticView() {
        vNotic.setVisibility(View.GONE);
        ivNoticOff.setClickable(true);
        ivNoticOff.setVisibility(View.VISIBLE);
        llNotic.setVisibility(View.GONE);
    }

    /**
     * No notice data at all: the off image shows the empty picture and is not clickable, so it
     * cannot flip.
     */
    public void setNullNoticView() {
        vNotic.setVisibility(View.GONE);
        ivNoticOff.setClickable(false);
        ivNoticOff.setVisibility(View.VISIBLE);
        ivNoticOff.setImageResource(R.drawable.null_notic);
        llNotic.setVisibility(View.GONE);
    }


    /**
     * Expects seven rows, one per weekday from Sunday at row 0, each holding two numeric strings.
     * An empty array shows the empty view and leaves noticeTimes untouched.
     */
    public void setNotic(String[][] s) {

        if (s.length == 0) {
            setNullNoticView();
        } else {
            this.noticeTimes = new int[2][2];

            int weekday = calendar.get(Calendar.DAY_OF_WEEK);

            // Row 0 takes today's entry and row 1 the next day's. Saturday wraps to Sunday: on
            // Saturday s[6] goes to row 0 and s[0] to row 1.
            switch (weekday) {
                case Calendar.SUNDAY:
                    noticeTimes[0][0] = Integer.parseInt(s[0][0]);
                    noticeTimes[0][1] = Integer.parseInt(s[0][1]);
                    noticeTimes[1][0] = Integer.parseInt(s[1][0]);
                    noticeTimes[1][1] = Integer.parseInt(s[1][1]);
                    break;
                case Calendar.MONDAY:
                    noticeTimes[0][0] = Integer.parseInt(s[1][0]);
                    noticeTimes[0][1] = Integer.parseInt(s[1][1]);
                    noticeTimes[1][0] = Integer.parseInt(s[2][0]);
                    noticeTimes[1][1] = Integer.parseInt(s[2][1]);
                    break;
                case Calendar.TUESDAY:
                    noticeTimes[0][0] = Integer.parseInt(s[2][0]);
                    noticeTimes[0][1] = Integer.parseInt(s[2][1]);
                    noticeTimes[1][0] = Integer.parseInt(s[3][0]);
                    noticeTimes[1][1] = Integer.parseInt(s[3][1]);
                    break;
                case Calendar.WEDNESDAY:
                    noticeTimes[0][0] = Integer.parseInt(s[3][0]);
                    noticeTimes[0][1] = Integer.parseInt(s[3][1]);
                    noticeTimes[1][0] = Integer.parseInt(s[4][0]);
                    noticeTimes[1][1] = Integer.parseInt(s[4][1]);
                    break;
                case Calendar.THURSDAY:
                    noticeTimes[0][0] = Integer.parseInt(s[4][0]);
                    noticeTimes[0][1] = Integer.parseInt(s[4][1]);
                    noticeTimes[1][0] = Integer.parseInt(s[5][0]);
                    noticeTimes[1][1] = Integer.parseInt(s[5][1]);
                    break;
                case Calendar.FRIDAY:
                    noticeTimes[0][0] = Integer.parseInt(s[5][0]);
                    noticeTimes[0][1] = Integer.parseInt(s[5][1]);
                    noticeTimes[1][0] = Integer.parseInt(s[6][0]);
                    noticeTimes[1][1] = Integer.parseInt(s[6][1]);
                    break;
                case Calendar.SATURDAY:
                    noticeTimes[0][0] = Integer.parseInt(s[6][0]);
                    noticeTimes[0][1] = Integer.parseInt(s[6][1]);
                    noticeTimes[1][0] = Integer.parseInt(s[0][0]);
                    noticeTimes[1][1] = Integer.parseInt(s[0][1]);
                    break;
                default:
                    break;
            }

            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            // From 20:00 on the first display is the next day. Example: at 21:00 this is true, so
            // the changeNotic call below shows row 1 and leaves the flag false. At 09:00 it shows
            // row 0.
            showFirstNotice = hour >= 20;

            changeNotic();
        }
    }

    /**
     * Flips between today's pair (row 0) and the next day's pair (row 1) on each call, with its
     * own icon for "today" and "tomorrow". Before setNotic has filled noticeTimes (no city yet, so
     * no cache was read) a tap changes nothing.
     */
    public void changeNotic() {
        if (noticeTimes == null) return;

        ivNoticLeft.setVisibility(View.VISIBLE);
        ivNoticRight.setVisibility(View.VISIBLE);
        if (showFirstNotice) {
            showFirstNotice = false;
            // A -1 in the first column means no entry for that day, and the matching "not" image
            // is used in place of the two icons.
            if (noticeTimes[1][0] == -1) {
                setNotNoticView();
                ivNoticOff.setImageResource(R.drawable.not_notic_tomorror);
            } else {
                setNoticView();
                vNotic.setImageResource(R.drawable.tomorror);
                ivNoticLeft.setImageResource(noticeIcons[noticeTimes[1][0]]);
                ivNoticRight.setImageResource(noticeIcons[noticeTimes[1][1]]);
            }
        } else {
            showFirstNotice = true;
            if (noticeTimes[0][0] == -1) {
                setNotNoticView();
                ivNoticOff.setImageResource(R.drawable.not_notic_today);
            } else {
                setNoticView();
                vNotic.setImageResource(R.drawable.today);
                ivNoticLeft.setImageResource(noticeIcons[noticeTimes[0][0]]);
                ivNoticRight.setImageResource(noticeIcons[noticeTimes[0][1]]);
            }
        }

        vContent.invalidate();
    }

    /**
     * Expects three entries: s[0] is the text for tvTemp3, s[1] a numeric weather code used as an
     * icon index, and s[2] the text for tvTemp.
     */
    public void setTemp(String[] s) {

        tvTemp3.setText(s[0]);
        ivTemp.setVisibility(View.VISIBLE);
        tvTemp.setVisibility(View.VISIBLE);
        int i = Integer.parseInt(s[1]);
        tvTemp.setText(s[2]);
        // The title switches to the history label whenever howlongNotUpdate is not 0, that is,
        // when the data came from an older update.
        if (mApplication.howlongNotUpdate() == 0) {
            tvWashTitle.setText("洗车指数");
        } else {
            tvWashTitle.setText("历史指数");
        }

        // Codes above 31 fall back to the last icon. Example: "35" shows weatherIcons[31], while
        // "7" shows weatherIcons[7].
        if (i <= 31) {
            ivTemp.setImageResource(weatherIcons[i]);
        } else {
            ivTemp.setImageResource(weatherIcons[31]);
        }

        vContent.invalidate();

    }

    /**
     * Reads only entries 2 and 3, so the array needs at least four. The title follows the same
     * howlongNotUpdate rule as setTemp.
     */
    public void setOilPrice(String[] s) {
        if (mApplication.howlongNotUpdate() == 0) {
            tvOilPriceTitle.setText(R.string.TodayOil);
        } else {
            tvOilPriceTitle.setText("历史油价");
        }
        tvOilPrice1.setText(String.format("%s", s[2]));
        tvOilPrice2.setText(String.format("%s", s[3]));
        vContent.invalidate();
    }


    public void setRating(String wetLevel) {
        // The rating is the 1-based position of the matching name. Example: "较适宜" is third, so the
        // rating is 3. A name that is not in the list makes the loop run to the end, and the
        // rating is 5.
        int i = 1;
        for (String s : wetLevelNames) {
            if (s.equals(wetLevel)) {
                break;
            }
            i++;
        }

        wetRatingBar.setRating(i);
        vContent.invalidate();
    }


    /**
     * Deletes the four cache files but keeps the directory. init4File then finds them missing,
     * creates them empty and leaves every panel at its default.
     */
    public void cleanFile() throws IOException, ClassNotFoundException {

        if (new File(Constants.TEMP_FILE).exists()) {
            File noticFile = new File(Constants.TEMP_FILE + File.separator + NOTIC_FILE_NAME);
            if (noticFile.exists()) {
                noticFile.delete();
            }

            File weatherFile = new File(Constants.TEMP_FILE + File.separator + WEATHER_FILE_NAME);
            if (weatherFile.exists()) {
                weatherFile.delete();
            }

            File oilPriceFile = new File(Constants.TEMP_FILE + File.separator + OIL_PRICE_FILE_NAME);
            if (oilPriceFile.exists()) {
                oilPriceFile.delete();
            }

            File wetFile = new File(Constants.TEMP_FILE + File.separator + WET_FILE_NAME);
            if (wetFile.exists()) {
                wetFile.delete();
            }

        }
        init4File();
    }


    /**
     * Replaces one cache file with a new serialization of obj. If writing fails, the exception is
     * only printed, and the file may be left empty; init4File then treats it as having no cache.
     */
    public void saveObjectToFile(Object obj, String fileName) {

        File file = new File(Constants.TEMP_FILE);
        if (!file.exists()) {
            file.mkdirs();
        }

        File f = new File(Constants.TEMP_FILE + File.separator + fileName);
        if (f.exists()) {
            f.delete();
        }

        try {
            // The directory was created above if missing, so createNewFile has a parent here.
            f.createNewFile();

            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(f));
            oos.writeObject(obj);
            oos.flush();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {

        // The top-bar buttons are MainActivity's right_button (refresh icon) and left_button (settings icon).
        switch (v.getId()) {

            // Refresh: data that is already current is redrawn from cache, and a cache read that
            // throws falls back to a network request. Stale data goes straight to the network.
            case R.id.right_button: {
                if (mApplication.city == null) {
                    showCustomToast("请先选择城市~");
                } else if (mApplication.howlongNotUpdate() == 0) {

                    showCustomToast("已是最新的数据~");

                    try {
                        init4File();
                    } catch (Exception e) {
                        showCustomToast("正在请求数据，请稍后...");
                        reflushNetInfo();
                    }
                } else {
                    showCustomToast("正在请求数据，请稍后...");
                    reflushNetInfo();
                }
                break;
            }
            case R.id.left_button: {
                startActivity(SettingActivity.class);
                break;
            }

            case R.id.iv_setting_image_more: {
                startActivity(CarPhotoActivity.class);
                break;
            }

            case R.id.main_v_weather: {
                // A missing city and a city code of 0 are handled alike: no details page.
                int cityCode = mApplication.city != null ? mApplication.city.getCityCode() : 0;
                if (cityCode == 0) {
                    showCustomToast("该城市的天气详情正在建设中...");
                } else {
                    // The city code is placed directly in the weather page address, which opens in
                    // WebViewActivity under the "url" key.
                    String url = "http://mobile.weather.com.cn/city/" + cityCode + ".html";
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    startActivity(WebViewActivity.class, bundle);
                }
                break;
            }

            case R.id.main_v_parking: {

                if (mApplication.car != null) {
                    startActivity(ShortParkingActivity.class);
                } else {
                    showCustomToast("你还没有车辆，请先添加车辆！");
                    Bundle bundle = new Bundle();
                    // operate_type 0 opens CarInfoActivity to add a car. The main_iv_add_car case
                    // sends 1 along with the current car to edit it.
                    bundle.putInt("operate_type", 0);
                    startActivity(CarInfoActivity.class, bundle);
                }
                break;
            }

            case R.id.iv_car_list: {

                // allCars and carChoiceDialog are kept in fields so MainCarSelectListener and
                // MainCarInfoDialogListener can reach them through the static accessors.
                allCars = carDao.getAllCars();


                String[] carModels = new String[allCars.size()];

                for (int i = 0; i < allCars.size(); i++) {

                    String realCarNum = pm.getCarName(allCars.get(i).getNum());
                    // The dialog row uses the custom name if one is set, and otherwise the raw
                    // plate without the dash that showCar adds.
                    String tempCarNum = TextUtils.isEmpty(realCarNum) ? allCars.get(i).getNum() : realCarNum;

                    // Each row reads "brand-model", a line break, then the name. The order matches
                    // allCars, so a chosen position maps to the same car.
                    String model = allCars.get(i).getBrand() + "-"
                            + allCars.get(i).getModel() + "\n" + tempCarNum;
                    carModels[i] = model;
                }

                carChoiceDialog = new SingleChoiseDialog(
                        mActivity, carModels, carIndex, new MainCarSelectListener(this));

                carChoiceDialog.setButton1("添加汽车", new MainCarInfoDialogListener(this));
                carChoiceDialog.setTitle("切换车辆");

                carChoiceDialog.show();
                break;
            }
            case R.id.tv_city: {
                startActivity(SelectCityActivity.class);
                break;
            }
            case R.id.main_v_history: {
                startActivity(LocalOilListActivity.class);
                break;
            }
            case R.id.main_iv_add_car: {
                if (mApplication.car == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("operate_type", 0);
                    startActivity(CarInfoActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("operate_type", 1);
                    bundle.putSerializable("car", mApplication.car);
                    startActivity(CarInfoActivity.class, bundle);
                }
                break;
            }
            case R.id.iv_setting_image: {

                if (mApplication.car != null) {
                    startActivity(ChooseShowImageActivity.class);
                } else {
                    showCustomToast("你还没有车辆，请先添加车辆！");
                    Bundle bundle = new Bundle();
                    bundle.putInt("operate_type", 0);
                    startActivity(CarInfoActivity.class, bundle);
                }

                break;
            }

            // Tapping either the notice image or the off image flips between today and the next
            // day. The off image ignores taps while it is set unclickable by setNullNoticView.
            case R.id.iv_notic_off:
            case R.id.v_notic: {
                changeNotic();
                break;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            case 100: {
                showCustomToast(":(服务器不给力啊~,请稍后再试。");
                break;
            }

            case 205: {

                // Elapsed time since requestStartTime, which reflushNetInfo recorded, is logged in
                // milliseconds.
                long returnTime = System.currentTimeMillis();
                Log.d("返回MangoDB", (returnTime - requestStartTime) + "ms");

                AllInfo allInfo = (AllInfo) msg.obj;

                // The update time is stored before the setters run, and they choose their today or
                // history titles from howlongNotUpdate.
                pm.setLastUpdateTime(System.currentTimeMillis());
                // Each piece is saved before it is drawn. The saved types, String, String[] and
                // String[][], are the only ones openCacheStream reads back.
                saveObjectToFile(allInfo.getWetLevel(), WET_FILE_NAME);
                setRating(allInfo.getWetLevel());

                saveObjectToFile(allInfo.getOilPrice(), OIL_PRICE_FILE_NAME);
                setOilPrice(allInfo.getOilPrice());

                saveObjectToFile(allInfo.getNotic(), NOTIC_FILE_NAME);
                // setNotic uses the shared calendar, which reflushNetInfo updated before it sent
                // the request.
                setNotic(allInfo.getNotic());

                saveObjectToFile(allInfo.getWeather(), WEATHER_FILE_NAME);
                setTemp(allInfo.getWeather());
                break;
            }
            // Uses the same message-code space as the network replies.
            case ACTION_SWITCH_CITY: {
                reloadData();
                break;
            }
            case -100: {

                // Clears the update time, deletes and resets the caches, then requests everything
                // again. reflushNetInfo needs a non-null city at this point.
                pm.setLastUpdateTime(0L);
                try {
                    cleanFile();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                reflushNetInfo();
                break;
            }
            default:
                break;
        }
        // Returning true tells Handler that the message is handled, including the codes that do
        // nothing.
        return true;
    }

    /**
     * Static accessors give the helper listener classes, in another package, access to this
     * fragment's private fields and methods. Each one takes the fragment whose state it reads or
     * changes.
     */
    public static ArrayList<Car> getAllCars(MainFragment fragment) {
        // Null until the car list dialog has been opened at least once.
        return fragment.allCars;
    }

    public static BaseApplication getBaseApplication(MainFragment fragment) {
        return fragment.mApplication;
    }

    public static SingleChoiseDialog getCarChoiceDialog(MainFragment fragment) {
        return fragment.carChoiceDialog;
    }

    public static List<ImageView> getCarImageViews(MainFragment fragment) {
        return fragment.carImageViewList;
    }

    public static int getCarIndex(MainFragment fragment) {
        return fragment.carIndex;
    }

    /**
     * Changes only the stored index. The car shown changes on the next reloadData, or through the
     * static showCar.
     */
    public static void setCarIndex(MainFragment fragment, int carIndex) {
        fragment.carIndex = carIndex;
    }

    public static TextView getCityNameText(MainFragment fragment) {
        return fragment.tvCity;
    }

    /**
     * Only these two accessors read or write currentShortPark. The fragment's own methods never
     * use it.
     */
    public static ShortPark getCurrentShortPark(MainFragment fragment) {
        return fragment.currentShortPark;
    }

    public static void setCurrentShortPark(MainFragment fragment, ShortPark park) {
        fragment.currentShortPark = park;
    }

    /**
     * Same handler whose message 0 showCar sends and that reloadData and onDestroyView cancel.
     */
    public static ParkHandler getDelayHandler(MainFragment fragment) {
        return fragment.parkHandler;
    }

    public static MessageTxtNet getMessageNet(MainFragment fragment) {
        return fragment.messageNet;
    }

    public static MsgTextView getMsgTextView(MainFragment fragment) {
        return fragment.messageTxt;
    }

    public static TextView getPageIndexText(MainFragment fragment) {
        return fragment.tvImgNum;
    }

    public static ImageView getParkingAddImage(MainFragment fragment) {
        return fragment.parkingAddImage;
    }

    public static ImageView getParkingStatusIcon(MainFragment fragment) {
        return fragment.parkingStatusIcon;
    }

    public static TextView getParkingStatusText(MainFragment fragment) {
        return fragment.parkingStatusText;
    }

    public static TextView getParkingTimeText(MainFragment fragment) {
        return fragment.tvParkingTime;
    }

    public static ShortParkDao getShortParkDao(MainFragment fragment) {
        return fragment.shortParkDao;
    }

    public static void startActivityWithBundle(MainFragment fragment, Class<?> cls, Bundle bundle) {
        fragment.startActivity(cls, bundle);
    }

    /**
     * Redraws the screen for the given car and sets it as mApplication.car, without changing
     * carIndex.
     */
    public static void showCar(MainFragment fragment, Car car) {
        fragment.showCar(car);
    }
}
