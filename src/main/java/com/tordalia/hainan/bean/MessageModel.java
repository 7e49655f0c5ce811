/*
 * Plain holder for one message whose fields mirror a traffic ticket, plus a type code and a
 * received value. All of them are set through the single constructor.
 */
package com.tordalia.hainan.bean;

public class MessageModel {
	public int type;
	
	public String time;
	public String note;
	public String ticketNo;
	public String address;
	public String reason;
	public String fines;
	public String points;
	/**
	 * The -1 initializer never survives, because the only constructor always overwrites it with
	 * the passed value.
	 */
	public int received = -1;
	

	public MessageModel(int type, String time, String note, String ticketNo, String address, String reason,
			String fines, String points,int received) {
		super();
		this.type = type;
		this.time = time;
		this.note = note;
		this.ticketNo = ticketNo;
		this.address = address;
		this.reason = reason;
		this.fines = fines;
		this.points = points;
		this.received = received;
	}
	
}
