/*
 * Map screen for picking a location, or for only showing one. A centered tag marks the point:
 * after each camera move, the map position under the tag is stored in the activity's
 * selectedLatLng and a reverse-geocode is started. Typing in the keyword field requests input
 * tips. Choosing a tip runs a POI search whose first hit becomes selectedLatLng and the map
 * target. When the SHOW_TOUR extra is true, the tag, search field and status are hidden, and the
 * fragment only marks and centers the pending location. All picked positions live on the owning
 * TagInMapActivity.
 */
package com.tordalia.hainan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.map.AMapFragment;
import com.tordalia.hainan.util.LatLngCache;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.List;

public class TagInMapFragment extends AMapFragment implements TextWatcher, OnPoiSearchListener {

	private TextView statusText;

	private ImageView tagView;

	private GeocodeSearch geocodeSearch;

	private ProgressBar progressBar;

	private View statusLayout;

	AutoCompleteTextView keywordView;

	/**
	 * The suggestion the user last picked; a successful POI search shows it as the status text.
	 */
	String selectedKeyword;

	/**
	 * The latest POI query; onPoiSearched drops results for any other query, so a slower earlier
	 * search cannot overwrite a newer one.
	 */
	private Query poiQuery;

	private PoiSearch poiSearch;

	/**
	 * Suggestion names refilled by InputTipsListener and read by index in
	 * KeywordItemClickListener; it also backs the suggestion adapter.
	 */
	List<String> keywords = new ArrayList<String>();

	/**
	 * Set in onAttach; the cast throws ClassCastException if the host is not a TagInMapActivity.
	 */
	TagInMapActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity= (TagInMapActivity) activity;
	}
	
	/**
	 * Busy state of the status area: spinner shown, text hidden but still taking space. Used when
	 * a lookup starts.
	 */
	final void clearSelection() {
		statusLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Replaces the spinner with the given text; used when a POI search ends, successfully or not.
	 */
	void showStatus(String status) {
		statusLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		statusText.setVisibility(View.VISIBLE);
		statusText.setText(status);
	}
	
	@Override
	protected View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The SHOW_TOUR extra, false when absent, selects display-only mode; it must be set before
		// the visibility check below and before onMapLoaded reads it.
		activity.hideMenu = activity.getIntent().getBooleanExtra("SHOW_TOUR", false);
		
		View fragmentView = inflater.inflate(R.layout.motorcade_tag_in_map, null);

		tagView = (ImageView) getViewById(fragmentView, R.id.tagView);
		statusText = (TextView) getViewById(fragmentView, R.id.statusView);
		statusLayout = getViewById(fragmentView, R.id.statusLayout);
		progressBar = (ProgressBar) getViewById(fragmentView, R.id.progressBar);
		keywordView = (AutoCompleteTextView) getViewById(fragmentView, R.id.keywordSearchView);

		keywordView.addTextChangedListener(TagInMapFragment.this);
		keywordView.setOnItemClickListener(new KeywordItemClickListener(this));

		ImageButton carPosButton = (ImageButton) getViewById(fragmentView, R.id.carPos_btn);
		carPosButton.setOnClickListener(new CarPosClickListener(this));
		
		// The pending location stored under SHOW_TOUR becomes the initial selection; in
		// display-only mode onMapLoaded marks and centers it.
		activity.selectedLatLng = LatLngCache.takePendingLatLng("SHOW_TOUR");
		
		// Hiding tagView also turns off the lookup in onCameraChangeFinish, which runs only while
		// the tag is visible.
		if (activity.hideMenu) {
			tagView.setVisibility(View.GONE);
			keywordView.setVisibility(View.GONE);
			statusText.setVisibility(View.GONE);
			statusLayout.setVisibility(View.GONE);
		}

		return fragmentView;
	}

	/**
	 * Starts an asynchronous search for the first page of up to 10 POIs; the result arrives in
	 * onPoiSearched, which compares it against the poiQuery stored here.
	 */
	protected void searchPois(String keyword) {
		poiQuery = new PoiSearch.Query(keyword, "", "");
		poiQuery.setPageSize(10);
		poiQuery.setPageNum(0);
		poiSearch = new PoiSearch(getActivity(), poiQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		// Reverse-geocode results for tag positions are delivered to GeocodeListener.
		geocodeSearch = new GeocodeSearch(getActivity());
		geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener(this));
		
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		
		super.onCameraChangeFinish(cameraPosition);

		// Picks a location only while the tag is shown; in display-only mode camera moves change
		// nothing.
		if (tagView.getVisibility() == View.VISIBLE) {
			// The tag's anchor point is converted to map coordinates, so the picked point is
			// whatever lies under the tag after the move.
			activity.selectedLatLng = getViewAnchorLatLng(tagView);

			LatLonPoint latLonPoint = new LatLonPoint(activity.selectedLatLng.latitude, activity.selectedLatLng.longitude);
			// Reverse-geocodes within a 200 m radius of the point, in AMap coordinates.
			RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);

			geocodeSearch.getFromLocationAsyn(query);

			// The status area stays busy until a result arrives.
			clearSelection();
		}
	}

	@Override
	public void onMapLoaded() {
		
		super.onMapLoaded();
		
		enableMyLocation(false);
		
		if (activity.hideMenu) {
			
			// The marker's position is read from activity.selectedLatLng through
			// TagMapLocationItem.
			updateMarker(new TagMapLocationItem(this));
			
			// With no pending location, the map is not moved.
			if (activity.selectedLatLng != null) {
				moveToLatLngZoom(activity.selectedLatLng, this.getZoomLevel());
			}
			
		} else {
			
			// When myLoc is absent, the map stays where it is and selectedLatLng keeps the pending
			// value.
			LatLng myLoc = (LatLng) MyApplication.popTransferData("myLoc");
			if (myLoc != null) {
				moveToLatLngZoom(myLoc, this.getZoomLevel());
				activity.selectedLatLng = myLoc;
			}
			
		}
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
		
	}

	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		// A result counts only with code 0, a non-null result and a query equal to the latest
		// poiQuery; anything else, including an empty hit list, falls through to the failure
		// status.
		if (rcode == 0 && result != null && result.getQuery() != null && result.getQuery().equals(poiQuery)) {

			List<PoiItem> poiItems = result.getPois();
			if (poiItems != null && poiItems.size() > 0) {
				// Only the first hit is used; for example, three hits move the map to the first
				// one's coordinates.
				LatLonPoint latLonPoint = poiItems.get(0).getLatLonPoint();
				
				activity.selectedLatLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
				
				showStatus(selectedKeyword);
				moveToLatLng(activity.selectedLatLng);
				return;

			}
		}
		showStatus(getText(R.string.motorcade_taginmap_poisearched_failed).toString());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// Input that is only whitespace trims to empty and requests nothing; each non-empty change
		// starts a new tips request with a fresh listener.
		String keyWord = s.toString().trim();

		if (!TextUtils.isEmpty(keyWord)) {

			Inputtips inputTips = new Inputtips(getActivity(), new InputTipsListener(this));

			try {
				// A failed request is only logged, and the current suggestions stay as they were.
				inputTips.requestInputtips(keyWord, "");
			} catch (AMapException e) {
				e.printStackTrace();
			}
		}
	}
}
