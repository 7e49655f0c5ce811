/*
 * Shows the form a car owner fills in to join the rental service: plate, brand, style, seats,
 * colour, gearbox, displacement, chassis and engine numbers, rent dates, daily price and up to six
 * photos. Once the views are bound it asks the server for the owner's vehicles. If one comes back,
 * the first is shown read-only and the submit button turns into a call button. Otherwise the owner
 * fills the fields through picker activities, dialogs and a photo popup. Each picked photo is
 * uploaded at once, and the returned URL is stored in the slot named by photoViewId when the reply
 * arrives. Submitting checks every field, then posts the vehicle, and a successful reply locks the
 * form.
 */
package com.tordalia.hainan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordalia.hainan.activity.BrandProductSelectActivity;
import com.tordalia.hainan.activity.CalendarPriceActivity;
import com.tordalia.hainan.activity.CarStyleActivity;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.hainan.base.BaseFragment;
import com.tordalia.hainan.bean.HnCorpDeptVehicleListBean;
import com.tordalia.hainan.bean.JoinBean;
import com.tordalia.hainan.bean.SaveBean;
import com.tordalia.hainan.dialog.DialogHelper;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.hainan.widget.PhotoPopupWindow;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.util.StringValidator;
import com.tordalia.rentalcarhainan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonJoinNextFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes for the three picker activities; onActivityResult tells the results apart only
     * by these distinct values.
     */
    private static int JOIN_DATE = 100;
    private static int PRODUCT_SELECT = 101;
    private static int VEHICLE_STYLE = 102;
    EditText plateNumberEdit;///车牌号
    TextView brandText;///品牌
    TextView transmissionText;///变速箱
    TextView displacementText;///排量
    TextView rentLimitText;///租期
    EditText rentPriceEdit;///租价
    TextView styleText;///款式
    TextView colorText;///颜色
    EditText chassisNumberEdit;///车架号
    EditText engineNumberEdit;///发动机号
    EditText seatCountEdit;///座位数

    View rootView;
    Button submitButton;

    RelativeLayout brandLayout;
    RelativeLayout styleLayout;
    RelativeLayout speedLayout;
    RelativeLayout displacementLayout;
    RelativeLayout rentLayout;
    RelativeLayout colorLayout;
    RelativeLayout seatLayout;

    ImageView leftFrontPhoto;// 左前
    ImageView frontPhoto;// 正前
    ImageView leftSidePhoto;// 左侧
    ImageView rearPhoto;// 正后
    ImageView frontSeatPhoto;// 前排座位
    ImageView rearSeatPhoto;// 后排座位
    
    String leftFrontPhotoUrl;
    String frontPhotoUrl;
    String leftSidePhotoUrl;
    String rearPhotoUrl;
    String frontSeatPhotoUrl;
    String rearSeatPhotoUrl;
    
    String styleId; // 款式ID
    String productId; // 产品Id
    String productBrandId;//品牌Id
    String modelId;//型号Id
    
    private int photoViewId; // 记录哪一个参数图片被设置
    
    /**
     * Set once a server vehicle has been filled in. While true, calendar results no longer change
     * rentDates, and the calendar is opened with isCheck true.
     */
    boolean vehicleLoaded;
    /**
     * Decides what the submit button does: true dials the phone, false runs the checks in
     * submitVehicle.
     */
    boolean vehicleSubmitted = false;
    /**
     * Open rent dates; addVehicle sends each one with hasRent "0", and onClick hands the list to
     * the calendar screen.
     */
    List<Date> rentDates = new ArrayList<Date>();///租车日期

    /**
     * Copies a vehicle returned by the server into the form and puts the form in its read-only,
     * already-joined state.
     */
    public void fillVehicleInfo(HnCorpDeptVehicleListBean.Vehicle vehicle) {
        vehicleLoaded = true;
        
        // The list is rebuilt from the server, and only entries whose hasRent is "0" become dates;
        // an entry with "1" is skipped.
        rentDates = new ArrayList<Date>();
        for (int i = 0; i < vehicle.rentPriceInfo.size(); i++) {
            // A rentDate that does not match year-month-day throws ParseException; it is printed,
            // that entry is dropped, and the loop goes on with the next one.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                if (vehicle.rentPriceInfo.get(i).hasRent.equals("0")) {
                    Date dates = sf.parse(vehicle.rentPriceInfo.get(i).rentDate);
                    rentDates.add(dates);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        lockFields();
        plateNumberEdit.setText(vehicle.lpno);
        brandText.setText(vehicle.brandName);
        styleText.setText(vehicle.hnVehicleStyleName);
        seatCountEdit.setText(vehicle.seatNumber);
        colorText.setText(vehicle.color);
        transmissionText.setText(vehicle.getTransmissionType());
        displacementText.setText(vehicle.engineDisplacement);
        chassisNumberEdit.setText(vehicle.vin);
        engineNumberEdit.setText(vehicle.engineNumber);

        // The label depends on the count: one or more open dates give "有限制", while none give
        // "无限制".
        rentLimitText.setText(rentDates.size() > 0 ? "有限制" : "无限制");
        rentPriceEdit.setText(vehicle.defaultFixedPrice);

        ImageLoader.getInstance().displayImage(vehicle.vehicleImage1, leftFrontPhoto);
        ImageLoader.getInstance().displayImage(vehicle.vehicleImage2, frontPhoto);
        ImageLoader.getInstance().displayImage(vehicle.vehicleImage3, leftSidePhoto);
        ImageLoader.getInstance().displayImage(vehicle.vehicleImage4, rearPhoto);
        ImageLoader.getInstance().displayImage(vehicle.vehicleImage5, frontSeatPhoto);
        ImageLoader.getInstance().displayImage(vehicle.vehicleImage6, rearSeatPhoto);
        
        // Setting both the label and the flag makes the next tap on the button dial instead of
        // submitting.
        submitButton.setText("联系客服");
        vehicleSubmitted = true;
    }

    /**
     * 选择参数图片后调用的方法
     * 
     * @param imagePath
     */
    public void onPhotoPicked(String imagePath) {
        if (leftFrontPhoto.getId() == photoViewId) {
            showPhoto("file://" + imagePath, leftFrontPhoto);
            leftFrontPhoto.setScaleType(ScaleType.FIT_XY);
        } else if (frontPhoto.getId() == photoViewId) {
            showPhoto("file://" + imagePath, frontPhoto);
            frontPhoto.setScaleType(ScaleType.FIT_XY);
        } else if (leftSidePhoto.getId() == photoViewId) {
            showPhoto("file://" + imagePath, leftSidePhoto);
            leftSidePhoto.setScaleType(ScaleType.FIT_XY);
        } else if (rearPhoto.getId() == photoViewId) {
            showPhoto("file://" + imagePath, rearPhoto);
            rearPhoto.setScaleType(ScaleType.FIT_XY);
        } else if (frontSeatPhoto.getId() == photoViewId) {
            showPhoto("file://" + imagePath, frontSeatPhoto);
            frontSeatPhoto.setScaleType(ScaleType.FIT_XY);
        } else if (rearSeatPhoto.getId() == photoViewId) {
            showPhoto("file://" + imagePath, rearSeatPhoto);
            rearSeatPhoto.setScaleType(ScaleType.FIT_XY);
        }

        uploadPhoto(imagePath);
    }

    /**
     * 显示参数图片
     * 
     * @param imagePath
     * @param imageview
     */
    public void showPhoto(String imagePath, ImageView imageview) {
        Log.d("HN", "display:" + imagePath);
        // Disk caching is turned on for these previews only; fillVehicleInfo loads the server
        // photos with the default options.
        ImageLoader.getInstance().displayImage(imagePath, imageview, new DisplayImageOptions.Builder().cacheOnDisk(true).build());
    }
    
    /**
     * The progress key and the postNet thread name are the same string, and uiSuccess routes the
     * reply by that name.
     */
    public void requestVehicleList() {
        showProgress("hnCorpDeptVehicleList");
        postNet("hnCorpDeptVehicleList",
                PackagePostData.hnCorpDeptVehicleList(((MyApplication) getActivity().getApplication()).getCustomerId()),
                HnCorpDeptVehicleListBean.class);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and kept in rootView, which is searched for every view and also
        // anchors the photo popup.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.join_next, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are looked up here because rootView exists only after onCreateView.
        super.onActivityCreated(savedInstanceState);
        
        leftFrontPhoto = (ImageView) getViewById(rootView, R.id.zuoQian);
        frontPhoto = (ImageView) getViewById(rootView, R.id.zhengQian);
        leftSidePhoto = (ImageView) getViewById(rootView, R.id.zuoCe);
        rearPhoto = (ImageView) getViewById(rootView, R.id.zhengHou);
        frontSeatPhoto = (ImageView) getViewById(rootView, R.id.qianZuo);
        rearSeatPhoto = (ImageView) getViewById(rootView, R.id.houZuo);
        leftFrontPhoto.setOnClickListener(this);
        frontPhoto.setOnClickListener(this);
        leftSidePhoto.setOnClickListener(this);
        rearPhoto.setOnClickListener(this);
        frontSeatPhoto.setOnClickListener(this);
        rearSeatPhoto.setOnClickListener(this);

        plateNumberEdit = (EditText) getViewById(rootView, R.id.lponEdit);
        brandText = (TextView) getViewById(rootView, R.id.brandEdit);
        transmissionText = (TextView) getViewById(rootView, R.id.speedEdit);
        displacementText = (TextView) getViewById(rootView, R.id.outEdit);
        rentLimitText = (TextView) getViewById(rootView, R.id.rentEdit);
        rentPriceEdit = (EditText) getViewById(rootView, R.id.priceEdit);
        styleText = (TextView) getViewById(rootView, R.id.styleEdit);
        colorText = (TextView) getViewById(rootView, R.id.colorEdit);
        chassisNumberEdit = (EditText) getViewById(rootView, R.id.chejiaEdit);
        engineNumberEdit = (EditText) getViewById(rootView, R.id.fadongEdit);
        seatCountEdit = (EditText) getViewById(rootView, R.id.seatEdit);

        brandLayout = (RelativeLayout) getViewById(rootView, R.id.brandLayout);
        brandLayout.setOnClickListener(this);
        styleLayout = (RelativeLayout) getViewById(rootView, R.id.styleLayout);
        styleLayout.setOnClickListener(this);
        speedLayout = (RelativeLayout) getViewById(rootView, R.id.speedLayout);
        speedLayout.setOnClickListener(this);
        displacementLayout = (RelativeLayout) getViewById(rootView, R.id.outLayout);
        displacementLayout.setOnClickListener(this);
        rentLayout = (RelativeLayout) getViewById(rootView, R.id.rentLayout);
        rentLayout.setOnClickListener(this);
        colorLayout = (RelativeLayout) getViewById(rootView, R.id.colorLayout);
        colorLayout.setOnClickListener(this);
        seatLayout = (RelativeLayout) getViewById(rootView, R.id.seatLayout);
        seatLayout.setOnClickListener(this);

        submitButton = (Button) getViewById(rootView, R.id.joinBtn);
        submitButton.setOnClickListener(this);
        
        // Sent last, after every view is bound, because its reply may call fillVehicleInfo, which
        // writes to all of them.
        requestVehicleList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The brand picker returns a display name plus product and brand ids; the ids are kept for
        // addVehicle, and only the name is shown.
        if (requestCode == PRODUCT_SELECT && resultCode == getActivity().RESULT_OK) {
            if (data != null) {
                String productName = data.getStringExtra("pname");
                productId = data.getStringExtra("pid");
                productBrandId = data.getStringExtra("pbid");
                brandText.setText(productName);
            }

        } else if (requestCode == JOIN_DATE && resultCode == getActivity().RESULT_OK) {
            // The chosen dates are taken from the application's transfer store, not from the
            // Intent, although a null Intent still skips this. An empty list leaves the label
            // unchanged.
            if (!vehicleLoaded && data != null) {
                rentDates = (List<Date>) MyApplication.popTransferData(PreferenceKeys.calendarSelectedDates);
                if (rentDates.size() > 0) {
                    rentLimitText.setText(getResources().getString(R.string.limit));
                }
            }
        } else if (requestCode == JOIN_DATE && resultCode == getActivity().RESULT_CANCELED) {
            // Cancelling the calendar clears every chosen date and shows the no-limit label,
            // unless a server vehicle is shown.
            if (!vehicleLoaded) {
                rentDates = new ArrayList<Date>();
                rentLimitText.setText(getResources().getString(R.string.nolimit));
            }
        } else if (requestCode == VEHICLE_STYLE && resultCode == getActivity().RESULT_OK) {
            if (data != null) {
                // The style id is kept for addVehicle, and only the name is displayed.
                styleId = data.getStringExtra("styleId");
                styleText.setText(data.getStringExtra("styleName"));
            }
        } 

    }
    
    /**
     * Checks run in order, and the first failing one shows its toast and stops. Only a certified owner
     * (owner check "2") may submit. The chassis number must be exactly 17 characters. The price must lie strictly
     * between 0 and 99999: 200 passes, while 0, 99999 and a price that is no number fail.
     */
    public void submitVehicle() {
        if (!((MyApplication) getActivity().getApplication()).getOwnerCheckStatus().equals("2")) {
            showToast("您还不是车主，请先认证！");
        } else if (CommonUtils.isBlank(plateNumberEdit.getText().toString())) {
            showToast("车牌号不能为空！");
        } else if (!StringValidator.isLicensePlate(plateNumberEdit.getText().toString())) {
            showToast("车牌号不合法！");
        } else if (CommonUtils.isBlank(brandText.getText().toString())) {
            showToast("请选择品牌型号！");
        } else if (CommonUtils.isBlank(styleText.getText().toString())) {
            showToast("款式还未选择!");
        } else if (CommonUtils.isBlank(seatCountEdit.getText().toString())) {
            showToast("座位数不能为空!");
        } else if (CommonUtils.isBlank(colorText.getText().toString())) {
            showToast("颜色还未选择!");
        } else if (CommonUtils.isBlank(transmissionText.getText().toString())) {
            showToast("变速箱还未选择!");
        } else if (CommonUtils.isBlank(displacementText.getText().toString())) {
            showToast("排量还未选择!");
        } else if (CommonUtils.isBlank(chassisNumberEdit.getText().toString())) {
            showToast("车架号不能为空!");
        } else if (chassisNumberEdit.getText().toString().length() != 17) {
            showToast("车架号不合法!");
        } else if (CommonUtils.isBlank(engineNumberEdit.getText().toString())) {
            showToast("发动机号不能为空!");
        } else if (CommonUtils.isBlank(rentLimitText.getText().toString())) {
            showToast("还未确定租车时间段!");
        } else if (CommonUtils.isBlank(rentPriceEdit.getText().toString())) {
            showToast("租车价格不能为空");
        } else {
            try {
                double rentPrice = Double.parseDouble(rentPriceEdit.getText().toString());
                if (rentPrice >= 99999 || rentPrice <= 0) {
                    showToast("租车价格不合法");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("租车价格不合法");
                return;
            }

            // A URL is set only by a saveFile reply, so a photo that is shown but whose upload has
            // not returned does not count.
            if (CommonUtils.isBlank(leftFrontPhotoUrl) && CommonUtils.isBlank(frontPhotoUrl) && CommonUtils.isBlank(leftSidePhotoUrl) &&
                CommonUtils.isBlank(rearPhotoUrl) && CommonUtils.isBlank(frontSeatPhotoUrl) && CommonUtils.isBlank(rearSeatPhotoUrl)) {
                showToast("请至少上传一张汽车照片");
            } else {
                addVehicle();
            }
        }
    }
    
    /**
     * Sends the image as Base64 together with its file extension; the reply comes back under the
     * "saveFile" name.
     */
    public void uploadPhoto(String imagePath) {
        showProgress("saveFile");
        postNet("saveFile", PackagePostData.saveFile(CommonUtils.encodeBitmapToBase64(imagePath),
                CommonUtils.getFileExtension(imagePath)), SaveBean.class);
    }
    
    /**
     * Builds the join request from the form. It relies on submitVehicle having checked the price
     * first, because a NumberFormatException from the parse below is not caught here.
     */
    public void addVehicle() {
        showProgress("hnAddVehicle");
        JSONArray rentPriceList = new JSONArray();
        // rentExceptionList is sent as an empty array.
        JSONArray rentExceptionList = new JSONArray();
        // Same year-month-day pattern that fillVehicleInfo parses, so dates go out in the form
        // they come back in.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        int workingDayPrice = 0;
        try {
            // The cast drops the fraction: 199.9 becomes 199, sent as the first price, and the
            // second price is twice that, 398.
            workingDayPrice = (int) Double.parseDouble(rentPriceEdit.getText().toString());
            for (int i = 0; i < rentDates.size(); i++) {
                JSONObject rentDate = new JSONObject();///租车日期
                rentDate.put("rentDate", sf.format(rentDates.get(i)));
                rentDate.put("hasRent", "0");
                rentPriceList.put(rentDate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication app = (MyApplication) getActivity().getApplication();
        postNet("hnAddVehicle", PackagePostData.hnAddVehicle(plateNumberEdit.getText().toString(), productBrandId, productId, displacementText.getText()
            .toString(), modelId, colorText.getText().toString(), leftFrontPhotoUrl, frontPhotoUrl, leftSidePhotoUrl, 
            rearPhotoUrl, frontSeatPhotoUrl, rearSeatPhotoUrl, engineNumberEdit.getText().toString(), 
            chassisNumberEdit.getText().toString(), styleId, workingDayPrice + "", workingDayPrice * 2 + "", 
            rentPriceList, rentExceptionList, app.getCustomerId(), seatCountEdit.getText().toString()), JoinBean.class);
    }
    
    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        // Only a failed join shows the server's resultNote; failures of the other two requests
        // show nothing here.
        if ("hnAddVehicle".equals(netMessageInfo.threadName)) {
            JoinBean bean = (JoinBean) netMessageInfo.responsebean;
            showToast(bean.resultNote);
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        // Replies are routed by the thread name given to postNet.
        if ("saveFile".equals(netMessageInfo.threadName)) {
            SaveBean response = (SaveBean) netMessageInfo.responsebean;
            // photoViewId is read when the reply arrives, so the URL goes to whichever slot was
            // tapped last.
            if (leftFrontPhoto.getId() == photoViewId) {
                leftFrontPhotoUrl = response.detail.fileUrl;
            } else if (frontPhoto.getId() == photoViewId) {
                frontPhotoUrl = response.detail.fileUrl;
            } else if (leftSidePhoto.getId() == photoViewId) {
                leftSidePhotoUrl = response.detail.fileUrl;
            } else if (rearPhoto.getId() == photoViewId) {
                rearPhotoUrl = response.detail.fileUrl;
            } else if (frontSeatPhoto.getId() == photoViewId) {
                frontSeatPhotoUrl = response.detail.fileUrl;
            } else if (rearSeatPhoto.getId() == photoViewId) {
                rearSeatPhotoUrl = response.detail.fileUrl;
            }
            
        } else if ("hnAddVehicle".equals(netMessageInfo.threadName)) {
            JoinBean response = (JoinBean) netMessageInfo.responsebean;
            
            // Success is judged only by a non-null vehicleId; a reply without one changes nothing
            // and shows no message.
            if (response.detail.vehicleId != null) {
                showToast("信息提交成功");
                vehicleSubmitted = true;
                
                lockFields();
                submitButton.setText("联系客服");
            }
        } else if ("hnCorpDeptVehicleList".equals(netMessageInfo.threadName)) {
            HnCorpDeptVehicleListBean bean = (HnCorpDeptVehicleListBean) netMessageInfo.responsebean;
            // An empty or missing list leaves the form editable; otherwise only the first vehicle
            // is shown.
            if (bean.detail.vehicleList == null || bean.detail.vehicleList.size() < 1) {
                vehicleSubmitted = false;
            } else {
                if (bean.detail.vehicleList != null) {
                    fillVehicleInfo(bean.detail.vehicleList.get(0));
                }
            }
        } 
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any picker opens, whichever view was tapped.
        hideKeyboard();
        if (brandLayout == v) {
            Intent brand = new Intent(getActivity(), BrandProductSelectActivity.class);
            brand.putExtra("vehicleType", "1");
            brand.putExtra("isJoin", true);
            startActivityForResult(brand, PRODUCT_SELECT);//品牌类型
        } else if (speedLayout == v) {
            // -1 when no Integer tag is stored on the layout; otherwise the stored index is passed
            // to the dialog as the current selection.
            int selection = -1;
            if (speedLayout.getTag() != null) {
                selection = ((Integer) speedLayout.getTag()).intValue();
            }
            // The listener gets this fragment and the tapped layout.
            DialogHelper.showGearboxListDialog(getActivity(), selection, new PersonJoinGearboxListener(this,v));
        } else if (displacementLayout == v) {
            int selection = -1;
            if (displacementLayout.getTag() != null) {
                selection = ((Integer) displacementLayout.getTag()).intValue();
            }
            DialogHelper.showDisplacementListDialog(getActivity(), selection, new PersonJoinDisplacementListener(this,v));
        } else if (styleLayout == v) {
            Intent intent_style = new Intent(getActivity(), CarStyleActivity.class);
            intent_style.putExtra("isJoin", true);
            startActivityForResult(intent_style, VEHICLE_STYLE);//款式

        } else if (rentLayout == v) {
            Intent intent_date = new Intent(getActivity(), CalendarPriceActivity.class);
            // Mode 10 and isCheck tell the calendar how to open; isCheck is true once a server
            // vehicle is loaded.
            intent_date.putExtra("mode", 10);
            intent_date.putExtra("isCheck", vehicleLoaded);

            startActivityForResult(intent_date, JOIN_DATE);
            // The dates go out under "joindata", while results come back under
            // PreferenceKeys.calendarSelectedDates in onActivityResult.
            MyApplication.putTransferData("joindata", rentDates);
        } else if (colorLayout == v) {
            int selection = -1;
            if (colorLayout.getTag() != null) {
                selection = ((Integer) colorLayout.getTag()).intValue();
            }
            DialogHelper.showColorDialog(getActivity(), selection, new PersonJoinColorListener(this,v));
        } else if (seatLayout == v) {
            int selection = -1;
            if (seatLayout.getTag() != null) {
                selection = ((Integer) seatLayout.getTag()).intValue();
            }
            DialogHelper.showSeatCountDialog(getActivity(), selection, new PersonJoinSeatListener(this,v));
        } else if (leftFrontPhoto == v || frontPhoto == v || leftSidePhoto == v || rearPhoto == v || frontSeatPhoto == v || rearSeatPhoto == v) {
            // The tapped view's id is stored so that onPhotoPicked and the later saveFile reply
            // both know which slot to fill.
            photoViewId = v.getId();
            PhotoPopupWindow photoWindow = new PhotoPopupWindow(getActivity());
            photoWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (submitButton == v) {
            // After a vehicle is loaded or submitted, the button dials a fixed number instead of
            // submitting again.
            if (vehicleSubmitted) {
                CommonUtils.dialPhone(getActivity(), "12345678900");
            } else {
                submitVehicle();
            }
        } 
    }
    
    /**
     * Makes the text fields non-focusable and the pickers and photo slots non-clickable.
     * rentLayout stays clickable, so the calendar can still open, but its results are ignored once
     * vehicleLoaded is true.
     */
    public void lockFields() {
        plateNumberEdit.setFocusable(false);
        chassisNumberEdit.setFocusable(false);
        engineNumberEdit.setFocusable(false);
        rentPriceEdit.setFocusable(false);
        seatCountEdit.setFocusable(false);

        brandLayout.setClickable(false);
        styleLayout.setClickable(false);
        speedLayout.setClickable(false);
        displacementLayout.setClickable(false);
        colorLayout.setClickable(false);
        seatLayout.setClickable(false);

        leftFrontPhoto.setClickable(false);
        frontPhoto.setClickable(false);
        frontPhoto.setClickable(false);
        leftSidePhoto.setClickable(false);
        rearPhoto.setClickable(false);
        frontSeatPhoto.setClickable(false);
        rearSeatPhoto.setClickable(false);
    }
}
