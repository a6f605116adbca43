/*
 * Feeds the reward-tier grid. Each row is a Reward from the list passed in, drawn as one TextView
 * whose background drawable depends on the reward's amount. Rows are recycled through an
 * AmountHolder stored as the view's tag.
 */
package com.weldafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldafen.config2.AppConfig2;
import com.weldafen.model.Reward;

import java.util.List;

//奖励方案适配器类
public class AmountAdapter extends BaseAdapter {
	
	//上下文对象
	private Context context;
	private List items;

	public AmountAdapter(Context context, List items){
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Reads the list given to the constructor, so that list must not be null.
	 */
	public int getCount() {
		return items.size();
	}

	/**
	 * getItem and getItemId return fixed values, so rows cannot be looked up through them.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AmountHolder holder;

		if(convertView == null){
			//父布局
			convertView = LayoutInflater.from(context).inflate(AppConfig2.resourceId(context, "sy_amountitem", "layout"), null);
			holder = new AmountHolder(this);
			//充值金额
			holder.amountText = (TextView) convertView.findViewById(AppConfig2.resourceId(context, "payamount", "id"));
			convertView.setTag(holder);
		}else{
			holder = (AmountHolder) convertView.getTag();
		}
		
		Reward reward = (Reward) items.get(position);
		//根据不同的充值金额设置不同的背景
		if (reward.getAmount() == 500) {
			holder.amountText.setBackgroundResource(AppConfig2.resourceId(context, "sy_one", "drawable"));
		}else if(reward.getAmount() == 1000){
			holder.amountText.setBackgroundResource(AppConfig2.resourceId(context, "sy_two", "drawable"));
		}else if(reward.getAmount() == 2000){
			holder.amountText.setBackgroundResource(AppConfig2.resourceId(context, "sy_three", "drawable"));
		}else if(reward.getAmount() == 3000){
			holder.amountText.setBackgroundResource(AppConfig2.resourceId(context, "sy_four", "drawable"));
		}else if(reward.getAmount() == 5000){
			holder.amountText.setBackgroundResource(AppConfig2.resourceId(context, "sy_five", "drawable"));
		}
		return convertView;
	}
}
