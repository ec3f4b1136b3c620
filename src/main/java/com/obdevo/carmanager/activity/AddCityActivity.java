/*
 * Shows an expandable list of provinces and their cities, read from a bundled XML asset, and lets
 * the user pick one city either from that list or from a search result list. onCreate loads the
 * asset into the parallel groupNames and cityGroups lists before any view is wired; CitysAdapter
 * then reads those lists by index. Search results live in searchCities, which listeners in another
 * package replace through the static accessors and SearchAdapter reads. Every pick ends in
 * selectCity, which saves the city, makes it current and closes the screen.
 */
package com.obdevo.carmanager.activity;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.TextHolder;
import com.obdevo.carmanager.db.CitySaveDao;
import com.obdevo.carmanager.domain.City;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.AddCityChildClickListener;
import unnamed.AddCityItemClickListener;
import unnamed.AddCityTextWatcher;
import unnamed.SearchHolder;

public class AddCityActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Province names in the order they first appear in the file; index i names the group whose
	 * cities are at index i of cityGroups. Stays null until loadCityData succeeds, and
	 * getGroupCount relies on that null check.
	 */
	ArrayList<String> groupNames;
	private ArrayList<ArrayList<City>> cityGroups;

	private ExpandableListView expandableCityList;
	private ListView searchList;
	private EditText searchInput;
	private CitysAdapter cityAdapter;
	private ImageView backButton;
	/**
	 * Current search results shown by SearchAdapter; the whole list is replaced through
	 * setSearchCities rather than edited in place.
	 */
	private ArrayList<City> searchCities;

	// Accessors used by the adapters and listeners
	public static CitysAdapter getCityAdapter(AddCityActivity activity) {
		return activity.cityAdapter;
	}

	/**
	 * Stores the list on the activity and returns the same reference, so a caller can assign and
	 * use it in one expression.
	 */
	public static ArrayList setSearchCities(AddCityActivity activity, ArrayList cities) {
		activity.searchCities = cities;
		return cities;
	}

	public static ListView getSearchList(AddCityActivity activity) {
		return activity.searchList;
	}

	public static ExpandableListView getExpandableCityList(AddCityActivity activity) {
		return activity.expandableCityList;
	}

	public static ArrayList getCityGroups(AddCityActivity activity) {
		return activity.cityGroups;
	}

	public static ArrayList getSearchCities(AddCityActivity activity) {
		return activity.searchCities;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addcity);

		// Data is loaded before any view is looked up. On failure the activity shows a toast and
		// finishes without calling initViews or initEvents, so the view fields stay null.
		if (!this.loadCityData()) {
			showCustomToast("啊哦，数据获取失败，请重试");
			defaultFinish();
		} else {
			this.initViews();
			this.initEvents();
		}

	}

	/**
	 * The page-view start here and the end in onPause both use the simple class name, so the two
	 * calls report the same page.
	 */
	protected void onResume() {
		super.onResume();
		mApplication.backAssist.statistics.pageviewStart(this,
				this.getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		mApplication.backAssist.statistics.pageviewEnd(this,
				this.getClass().getSimpleName());
	}

	@Override
	protected void initViews() {
		expandableCityList = (ExpandableListView) this
				.findViewById(R.id.expandableCityList);
		searchList = (ListView) this.findViewById(R.id.searchList);
		searchInput = (EditText) this.findViewById(R.id.searchInput);
		backButton = (ImageView) this.findViewById(R.id.topbar_bt_left_iv);

		this.setTopBarTitle("更多城市");

		// The adapter is attached only after loadCityData has filled the lists its counts read.
		cityAdapter = new CitysAdapter(this);
		expandableCityList.setAdapter(cityAdapter);
	}

	/**
	 * Saves the chosen city unless a saved city already has the same name (the code is not
	 * compared), then makes it the application's current city, stores its name through pm and
	 * closes the screen.
	 */
	public void selectCity(City city) {
		CitySaveDao cityDao = new CitySaveDao(this);
		ArrayList<City> cities = cityDao.getAllCity();
		boolean isInserted = true;
		for (City c : cities) {
			if (c.getCityName().equals(city.getCityName())) {
				isInserted = false;
				break;
			}
		}
		if (isInserted) {
			cityDao.insert(city);
		}

		mApplication.city = city;

		pm.setCurrentCity(mApplication.city.getCityName());
		this.finish();
	}

	protected void initEvents() {
		backButton.setOnClickListener(this);
		expandableCityList
				.setOnChildClickListener(new AddCityChildClickListener(this));
		searchInput.addTextChangedListener(new AddCityTextWatcher(this));
		searchList.setOnItemClickListener(new AddCityItemClickListener(this));
	}

	/**
	 * Returns false when the asset cannot be opened or when parsing or number conversion throws;
	 * on success both group lists are rebuilt from scratch.
	 */
	final boolean loadCityData() {
		InputStream is = null;
		boolean flag = true;
		try {
			is = this.getAssets().open("conf/city_code.xml");
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("is = " + is);
		if (is != null) {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			ArrayList<String> infos = new ArrayList<String>();
			try {
				// 从dbf中获取DocumentBuilder对象
				DocumentBuilder db = dbf.newDocumentBuilder();
				// 解析指定的xml文件，返回Document对象
				Document doc = db.parse(is);
				// 获取文档的根元素
				Element element = doc.getDocumentElement();
				// Walks the children of the root's child node at index 1. For each element
				// grandchild, the text of that element's first child node is collected, giving a
				// flat list in which every three entries are province, city name and city code.
				NodeList nodeList = element.getChildNodes().item(1)
						.getChildNodes();
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node node = nodeList.item(i);
					NodeList datasNode = node.getChildNodes();
					for (int j = 0; j < datasNode.getLength(); j++) {
						Node dataNode = datasNode.item(j);
						if (dataNode.getNodeType() == Node.ELEMENT_NODE) {
							infos.add(((Element) dataNode.getChildNodes()
									.item(0)).getTextContent());
						}
					}
				}
				groupNames = new ArrayList<String>();
				cityGroups = new ArrayList<ArrayList<City>>();
				City city = null;
				ArrayList<City> childs = null;
				String preProvinceName = "";
				// Example: infos = [P1, A, 101, P1, B, 102, P2, C, 201] gives groupNames [P1, P2]
				// and cityGroups [[A, B], [C]], with A's code set to 101.
				for (int i = 0; i < infos.size(); i++) {
					switch (i % 3) {
					case 0:
						String provinceName = infos.get(i);
						city = new City();
						city.setProvinceName(provinceName);
						// A new group starts only when the province differs from the previous
						// record. Grouping therefore depends on each province's cities being
						// listed together; a province that reappears later forms a second group
						// under the same name.
						if (!provinceName.equals(preProvinceName)) {
							if (childs != null)
								cityGroups.add(childs);
							childs = new ArrayList<City>();
							preProvinceName = provinceName;
							groupNames.add(preProvinceName);
						}
						break;
					case 1:
						assert city != null;
						String cityName = infos.get(i);
						city.setCityName(cityName);
						break;
					case 2:
						assert city != null;
						// The code is trimmed before parsing. A non-numeric value throws
						// NumberFormatException, which the catch below turns into a false result
						// for the whole load.
						city.setCityCode(Integer
								.parseInt(infos.get(i).trim()));
						assert childs != null;
						childs.add(city);
					}
				}
				// The last group is never closed inside the loop, so it is appended here.
				cityGroups.add(childs);
			} catch (Exception e) {
				flag = false;
				e.printStackTrace();
			}
		} else
			flag = false;

		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_bt_left_iv:
			this.defaultFinish();
			break;
		default:
			break;
		}
	}

	/**
	 * Exposes groupNames as group rows and cityGroups as child rows, reading the activity's lists
	 * on every call instead of keeping a copy.
	 */
	public static final class CitysAdapter
		implements ExpandableListAdapter
	{
		private AddCityActivity activity;

		CitysAdapter(AddCityActivity activity)
		{
			this.activity = activity;
		}

		public final void registerDataSetObserver(DataSetObserver observer)
		{
		}

		public final void unregisterDataSetObserver(DataSetObserver observer)
		{
		}

		public final int getGroupCount()
		{
			int count = 0;
			// If the data is missing, it tries loading once more. If that also fails, it shows a
			// toast, finishes the activity and reports zero groups.
			if ((this.activity.groupNames != null) || (this.activity.loadCityData()))
				count = this.activity.groupNames.size();
			else {
				this.activity.showCustomToast("啊哦，数据获取失败，请重试");
				this.activity.defaultFinish();
			}
			return count;
		}

		public final int getChildrenCount(int groupPosition)
		{
			// Relies on cityGroups and groupNames having the same order and length.
			return ((ArrayList)AddCityActivity.getCityGroups(this.activity).get(groupPosition)).size();
		}

		private String getGroupName(int groupPosition)
		{
			return this.activity.groupNames.get(groupPosition);
		}

		public final Object getGroup(int groupPosition)
		{
			return getGroupName(groupPosition);
		}

		public final City getChild(int groupPosition, int childPosition)
		{
			return (City)((ArrayList)AddCityActivity.getCityGroups(this.activity).get(groupPosition)).get(childPosition);
		}

		public final long getGroupId(int groupPosition)
		{
			return groupPosition;
		}

		public final long getChildId(int groupPosition, int childPosition)
		{
			// Child ids restart at 0 in every group, so they are unique only within a group.
			return childPosition;
		}

		public final boolean hasStableIds()
		{
			return false;
		}

		public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
		{
			TextHolder localTextHolder;
			if (convertView == null)
			{
				localTextHolder = new TextHolder(this);
				convertView = View.inflate(this.activity, R.layout.list_item_city, null);
				// Only group rows get this 50-pixel left padding, and it is set only when the row
				// is first inflated; recycled group rows keep it.
				convertView.setPadding(50, 0, 0, 0);
				localTextHolder.tv = ((TextView)convertView.findViewById(R.id.tv_name));

				convertView.setTag(localTextHolder);
			} else {
				localTextHolder = (TextHolder)convertView.getTag();
			}
			localTextHolder.tv.setText(getGroupName(groupPosition));
			return convertView;
		}

		public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
		{
			TextHolder localTextHolder;
			if (convertView == null)
			{
				localTextHolder = new TextHolder(this);
				convertView = View.inflate(this.activity, R.layout.list_item_city, null);

				localTextHolder.tv = ((TextView)convertView.findViewById(R.id.tv_name));

				convertView.setTag(localTextHolder);
			} else {
				localTextHolder = (TextHolder)convertView.getTag();
			}
			localTextHolder.tv.setText(getChild(groupPosition, childPosition).getCityName());
			return convertView;
		}

		public final boolean isChildSelectable(int groupPosition, int childPosition)
		{
			return true;
		}

		public final boolean areAllItemsEnabled()
		{
			return false;
		}

		public final boolean isEmpty()
		{
			return false;
		}

		public final void onGroupExpanded(int groupPosition)
		{
		}

		public final void onGroupCollapsed(int groupPosition)
		{
		}

		public final long getCombinedChildId(long groupId, long childId)
		{
			return 0L;
		}

		public final long getCombinedGroupId(long groupId)
		{
			return 0L;
		}
	}

	/**
	 * Lists the activity's searchCities, fetched again on each call, so counts and items reflect
	 * whatever list is currently stored there.
	 */
	public static class SearchAdapter extends BaseAdapter
	{
		private AddCityActivity activity;

		public SearchAdapter(AddCityActivity activity)
		{
			this.activity = activity;
		}

		public int getCount() {
			return AddCityActivity.getSearchCities(this.activity).size();
		}

		public City getItem(int position)
		{
			return (City)AddCityActivity.getSearchCities(this.activity).get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			SearchHolder holder;
			if (convertView == null)
			{
				holder = new SearchHolder(this);
				convertView = View.inflate(this.activity, R.layout.list_item_city, null);
				holder.textView = ((TextView)convertView.findViewById(R.id.tv_name));
				convertView.setTag(holder);
			} else {
				holder = (SearchHolder)convertView.getTag();
			}
			holder.textView.setText(getItem(position).getCityName());
			return convertView;
		}
	}
}
