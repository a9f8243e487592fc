/*
 * Lets the signed-in member view and edit their profile: avatar, nickname, signature, sex and
 * birthday. Each edit first updates the screen and the in-memory userProfile, then goes further.
 * Sex and birthday go to the server through UserEngine.settingMember with a ModifyMemberReq.
 * Nickname and signature come back from an edit screen and are written straight to AccountManager.
 * A picked avatar is uploaded through ImageUploader, and its success triggers another
 * settingMember call. SettingCallback and the UploadListener methods receive those results, so
 * they are registered in onResume and removed in onStop.
 */
package com.quavibex.xqzg.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.ImageUploader;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.model.RCUserInfo;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.req.ModifyMemberReq;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.ImageRotateUtils;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.wheel.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyInformation extends BaseToolBarActivity implements View.OnTouchListener,ImageUploader.UploadListener{
    private ImageView nextIcon;
    private ImageView avatarView;
    private TextView niceText;
    private ImageView niceIcon;
    private TextView nicknameText;
    private TextView signatureLabel;
    private ImageView signatureIcon;
    private TextView signatureText;
    private  TextView sexText;
    private TextView manText;
    private TextView womanText;
    private CheckBox manCheck;
    private CheckBox womanCheck;
    private TextView birthdayLabel;
    private RelativeLayout birthdayLayout;
    TextView birthdayText;
    private TextView hometownLabel,hometownText,addressLabel,addressText;
    private RelativeLayout phoneLayout;
    private RelativeLayout niceLayout;
    private RelativeLayout signatureLayout;
    /**
     * Paths returned by the picture picker; only the first entry is read. The list is kept across
     * recreation under the "selectedPicture" key.
     */
    private ArrayList<String> selectedPictures;
    /**
     * Working copy of the member's profile that every edit writes into. It is saved in the
     * instance state and handed to AccountManager after a successful edit.
     */
    UserProfile userProfile;
    UserEngine userEngine;
    private SettingCallback callback;
    /**
     * Request for the most recent sex or birthday edit; each edit replaces it with a fresh object.
     */
    ModifyMemberReq modifyReq;

    private TimePickerView timePicker;
    long lastClickTime;


    /**
     * Request code for the storage permission prompt. It shares the value 2 with the nickname edit
     * result, but the two arrive through different callbacks, onRequestPermissionsResult and
     * onActivityResult.
     */
    private final int permissionRequestCode = 2;

    @Override
    protected void initData() {
        // Keeps a profile already restored from saved state. Otherwise it takes AccountManager's
        // profile, and if that is also null it uses an empty UserProfile, so the click and
        // callback code can dereference it without checks.
        if(userProfile==null){
            userProfile= AccountManager.getInstance().getProfile();
        }

        if (userProfile == null){
            userProfile = new UserProfile();
        }
        userEngine=new UserEngine();
        callback=new SettingCallback();


    }


    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        // Reads back the keys written by onSaveInstanceState; onRestoreInstanceState performs the
        // same reads.
        userProfile=(UserProfile)savedInstanceState.getSerializable("UserProfile");
        selectedPictures = savedInstanceState.getStringArrayList("selectedPicture");

    }





    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onRestoreData and onRestoreInstanceState.
        outState.putSerializable("UserProfile",userProfile);
        outState.putStringArrayList("selectedPicture", selectedPictures);
    }



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        userProfile=(UserProfile)savedInstanceState.getSerializable("UserProfile");
        selectedPictures = savedInstanceState.getStringArrayList("selectedPicture");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_information);
    }



    @Override
    protected void initView() {
        findViews();
    }

    @Override
    protected void initList() {
        // The birthday picker shows year, month and day only.
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //初始化当前时间
        timePicker.setTime(new Date());
        //是否循环显示
        timePicker.setCyclic(true);

        // Fills the form from userProfile; an empty face URL shows the bundled default portrait
        // instead of loading an image.
        if(userProfile!=null){
            if(TextUtils.isEmpty(userProfile.getFace())){
                avatarView.setImageResource(R.drawable.wn_portrait);
            }else {
                ImageLoader.display(userProfile.getFace(),avatarView,this);
            }
            nicknameText.setText(userProfile.getNickname()==null? "":userProfile.getNickname());

            signatureText.setText(userProfile.getSignature()==null? "":userProfile.getSignature());
            // Sex -1 or 0 checks the woman box, and any other value checks the man box. The click
            // handlers send 1 for man and 0 for woman.
            if (userProfile.getSex()==-1||userProfile.getSex()==0) {

                manCheck.setChecked(false);
                womanCheck.setChecked(true);
            }else{
                manCheck.setChecked(true);
                womanCheck.setChecked(false);
            }

            birthdayText.setText(DateUtils.formatDate(userProfile.getBirthday()));
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onStop, so this screen receives upload and settingMember
        // results only between onResume and onStop.
        ImageUploader.getInstance().addListener(this);
        userEngine.register(callback);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ImageUploader.getInstance().removeListener(this);
        DeviceUtil.hideKeyboard(this);
        userEngine.unregister(callback);
    }

    @Override
    public String getDefaultTitle() {
        return "个人设置";
    }

    @Override
    protected void initListener() {
        // Each row also gets a touch listener. onTouch returns false for every action, so the
        // touch is not consumed and the tap still reaches onClick.
        phoneLayout.setOnClickListener(this);
        phoneLayout.setOnTouchListener(this);
        manCheck.setOnClickListener(this);
        womanCheck.setOnClickListener(this);
        niceLayout.setOnClickListener(this);
        niceLayout.setOnTouchListener(this);
        signatureLayout.setOnClickListener(this);
        signatureLayout.setOnTouchListener(this);
        birthdayLayout.setOnClickListener(this);
        birthdayLayout.setOnTouchListener(this);
        findView(R.id.information_sub).setOnClickListener(this);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage permission request is handled here. The picker opens when the first
        // result is granted, and a denial leaves the screen as it was.
        switch (requestCode){
            case permissionRequestCode:
                if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    Navigator.choosePicture(this, 1, 1);

                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.information_phone:
                // Where runtime permissions apply, storage permission is requested first and the
                // picker opens from onRequestPermissionsResult; otherwise the picker opens at
                // once.
                if(DeviceUtil.needsRuntimePermissions()){
                    if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    }else {
                        Navigator.choosePicture(this, 1, 1);
                    }

                }else{
                    Navigator.choosePicture(this, 1, 1);

                }
                break;
            case R.id.information_nice_rl:
                // Opens the text editor with the current nickname. onActivityResult reads the
                // edited nickname under request code 2 and the signature under request code 3.
                Navigator.editText(this, "修改昵称", nicknameText.getText().toString().trim(), 8, 2);
                break;
            case R.id.information_signature_rl:
                Navigator.editText(this, "修改签名", signatureText.getText().toString().trim(), 40, 3);
                break;
            // The checkboxes are set by hand so the two act as a pair. userProfile changes before
            // the server answers, and AccountManager receives it only in settingMemberSuccess.
            case R.id.information_man_check:
                manCheck.setChecked(true);
                womanCheck.setChecked(false);
                modifyReq = new ModifyMemberReq();
                modifyReq.setMember_id(AccountManager.getInstance().getMemberId());
                modifyReq.setSex(1);
                userProfile.setSex(1);
                userEngine.settingMember(modifyReq);
                break;
            case R.id.information_woman_check:
                manCheck.setChecked(false);
                womanCheck.setChecked(true);
                modifyReq = new ModifyMemberReq();
                modifyReq.setMember_id(AccountManager.getInstance().getMemberId());
                modifyReq.setSex(0);
                userProfile.setSex(0);
                userEngine.settingMember(modifyReq);
                break;
            case R.id.information_birthday_rl:
                // Each tap installs a new listener in place of the last one. The chosen date
                // becomes a yyyy年MM月dd日 string, which is sent to the server and also parsed back
                // with DateUtils.parseDate into userProfile.
                timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String strOfBirthDay = formatBirthday(date);
                        birthdayText.setText(strOfBirthDay);
                        modifyReq = new ModifyMemberReq();
                        modifyReq.setMember_id(AccountManager.getInstance().getMemberId());
                        modifyReq.setBirthday(strOfBirthDay);
                        userProfile.setBirthday(DateUtils.parseDate(strOfBirthDay));
                        userEngine.settingMember(modifyReq);
                    }
                });
                timePicker.show();
                break;
            case R.id.information_sub:
                // Returns RESULT_OK with an empty Intent and closes the screen.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    @Override
    public void handleBack() {
        super.handleBack();
    }

    private void findViews(){
        nextIcon=(ImageView)findViewById(R.id.information_next);
        avatarView=(ImageView)findViewById(R.id.civ);
        niceText=(TextView)findViewById(R.id.information_nice);
        niceIcon=(ImageView)findViewById(R.id.information_nice_img);
        nicknameText=(TextView)findViewById(R.id.information_edit);
        signatureLabel=(TextView)findViewById(R.id.information_signature);
        signatureIcon=(ImageView)findViewById(R.id.information_signature_img);
        signatureText=(TextView)findViewById(R.id.information_signature_edit);
        sexText=(TextView)findViewById(R.id.information_sex_tv);
        manText=(TextView)findViewById(R.id.information_man_tv);
        womanText=(TextView)findViewById(R.id.information_woman_tv);
        manCheck=(CheckBox)findViewById(R.id.information_man_check);
        womanCheck=(CheckBox)findViewById(R.id.information_woman_check);
        birthdayLabel=(TextView)findViewById(R.id.information_birthday);
        birthdayText=(TextView)findViewById(R.id.information_birthday_edit);
        hometownLabel=(TextView)findViewById(R.id.information_hometown);
        hometownText=(TextView)findViewById(R.id.information_hometown_tv);
        addressLabel=(TextView)findViewById(R.id.information_address);
        addressText=(TextView)findViewById(R.id.information_address_tv);
        phoneLayout=(RelativeLayout)findView(R.id.information_phone);
        niceLayout=(RelativeLayout)findView(R.id.information_nice_rl);
        signatureLayout=(RelativeLayout)findView(R.id.information_signature_rl);
        birthdayLayout =(RelativeLayout)findView(R.id.information_birthday_rl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if(resultCode==RESULT_OK&&requestCode==1){
                selectedPictures = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                int degree=ImageRotateUtils.readPictureDegree(selectedPictures.get(0));
                ImageLoader.display("file://" + selectedPictures.get(0), avatarView, this);
                getLoadingDialog().setMessage("头像上传中..").show();
                String path=ImageRotateUtils.rotatePicture(degree, selectedPictures.get(0));
                if(selectedPictures.size()>0){
                    ImageUploader.getInstance().uploadAvatar(path);

                }else {
                    ImageUploader.getInstance().uploadAvatar("");
                }

            }else if(resultCode==RESULT_OK&&requestCode==2){
                // A null extra leaves the nickname untouched. Otherwise the new name goes to the
                // screen, the stored profile and the local user-info row.
                String nickname = data.getStringExtra("INTENT_FLAG_OBJ");
                if(nickname!=null){
                    nicknameText.setText(nickname);
                    if(userProfile==null){
                        userProfile=AccountManager.getInstance().getProfile();
                    }
                    userProfile.setNickname(nickname);
                    AccountManager.getInstance().setProfile(userProfile);
                     /*
                    刷新昵称
                     */
                    WNApplication.cacheStore.sendEmptyMessage(3007);
                    updateImDisplayInfo(userProfile.getMemberId() + "", userProfile.getNickname(), "");
                }
            }else if(resultCode==RESULT_OK&&requestCode==3){
                String signature = data.getStringExtra("INTENT_FLAG_OBJ");
                signatureText.setText(signature);
                if(userProfile==null){
                    userProfile=AccountManager.getInstance().getProfile();
                }
                // Stores the text as the TextView now holds it, not the raw extra.
                userProfile.setSignature(signatureText.getText().toString());
                AccountManager.getInstance().setProfile(userProfile);
                 /*
                  刷新签名
                  */
                WNApplication.cacheStore.sendEmptyMessage(3007);
                updateImDisplayInfo(userProfile.getMemberId() + "", userProfile.getNickname(), "");
            }

        }
    }


    @Override
    public void onUploadSuccess(int resultCode, String resultJson) {
        // resultJson is used as the new avatar URL. It is saved into userProfile and the local
        // user-info row, then sent to the server.
        if (getLoadingDialog().isShowing()){
            getLoadingDialog().dismiss();
        }
        ModifyMemberReq req = new ModifyMemberReq();
        req.setMember_id(AccountManager.getInstance().getMemberId());
        req.setFace(resultJson);
        userProfile.setFace(resultJson);
        updateImFace(userProfile.getMemberId() + "",resultJson);
        // settingMember in the finally block is sent even when display throws, because the return
        // in catch still runs finally first.
        try{
        ImageLoader.display(resultJson,avatarView,this);
        }catch (Exception e){
            return;
        }finally {
            userEngine.settingMember(req);
        }
    }

    /**
     * Updates only the face field of the local user-info row for userId and saves the row back;
     * its other fields stay as loaded.
     */
    private void updateImFace(String userId,String photo){
        // A new RCUserInfo is used when loadUserInfo has no row for this id.
        RCUserInfo userInfo=DatabaseHelper.getInstance().loadUserInfo(userId);
        if (userInfo == null) userInfo = new RCUserInfo();
        userInfo.setMemberId(userId);
        userInfo.setFace(photo);
        DatabaseHelper.getInstance().saveUserInfo(userInfo);
    }

    /**
     * Same load-or-create and save as updateImFace, but it writes the nickname instead of the
     * face.
     */
    private void updateImDisplayInfo(String userId,String name,String relationshipName ){
        RCUserInfo userInfo=DatabaseHelper.getInstance().loadUserInfo(userId);
        if (userInfo == null) userInfo = new RCUserInfo();
        userInfo.setMemberId(userId);
        userInfo.setNickName(name);
        DatabaseHelper.getInstance().saveUserInfo(userInfo);
    }

    @Override
    public void onUploadFailure(int resultCode, String resultJson) {
        // Closes the upload dialog and shows a short error. No settingMember request is sent, so
        // userProfile keeps its old face.
        if (getLoadingDialog().isShowing()){
            getLoadingDialog().dismiss();
        }
        ToastUtil.showShort("修改头像失败");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every action falls to default and returns false.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            default:
                return false;
        }
    }

    /**
     * Receives settingMember results for sex, birthday and avatar edits; on success, the
     * already-modified userProfile is the one that gets stored.
     */
    protected class SettingCallback extends UserCallback.Stub {


        @Override
        public void settingMemberFail(int errorCode, String errorMsg) {
            // Dismisses the dialog without checking whether it is showing, and shows the server's
            // message as is.
            getLoadingDialog().dismiss();
            ToastUtil.showShort(errorMsg);
        }

        @Override
        public void settingMemberSuccess(BaseResp baseResp) {
            getLoadingDialog().dismiss();
            // Sex, birthday and avatar changes reach AccountManager only here. The nickname in the
            // user-info row is rewritten as well, which keeps it in step with the profile.
            AccountManager.getInstance().setProfile(userProfile);
            /*
            刷新性别====生日
             */
            WNApplication.cacheStore.sendEmptyMessage(3007);
            updateImDisplayInfo(userProfile.getMemberId() + "",userProfile.getNickname(),"");
        }
    }

    /**
     * Formats a date such as 5 March 1990 as "1990年03月05日"; a null date gives the fixed fallback
     * "1980年01月01日". A new SimpleDateFormat is built on each call, using the device's default
     * locale.
     */
    public static String formatBirthday(Date date) {
        if (date != null) {
            SimpleDateFormat formatbirth = new SimpleDateFormat("yyyy年MM月dd日");
            return formatbirth.format(date);
        } else {
            return "1980年01月01日";
        }
    }


}
