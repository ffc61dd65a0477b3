/*
 * Shows a list of image URLs full screen in a ViewPager, opened at a chosen index, with a
 * "position/count" label that follows the selected page. Callers go through the static
 * startActivity methods, which put the list and index into the intent. onCreate reads them back
 * through getDataIntent and passes them to setImageBrowse, which installs the adapter and writes
 * the first label. The adapter builds one ImageView per page when the pager asks for it, and Glide
 * loads that page's URL into it.
 */
package com.ralvozo.image_browse.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasazo.arg.userhxtxandroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen browser of images: a pager of the given URLs opened at the given one, with an
 * "i/n" label under it. Back closes it.
 */
public class ImageBrowseActivity extends Activity implements ImageBrowseView {

    /**
     * These keys are shared by startActivity, which writes them, and onCreate, which reads them;
     * renaming one side alone loses the list or the index.
     */
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    private ViewPager viewPager;
    private TextView indexText;
    private List<String> images;

    public static void startActivity(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK on Android, or the start throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Wraps one URL in a one-element list opened at index 0, so the label reads "1/1".
     */
    public static void startActivity(Context context, String url) {
        ArrayList<String> images = new ArrayList<>();
        images.add(url);
        startActivity(context, images, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws, so this order
        // matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ralvozo_image_browse);
        viewPager = findViewById(R.id.image_browse_pager);
        indexText = findViewById(R.id.image_browse_index);
        // Keeps the label in step when the user swipes; setImageBrowse writes the first label
        // itself.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });

        Intent intent = getDataIntent();
        // The list extra must be present, because getCount and showIndex call size() on it; a
        // missing position falls back to 0.
        setImageBrowse(intent.getStringArrayListExtra(EXTRA_IMAGES), intent.getIntExtra(EXTRA_POSITION, 0));
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public Intent getDataIntent() {
        return getIntent();
    }

    @Override
    public void setImageBrowse(List<String> images, int firstPosition) {
        this.images = images;
        viewPager.setAdapter(new ImageAdapter());
        // ViewPager clamps the index to the valid range, so the label reads getCurrentItem rather
        // than firstPosition: with 5 images and firstPosition 7, page 4 is shown and the label
        // reads "5/5".
        viewPager.setCurrentItem(firstPosition, false);
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // The zero-based position is shown one-based: position 2 of 5 images gives "3/5".
        indexText.setText((position + 1) + "/" + images.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing by
            // identity matches a view to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each page view is added here and removed in destroyItem, so the container holds only
            // the pages the pager keeps alive.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide is tied to this activity, so its loads follow the activity's lifecycle; the
            // placeholder shows while the image loads and the error image shows if the load fails.
            Glide.with(ImageBrowseActivity.this)
                    .load(images.get(position))
                    .placeholder(R.mipmap.img_loading)
                    .error(R.mipmap.img_load_fail)
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
