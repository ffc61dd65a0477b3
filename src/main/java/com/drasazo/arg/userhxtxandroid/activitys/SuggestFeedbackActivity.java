/*
 * Feedback form with optional pictures. Submit stays enabled only while the trimmed content is
 * non-empty. Adding a picture checks the picture limit and, on API 23 and later, the storage write
 * permission, then opens the gallery picker. Each picked image is copied into the app's cache
 * under feedback/, its path is appended to filePaths, and a thumbnail is inserted before the add
 * button. Tapping a thumbnail removes both the path and the view. On submit a new presenter reads
 * content, e-mail, token and filePaths through the getters and finally calls toActivity, which
 * closes the screen.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.imagepicker.util.PublicWay;
import com.drasazo.arg.userhxtxandroid.mvp.feedback.presenter.SuggestFeedbackPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.feedback.view.ISuggestFeedbackView;
import com.drasazo.arg.userhxtxandroid.utils.MyUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 意见反馈: text, a contact e-mail and up to PublicWay.num pictures from the gallery. Submit uploads
 * the pictures one by one and then posts the text with their ids (SuggestFeedbackPresenter).
 */
@ContentView(R.layout.activity_feedback)
public class SuggestFeedbackActivity extends BaseActivity implements ISuggestFeedbackView {

    @ViewInject(R.id.feedback_content)
    private EditText content;
    @ViewInject(R.id.feedback_contact)
    private EditText contact;
    @ViewInject(R.id.feedback_images)
    private LinearLayout imageLayout;
    @ViewInject(R.id.feedback_add_image)
    private View addImage;
    @ViewInject(R.id.feedback_submit)
    private Button submit;

    /**
     * Lets onActivityResult tell the gallery result apart from other results.
     */
    public static final int CHOOSE_IMAGE_REQUEST_CODE = 3000;
    /**
     * Matched in onRequestPermissionsResult to pick out the storage request.
     */
    private static final int STORAGE_PERMISSION = 2;

    /**
     * Local copies of the chosen pictures, in the order shown.
     */
    private ArrayList<String> filePaths = new ArrayList<>();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.feedback));
        // Only afterTextChanged acts; it runs after each edit of the content field.
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // getContent trims, so whitespace alone keeps submit disabled; for example "  "
                // becomes "" and the button stays off.
                boolean enable = !getContent().equals("");
                submit.setEnabled(enable);
                // The background is swapped with the enabled state so a disabled button also looks
                // disabled.
                submit.setBackgroundResource(enable ? R.drawable.btn_border_radius_main : R.drawable.btn_border_radius_disable);
            }
        });
    }

    @Event({R.id.feedback_add_image, R.id.feedback_submit})
    private void click(View view) {
        if (view.getId() == R.id.feedback_add_image) {
            // The limit is checked first: once filePaths already holds PublicWay.num entries, a
            // tap only shows the toast and never opens the picker.
            if (filePaths.size() >= PublicWay.num) {
                ToastUtils.showShort(this, "最多选择" + PublicWay.num + "张图片");
            } else if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The pictures are resized into external storage before the upload.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION);
            } else {
                // Reached when the permission is held, or below API 23 where it is granted at
                // install time.
                choosePicture();
            }
        } else {
            // A new presenter per submit: it never resets its upload counters and ids.
            new SuggestFeedbackPresenter(this).doFileUpload();
        }
    }

    private void choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CHOOSE_IMAGE_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass call above.
        if (requestCode == STORAGE_PERMISSION) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before reading the first entry.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePicture();
            } else {
                ToastUtils.showLong(this, "申请权限被拒绝，无法添加图片！");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a content URI, adds nothing.
        if (requestCode == CHOOSE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Each copy goes to cache/feedback/ under a name built from MyUtils.getTimeInMillis()
            // with a .jpg ending, whatever the source format.
            File file = new File(getCacheDir(), "feedback" + File.separator + MyUtils.getTimeInMillis() + ".jpg");
            try {
                // openInputStream throws FileNotFoundException, an IOException, for an unreadable
                // URI; a null stream is turned into an IOException by copy. Both cases end in the
                // toast below.
                copy(getContentResolver().openInputStream(data.getData()), file);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showShort(this, "图片读取失败");
                // Returns so a failed copy adds neither a path nor a thumbnail.
                return;
            }
            addPicture(file);
        }
    }

    /**
     * Copies the picked picture into a local file, the form the presenter reads (a path).
     */
    private static void copy(InputStream in, File file) throws IOException {
        // Treated as a read failure so the caller's single catch covers it.
        if (in == null) {
            throw new IOException("no stream");
        }
        // Creates the feedback folder on first use; if it cannot be made, the FileOutputStream
        // below throws instead.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each chunk writes
            // only the n bytes actually read.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            // Runs on success and on failure, closing the output before the input.
            out.close();
            in.close();
        }
    }

    /**
     * Shows the picture before the add button; tapping it removes it again.
     */
    private void addPicture(final File file) {
        // The path is recorded before the view is built; the click listener later removes that
        // same absolute-path string.
        filePaths.add(file.getAbsolutePath());
        final ImageView imageView = new ImageView(this);
        // Thumbnails are square with the add button's layout width as side and a seventh of it as
        // right margin; for example, a width of 140 gives a margin of 20.
        int size = addImage.getLayoutParams().width;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = size / 7;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filePaths.remove(file.getAbsolutePath());
                imageLayout.removeView(imageView);
            }
        });
        // Inserting at the add button's current index places each new thumbnail just before it, so
        // pictures keep pick order and the button stays last.
        imageLayout.addView(imageView, imageLayout.indexOfChild(addImage));
        // Glide loads the local copy asynchronously, showing the loading image until it is ready
        // and the failure image if decoding fails.
        Glide.with(this).load(file).placeholder(R.mipmap.img_loading).error(R.mipmap.img_load_fail).into(imageView);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public String getContent() {
        return content.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return contact.getText().toString().trim();
    }

    /**
     * Returns the live list itself, so the presenter sees exactly the pictures on screen at submit
     * time.
     */
    @Override
    public ArrayList<String> getFilePaths() {
        return filePaths;
    }

    @Override
    public void toActivity() {
        // The presenter's closing callback; the form simply finishes.
        finish();
    }
}
