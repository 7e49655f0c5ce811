/*
 * One grid entry: its title and the adapter that created it.
 */
package com.tordalia.hainan.adapter;

public class GridItem {
	final OtherModelAdapter owner;
	
	public String title;

	public GridItem(OtherModelAdapter owner, String title) {
		this.owner = owner;
		this.title = title;
	}

}
