package com.tordalia.hainan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.hainan.bean.GetTrafficTicketsBean;
import com.tordalia.rentalcarhainan.R;

import java.util.List;

/**
 * Ticket rows: time, place, reason, fine and points.
 */
class TicketAdapter extends BaseAdapter {
	private final Context context;
	private final List<GetTrafficTicketsBean.Detail.Ticket> tickets;

	TicketAdapter(Context context, List<GetTrafficTicketsBean.Detail.Ticket> tickets) {
		this.context = context;
		this.tickets = tickets;
	}

	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public Object getItem(int position) {
		return tickets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_ticket, null);
		}
		GetTrafficTicketsBean.Detail.Ticket ticket = tickets.get(position);
		((TextView) convertView.findViewById(R.id.ticketTime)).setText(ticket.time);
		((TextView) convertView.findViewById(R.id.ticketAddress)).setText(ticket.address);
		((TextView) convertView.findViewById(R.id.ticketReason)).setText(ticket.reason);
		((TextView) convertView.findViewById(R.id.ticketFines)).setText(context.getString(R.string.ticket_fines, ticket.fines));
		((TextView) convertView.findViewById(R.id.ticketPoints)).setText(context.getString(R.string.ticket_points, ticket.points));
		return convertView;
	}
}
