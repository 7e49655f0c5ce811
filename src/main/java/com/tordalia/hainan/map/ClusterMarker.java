/*
 * Map item standing for a group of items: with one member it takes that member's icon and
 * direction, with more it shows defaultIconRes and direction -1.
 */
package com.tordalia.hainan.map;

import com.amap.api.maps.model.LatLng;

import java.util.LinkedHashSet;
import java.util.Set;

public class ClusterMarker extends MapItem {
	/**
	 * Insertion order makes getFirstMember the first item added.
	 */
	private LinkedHashSet<MapItem> members = new LinkedHashSet<MapItem>();

	private LatLng cachedPosition;
	private String clusterId;
	private int defaultIconRes;
	private int checkedIcon;

	private ClusterMarker() {

	}

	@Override
	public String ID() {
		return clusterId;
	}

	@Override
	public int checkedIconRes() {
		return checkedIcon;
	}

	public int getMemberCount() {
		return members.size();
	}

	public Set<MapItem> getMembers() {
		return members;
	}

	public MapItem getFirstMember() {
		// Throws NoSuchElementException when there are no members.
		return members.iterator().next();
	}

	@Override
	public int direction() {
		return members.size() == 1 ? getFirstMember().direction() : -1;
	}

	@Override
	public int iconRes() {
		return members.size() == 1 ? getFirstMember().iconRes()
				: defaultIconRes;
	}

	@Override
	public LatLng position() {
		// Taken from the first member on the first call and kept afterwards.
		if (null == cachedPosition) {
			cachedPosition = getFirstMember().position();
		}
		return cachedPosition;
	}
}
