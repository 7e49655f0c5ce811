/*
 * Fills one order row with the picture, the brand plus product name, the creation time, the rental
 * period, the total price and a cancelled marker. It reads the context and image options of the
 * owning RentOrderAdapter.
 */
package com.tordalia.hainan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordalia.hainan.bean.HnOrderQueryBean;
import com.tordalia.hainan.util.TimeUtils;
import com.tordalia.rentalcarhainan.R;

// Cell view holder
class RentOrderViewHolder {
	final RentOrderAdapter owner;

	ImageView icon;
	TextView  errorText;
	TextView  productText;
	TextView  createTimeText;
	TextView  rentTimeText;
	TextView  priceText;

	public RentOrderViewHolder(RentOrderAdapter owner, View convertView) {
		this.owner = owner;

		icon = (ImageView) convertView.findViewById(R.id.image_icon);
		errorText = (TextView) convertView.findViewById(R.id.txt_ordererror);
		productText = (TextView) convertView.findViewById(R.id.txt_product);
		createTimeText = (TextView) convertView.findViewById(R.id.txt_creattime);
		rentTimeText = (TextView) convertView.findViewById(R.id.txt_rentcartime);
		priceText = (TextView) convertView.findViewById(R.id.txt_price);
	}

	public void bind(HnOrderQueryBean.RentOrder order) {
		// The picture loads asynchronously into the icon with the adapter's options.
		ImageLoader.getInstance().displayImage(order.picture, icon,
				owner.imageOptions);

		// The brand and product names are joined with no separator.
		productText.setText(order.brandName + order.productName);
		createTimeText.setText(owner.context.getString(R.string.rentorder_creattime, order.createTime));
		// The begin and end times are each reformatted to the month-day pattern and joined by a
		// dash.
		String rentcartime = TimeUtils.reformatDate(order.subscriberBeginTime, "MM月dd日") + "—" + TimeUtils.reformatDate(order.subscriberEndTime, "MM月dd日");
		rentTimeText.setText(owner.context.getString(R.string.rentorder_rentcartime, rentcartime));
		//金额为租金加押金
		try {
			// For example, rent "300" and deposit "2000" show 2300. If either field is not an
			// integer, the price text is cleared.
			int pricevalue = Integer.parseInt(order.rentPrice) + Integer.parseInt(order.rentDeposit);
			String price = String.valueOf(pricevalue);
			priceText.setText(owner.context.getString(R.string.rentorder_price, price));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			// Clearing the text keeps a recycled row from showing the previous order's price.
			priceText.setText("");
		}
		// "6"-已取消
		if ("6".equals(order.status)) {
			errorText.setVisibility(View.VISIBLE);
			errorText.setText(R.string.hascancle);
		} else {
			// Hiding the marker for every other status keeps a recycled row from showing a stale
			// cancelled label.
			errorText.setVisibility(View.GONE);
		}
	}

}
