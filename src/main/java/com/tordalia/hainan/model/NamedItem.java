package com.tordalia.hainan.model;

/**
 * Event carrying a name; RealTimePosFragment takes it as the vehicle to follow.
 */
public class NamedItem {
	private final String name;

	public NamedItem(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
