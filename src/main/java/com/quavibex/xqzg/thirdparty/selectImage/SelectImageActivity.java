/*
 * Image picker screen: loads every media-store picture into folders, shows the current folder in a
 * three-column grid and returns the chosen paths as the activity result. onCreate reads the limit,
 * builds folders with loadFolders and hands the first folder to ImageGridAdapter, whose selection
 * drives the done button through refreshSelection and onSelectionChanged. A tap on the folder name
 * opens a dialog list of folders. Previews are added as fragments on the back stack, which
 * onBackPressed pops first. A camera shot is saved to a file, added to the selection and returned
 * at once.
 */
package com.quavibex.xqzg.thirdparty.selectImage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.utils.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks up to "INTENT_FLAG_COUNT" pictures from the device's media store (or one new photo from
 * the camera) and answers with their paths in "intent_selected_picture".
 */
public class SelectImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this activity and is seen across the package. onCreate overwrites it
     * from the intent each time, with 9 when the extra is missing.
     */
    static int maxSelectCount = 9;

    List<ImageFolder> folders = new ArrayList<ImageFolder>();
    ImageFolder currentFolder;
    ImageGridAdapter imageGridAdapter;
    TextView folderNameView;
    View actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        maxSelectCount = getIntent().getIntExtra("INTENT_FLAG_COUNT", 9);

        loadFolders();
        // loadFolders always adds the all-pictures folder first, even when the query gives no
        // cursor, so index 0 exists.
        currentFolder = folders.get(0);

        folderNameView = (TextView) findViewById(R.id.tv_folder);
        folderNameView.setText(currentFolder.getName());
        folderNameView.setOnClickListener(this);
        actionButton = findViewById(R.id.btn_done);
        actionButton.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        RecyclerView grid = (RecyclerView) findViewById(R.id.rv_images);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        imageGridAdapter = new ImageGridAdapter(this, currentFolder, new ArrayList<ImageItem>());
        imageGridAdapter.setItemClickListener(new ImagePickerItemListener(this));
        grid.setAdapter(imageGridAdapter);
        // Sets the button for an empty selection, which leaves it disabled.
        refreshSelection(imageGridAdapter.getSelectedItems());
    }

    /** Reads every picture of the media store, newest first: all of them, then one folder a bucket. */
    private void loadFolders() {
        ImageFolder all = new ImageFolder("所有图片");
        folders.add(all);
        // Insertion order is first appearance in the newest-first query, so the folders after the
        // first are ordered by each bucket's newest picture. A null bucket name becomes its own
        // folder with a null name.
        Map<String, ImageFolder> buckets = new LinkedHashMap<String, ImageFolder>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a file path are left out of both the all folder and the bucket.
                if (path == null) {
                    continue;
                }
                String bucket = cursor.getString(1);
                // Separate ImageItem objects go to the all folder and to the bucket, so their
                // positions are set independently.
                all.images.add(new ImageItem(path));
                ImageFolder folder = buckets.get(bucket);
                if (folder == null) {
                    folder = new ImageFolder(bucket);
                    buckets.put(bucket, folder);
                    folders.add(folder);
                }
                folder.images.add(new ImageItem(path));
            }
        } finally {
            // Closed in finally, so the cursor is released even if a read throws.
            cursor.close();
        }
    }

    /**
     * Keeps the items' order; an empty list gives an empty list.
     */
    public List<String> getPaths(List<ImageItem> items) {
        List<String> paths = new ArrayList<String>();
        for (ImageItem item : items) {
            paths.add(item.getPath());
        }
        return paths;
    }

    /** The selected item with this path, or null. */
    public ImageItem findSelected(String path) {
        // A linear search by path equality; the first match wins.
        for (ImageItem item : imageGridAdapter.getSelectedItems()) {
            if (item.getPath().equals(path)) {
                return item;
            }
        }
        return null;
    }

    /** Shows the count on the done button, which works once something is chosen. */
    public void refreshSelection(ArrayList<ImageItem> selected) {
        ((TextView) actionButton).setText("完成(" + selected.size() + "/" + maxSelectCount + ")");
        // With 2 of 9 chosen the label counts 2/9; at 0 chosen the button cannot be pressed.
        actionButton.setEnabled(!selected.isEmpty());
    }

    /** A picker for a single picture answers as soon as it is chosen. */
    public void onSelectionChanged() {
        if (maxSelectCount == 1 && imageGridAdapter.getSelectedItems().size() == 1) {
            returnSelection();
        }
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without a camera app nothing starts and nothing is shown. Request code 1 is the one
        // onActivityResult matches.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1);
        }
    }

    public void showFragment(ImagePagerFragment fragment, int containerId) {
        // Adding rather than replacing keeps the grid beneath the preview, and the back-stack
        // entry lets onBackPressed close it.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).addToBackStack(null).commit();
    }

    public Fragment getCurrentFragment() {
        // The fragment in R.id.container, or null when no preview is open.
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    void returnSelection() {
        Intent data = new Intent();
        // Copies the selected paths into a new ArrayList for putStringArrayListExtra; finish then
        // hands RESULT_OK and the paths to the caller.
        data.putStringArrayListExtra("intent_selected_picture", new ArrayList<String>(getPaths(imageGridAdapter.getSelectedItems())));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                returnSelection();
                break;
            case R.id.tv_folder:
                // The folder chooser is built anew on each tap: a RecyclerView list inside an
                // AlertDialog, sharing the activity's folders list.
                RecyclerView list = new RecyclerView(this);
                list.setLayoutManager(new LinearLayoutManager(this));
                AlertDialog dialog = new AlertDialog.Builder(this).setView(list).create();
                FolderAdapter adapter = new FolderAdapter(this, folders);
                // The listener gets the dialog as well as the activity, so a folder choice can act
                // on both.
                adapter.itemClickListener = new FolderDialogItemListener(this, dialog);
                list.setAdapter(adapter);
                dialog.show();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A preview page closes first and brings the done button back.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The pop is posted, so it runs after the current event is handled. The done button,
            // hidden while previewing, is shown again.
            actionButton.post(new PopBackStackRunnable(this));
            actionButton.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 2 opens the camera only when the first permission is granted; 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == 0) {
            openCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera hands back its picture; it is stored as a file and chosen.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // The bitmap the camera put in the "data" extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // Uses the app's external pictures folder, or the cache folder when that is
            // unavailable. The millisecond time keeps file names apart.
            File file = new File(dir != null ? dir : getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // JPEG at quality 90; the stream is closed even if compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                // A failed write ends here with no result, leaving the picker open.
                return;
            }
            // The photo is added only while under the limit, and the selection is returned either
            // way, so at the limit the photo is saved but not returned.
            if (imageGridAdapter.getSelectedItems().size() < maxSelectCount) {
                imageGridAdapter.addSelected(file.getAbsolutePath());
            }
            returnSelection();
        }
    }

    /**
     * Rows of the folder chooser: cover, name and picture count.
     */
    static class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final Context context;
        final List<ImageFolder> folders;
        /**
         * Set after construction; while it is null, rows get no click listener.
         */
        OnItemClickListener itemClickListener;

        FolderAdapter(Context context, List<ImageFolder> folders) {
            this.context = context;
            this.folders = folders;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FolderViewHolder(LayoutInflater.from(context).inflate(R.layout.row_image_folder, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageFolder folder = folders.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_folder_name)).setText(folder.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_folder_count)).setText(folder.images.size() + "张");
            if (!folder.images.isEmpty()) {
                ImageLoader.displayThumbnail("file://" + folder.images.get(0).getPath(),
                        (ImageView) holder.itemView.findViewById(R.id.iv_folder_cover), context);
            }
            if (itemClickListener != null) {
                // A new listener on each bind carries this row's position.
                holder.itemView.setOnClickListener(new ItemViewClickListener(this, holder, position));
            }
        }

        @Override
        public int getItemCount() {
            // One row per folder, with the all-pictures folder first.
            return folders.size();
        }
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        FolderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
