/*
 * Lets the user page through the clock-in photo paths and delete the one on screen, editing its
 * own copy of the list. Each deletion rebuilds the pager's views from that list. Leaving by back
 * returns whatever remains with RESULT_OK for the caller to adopt.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.guide.ImageViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the clock-in photos ("imgurls") from "position" on; the shown one can be deleted. Back
 * hands the photos that are left back as "imgurls".
 */
public class ImagePagerOptActivity extends AppCompatActivity {
    private ArrayList<String> urls;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager_opt);
        urls = getIntent().getStringArrayListExtra("imgurls");
        // A missing extra becomes an empty list, so deleting and returning still work.
        if (urls == null) urls = new ArrayList<>();
        pager = findViewById(R.id.view_pager);
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setBack(v -> onBackPressed());
        toolbar.setConfirmBt(getString(R.string.photo_delete), v -> {
            // Delete does nothing once no photo is left.
            if (urls.isEmpty()) return;
            urls.remove(pager.getCurrentItem());
            // After index i is removed, showing i again lands on the photo that followed, clamped
            // to the new last one. For example, deleting index 2 of 3 then shows index 1.
            show(pager.getCurrentItem());
        });
        show(getIntent().getIntExtra("position", 0));
    }

    private void show(int position) {
        // Every view is rebuilt and a new adapter set, because the list changed under the old
        // adapter.
        List<View> views = new ArrayList<>();
        for (String url : urls) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(url).into(view);
            views.add(view);
        }
        pager.setAdapter(new ImageViewPagerAdapter(views));
        // Clamps the start index into range; an empty list gives 0.
        pager.setCurrentItem(Math.min(position, Math.max(0, urls.size() - 1)));
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so that it is delivered when the activity finishes.
        setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("imgurls", urls));
        super.onBackPressed();
    }
}
