/*
 * Lets the user choose one image for the avatar. The list starts empty and is shown in a 3-column
 * grid. Once the read permission is granted, DCIM and Pictures are walked recursively, every file
 * whose name maps to an image type is added, and the adapter is refreshed. 确定 returns the first
 * selected item's path as PATH with RESULT_OK; with nothing selected, it closes without setting a
 * result.
 */
package com.jallato.resume.make.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallato.resume.make.R;
import com.jallato.resume.make.adapter.MediaPickerAdapter;
import com.jallato.resume.make.base.BaseActivity;
import com.jallato.resume.make.entity.MediaModel;
import com.jallato.resume.make.util.PermissionUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Lists the images in the device's DCIM and Pictures folders; 确定 returns the picked file's path
 * as the extra PATH.
 */
public final class MediaPickerActivity extends BaseActivity {

    /**
     * Extra key that BasicInfoActivity reads for the chosen path.
     */
    public static final String PATH = "PATH";

    /**
     * Given to the adapter at creation and filled later by addImages, after which the adapter is
     * notified.
     */
    private final ArrayList<MediaModel> images = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_picker;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle("选择头像");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        MediaPickerAdapter adapter = new MediaPickerAdapter(images, 1);
        RecyclerView recyclerView = findViewById(R.id.rv_media);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        topBar.addRightTextButton("确定", R.id.top_bar_right_text).setOnClickListener(v -> {
            if (!adapter.getSelectedItems().isEmpty()) {
                // Only get(0) is read, so when several items are selected the first one wins.
                setResult(RESULT_OK, new Intent().putExtra(PATH, adapter.getSelectedItems().get(0).getPath()));
            }
            // finish() runs either way. Without setResult, the caller receives RESULT_CANCELED.
            finish();
        });
        // The permission asked for depends on the API level: READ_MEDIA_IMAGES from 33,
        // READ_EXTERNAL_STORAGE below that. Only onGranted fills the list.
        PermissionUtils.requestPermission(this, new PermissionUtils.Callback() {
            @Override
            public void onGranted() {
                addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
                addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                adapter.notifyDataSetChanged();
            }
        }, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Adds the image files in dir and its subfolders (camera shots sit in DCIM/Camera). */
    private void addImages(File dir) {
        // listFiles returns null for a folder that is missing or cannot be read, and the walk then
        // skips that folder.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // The type comes from the file name alone, so a.jpg counts and a file with no
            // extension does not.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (file.isDirectory()) {
                addImages(file);
            } else if (type != null && type.startsWith("image/")) {
                // Flag 0 marks an image, and the duration stays empty.
                images.add(new MediaModel(file.getPath(), 0, ""));
            }
        }
    }
}
