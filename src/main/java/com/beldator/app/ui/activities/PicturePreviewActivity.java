/*
 * Full-screen image viewer that pages through the paths or web addresses in the "image_data"
 * extra, starting at the "index" extra. The title shows the current position as "n/total".
 */
package com.beldator.app.ui.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldator.app.R;
import com.beldator.app.ui.activities.base.BaseWebActivity;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片预览：左右滑动查看 image_data 中的图片（路径或地址），从 index 开始
 */
public class PicturePreviewActivity extends BaseWebActivity {
    private List<String> images;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be read before super.onCreate, which calls getTitleText and so needs images.size();
        // the extra must hold a list or that call fails.
        images = (List<String>) getIntent().getSerializableExtra("image_data");
        super.onCreate(savedInstanceState);
        ViewPager vp_picture = (ViewPager) findViewById(R.id.vp_picture);
        vp_picture.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is built for every page that is instantiated, and Glide shows
                // the loading drawable until the image arrives.
                ImageView imageView = new ImageView(PicturePreviewActivity.this);
                Glide.with(PicturePreviewActivity.this).load(images.get(position)).placeholder(R.drawable.loading).fitCenter().into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp_picture.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the third of five pages shows "3/5".
                tv_center.setText((position + 1) + "/" + images.size());
            }
        });
        // Selecting the page that is already current does not fire onPageSelected, which is why
        // getTitleText supplies the starting title.
        vp_picture.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected String getTitleText() {
        // Uses the same "index" default of 0 as setCurrentItem, so the title and the first page
        // agree.
        return (getIntent().getIntExtra("index", 0) + 1) + "/" + images.size();
    }

    @Override
    protected String getUrl() {
        return null;
    }
}
