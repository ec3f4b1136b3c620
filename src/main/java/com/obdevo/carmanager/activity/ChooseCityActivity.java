/*
 * Lets the user pick a city from the list stored in CityDao. The list is shown as pinyin-sorted
 * rows with letter headers, a search box and a side A-Z index bar. Its private state is read and
 * written by separate helper classes, such as the index task, refresh handler, search watcher,
 * touch listener and item-click listener, only through the public static accessors at the end. The
 * index bar is built on the first window-focus change, once its layout has been measured.
 */
package com.obdevo.carmanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.adapter.CityAdapter;
import com.obdevo.carmanager.db.CityDao;
import com.obdevo.carmanager.domain.CityBean;
import com.obdevo.carmanager.manager.PreferenceManager;
import com.dradelin.xcfhutils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import unnamed.CityIndexTask;
import unnamed.CityItemClickListener;
import unnamed.CityRefreshHandler;
import unnamed.CitySearchWatcher;
import unnamed.SideBarTouchListener;

public class ChooseCityActivity extends BaseActivity implements View.OnClickListener{
	public EditText etSearch = null; 
	public String searchStr = null;
	/**
	 * There are 27 entries, # followed by A-Z. They are both the bar's labels and the divisor for
	 * each label's height.
	 */
	private String[] indexChars = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Loaded once in initViews; sortIndex writes pinYinName into these beans, and addCitiesByIndex
     * relies on that field.
     */
    private List<CityBean> cityList = null;
    /**
     * Handed to CityAdapter while still empty. It is later filled with header beans and city beans
     * mixed in display order.
     */
    private List<CityBean> resultList = new ArrayList<CityBean>();
    private List<CityBean> searchList = new ArrayList<CityBean>();
    private ListView cityListView;
    /**
     * Bar height divided by 27; for example, 540 px gives 20 px per letter. A bar shorter than 27
     * px gives 0.
     */
    private int indexItemHeight;
    private LinearLayout indexLayout;
    private TextView indexHint;
    private HashMap<String, Integer> cityIndexMap;
    private CityAdapter cityAdapter;
    /**
     * onWindowFocusChanged fires on every focus change, so this guard makes sure the letters are
     * added to the bar only once.
     */
    private boolean indexInitialized = false;
    private boolean searching = false;
    private CityRefreshHandler cityLoadHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choose_city);
        initViews();
        initEvents();
    }

    protected void onResume(){
        super.onResume();
        // Paired with pageviewEnd in onPause so each visible period is counted as one page view.
        mApplication.backAssist.statistics.pageviewStart(this, getClass().getSimpleName());
    }

    protected void onPause(){
        super.onPause();
        mApplication.backAssist.statistics.pageviewEnd(this, this.getClass().getSimpleName());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        if (!indexInitialized) {
            indexItemHeight = indexLayout.getMeasuredHeight() / indexChars.length;
            getIndexView();
            indexInitialized = true;
        }
    }

    @Override
    public void onClick(View v){
        // The only listener registered is the top-bar back button, so any click closes the screen.
        finish();
    }

    protected void initViews(){
        // Created before the background task starts, so the task has a handler to report back to.
        cityLoadHelper = new CityRefreshHandler(this);
        setTopBarTitle("选择城市");
        cityListView = (ListView) findViewById(R.id.city_list);
        CitySearchWatcher searchWatcher = new CitySearchWatcher(this);
        etSearch = (EditText)findViewById(R.id.city_search);
        indexLayout = (LinearLayout) findViewById(R.id.city_index_layout);
        indexHint = (TextView) findViewById(R.id.city_index_show);
        indexHint.setVisibility(View.GONE);
        CityDao dao = new CityDao(this);
        cityList = dao.getCitys();
        // The adapter holds resultList itself, so rows added to that list later reach this
        // adapter.
        cityAdapter = new CityAdapter(resultList, this);
        etSearch.addTextChangedListener(searchWatcher);
        // The city list is read here on the main thread. The index and the rows are then computed
        // on a background thread while the loading dialog is shown; the list gets its adapter
        // only once they are done (CityRefreshHandler).
        showLoadingDialog("数据加载中");
        new Thread(new CityIndexTask(this)).start();
    }

    protected void initEvents(){
        setTopBarLeft(R.drawable.navigationbar_back, this);
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
    }

    /**
     * Builds a single sorted array mixing the distinct first letters with every city's full
     * pinyin, and stores each pinyin on its bean. Case-insensitive sorting places a letter just
     * before the names that start with it, because a prefix sorts first; b, beijing and baoding
     * sort to b, baoding, beijing. Cities sharing a pinyin add that name twice.
     */
    public String[] sortIndex(List<CityBean> list) {
        TreeSet<String> treeSet = new TreeSet<String>();
        for (CityBean city : list) {
            treeSet.add(StringUtil.getPinYinHeadChar(city.cityName).substring(0, 1));
        }
        // The array is sized for all cities plus one slot per distinct letter. The letters fill
        // the front and the pinyin names are copied in after them.
        String[] sortedIndex = new String[list.size()+treeSet.size()];
        int letterCount = 0;
        for (String str : treeSet) {
            sortedIndex[letterCount] = str;
            letterCount++;
        }
        String[] pinYinNames = new String[list.size()];
        for (int i = 0;i < list.size();i++) {
            String pinYinName = StringUtil.getPingYin(list.get(i).cityName);
            list.get(i).pinYinName = pinYinName;
            pinYinNames[i] = pinYinName;
        }
        System.arraycopy(pinYinNames, 0, sortedIndex, treeSet.size(), pinYinNames.length);
        Arrays.sort(sortedIndex, String.CASE_INSENSITIVE_ORDER);
        return sortedIndex;
    }

    /**
     * 为每个索引字母创建文本控件并加入索引栏
     */
    public void getIndexView(){
        // All labels share one params object with height indexItemHeight, so the 27 labels
        // together fill the bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, indexItemHeight);
        for(String index : indexChars)
        {
            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            textView.setText(index);
            textView.setTextColor(Color.parseColor("#99ffffff"));
            textView.setPadding(10, 0, 10, 0);
            indexLayout.addView(textView);
            // Each call replaces the previous listener, so the bar ends up with one
            // SideBarTouchListener.
            indexLayout.setOnTouchListener(new SideBarTouchListener(this));
        }
    }

    public static int getIndexHeight(ChooseCityActivity activity){
        return activity.indexItemHeight;
    }

    /**
     * Setters here return their argument so the helper classes can assign and use the value in one
     * expression.
     */
    public static CityAdapter setCityAdapter(ChooseCityActivity activity, CityAdapter cityAdapter){
        activity.cityAdapter = cityAdapter;
        return cityAdapter;
    }

    public static HashMap setCityIndexMap(ChooseCityActivity activity, HashMap cityIndexMap) {
        activity.cityIndexMap = cityIndexMap;
        return cityIndexMap;
    }

    /**
     * Turns the sorted index into list rows. Single-character entries become header rows holding
     * just the letter. Longer entries add every city whose pinyin equals the entry, each city
     * once, though cities sharing a pinyin have that entry once each.
     */
    public static void addCitiesByIndex(ChooseCityActivity activity, String[] indexStr) {
        // resultList is not cleared here, so new rows are appended after whatever it already
        // holds. Each long entry scans the whole city list.
        for (String index : indexStr) {
            if (index.length() != 1) {
                for (CityBean city : activity.cityList) {
                    if (index.equals(city.pinYinName) && !activity.resultList.contains(city)) {
                        activity.resultList.add(city);
                    }
                }
            }
            else {
                // A header row is a bean with only cityName set to the letter.
                CityBean city = new CityBean();
                city.cityName = index;
                activity.resultList.add(city);
            }
        }
    }

    public static boolean setSearching(ChooseCityActivity activity, boolean searching){
        activity.searching = searching;
        return searching;
    }

    public static String[] getIndexChars(ChooseCityActivity activity){
        return activity.indexChars;
    }

    public static HashMap<String, Integer> getCityIndexMap(ChooseCityActivity activity){
        return activity.cityIndexMap;
    }

    public static ListView getCityListView(ChooseCityActivity activity){
        return activity.cityListView;
    }

    public static TextView getHintView(ChooseCityActivity activity){
        return activity.indexHint;
    }

    public static LinearLayout getIndexLayout(ChooseCityActivity activity){
        return activity.indexLayout;
    }

    public static List<CityBean> getSearchList(ChooseCityActivity activity){
        return activity.searchList;
    }

    public static List<CityBean> getCityList(ChooseCityActivity activity){
        return activity.cityList;
    }

    public static CityAdapter getCityAdapter(ChooseCityActivity activity){
        return activity.cityAdapter;
    }

    public static List<CityBean> getResultList(ChooseCityActivity activity){
        return activity.resultList;
    }

    /**
     * Closes the dialog opened by showLoadingDialog in initViews.
     */
    public static void dismissLoading(ChooseCityActivity activity){
        activity.dismissLoadingDialog();
    }

    public static CityRefreshHandler getCityLoadHelper(ChooseCityActivity activity){
        return activity.cityLoadHelper;
    }

    public static boolean isSearching(ChooseCityActivity activity){
        return activity.searching;
    }

    public static BaseApplication getApp(ChooseCityActivity activity){
        return activity.mApplication;
    }

    public static PreferenceManager getPreferenceManager(ChooseCityActivity activity){
        return activity.pm;
    }
}
