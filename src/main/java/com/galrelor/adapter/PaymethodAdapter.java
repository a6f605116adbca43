/*
 * Feeds a list of payment methods into a list view, showing each method's name and an icon chosen
 * from its paychar string. getView inflates the row layout only when no recycled row is offered,
 * and caches the row's three child views in an Item holder stored as the view's tag, so later
 * calls on a recycled row only rebind data. Every layout, view id and drawable is looked up by
 * name at run time through AppConfig.resourceId, with the Context given to the constructor.
 */
package com.galrelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelor.config.AppConfig;
import com.galrelor.model.PayData;

import java.util.List;

public class PaymethodAdapter extends BaseAdapter {
	
	private Context context;
	private List<PayData> list;

	public PaymethodAdapter(Context context, List<PayData> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Holder for one row's child views, kept as the row view's tag so findViewById runs only when
	 * a row is first inflated.
	 */
	class Item {
		private ImageView payimge ;
		private TextView payname ;
		private LinearLayout payl;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item  ;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// views looked up; otherwise the holder stored by an earlier call is reused as is.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(AppConfig.resourceId(context,"ej_payitem", "layout"), null);
			item = new Item();
			item.payimge = (ImageView) convertView.findViewById(AppConfig.resourceId(context,"payimage", "id"));
			item.payname = (TextView) convertView.findViewById(AppConfig.resourceId(context,"payname", "id"));
			item.payl=(LinearLayout) convertView.findViewById(AppConfig.resourceId(context,"payli", "id"));
			convertView.setTag(item);
		}else {
			item = (Item) convertView.getTag();
		}
		PayData pay=list.get(position);
		// Concatenating with an empty string shows a null payname as the text "null" instead of
		// throwing.
		item.payname.setText(""+pay.getPayname());
		// getPaychar() is called on the left of each equals, so a null paychar throws here.
		// "deposit", "union" and "credit" all get the deposit icon, and any value matched by no
		// branch gets the ejyx_credit icon.
		if(pay.getPaychar().equals("alipaywap")){
			item.payimge.setBackgroundResource(AppConfig.resourceId(context,"ejyx_alipay","drawable"));
		}else if(pay.getPaychar().equals("wechat")){
			item.payimge.setBackgroundResource(AppConfig.resourceId(context,"ejyx_wechat","drawable"));
		}else if(pay.getPaychar().equals("deposit")){
			item.payimge.setBackgroundResource(AppConfig.resourceId(context,"ejyx_deposit","drawable"));
		}else if(pay.getPaychar().equals("union")){
			item.payimge.setBackgroundResource(AppConfig.resourceId(context,"ejyx_deposit","drawable"));
		}else if(pay.getPaychar().equals("credit")){
			item.payimge.setBackgroundResource(AppConfig.resourceId(context,"ejyx_deposit","drawable"));
		}else if(pay.getPaychar().equals("platform")){
			// Only this branch changes the row container's background as well as the icon.
			item.payl.setBackgroundResource(AppConfig.resourceId(context,"ejyx_pyb","drawable"));
			item.payimge.setBackgroundResource(AppConfig.resourceId(context,"ejyx_ptb","drawable"));
		}else {
			item.payimge.setBackgroundResource(AppConfig.resourceId(context,"ejyx_credit","drawable"));
			
		}
		return convertView;
	}

}
