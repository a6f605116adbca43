/*
 * Feeds reward amounts into a list view, showing each amount only as a background drawable chosen
 * by its exact value. It uses the same holder scheme as the payment list: the cell layout is
 * inflated once per new view and its TextView cached in the view's tag for reuse.
 */
package com.galrelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrelor.config.AppConfig;
import com.galrelor.model.Reward;

import java.util.List;

public class RewardAdapter extends BaseAdapter {
	
	private Context context;
	private List<Reward> list;

	public RewardAdapter(Context context, List<Reward> list) {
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
	 * Holder for the single TextView of a cell, stored as the view's tag.
	 */
	class Item {
		private TextView amount ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item  ;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(AppConfig.resourceId(context,"ej_amountitem", "layout"), null);
			item = new Item();
			item.amount = (TextView) convertView.findViewById(AppConfig.resourceId(context,"payamount", "id"));
			convertView.setTag(item);
		}else {
			item = (Item) convertView.getTag();
		}
		Reward reward=list.get(position);
		// Only exact values match: 500, 1000, 2000, 3000 and 5000 map to five drawables in rising
		// order. Any other amount, say 1500, sets no background here, so the view keeps whatever
		// background it already had.
		if(reward.getAmount()==500){
			item.amount.setBackgroundResource(AppConfig.resourceId(context,"ejyx_one","drawable"));
		}else if(reward.getAmount()==1000){
			item.amount.setBackgroundResource(AppConfig.resourceId(context,"ejyx_two","drawable"));
		}else if(reward.getAmount()==2000){
			item.amount.setBackgroundResource(AppConfig.resourceId(context,"ejyx_three","drawable"));
		}else if(reward.getAmount()==3000){
			item.amount.setBackgroundResource(AppConfig.resourceId(context,"ejyx_four","drawable"));
		}else if(reward.getAmount()==5000){
			item.amount.setBackgroundResource(AppConfig.resourceId(context,"ejyx_five","drawable"));
		}
		return convertView;
	}

}
