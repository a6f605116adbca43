/*
 * Feeds the payment-channel grid. Each row is a PayData from the list passed in, shown as an icon,
 * a name and a container layout, with the icon chosen by the channel code from getPaychar. Rows
 * are recycled through a PayItemHolder stored as the view's tag.
 */
package com.weldafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldafen.config2.AppConfig2;
import com.weldafen.model.PayData;

import java.util.List;

//支付项适配器类
public class PayItemAdapter extends BaseAdapter {
	
	//上下文对象
	private Context context;
	//数据列表
	private List items;
	
	public PayItemAdapter(Context context, List items){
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
		PayItemHolder holder;
		if(convertView == null){
			//父布局
			convertView = LayoutInflater.from(context).inflate(AppConfig2.resourceId(context, "sy_payitem", "layout"), null);
			holder = new PayItemHolder(this);
			//图标
			holder.icon = (ImageView) convertView.findViewById(AppConfig2.resourceId(context, "payimage", "id"));
			//支付项名称
			holder.name = (TextView) convertView.findViewById(AppConfig2.resourceId(context, "payname", "id"));
			//布局
			holder.layout = (LinearLayout) convertView.findViewById(AppConfig2.resourceId(context, "payli", "id"));
			convertView.setTag(holder);
		}else{
			holder = (PayItemHolder) convertView.getTag();
		}
		
		PayData payData = (PayData) items.get(position);
		// Appending an empty string turns a null name into the text "null".
		holder.name.setText(payData.getPayname()+"");
		// The container background is cleared every time, so a recycled row loses the drawable
		// that only the "platform" channel sets.
		holder.layout.setBackgroundResource(0);
		//不同的通道设置不同的图标
		if(payData.getPaychar().equals("alipaywap")){
			holder.icon.setBackgroundResource(AppConfig2.resourceId(context, "sy_alipay", "drawable"));
		}else if(payData.getPaychar().equals("wechat")){
			holder.icon.setBackgroundResource(AppConfig2.resourceId(context, "sy_wechat", "drawable"));
		}else if(payData.getPaychar().equals("deposit")){
			holder.icon.setBackgroundResource(AppConfig2.resourceId(context, "sy_deposit", "drawable"));
		}else if(payData.getPaychar().equals("union")){
			holder.icon.setBackgroundResource(AppConfig2.resourceId(context, "sy_deposit", "drawable"));
		}else if(payData.getPaychar().equals("credit")){
			holder.icon.setBackgroundResource(AppConfig2.resourceId(context, "sy_deposit", "drawable"));
		}else if(payData.getPaychar().equals("platform")){
			holder.layout.setBackgroundResource(AppConfig2.resourceId(context, "sy_pyb", "drawable"));
			holder.icon.setBackgroundResource(AppConfig2.resourceId(context, "sy_ptb", "drawable"));
		}else{
			holder.icon.setBackgroundResource(AppConfig2.resourceId(context, "sy_credit", "drawable"));
		}
		return convertView;
	}
}
