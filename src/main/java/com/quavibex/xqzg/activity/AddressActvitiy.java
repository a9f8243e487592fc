/*
 * Runs a form for a shipping address: recipient name, phone, province/city/district and street
 * detail. The form either adds a new address or edits one passed in through the intent. The
 * intent's mode chooses the title, whether submit calls addAddress or editAddress, and which
 * message code reports the result. Region names come from a picker shown on message 3005 or 3028,
 * or from parsing pasted free text. Both routes fill the shared provinceName/cityName/districtName
 * fields, which submit resolves to ids through a local database lookup. The user callbacks publish
 * the resulting address to WNApplication.cacheStore and finish. When the default box is checked,
 * an add first chains a setDefaultAddress call.
 */
package com.quavibex.xqzg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.DefaultAddressManager;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.cache.LocalDatabaseManager;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.model.AddressBean;
import com.quavibex.xqzg.model.CityBean;
import com.quavibex.xqzg.model.ProvinceBean;
import com.quavibex.xqzg.network.engine.SystemEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.SystemCallback;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.req.AddressReq;
import com.quavibex.xqzg.network.resp.AddressResp;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetRegionResp;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.Logger;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.dialog.LoadingDialog;
import com.quavibex.xqzg.widget.wheel.OptionsPickerView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加和编辑收货地址
 */

public class AddressActvitiy extends BaseToolBarActivity implements MessageListener {

    private RelativeLayout layoutName;
    private RelativeLayout layoutPhone;
    private RelativeLayout layoutRegion;
    private RelativeLayout layoutDetail;
    private TextView submitButton;
    private EditText autoTextEdit;
    private TextView autoParseView;
    private EditText nameEdit;
    private EditText phoneEdit;
    TextView regionText;
    private EditText detailEdit;
    private CheckBox defaultCheck;
    /**
     * Modes 0 and 1 are add modes and differ only in the message code sent on success (3005 or
     * 3004). Any other value edits, and mode 3 also loads the "edit-address" extra.
     */
    private int mode = 0;

    ArrayList<String> provinceNames;
    ArrayList<ArrayList<String>> cityNames;
    ArrayList<ProvinceBean> provinces;
    ArrayList<ArrayList<CityBean>> cities;
    ArrayList<ArrayList<ArrayList<String>>> districts;
    /**
     * Short tokens from parsed text that may be the recipient's name. The list is not cleared
     * between parses, so tokens from earlier texts stay in the rotation that candidateIndex walks.
     */
    private ArrayList<String> candidateNames;
    private int candidateIndex = 0;
    OptionsPickerView regionPicker;
    private LoadingDialog loadingDialog;
    private UserEngine userEngine;
    private AddressCallback userCallback;
    private RegionCallback regionCallback;
    SystemEngine systemEngine;
    /**
     * Holds the bean from the intent in edit mode, or else the first database match from parsing.
     * Submit's edit path overwrites its fields, and the edit-success message carries it.
     */
    private AddressBean address;

    /**
     * The chosen region names. Submit refuses to send unless all three are non-empty, and uses
     * them as the key for the id lookup.
     */
    String provinceName;
    String cityName;
    String districtName;
    /**
     * The address the server returns after an add. It is kept so that setDefaultAddressSuccess can
     * flag it as default and publish it.
     */
    private AddressBean createdAddress;


    @Override
    protected void onResume() {
        super.onResume();
        // The region callback is registered on every resume. onPause unregisters it, so it is only
        // active while the screen is in the foreground.
        systemEngine.register(regionCallback);
        userEngine.register(userCallback);
        // Message listeners are registered here but removed only in onDestroy, so 3005 and 3028
        // still reach onMessage while the screen is paused.
        WNApplication.appConfig.register(3005, this);
        WNApplication.appConfig.register(3028, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(userCallback);
        systemEngine.unregister(regionCallback);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match those read back in onRestoreInstanceState. Only the three typed
        // fields are stored here.
        outState.putString("include_edit1Str", nameEdit.getText().toString());
        outState.putString("include_edit2Str", phoneEdit.getText().toString());
        outState.putString("include_edit4Str", detailEdit.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        nameEdit.setText(savedInstanceState.getString("include_edit1Str"));
        phoneEdit.setText(savedInstanceState.getString("include_edit2Str"));
        detailEdit.setText(savedInstanceState.getString("include_edit4Str"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WNApplication.appConfig.unregister(3005, this);
        WNApplication.appConfig.unregister(3028, this);
    }

    @Override
    protected void initData() {
        candidateNames = new ArrayList<>();
        mode = getIntent().getIntExtra("intent_address", 0);
        // Mode 3 needs the "edit-address" extra. Pre-filling the names lets an unchanged edit pass
        // submit's region check without reopening the picker.
        if (mode == 3) {
            address = (AddressBean) getIntent().getSerializableExtra("edit-address");
            provinceName = address.getProvince();
            cityName = address.getCity();
            districtName = address.getRegion();
        }
        userEngine = new UserEngine();
        userCallback = new AddressCallback();
        // Made before initView, whose region task may ask the network for regions.
        regionCallback = new RegionCallback();
        systemEngine = new SystemEngine();
        provinceNames = new ArrayList<>();
        cityNames = new ArrayList<>();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_address);
    }

    @Override
    protected void initView() {
        layoutName = (RelativeLayout) findView(R.id.include1);
        layoutPhone = (RelativeLayout) findView(R.id.include2);
        layoutRegion = (RelativeLayout) findView(R.id.include3);
        layoutDetail = (RelativeLayout) findView(R.id.include4);
        submitButton = (TextView) findView(R.id.address_sub);
        autoTextEdit = (EditText) findView(R.id.et_auto_text);
        autoParseView = (TextView) findView(R.id.auto_parse);
        defaultCheck = (CheckBox) findView(R.id.default_address);
        bindViews();
        loadRegionData();
    }

    final void loadRegionData() {
        // Hands a LoadAreaDataTask, built with this activity, to Threads.postToFile instead of
        // running it inline.
        Threads.postToFile(new LoadAreaDataTask(this));
    }

    @Override
    protected void initList() {

    }

    @Override
    public String getDefaultTitle() {
        // Modes 0 and 1 are titled as adding, and every other mode as editing.
        if (mode == 0 || mode == 1) {
            return "添加收货地址";
        } else {
            return "编辑收货地址";
        }
    }

    private void bindViews() {
        TextView nameLabel = (TextView) layoutName.findViewById(R.id.include_tv);
        nameLabel.setText("收件人:");
        TextView phoneLabel = (TextView) layoutPhone.findViewById(R.id.include_tv);
        phoneLabel.setText("手机号:");
        TextView regionLabel = (TextView) layoutRegion.findViewById(R.id.include_tv);
        regionLabel.setText("收货地址:");
        TextView detailLabel = (TextView) layoutDetail.findViewById(R.id.include_tv);
        detailLabel.setText("详细地址:");

        nameEdit = (EditText) layoutName.findViewById(R.id.include_edit);
        phoneEdit = (EditText) layoutPhone.findViewById(R.id.include_edit);
        regionText = (TextView) layoutRegion.findViewById(R.id.include_edit_tv);
        detailEdit = (EditText) layoutDetail.findViewById(R.id.include_edit);

        nameEdit.setHint("姓名");
        phoneEdit.setHint("11位手机号");
        // The region row hides its EditText and shows a TextView instead. Tapping that TextView
        // (include_edit_tv) opens the picker route in onClick, so the region can't be typed.
        View regionView = layoutRegion.findViewById(R.id.include_edit);
        regionView.setVisibility(View.GONE);
        regionText.setVisibility(View.VISIBLE);
        regionText.setHint("省市区");
        detailEdit.setHint("街道门牌号");
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        submitButton.setBackgroundColor(Color.parseColor("#EF6C00"));
        if (address != null) {
            nameEdit.setText(address.getName());
            phoneEdit.setText(address.getMobile());
            // Joins the non-null parts with two tabs each, for example province, tab, tab, city,
            // tab, tab, district. Parsed regions are shown with single spaces instead.
            StringBuffer sb = new StringBuffer();
            if (address.getProvince() != null ) {
                sb.append(address.getProvince());
                sb.append("\t\t");
            }
            if (address.getCity() != null ) {
                sb.append(address.getCity());
                sb.append("\t\t");
            }
            if (address.getRegion() != null ) {
                sb.append(address.getRegion());
            }
            regionText.setText(sb.toString());
            detailEdit.setText(address.getAddr());
        }
    }

    @Override
    protected void initListener() {
        // All three views share this activity as their listener, and onClick dispatches on the
        // view id.
        submitButton.setOnClickListener(this);
        regionText.setOnClickListener(this);
        autoParseView.setOnClickListener(this);
    }

    private void submitAddress() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String region = regionText.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();

        // Checks run in order and only the first failure is toasted. With an empty name and a bad
        // phone, only the name message appears.
        if (name.isEmpty()) {
            ToastUtil.showShort("收件人不能为空!");
        } else if (!DeviceUtil.isPhoneNumber(phone.trim())) {
            ToastUtil.showShort("请输入正确的手机号!");
        } else if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(districtName) || region.isEmpty() || region.startsWith("省市区")) {
            ToastUtil.showShort("请选择收货地址!");
        } else if (detail.isEmpty()) {
            ToastUtil.showShort("街道门牌信息不能为空!");
        } else {
            // The dialog stays up and the button stays disabled until a callback answers. The fail
            // callbacks re-enable the button, and the success callbacks finish the activity.
            getLoadingDialog().show();
            submitButton.setEnabled(false);
            if (mode == 0 || mode == 1) {
                LocalDatabaseManager didManager = new LocalDatabaseManager();
                // Province, city and region ids come from the local database by name, and the
                // bean's getters are read directly.
                AddressBean bean = didManager.findAddress(provinceName, cityName, districtName);
                AddressReq req = new AddressReq(AccountManager.getInstance().getMemberId(), name, provinceName, bean.getProvince_id(),
                        cityName, bean.getCity_id(), districtName, bean.getRegion_id(), detail, phone);
                userEngine.addAddress(req);
            } else {
                // The edit path changes the intent's bean in place. The same object is then sent
                // to the server and carried in the edit-success message.
                LocalDatabaseManager didManager = new LocalDatabaseManager();
                AddressBean bean = didManager.findAddress(provinceName, cityName, districtName);
                address.setMobile(phone);
                address.setName(name);
                address.setProvince(provinceName);
                address.setProvince_id(bean.getProvince_id());
                address.setCity(cityName);
                address.setCity_id(bean.getCity_id());
                address.setRegion(districtName);
                address.setRegion_id(bean.getRegion_id());
                address.setAddr(detail);
                userEngine.editAddress(new AddressReq(AccountManager.getInstance().getMemberId(), address));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auto_parse:
                parseAddressText();
                break;
            case R.id.address_sub:
                submitAddress();
                break;
            case R.id.include_edit_tv:
                // Hides the keyboard and shows the loading dialog once, then posts WaitCitiesTask.
                // onMessage dismisses the dialog when 3005 or 3028 arrives.
                DeviceUtil.hideKeyboard(this);
                loadingDialog = getLoadingDialog();
                if(!(loadingDialog.isShowing())){
                    loadingDialog.show();
                }
                Threads.postToSub(new WaitCitiesTask(this));
                break;
        }
    }

    private void parseAddressText() {
        String autoStr = autoTextEdit.getText().toString().trim();
        if (TextUtils.isEmpty(autoStr)) {
            ToastUtil.showShort("请先输入收件信息才能解析地址哦！");
            return;
        }
        // Matches landline forms with a 3- or 4-digit area code joined by a hyphen or a space. It
        // also matches 11-digit mobiles starting with 1 (such as 13812345678) and mobiles split
        // 3-4-4 by spaces or hyphens. Only the first match fills the phone field.
        String regex = "\\d{3}-\\d{8}|\\d{3} \\d{8}|\\d{3}-\\d{7}|\\d{3} \\d{7}|\\d{4}-\\d{8}|\\d{4} \\d{8}|\\d{4}-\\d{7}|1+[3456789]+\\d{9}|\\d{3} \\d{4} \\d{4}|\\d{3}-\\d{4}-\\d{4}";
        Pattern pattern = Pattern.compile(regex);
        ArrayList<String> list = new ArrayList<>();
        Matcher matcher = pattern.matcher(autoStr);
        while (matcher.find()) {
            list.add(matcher.group());
        }
        if (list.size() > 0) {
            phoneEdit.setText(list.get(0));
        }
        String punctuationRegex = "\\p{P}|\\p{C}|\\p{M}|\\p{S}";
        Pattern punctuationPattern = Pattern.compile(punctuationRegex);
        // Punctuation becomes a space before the phone regex runs again, so 010-12345678 turns
        // into 010 12345678 and is still cut out by the space variant. Each phone match and each
        // run of spaces becomes '#', which is the split mark.
        autoStr = autoStr.replaceAll(punctuationRegex, " ");
        autoStr = autoStr.replaceAll(regex, "#");
        autoStr = autoStr.replaceAll(" {1,}", "#");
        String[] split = autoStr.split("#");

        for (String str : split) {
            // A token of 11 or fewer characters with no 省/市/区/县 becomes a name candidate if it is
            // non-empty, new and under 6 characters. A short token holding 省 or 市 but neither 区
            // nor 县 is dropped.
            if (str.length() <= 11 && !containsRegionName(str)) {
                if (str.length() < 6 && !TextUtils.isEmpty(str) && !candidateNames.contains(str)) {
                    candidateNames.add(str);
                }
            } else if (str.contains("区")) {
                int i = str.indexOf("区");
                String region = str.substring(0, i + 1);
                applyParsedRegion(region);
                detailEdit.setText(str.substring(i + 1, str.length()));
            } else if (str.contains("县")) {
                int i = str.indexOf("县");
                String region = str.substring(0, i + 1);
                applyParsedRegion(region);
                detailEdit.setText(str.substring(i + 1, str.length()));
            }
        }
        // 每次解析轮流填入一个候选姓名
        if (candidateNames.size() > 0) {
            // With the candidates [a, b], the first parse fills a, the second fills b and the
            // third fills a again.
            nameEdit.setText(candidateNames.get(candidateIndex));
            candidateIndex++;
            if (candidateIndex == candidateNames.size()) {
                candidateIndex = 0;
            }
        }
    }

    private boolean containsRegionName(String str) {
        // True when the text holds any of 省, 市, 区 or 县. It decides whether a short token is a name
        // candidate or a region.
        return str.contains("省") || str.contains("市") || str.contains("区") || str.contains("县");
    }

    private void applyParsedRegion(String region) {
        String original = region;
        ArrayList<String> names = new ArrayList<>();
        // Splits after the first 省 and then the first 市, and keeps the remainder as the last name.
        // X省Y市Z区 gives [X省, Y市, Z区], and Y市Z区 gives [Y市, Z区].
        if (region.contains("省")) {
            int index = region.indexOf("省");
            names.add(region.substring(0, index + 1));
            region = region.substring(index + 1);
        }
        if (region.contains("市")) {
            int index = region.indexOf("市");
            names.add(region.substring(0, index + 1));
            region = region.substring(index + 1);
        }
        names.add(region);
        LocalDatabaseManager manager = new LocalDatabaseManager();
        AddressBean bean = manager.searchAddress(names);
        if (bean == null) {
            names.clear();
            // 按行政区划关键字重新拆分完整地址后再查一次
            splitRegionName(original, names);
            bean = new LocalDatabaseManager().searchAddress(names);
        }
        if (bean != null) {
            // Shows the matched province, city and region joined by single spaces.
            regionText.setText(bean.getProvince() + " " + bean.getCity() + " " + bean.getRegion());
            // On a match, address takes the database bean only when none was passed in, so in
            // edit mode the submit path still writes the form values onto the bean from the
            // intent.
            if (address == null) {
                address = bean;
            }
            provinceName = bean.getProvince();
            cityName = bean.getCity();
            districtName = bean.getRegion();
        } else {
            ToastUtil.showShort("地址解析失败，请选择正确的地址");
        }
        Logger.error("111111");
    }

    /**
     * Builds fallback search names from fixed character offsets around 区/县. Offsets before 区/县
     * are kept at or after the start of the string.
     * The trimmed prefix it returns is ignored by the caller.
     */
    private String splitRegionName(String region, ArrayList<String> names) {
        if (region.contains("区")) {
            int i = region.indexOf("区");
            // For ABCD区, i is 4, so CD区 is added and region becomes ABC. Since ABC has more than 2
            // characters and no 区 or 县, AB is added too, giving [CD区, AB].
            names.add(region.substring(Math.max(0, i - 2), region.length()));
            region = region.substring(0, Math.max(0, i - 1));
        }
        if (region.contains("县")) {
            int i = region.indexOf("县");
            // For ABC县, i is 3, so C县 is added and region stays ABC. The length check then adds
            // AB, giving [C县, AB].
            names.add(region.substring(Math.max(0, i - 1), region.length()));
            region = region.substring(0, i);
        }
        if (region.length() > 2 && !region.contains("县") && !region.contains("区")) {
            names.add(region.substring(0, 2));
            region = region.substring(0, region.length() / 2);
        }
        return region;
    }


    @Override
    public void onMessage(Message msg) {
        // Both codes dismiss the loading dialog shown by the region tap. If the picker has been
        // built, it gets a fresh AddressWheelListener bound to this activity and is shown.
        switch (msg.what) {
            case 3005:
            case 3028:
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (regionPicker != null) {
                    regionPicker.setOnSelectListener(new AddressWheelListener(this));
                    regionPicker.show();
                }
                break;
        }
    }


    private class RegionCallback extends SystemCallback.Stub {

        @Override
        public void onGetRegionSuccess(GetRegionResp resp) {
            // The timestamp pref is written, and the named database file deleted, before
            // saveRegions is handed the response. A response without data changes nothing.
            if (resp.getData() != null) {
                PrefsUtils.putSettingLong("setting-init-region-timestamp-2", System.currentTimeMillis());
                deleteDatabase("CitySelect2.db");
                DatabaseHelper.getInstance().saveRegions(resp);
            }
        }

    }

    private class AddressCallback extends UserCallback.Stub {

        @Override
        public void editAddressSuccess(BaseResp resp) {
            // Sends message 3006 carrying the bean that submit edited in place, then closes the
            // form.
            getLoadingDialog().dismiss();
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", address);
            Message message = new Message();
            message.what = 3006;
            message.setData(bundle);
            WNApplication.cacheStore.sendMessage(message);
            finish();
        }

        @Override
        public void addAddressSuccess(AddressResp resp) {
            getLoadingDialog().dismiss();
            // When the default box is checked, publishing waits for setDefaultAddressSuccess.
            // Otherwise the new address goes out at once, as 3005 in mode 0 or 3004 in mode 1.
            if (resp != null && resp.getData() != null) {
                createdAddress = resp.getData();
                if (defaultCheck.isChecked()) { // 当前添加的地址需要设置为默认地址
                    userEngine.setDefaultAddress(AccountManager.getInstance().getMemberId(), resp.getData().getAddr_id());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", resp.getData());
                    Message message = new Message();
                    if (mode == 0) {
                        message.what = 3005;
                    } else if (mode == 1) {
                        message.what = 3004;
                    }
                    message.setData(bundle);
                    WNApplication.cacheStore.sendMessage(message);
                    finish();
                }
            }
        }

        @Override
        public void setDefaultAddressSuccess(BaseResp resp) {
            super.setDefaultAddressSuccess(resp);
            // createdAddress is set only by addAddressSuccess, so the address is published only
            // after that add step. It is flagged as default locally and stored in
            // DefaultAddressManager before the message is sent.
            if (createdAddress != null) {
                createdAddress.setDef_addr(1);    // 设置默认地址成功后更新当前的默认地址数据
                DefaultAddressManager.getInstance().setDefaultAddress(createdAddress);
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", createdAddress);
                Message message = new Message();
                if (mode == 0) {
                    message.what = 3005;
                } else if (mode == 1) {
                    message.what = 3004;
                }
                message.setData(bundle);
                WNApplication.cacheStore.sendMessage(message);
                finish();
            }

        }

        @Override
        public void editAddressFail(int errorCode, String errorMsg) {
            // Shows the server's message and re-enables submit so the user can retry. The form
            // stays open.
            ToastUtil.showShort(errorMsg);
            getLoadingDialog().dismiss();
            submitButton.setEnabled(true);
        }

        @Override
        public void addAddressFail(int errorCode, String errorMsg) {
            // Same recovery as the edit failure: toast, dismiss the dialog and re-enable the
            // button.
            ToastUtil.showShort(errorMsg);
            getLoadingDialog().dismiss();
            submitButton.setEnabled(true);
        }

    }

}
