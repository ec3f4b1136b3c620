/*
 * Lists RSS items as news rows that show a title, a description and a combined time-and-author
 * line. The inflater is obtained once in the constructor, and recycled views carry an
 * RSSViewHolder in their tag.
 */
package com.obdevo.carmanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdevo.carmanager.R;
import com.obdevo.rssutils.item.RSS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.RSSViewHolder;

public class RSSListAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public Context context;
	public ArrayList<RSS> rssList;
	public RSSListAdapter(Context context,ArrayList<RSS> rssList){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.rssList = rssList;
	}

	@Override
	public int getCount() {
		return rssList.size();
	}

	@Override
	public RSS getItem(int position) {
		return rssList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RSSViewHolder holder;
		
		if(convertView == null){
			holder = new RSSViewHolder(this);
			convertView = inflater.inflate(R.layout.item_news, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_rss_title);
			holder.descriptionView = (TextView) convertView.findViewById(R.id.description);
			holder.timeAuthorView = (TextView) convertView.findViewById(R.id.timeAuthor);
			convertView.findViewById(R.id.has_read_label);
			convertView.setTag(holder);
		}else{
			holder = (RSSViewHolder) convertView.getTag();
		}
		RSS rss = getItem(position);
		// Prefixing with an empty string turns a null title or description into the text null,
		// instead of passing null to setText.
		holder.titleView.setText(""+rss.getTitle());
		holder.descriptionView.setText(""+rss.getDescripition());
		String timeAuthor="";
		// The time is formatted only when present, and it must then be decimal epoch milliseconds
		// for Long.parseLong.
		if (!TextUtils.isEmpty(rss.getTime())) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(Long.parseLong(rss.getTime()));
			SimpleDateFormat simpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
			// The pattern replaces the default date style: quoted year, month and day markers, a
			// tab, 12-hour hh:mm, another tab, then the AM/PM marker from aa.
			simpleDateFormat.applyPattern("yyyy'年'MM'月'dd'日\t'hh:mm'\t'aa");
			timeAuthor += simpleDateFormat.format(calendar.getTime());
		}
		// The author follows a tab, so with no time the line starts with a tab; with neither time
		// nor author, the view is set to an empty string.
		if(!TextUtils.isEmpty(rss.getAuthor())){
			timeAuthor += ("\t" + rss.getAuthor());
		}
		holder.timeAuthorView.setText(timeAuthor);
	
		return convertView;
	}

}
