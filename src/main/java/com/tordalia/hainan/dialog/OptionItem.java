package com.tordalia.hainan.dialog;

/**
 * One choice of a pick list: the value sent to the server and the text shown.
 */
public class OptionItem {
	public String id;
	public String name;

	public OptionItem(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
