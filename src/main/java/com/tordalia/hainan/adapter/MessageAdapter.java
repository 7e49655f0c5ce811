/*
 * Shows a read-only list of MessageModel rows, each with a type icon, time, unread badge and text.
 * The constructor maps each DNAMessageType's type number to its drawable and adds type 100 for
 * tickets, and getView looks icons up in that map. Callers change the rows through the live list
 * from getMessages and through clearMessages.
 */
package com.tordalia.hainan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.hainan.bean.DNAMessageType;
import com.tordalia.hainan.bean.MessageModel;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageAdapter extends BaseAdapter{
	Context context;
	private List<MessageModel> messages = new ArrayList<MessageModel>();
	private HashMap<Integer,Integer> typeIcons = new HashMap<Integer, Integer>();
	private LayoutInflater inflater;
	
	public MessageAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		for(DNAMessageType type : DNAMessageType.values()){
			typeIcons.put(type.getType(), type.getDrawId());
		}
		// Type 100 sits outside the enum; if an enum entry also used 100, this put would replace
		// its icon.
		typeIcons.put(100, R.drawable.icon_car_ticket);
	}
	
	/**
	 * Returns the live list, not a copy, so edits change what the adapter shows.
	 */
	public List<MessageModel> getMessages() {
		return messages;
	}
	
	public void clearMessages() {
		this.messages.clear();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int i) {
		return messages.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MessageModel item = messages.get(i);
		ItemHolder holder = null;
		if (view == null) {
			holder = new ItemHolder(this);
			view = inflater.inflate(R.layout.message_item_list, null);
			holder.icon = (ImageView) view.findViewById(R.id.imageitem);
			holder.timeText = (TextView) view.findViewById(R.id.timeitem);
			holder.messageText = (TextView) view.findViewById(R.id.msgitem);
			holder.unreadImage = (ImageView) view.findViewById(R.id.unread_img);
			view.setTag(holder);
		} else {
			holder = (ItemHolder) view.getTag();
		}

		// item.type must be a key of typeIcons: the looked-up Integer is unboxed, so a missing one
		// throws.
		holder.icon.setImageResource(typeIcons.get(item.type));
		holder.timeText.setText(item.time);
		
		// Received values 0 and 1 both show the unread badge; any other value hides it.
		if(item.received == 0 || item.received == 1){
			holder.unreadImage.setVisibility(View.VISIBLE);
		}else{
			holder.unreadImage.setVisibility(View.GONE);
		}
		if(item.type == 100){
			// Fines and points become one bracketed note. If both are blank there is no note, if
			// one is blank only the other appears, and if both are present fines come first,
			// joined to points by a comma.
			String pointAndFinesStr = "";
			 if(CommonUtils.isBlank(item.fines) && CommonUtils.isBlank(item.points)){
				 pointAndFinesStr = "";
			 }else if(CommonUtils.isBlank(item.fines)){
				 pointAndFinesStr = "(" + String.format(context.getString(R.string.ticket_note_points),item.points)+")";
			 }else if(CommonUtils.isBlank(item.points)){
				 pointAndFinesStr = "(" + String.format(context.getString(R.string.ticket_note_fines),item.fines)+")";
			 }else{
				 pointAndFinesStr = "(" + String.format(context.getString(R.string.ticket_note_fines),item.fines)+","+String.format(context.getString(R.string.ticket_note_points),item.points)+")";
			 }
			// The first format argument is always empty; the address, reason, bracketed note and
			// ticket number follow in that order.
			String finesMes = String.format(context.getString(R.string.ticket_note_one),
					"",
					item.address,
					item.reason,
					pointAndFinesStr,
					item.ticketNo);
			if(!CommonUtils.isBlank(item.note)){
				finesMes += String.format(context.getString(R.string.ticket_note_two),item.note);
			}
			holder.messageText.setText(finesMes);
		}else{
			holder.messageText.setText(item.note);
		}
		return view;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

}
