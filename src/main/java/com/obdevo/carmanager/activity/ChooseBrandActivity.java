/*
 * Lets the user pick a car brand from a fixed list, then one of its models, and hands both back to
 * the calling screen. onCreate shows the brand list. Tapping a brand looks up its models in an XML
 * asset and swaps the brand list for a model list. Tapping a model returns brand and model as the
 * result and closes the screen. The brandSelected flag is the shared state: the click handlers use
 * it to tell the two stages apart, and the adapter reads it to decide whether rows show a logo.
 */
package com.obdevo.carmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;
import com.dradelin.xcfhutils.StringUtil;
import com.obdevo.userutils.UnicodeUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.ListItemHolder;

public class ChooseBrandActivity extends BaseActivity implements View.OnClickListener,  AdapterView.OnItemClickListener {
    /**
     * Set in onCreate; the adapter reaches it through activity.context to inflate rows and open
     * assets, so rows can only be built after onCreate has run.
     */
    Context context;
	private ListView brandListView , modelListView;
	private ImageView backButton;
	private TextView titleView2;
	/**
	 * False while the brand list is shown and true while the model list is shown; the back button,
	 * the item clicks and the adapter's logo choice all depend on it.
	 */
	boolean brandSelected = false;
	private String selectedBrand; 
	/**
	 * Created on the first showBrandList call and reused when the back button returns to the brand
	 * list.
	 */
	private ChooseListAdapter brandAdapter = null;
	
	/**
	 * Rows appear in this array order. Each entry is also the key matched against the name
	 * attribute in car_model.xml and the source of its icon file name.
	 */
	private String[] brandNames = {"阿尔法罗密欧", "奥迪", "阿斯顿马丁", "巴博斯",
            "保斐利", "宝骏", "宝马(进口)", "宝马(进口M系)", "保时捷",
            "北京奔驰", "北京吉普", "北京克莱斯勒", "北京汽车", "北京现代",
            "北汽威望", "北汽制造", "奔驰(进口)", "奔腾", "本田(进口)",
            "别克(进口)", "宾利", "比亚迪","布加迪","昌河","昌河铃木","Conquest","大众(进口)",
            "东风","东风本田","东风标致","东风风度","东风风神","东风风行","东风日产",
            "东风小康",
            "东风雪铁龙",
            "东风悦达起亚",
            "东风裕隆纳智捷",
            "东南",
            "东南道奇",
            "东南克莱斯勒",
            "东南三菱",
            "DS(进口)",
            "法拉利",
            "菲斯克",
            "菲亚特(进口)",
            "丰田(进口)",
            "福迪",
            "福建奔驰",
            "弗那萨利",
            "福特(进口)",
            "福田",
            "GMC",
            "光冈",
            "广汽本田",
            "广汽丰田",
            "广汽吉奥",
            "广汽三菱",
            "广州标致",
            "广州菲亚特",
            "观致",
            "Gumpert",
            "哈飞",
            "哈弗",
            "海格",
            "海马",
            "海马郑州",
            "悍马",
            "恒天汽车",
            "红旗",
            "华晨宝马",
            "黄海",
            "华普",
            "华泰",
            "汇众",
            "Icona",
            "Jeep(进口)",
            "江淮",
            "江淮安驰",
            "江淮客车",
            "江铃",
            "捷豹",
            "吉利帝豪",
            "吉利全球鹰",
            "吉利英伦",
            "金杯",
            "进口道奇",
            "金龙",
            "金旅客车",
            "九龙",
            "卡尔森",
            "凯佰赫",
            "凯迪拉克(进口)",
            "凯瑞",
            "克莱斯勒(进口)",
            "科尼塞克",
            "KTM",
            "兰博基尼",
            "蓝旗亚",
            "劳斯莱斯",
            "雷克萨斯",
            "雷诺",
            "莲花",
            "猎豹汽车",
            "力帆汽车",
            "铃木",
            "理念",
            "林肯",
            "陆风汽车",
            "路虎",
            "路特斯",
            "迈巴赫",
            "迈凯轮",
            "玛莎拉蒂",
            "马自达",
            "MG",
            "MINI",
            "摩根",
            "南京菲亚特",
            "欧宝",
            "讴歌",
            "欧朗",
            "帕加尼",
            "启辰",
            "奇瑞",
            "启腾",
            "起亚",
            "日产",
            "荣威",
            "萨博",
            "三菱",
            "Scion",
            "上海大通",
            "上海大众",
            "上海大众斯柯达",
            "上海通用别克",
            "上海通用凯迪拉克",
            "上海通用雪佛兰",
            "绅宝",
            "世爵",
            "双龙",
            "斯巴鲁",
            "四川现代",
            "斯柯达",
            "Smart",
            "SSC",
            "腾势",
            "特斯拉",
            "天津一汽",
            "Tramontana",
            "威麟",
            "威兹曼",
            "沃尔沃",
            "沃尔沃亚太",
            "沃克斯豪尔",
            "五菱",
            "现代",
            "西雅特",
            "雪佛兰",
            "雪铁龙",
            "亚琛施纳泽",
            "野马汽车",
            "英菲尼迪",
            "一汽奥迪",
            "一汽大众",
            "一汽丰田",
            "一汽吉林",
            "一汽马自达",
            "一汽通用",
            "依维柯",
            "永远汽车",
            "Zenvo",
            "长安DS",
            "长安福特",
            "长安轿车",
            "长安跨越",
            "长安铃木",
            "长安马自达",
            "长安商用",
            "长安沃尔沃",
            "长城",
            "郑州日产",
            "之诺",
            "中华",
            "众泰",
            "中兴汽车"};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because findViewById only searches the current
		// content view.
		this.setContentView(R.layout.layout_choose_brand);
        context = this;
		initViews();
		initEvents();
		showBrandList();
	}
	
	protected void initViews(){
		backButton = (ImageView) findViewById(R.id.brand_detail_back_button);
		titleView2 = (TextView) findViewById(R.id.title_text2);
		brandListView = (ListView) findViewById(R.id.brand_list_view);
		modelListView =(ListView) findViewById(R.id.brand_model_list);
		
	}
	
	protected void initEvents(){
		backButton.setOnClickListener(this);
		brandListView.setOnItemClickListener(this);
		modelListView.setOnItemClickListener(this);
	}
	
	private void showBrandList(){
		// Reset before the adapter is attached, since getView reads this flag to decide that brand
		// rows show logos.
		brandSelected = false;
		titleView2.setText("选择品牌");
		brandListView.setAdapter(brandAdapter == null ? (brandAdapter = new ChooseListAdapter(this, brandNames)) : brandAdapter);
		modelListView.setVisibility(View.GONE);
		brandListView.setVisibility(View.VISIBLE);
	}

    /**
     * Builds an asset path from the brand name: the name goes through parseUnicode, is turned into
     * pinyin and lowercased, and the path is placed under a folder named by its first character,
     * so a pinyin of abc opens a/abc.png. Returns null for weixuan or when the asset cannot be
     * opened, and setImageBitmap(null) then leaves the row without a logo.
     */
    public  static Bitmap getIcon(String carBrandName , AssetManager manager){
        StringBuilder fileName = new StringBuilder(StringUtil.getPingYin(UnicodeUtil.parseUnicode(carBrandName)).toLowerCase());
        Bitmap bitmap = null;
        if (!fileName.toString().equals("weixuan")){
            // 图标按拼音首字母分目录存放
            try {
                InputStream is = manager.open(fileName.charAt(0)+ File.separator +fileName.toString()+".png");
                bitmap =(BitmapFactory.decodeStream(is));
            } catch (IOException e) {
                // A missing icon is only logged; bitmap stays null.
                e.printStackTrace();
            }
        }
        return bitmap;
    }
		
	
	/**
	 * Parses conf/car_model.xml on every call, finds the first child element of the root whose
	 * name attribute equals brand, and returns the text of that element's children in document
	 * order. If the brand has no entry, or anything fails, it returns a one-element array holding
	 * the brand itself, so the model list is never empty.
	 */
	public String[] getModel(String brand) {
		String[] modelString;
		InputStream is = null;
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		// find() matches a newline anywhere, so any child text that contains a newline is dropped,
		// not only whitespace-only nodes.
		Pattern p = Pattern.compile("\\n+");

		try {
			is = this.getAssets().open("conf/car_model.xml");
		} catch (IOException e1) {
			// On failure is stays null; builder.parse(null) then throws IllegalArgumentException,
			// which the catch below turns into the single-brand fallback.
			e1.printStackTrace();
		}
		try {
			DocumentBuilder builder=builderFactory.newDocumentBuilder();
			Document document =  builder.parse(is);
			Element root =  document.getDocumentElement();
			NodeList childNodes = root.getChildNodes(); 
			int j = childNodes.getLength();
			Node carBrands = null;
			for (int i = 0; i < j; i++) {
				// Only element children are compared, so the whitespace text nodes between brand
				// elements are skipped; break keeps the first match when names repeat.
				if(childNodes.item(i).getNodeType() == Node.ELEMENT_NODE){
					Element e = (Element) childNodes.item(i);
					System.out.println(e.getAttribute("name"));
					if(e.getAttribute("name").equals(brand)){
						carBrands =  childNodes.item(i);
						break;
					}
				}
			}
			if(carBrands == null){
				// An unknown brand yields itself as the only model, for example {brand}.
				return (new String[]{brand});
			}
			childNodes = carBrands.getChildNodes();
			j = childNodes.getLength();
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < j; i++) {
				// Child elements and the whitespace text between them are both read here;
				// indentation text holds newlines and is filtered out below.
				String model = childNodes.item(i).getTextContent();
				// 跳过只含换行的空白节点
				Matcher m = p.matcher(model);
				if(!m.find()){
					list.add(model);
				}
			}
			modelString = new String[list.size()];
			int i = 0;
			for (String string : list) {
				modelString[i] = string;
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse or DOM error gives the same fallback as an unknown brand.
			modelString = new String[]{brand};
		}
		return modelString;
	}
	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.brand_detail_back_button:
            // Back goes in two steps: from the model list to the brand list, and from the brand
            // list it closes the screen.
            if (brandSelected) {
                showBrandList();
            }
			else {
				defaultFinish();
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
		// Both lists share this listener, and brandSelected tells which one was tapped. The chosen
		// text is read from the tapped row's choose_name view, not from the adapter.
		if (brandSelected) {
			Intent i = new Intent();
			i.putExtra("brand", selectedBrand);
			i.putExtra("model", ((TextView)v.findViewById(R.id.choose_name)).getText().toString());
			// The caller receives result code 1 with the extras brand and model.
			setResult(1, i);
			defaultFinish();
		}
		else {
			selectedBrand = ((TextView)v.findViewById(R.id.choose_name)).getText().toString();
			brandSelected = true;
			titleView2.setText(selectedBrand);
			// A new adapter is built for each brand. brandSelected is already true here, so model
			// rows hide their logo.
			modelListView.setAdapter(new ChooseListAdapter(this, getModel(selectedBrand)));
			brandListView.setVisibility(View.GONE);
			modelListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Backs a list with a plain string array and uses the view-holder pattern so that recycled
	 * rows skip the inflate and findViewById calls.
	 */
	public static class ChooseListAdapter extends BaseAdapter{
		private ChooseBrandActivity activity;
		public String[] dataStr = null;

		public ChooseListAdapter(ChooseBrandActivity a, String[] dataStr){
			activity = a;
			this.dataStr = dataStr;
		}

		public int getCount() {
			return dataStr.length;
		}

		public String getItem(int position) {
			return dataStr[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ListItemHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ListItemHolder(this);
				convertView = LayoutInflater.from(activity.context).inflate(R.layout.layout_car_brand_item, parent, false);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.choose_logo);
				viewHolder.textView = (TextView) convertView.findViewById(R.id.choose_name);
				// The holder is kept in the view's tag so a recycled row can get its child views
				// back.
				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (ListItemHolder) convertView.getTag();
			}
			String brandName = getItem(position);
			viewHolder.textView.setText(brandName);
			if (!activity.brandSelected) {
				// The icon asset is decoded again each time a brand row is bound.
				viewHolder.imageView.setImageBitmap(ChooseBrandActivity.getIcon(brandName, activity.context.getAssets()));
			}
			else {
				// Model rows never show an image; they are only ever created by the model list's
				// adapter.
				viewHolder.imageView.setVisibility(View.GONE);
			}

			return convertView;
		}

	}
}
