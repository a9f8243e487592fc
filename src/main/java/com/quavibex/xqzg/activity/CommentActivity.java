/*
 * Lets a member review the first goods item of an order with text and picked photos. The order
 * comes as an intent extra, the view shows that item's title and picture, and the horizontal
 * picture list grows through the image picker. With photos held, submitComment runs twice: its
 * first pass starts one upload per photo, the upload-success callback re-enters it on the main
 * thread once every URL is back, and only that pass sends AddCommentReq through CommentEngine. The
 * engine callback and the uploader listener are attached only between onResume and onPause.
 */
package com.quavibex.xqzg.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.CommentImageAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.ImageUploader;
import com.quavibex.xqzg.model.CommentImageBean;
import com.quavibex.xqzg.model.OrderItemResp;
import com.quavibex.xqzg.model.OrderResp;
import com.quavibex.xqzg.network.engine.CommentEngine;
import com.quavibex.xqzg.network.impl.CommentCallback;
import com.quavibex.xqzg.network.req.AddCommentReq;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the comment on a received order's goods: text and up to 4 photos. The photos are uploaded
 * first and the comment is sent once every upload has succeeded.
 */
public class CommentActivity extends BaseToolBarActivity implements CommentImageAdapter.OnAddClickListener, ImageUploader.UploadListener {

    /**
     * Read from the "order" extra and may be null; firstItem checks it before any use.
     */
    private OrderResp order;
    String requestType;

    private ImageView goodsImage;
    private TextView goodsName;
    private EditText contentInput;
    private TextView submitButton;
    private RecyclerView pictureRecycler;

    /**
     * Picked photos in pick order. Its size is the count uploadedPaths must reach before the
     * comment is sent, and 4 minus it is how many more the picker may return.
     */
    ArrayList<CommentImageBean> commentList;
    /**
     * Remote URLs from finished uploads, in finish order rather than sort order; written from
     * uploader threads under the synchronized callbacks and cleared at the start of each upload
     * round and on any failure.
     */
    private ArrayList<String> uploadedPaths;
    CommentImageAdapter adapter;

    private CommentEngine commentEngine;
    private CommentCallbackHandler callback;

    @Override
    protected void initData() {
        order = (OrderResp) getIntent().getSerializableExtra("order");
        requestType = getIntent().getStringExtra("requestType");
        commentList = new ArrayList<>();
        uploadedPaths = new ArrayList<>();
        commentEngine = new CommentEngine();
        callback = new CommentCallbackHandler();
    }

    @Override
    public String getDefaultTitle() {
        return "评价";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void initView() {
        goodsImage = (ImageView) findViewById(R.id.iv_comment_goods);
        goodsName = (TextView) findViewById(R.id.tv_comment_goods_name);
        contentInput = (EditText) findViewById(R.id.et_comment_content);
        submitButton = (TextView) findViewById(R.id.tv_comment_submit);
        pictureRecycler = (RecyclerView) findViewById(R.id.rv_comment_images);
        OrderItemResp item = firstItem();
        if (item != null) {
            goodsName.setText(item.getProductTitle());
            ImageLoader.loadImage(item.getGoodsImage(), goodsImage, this);
        }
    }

    @Override
    protected void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pictureRecycler.setLayoutManager(layoutManager);
        adapter = new CommentImageAdapter(this, commentList);
        adapter.setActionListener(this);
        adapter.setClickListener(new CommentItemListener(this));
        pictureRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the engine and the uploader hold this activity only while it is
        // resumed.
        commentEngine.register(callback);
        ImageUploader.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        commentEngine.unregister(callback);
        ImageUploader.getInstance().removeListener(this);
    }

    private OrderItemResp firstItem() {
        // Null order, null list and empty list all give null; otherwise only the first item is
        // reviewed.
        if (order == null || order.getSimpleOrderItemRespList() == null || order.getSimpleOrderItemRespList().isEmpty()) {
            return null;
        }
        return order.getSimpleOrderItemRespList().get(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_comment_submit) {
            submitComment();
        }
    }

    void submitComment() {
        String content = contentInput.getText().toString().trim();
        OrderItemResp item = firstItem();
        // Text is checked before the item, so empty text always toasts, while a missing item
        // returns with no message and no loading dialog.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请填写评价内容!");
            return;
        }
        if (item == null) {
            return;
        }
        // Stays up across the whole upload round; CommentCallbackHandler dismisses it once the
        // engine answers.
        getLoadingDialog().show();
        // Example: two photos and nothing uploaded gives 0 != 2, so both uploads start and this
        // pass returns; the second success brings the count to 2 and re-enters here, now taking
        // the send path. With no photos 0 == 0 and the comment is sent at once.
        if (uploadedPaths.size() != commentList.size()) {
            // Drops URLs of an earlier, partial round so the count restarts at zero.
            uploadedPaths.clear();
            for (CommentImageBean image : commentList) {
                ImageUploader.getInstance().uploadComment(image);
            }
            return;
        }
        AddCommentReq req = new AddCommentReq(item.getGoodsId(), AccountManager.getInstance().getMemberId(), order.getOrderId());
        req.setContent(content);
        req.setImgList(new ArrayList<String>(uploadedPaths));
        commentEngine.addComment(req);
    }

    @Override
    public void onAddClick() {
        // Where DeviceUtil reports runtime permissions and storage is not granted, access is
        // requested with code 10 and the picker opens later from onRequestPermissionsResult;
        // otherwise it opens now.
        if (DeviceUtil.needsRuntimePermissions() && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        } else {
            // Asks for at most 4 minus the current count: with one photo held, three more. Code
            // 257 is matched in onActivityResult.
            Navigator.openImagePicker(this, 4 - commentList.size(), 257);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Navigator.openImagePicker(this, 4 - commentList.size(), 257);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 257 && resultCode == RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra("intent_selected_picture");
            // Each new photo's sort is the list size before it is added, so with two held, two
            // picks get 2 and 3.
            for (String path : paths) {
                CommentImageBean image = new CommentImageBean();
                // The sort is the picture's id in the upload callbacks.
                image.setSort(commentList.size());
                image.setImagePath(path);
                commentList.add(image);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads finish on the uploader's threads; one at a time, so only the last one sends, on the
     * main thread.
     */
    @Override
    public synchronized void onUploadSuccess(int commentPicId, String remoteUrl) {
        uploadedPaths.add(remoteUrl);
        // The count is compared with the list size, so with three photos the third success, in any
        // order, triggers the send; synchronized keeps two finishing uploads from both seeing the
        // same count.
        if (uploadedPaths.size() == commentList.size()) {
            runOnUiThread(new CommentSubmitRunnable(this));
        }
    }

    @Override
    public synchronized void onUploadFailure(int commentPicId, String reason) {
        // Upload results arrive on the uploader's thread.
        uploadedPaths.clear();
        // With uploadedPaths now empty, the next submit restarts the upload of every photo.
        runOnUiThread(new CommentUploadFailRunnable(this));
    }

    /**
     * Receives CommentEngine results while registered; commentActivity is the outer activity, used
     * as the dialog's context.
     */
    class CommentCallbackHandler extends CommentCallback.Stub {
        final CommentActivity commentActivity = CommentActivity.this;

        @Override
        public void onAddCommentSuccess(BaseResp resp) {
            getLoadingDialog().dismiss();
            final MessageDialog dialog = new MessageDialog(commentActivity).buttonCount(1);
            dialog.content("评价成功，感谢您的评价！")
                    .titleVisible(false)
                    .style(0)
                    .contentGravity(Gravity.CENTER)
                    .contentTextSize(14f)
                    .buttonTexts(new String[]{"确定"});
            dialog.setButtonListeners(new DialogButtonListener[]{new CommentSuccessDialogListener(this, dialog)});
            dialog.show();
        }

        @Override
        public void onAddCommentFail(int errorCode, String msg) {
            // uploadedPaths is not cleared here, so after a send failure a second submit finds the
            // counts equal and resends without uploading again.
            getLoadingDialog().dismiss();
            ToastUtil.showShort(msg);
        }
    }
}
