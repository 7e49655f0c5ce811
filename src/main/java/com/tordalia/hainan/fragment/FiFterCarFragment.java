/*
 * Shows and edits a car-search filter held in a FifterData object, which is loaded and saved under
 * a cache key chosen from the "type" and "carType" arguments. onActivityCreated reads the
 * arguments, loads the stored filter, finds the views, sets up the seven-tick range bar and binds
 * the data; the views must exist before bindFilterData runs. Taps open picker activities, whose
 * results onActivityResult writes into filterData and the matching label, or open selection
 * dialogs, whose listeners get this fragment and the tapped view. Callers read the edited object
 * through getFilterData and reset it with reloadFilter.
 */
package com.tordalia.hainan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordalia.hainan.activity.BrandProductSelectActivity;
import com.tordalia.hainan.activity.CalendarPriceActivity;
import com.tordalia.hainan.activity.CarStyleActivity;
import com.tordalia.hainan.activity.RentCompanyActivity;
import com.tordalia.hainan.app.AppConfig;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.hainan.base.BaseFragment;
import com.tordalia.hainan.bean.FifterData;
import com.tordalia.hainan.data.FilterOptions;
import com.tordalia.hainan.dialog.DialogHelper;
import com.tordalia.hainan.util.TimeUtils;
import com.tordalia.oxygen.util.LogUtil;
import com.tordalia.oxygen.util.ViewStyleHelper;
import com.tordalia.rentalcarhainan.R;
import com.edmodo.rangebar.RangeBar;

import java.util.Date;
import java.util.List;

/**
 * Filter panel for car searches. carType 1 switches to displacement labels, bus seat options, hidden
 * typeLayout and vehicle type "20"; any other value uses price labels, seat options and "1".
 */
public class FiFterCarFragment extends BaseFragment implements View.OnClickListener {
	private RangeBar						priceRangeBar;
	private TextView						modelText, styleText, companyText;
	private TextView						timeSlotText;
	/**
	 * Request codes passed to startActivityForResult in onClick and matched in onActivityResult to
	 * tell which picker answered.
	 */
	private static int						REQUEST_TIME_SLOT	= 100;
	private static int						REQUEST_PRODUCT		= 101;
	private static int						REQUEST_COMPANY		= 102;
	private static int						REQUEST_STYLE		= 103;
	/**
	 * Seven labels, one per tick of the range bar, so each thumb index from 0 to 6 maps to one
	 * label; the displacement labels below are used instead when carType is 1.
	 */
	private final String[]					priceRangeLabels	= { "0", "100", "200", "300", "400", "500", ">500" };
	private final String[]					displacementRangeLabels	= { "<1000", "1000", "2000", "3000", "4000", "5000", ">5000" };
	/**
	 * Current filter, shared by the binding code, the picker results, the dialog listeners and
	 * callers of getFilterData.
	 */
	FifterData								filterData;
	TextView								gearboxText, displacementText, seatingText;
	int carType ;
	/**
	 * Storage key for FilterOptions load and save, set in onActivityCreated to one of four values.
	 */
	String cacheKey ;
	
	/**
	 * Gives a tappable label its button background and routes its clicks to onClick.
	 */
	private void applyStyleAndListener(View view){
		ViewStyleHelper.getInstance(getActivity()).applyBackground(view, R.drawable.of_btn_blue_light);
		view.setOnClickListener(this);
	}

	/*
	 * 将数据绑定到各个控件
	 */
	private void bindFilterData(FifterData data) {
		// Stored prices map to thumb indices by dividing by the tick step: the divisor is 1000 for
		// carType 1 and 100 otherwise. A value equal to the decimal text of Integer.MAX_VALUE
		// means no bound, giving index 0 for the minimum and the preset 6 for the maximum.
		int minPriceIndex = 5;
		int maxPriceIndex = 6;
		
		int divisor ;
		if(carType==1) divisor=1000;
		else divisor=100;
		
		if (data.minprice.equals(Integer.MAX_VALUE + "")) {
			minPriceIndex = 0;
		} else {
			minPriceIndex = Integer.parseInt(data.minprice) / divisor;
			// A quotient of 5 with a remainder means the minimum lies past the last numbered tick,
			// so it moves to the open-ended tick 6. For example, divisor 100 and minprice "550"
			// give 5, and 550 % 500 is 50, so the index becomes 6; "500" stays at 5.
			if (minPriceIndex == 5) {
				if (Integer.parseInt(data.minprice) % (5 * divisor) != 0) {
					minPriceIndex = 6;
				}
			}
		}

		if (!data.maxprice.equals(Integer.MAX_VALUE + "")) {
			// Integer division rounds down, e.g. maxprice "350" with divisor 100 gives tick 3.
			maxPriceIndex = Integer.parseInt(data.maxprice) / divisor;
		}
		priceRangeBar.setThumbIndices(minPriceIndex, maxPriceIndex);
		
		if(carType==1)getView().findViewById(R.id.typeLayout).setVisibility(View.GONE);
		else getView().findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
		
		// Style and gearbox labels are looked up from stored codes, while model, displacement and
		// company show the stored text as is.
		styleText.setText(FilterOptions.getBodyTypeName(data.hnVehicleStyleId));
		modelText.setText(data.pname);
		gearboxText.setText(FilterOptions.getGearboxName(data.transtype));
		displacementText.setText(data.enginedisment);
		// seatwhich indexes busSeatOptions for carType 1 and seatOptions otherwise, so it must be
		// within that array.
		if(carType==1)seatingText.setText(FilterOptions.busSeatOptions[data.seatwhich]);
		else seatingText.setText(FilterOptions.seatOptions[data.seatwhich]);
		// An empty start time shows the default choice text instead of a date range.
		if (!TextUtils.isEmpty(data.starttime)) {
			timeSlotText.setText(data.starttime + "  —  " + data.endtime);
		} else {
			timeSlotText.setText(AppConfig.defaultChoice);
		}
		companyText.setText(data.deptName);
	}

	public void reloadFilter() {
		// Replaces the filter with a fresh one that keeps only the vehicle type code, stores it
		// under cacheKey and redraws; it relies on onActivityCreated having set cacheKey and the
		// views.
		filterData = new FifterData();
		filterData.vechielType=carType==1?"20":"1";
		FilterOptions.saveFilterData(getActivity(), cacheKey, filterData);
		bindFilterData(filterData);
	}

	public FifterData getFilterData() {
		return filterData;
	}

	/**
	 * A "type" equal to "map" selects the map cache keys and any other value selects the list
	 * keys; the int becomes carType.
	 */
	public static FiFterCarFragment	newInstance(String type,int flag) {
		FiFterCarFragment f = new FiFterCarFragment();
		Bundle args = new Bundle();
		args.putString("type", type);
		args.putInt("carType", flag);
		f.setArguments(args);
		return f;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtil.debug("test", "FifterCarfragment onActivityCreated");
		carType=getArguments().getInt("carType");
		String type=getArguments().getString("type");
		if("map".equals(type)){
			cacheKey=carType==1?"map_daba":"map_jiaoche";
		}else{
			cacheKey=carType==1?"list_daba":"list_jiaoche";
		}
		// The loaded filter is bound further down, after the views are found, because
		// bindFilterData writes to them.
		filterData = FilterOptions.loadFilterData(getActivity(), cacheKey);
		
		priceRangeBar = (RangeBar) getView().findViewById(R.id.rangebar1);
		modelText = (TextView) getView().findViewById(R.id.txt_model);
		styleText = (TextView) getView().findViewById(R.id.txt_style);
		gearboxText = (TextView) getView().findViewById(R.id.txt_gearbox);
		displacementText = (TextView) getView().findViewById(R.id.txt_displacement);
		seatingText = (TextView) getView().findViewById(R.id.txt_seating);
		timeSlotText = (TextView) getView().findViewById(R.id.txt_timeslot);
		companyText = (TextView) getView().findViewById(R.id.txt_company);

		// Seven ticks give thumb indices 0 to 6, matching both label arrays.
		priceRangeBar.setTickCount(7);
		priceRangeBar.setTickHeight(5f);
		priceRangeBar.setBarWeight(8f);
		if(carType==1 ){
			priceRangeBar.setTickLabels(displacementRangeLabels);
		}else{
			priceRangeBar.setTickLabels(priceRangeLabels);
		}
		priceRangeBar.setOnRangeBarChangeListener(new PriceRangeListener(this));

		bindFilterData(filterData);
		applyStyleAndListener(timeSlotText);
		applyStyleAndListener(styleText);
		applyStyleAndListener(modelText);
		applyStyleAndListener(gearboxText);
		applyStyleAndListener(displacementText);
		applyStyleAndListener(seatingText);
		applyStyleAndListener(companyText);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch updates filterData in memory and the matching label; nothing here calls
		// saveFilterData.
		if (requestCode == REQUEST_TIME_SLOT) {
			if (resultCode == getActivity().RESULT_OK) {//选择时间段
				if (data != null) {
					@SuppressWarnings("unchecked")
					List<Date> list = (List<Date>) MyApplication.popTransferData(PreferenceKeys.calendarSelectedDates);
					if (list.size() > 0) {
						filterData.starttime = TimeUtils.formatDate(list.get(0));
						filterData.endtime = TimeUtils.formatDate(list.get(list.size() - 1));
						timeSlotText.setText(filterData.starttime + "  —  " + filterData.endtime);
					}
				}
			} else if (resultCode == getActivity().RESULT_CANCELED) {//不限选择时间
				// Cancelling means no time limit, so both dates are cleared and the "no limit"
				// text is shown.
				timeSlotText.setText(R.string.nolimit);
				filterData.starttime = "";
				filterData.endtime = "";
			}
		} else if (requestCode == REQUEST_PRODUCT) {//选择车型
			if (resultCode == getActivity().RESULT_OK) {
				if (data != null) {
					String pname = data.getStringExtra("pname");
					String pid = data.getStringExtra("pid");
					modelText.setText(pname);
					filterData.pid = pid;
					filterData.pname = pname;
				}
			}
		} else if (requestCode == REQUEST_COMPANY) {//选择租车公司
			if (resultCode == getActivity().RESULT_OK) {
				if (data != null) {
					String companyName = data.getStringExtra("poiName");
					String companyId = data.getStringExtra("deptId");
					filterData.deptId = companyId;
					filterData.deptName = companyName;
					companyText.setText(companyName);
				}
			}
		} else if (requestCode == REQUEST_STYLE) {//选择车辆类型
			if (resultCode == getActivity().RESULT_OK) {
				if (data != null) {
					String styleName = data.getStringExtra("styleName");
					String styleId = data.getStringExtra("styleId");
					styleText.setText(styleName);
					// Only the style id is kept; bindFilterData rebuilds the label from that id
					// through FilterOptions.
					filterData.hnVehicleStyleId = styleId;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == timeSlotText) {
			Intent timeSlot = new Intent(getActivity(), CalendarPriceActivity.class);
			timeSlot.putExtra("mode", 0);
			this.startActivityForResult(timeSlot, REQUEST_TIME_SLOT);
		} else if (v == modelText) {
			Intent filter = new Intent(getActivity(), BrandProductSelectActivity.class);
			// The vehicle type sent to the model picker matches the code reloadFilter stores: "20"
			// for carType 1 and "1" otherwise.
			if(carType==1)filter.putExtra("vehicleType","20");
			else	filter.putExtra("vehicleType","1");
			this.startActivityForResult(filter, REQUEST_PRODUCT);
		} else if (v == styleText) {
			Intent filter = new Intent(getActivity(), CarStyleActivity.class);
			this.startActivityForResult(filter, REQUEST_STYLE);
		} else if (v == companyText) {
			Intent filter = new Intent(getActivity(), RentCompanyActivity.class);
			this.startActivityForResult(filter, REQUEST_COMPANY);
		} else if (v == gearboxText) {
			// The view's tag, when set, is passed as the current option index; -1 is sent when
			// there is no tag.
			int value = -1;
			if (v.getTag() != null) {
				value = (Integer) (v.getTag());
			}
			DialogHelper.showGearboxDialog(getActivity(), value, new TransTypeClickListener(this,v));
		} else if (v == displacementText) {
			int value = -1;
			if (v.getTag() != null) {
				value = (Integer) (v.getTag());
			}
			DialogHelper.showDisplacementDialog(getActivity(), value, new EngineClickListener(this,v));
		} else if (v == seatingText) {
			int value = -1;
			if (v.getTag() != null) {
				value = (Integer) (v.getTag());
			}

			// The seating dialog also gets carType, matching the two seat option lists that
			// bindFilterData chooses between.
			DialogHelper.showSeatingDialog(getActivity(), value, new SeatClickListener(this,v),carType);
		} else if (v == companyText) {
			Intent filter = new Intent(getActivity(), RentCompanyActivity.class);
			this.startActivityForResult(filter, REQUEST_COMPANY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent container, so no container layout parameters are applied to
		// the root.
		return LayoutInflater.from(getActivity()).inflate(R.layout.activity_fifter, null);
	}

}
