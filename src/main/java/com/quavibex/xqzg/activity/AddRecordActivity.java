/*
 * Composes and publishes a note made of text, one or more pictures and an optional linked goods
 * item. Unsent text and picture lists are kept in shared preferences as a draft, restored on start
 * and cleared after a successful publish. Submitting first uploads each picture through the
 * ImageUploader singleton. Its success callbacks collect URLs, and once one URL exists for every
 * picture, StoreEngine.addNotes sends the note. NotesCallback then closes the screen or reports
 * the error. Leaving the screen with text or pictures present asks whether to save a draft.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.ImageUploader;
import com.quavibex.xqzg.model.AddNotesReq;
import com.quavibex.xqzg.model.CommentImageBean;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.network.engine.StoreEngine;
import com.quavibex.xqzg.network.impl.StoreCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.ImageRotateUtils;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.utils.StorageUtil;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.MyRecyclerView;
import com.quavibex.xqzg.widget.recycler.BaseRecyclerAdapter;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

import java.util.ArrayList;

public class AddRecordActivity extends BaseToolBarActivity implements ImageUploader.UploadListener {

    TextView countText;
    EditText contentEdit;
    private TextView relativeGoodsView;
    private MyRecyclerView imageList;
    private LinearLayout selectGoodsLayout;
    private ImageView goodsImage;
    private TextView goodsName, submitButton;
    ArrayList<CommentImageBean> imageBeans;
    BaseRecyclerAdapter<CommentImageBean> imageAdapter;
    /**
     * Id of the linked goods item. It stays 0 unless a goods item is picked through request 272.
     */
    private int goodsId;
    /**
     * Upload URLs in the order the uploads finish. Its size compared with imageBeans decides when
     * the note itself is sent.
     */
    private ArrayList<String> uploadedPaths;
    private StoreEngine storeEngine;
    private NotesCallback callback;
    private String draftContent;
    private String draftList;

    @Override
    protected void initData() {
        imageBeans = new ArrayList<>();
        uploadedPaths = new ArrayList<>();
        storeEngine = new StoreEngine();
        callback = new NotesCallback();

        // Draft text and a JSON list of picture beans, stored under the same keys that clearDraft
        // blanks.
        draftContent = PrefsUtils.getShareString("noters_content", "");
        draftList = PrefsUtils.getShareString("noters_list", "");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_add_record);
    }

    @Override
    protected void initView() {
        findViews();
    }

    @Override
    public String getDefaultTitle() {
        return "发布";
    }

    @Override
    protected void onResume() {
        super.onResume();
        storeEngine.register(callback);
        ImageUploader.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageUploader.getInstance().removeListener(this);
        storeEngine.unregister(callback);
        ImageUploader.getInstance().cancelAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void handleBack() {
        // Back leaves at once only when the trimmed text is empty and no picture is attached.
        // Otherwise the user is asked about the draft. onBackPressed below applies the same test
        // to the system back key.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && imageBeans.isEmpty()) {
            super.handleBack();
        } else {
            showSaveDraftDialog();
        }
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && imageBeans.isEmpty()) {
            super.onBackPressed();
        } else {
            showSaveDraftDialog();
        }
    }

    @Override
    protected void initList() {
        setToolbarBackground(R.color.colorC7);
        setTitleColor(Color.WHITE);
        setBackIcon(R.drawable.icon_wn_back);

        if (!TextUtils.isEmpty(draftContent)) {
            contentEdit.setText(draftContent);
            contentEdit.setSelection(draftContent.length());
            updateCountText(draftContent);
        }

        if (!TextUtils.isEmpty(draftList)) {
            // The draft list is JSON, so CommentImageListType supplies the generic ArrayList type
            // for Gson.
            ArrayList<CommentImageBean> commentImageBeans = new Gson().fromJson(draftList, new
                    CommentImageListType(this).getType());
            for (int i = 0; i < commentImageBeans.size(); i++) {
                if (StorageUtil.fileExists(stripFilePrefix(commentImageBeans.get(i).getImagePath()))) {
                    imageBeans.add(commentImageBeans.get(i));
                }
            }
        }

        contentEdit.addTextChangedListener(new ContentTextWatcher(this));

        imageList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        imageAdapter = new ImageGridAdapter(AddRecordActivity.this, R.layout.row_comment, imageBeans);
        imageList.setAdapter(imageAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 256) {
            ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
            for (int i = 0; i < list.size(); i++) {
                int angle = ImageRotateUtils.readPictureDegree(list.get(i));
                CommentImageBean imageBean = new CommentImageBean();
                // The sort value restarts at 0 for each batch of picked pictures, so it gives the
                // position within that batch only.
                imageBean.setSort(i);
                String imagePath = ImageRotateUtils.rotatePicture(angle, list.get(i));
                if (!imagePath.startsWith("file://")) {
                    imagePath = "file://" + imagePath;
                }
                imageBean.setImagePath(imagePath);
                imageBeans.add(imageBean);
            }
            imageAdapter.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == 272) {
            SimpleGoodResp simpleGood = (SimpleGoodResp) data.getSerializableExtra("INTENT_FLAG_OBJ");
            relativeGoodsView.setVisibility(View.GONE);
            goodsName.setVisibility(View.VISIBLE);
            goodsImage.setVisibility(View.VISIBLE);
            if (simpleGood != null) {
                goodsId = simpleGood.getGoodsId();
                ImageLoader.loadImage(simpleGood.getImgUrl(), goodsImage, getActivity());
                goodsName.setText(simpleGood.getTitle());
            }
        }
    }

    @Override
    protected void initListener() {
        selectGoodsLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        relativeGoodsView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_select_goods:
            case R.id.add_relative_goods:
                // Both the goods row and the "relative goods" prompt open the same picker under
                // request code 272.
                startActivityForResult(new Intent(getActivity(), SelectGoodsToNotesActivity.class), 272);
                break;
            case R.id.record_sub:
                // Submission needs non-blank text and at least one picture, checked in that order.
                // The dialog cannot be cancelled, so the user waits for uploads to finish or fail.
                if (contentEdit.getText().toString().trim().isEmpty()) {
                    ToastUtil.showShort("亲，请先美言几句吧！");
                } else {
                    if (imageBeans.isEmpty()) {
                        ToastUtil.showShort("亲，至少需要添加一张图片哦！");
                    } else {
                        getLoadingDialog().cancelable(false).setMessage("正在上传图片").show();
                        // Earlier URLs are cleared so the count compared in onUploadSuccess covers
                        // only this attempt.
                        uploadedPaths.clear();
                        for (CommentImageBean imageBean : imageBeans) {
                            imageBean.setImagePath(stripFilePrefix(imageBean.getImagePath()));
                            ImageUploader.getInstance().uploadNotes(imageBean);
                        }
                    }
                }
                break;
        }
    }

    private void findViews() {
        selectGoodsLayout = (LinearLayout) findView(R.id.add_select_goods);
        goodsImage = (ImageView) findView(R.id.goods_img);
        goodsName = (TextView) findView(R.id.goods_name);

        relativeGoodsView = (TextView) findView(R.id.add_relative_goods);
        contentEdit = (EditText) findView(R.id.record_et);
        imageList = (MyRecyclerView) findView(R.id.rv);

        countText = (TextView) findView(R.id.record_max_tv);
        submitButton = (TextView) findView(R.id.record_sub);
    }

    @Override
    public void onUploadSuccess(int index, String url) {
        // If 3 pictures are attached, the first two successes only store their URLs, and the third
        // makes the sizes equal and sends the note. The loading text is changed on the UI thread
        // because this callback is not assumed to run there.
        uploadedPaths.add(url);

        if (uploadedPaths.size() == imageBeans.size()) {
            runOnUiThread(new LoadingMessageTask(this, "正在上传手记内容"));
            AddNotesReq notesReq = new AddNotesReq(AccountManager.getInstance().getMemberId(),
                    goodsId, contentEdit.getText().toString().trim(),
                    uploadedPaths);

            storeEngine.addNotes(notesReq);
        }
    }

    @Override
    public void onUploadFailure(int index, String reason) {
        // A failed picture dismisses the loading dialog and shows the reason. No note is sent
        // because the URL count can no longer reach the picture count.
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
        ToastUtil.showShort(reason);
    }

    public void updateCountText(CharSequence content) {
        // More than 100 characters turns the counter red, and 100 or fewer keeps it grey. The
        // counter text is set later through UpdateCountTask posted to the view.
        if (content.length() > 100) {
            countText.setTextColor(Color.RED);
        } else {
            countText.setTextColor(Color.parseColor("#666666"));
        }
        countText.post(new UpdateCountTask(this, content));
    }

    /**
     * The first button is handled by SaveDraftListener and the second by DiscardDraftListener.
     * Each receives the dialog so it can be dismissed.
     */
    public void showSaveDraftDialog() {
        MessageDialog dialog = DialogHelper.createConfirmDialog(getActivity(), "是否保存草稿",
                getString(R.string.notres_save), getString(R.string.notres_no_save));
        dialog.setButtonListeners(new DialogButtonListener[]{
                new SaveDraftListener(this, dialog),
                new DiscardDraftListener(this, dialog)}
        );
        dialog.show();
    }

    public void clearDraft() {
        // Empty strings are written, and initList treats an empty value as having no draft.
        PrefsUtils.putShareString("noters_content", "");
        PrefsUtils.putShareString("noters_list", "");
    }

    private String stripFilePrefix(String url) {
        return url.contains("file://") ? url.replace("file://", "") : url;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        switch (requestCode) {
            // Request 4097 is a permission request. When it is granted, the picker opens for the
            // pictures still allowed, so with 3 attached the picker allows 9 - 3 = 6 more. Its
            // result comes back as request 256.
            case 4097:
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    Navigator.openPhotoPicker(AddRecordActivity.this, 9 - imageBeans.size(), 0x100);
                }
                break;
        }
    }

    class NotesCallback extends StoreCallback.Stub {
        @Override
        public void onAddNotesSuccess(BaseResp data) {
            super.onAddNotesSuccess(data);
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            // The draft is cleared only after the server accepts the note, so a failed publish
            // keeps any saved draft.
            clearDraft();
            ToastUtil.showShort("手记发布成功,请到手记板块中查看哦,亲!");
            finish();
        }

        @Override
        public void onAddNotesFail(int type, String errorMsg) {
            super.onAddNotesFail(type, errorMsg);
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            ToastUtil.showShort(errorMsg);
            // The collected URLs are discarded on failure. A new submit uploads every picture
            // again.
            uploadedPaths.clear();
        }
    }
}
