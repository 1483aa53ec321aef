/*
 * Builds a black ViewPager in code, with no layout file, over the URL list from the Intent. Each
 * URL gets one ImageView page that Glide loads. Pages are created and removed as the pager asks,
 * and a tap on any page finishes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.view.imagebrowser;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The images handed to MNImageBrowser, one per page, starting at the tapped one; a tap closes it.
 */
public class MNImageBrowserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the Intent lacks the extra; getCount then reports 0 pages, so instantiateItem
        // is never asked for one.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(MNImageBrowser.IMAGE_URLS);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, so an identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made for every page the pager asks for and is removed in
                // destroyItem, so views are never reused.
                ImageView image = new ImageView(MNImageBrowserActivity.this);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(MNImageBrowserActivity.this).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the pager knows its page count; false jumps straight to the
        // tapped image without a scroll animation.
        pager.setCurrentItem(getIntent().getIntExtra(MNImageBrowser.POSITION, 0), false);
        setContentView(pager);
    }
}
