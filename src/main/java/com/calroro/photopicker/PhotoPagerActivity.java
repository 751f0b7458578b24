/*
 * Full-screen pager of photos: onCreate reads the path list and the start index from the intent,
 * then hands them to an inner PagerAdapter that builds one ImageView per page on demand and
 * removes it when the pager lets the page go. The adapter reads the activity's photos field
 * directly, so the list is set before the adapter is attached.
 */
package com.calroro.photopicker;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calroro.xiangxinews.R;

import java.util.ArrayList;

/**
 * Shows the "photos" extra (local paths or http URLs) one per page, starting at "current_item".
 */
public class PhotoPagerActivity extends AppCompatActivity {
    ArrayList<String> photos;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);

        photos = getIntent().getStringArrayListExtra("photos");
        // A missing "current_item" opens the first page.
        int currentItem = getIntent().getIntExtra("current_item", 0);

        viewPager = (ViewPager) findViewById(R.id.vp_photos);

        viewPager.setAdapter(new PhotoPagerAdapter());
        // Called after setAdapter so the pager already knows how many pages there are.
        viewPager.setCurrentItem(currentItem);
    }

    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoPagerActivity.this);
            // Glide reads a string starting with "/" as a file path, anything else as a URI.
            Glide.with(PhotoPagerActivity.this).load(photos.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view added in instantiateItem, so removing it undoes that add.
            container.removeView((View) object);
        }
    }
}
