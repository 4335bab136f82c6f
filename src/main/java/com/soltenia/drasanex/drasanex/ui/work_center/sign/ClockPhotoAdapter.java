/*
 * Shows image URLs as Glide-loaded thumbnails, each with a delete button. Tapping a thumbnail
 * opens ImagePagerOptActivity with all URLs and the tapped position, expecting a result under
 * REQUEST_IMGS. Deleting removes the URL, records it in a set read through getDeleteUrl, and
 * passes the position to the optional listener.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soltenia.drasanex.commons.indicator.buildins.UIUtil;
import com.soltenia.drasanex.components.adapter.BaseListAdapter;
import com.soltenia.drasanex.drasanex.R;

import java.util.ArrayList;
import java.util.HashSet;

public class ClockPhotoAdapter extends BaseListAdapter<String> {
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Gathers every URL removed through a delete button and is never cleared here; a URL deleted
     * twice is kept once.
     */
    private HashSet<String> mDeleteUrl=new HashSet<>();
    private View.OnClickListener mListener;

    public static final int REQUEST_IMGS = 0x19;

    public ClockPhotoAdapter(Activity context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, ignoring the recycled view, so each listener
        // captures this row's current position.
        view = inflater.inflate(R.layout.item_statu_img, viewGroup, false);

        ImageView simpleDraweeView = view.findViewById(R.id.statu_img);
        ImageView deleteIb=view.findViewById(R.id.ib_delete);

        String url = getItem(position);

        // Thumbnails are resized to 220 by 80 dp, converted to pixels for the device.
        Glide.with(context).load(url).override( UIUtil.dip2px(context,220), UIUtil.dip2px(context,80)).into(simpleDraweeView);

        simpleDraweeView.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, ImagePagerOptActivity.class);
            // The pager gets a copy, so deletions made afterwards do not change its list.
            intent.putStringArrayListExtra("imgurls", new ArrayList<>(items));
            intent.putExtra("position", position);

            //从特定的activity运行一个activity，获取结果
            context.startActivityForResult(intent, REQUEST_IMGS);

        });
        deleteIb.setOnClickListener(view12 -> {
            //删除的时候需要将报告处去掉对应的url

                if (items.size()>position) {
                    if (items.size()>0) {
                        // The URL is saved before removal, because after remove(position) that
                        // index points at the next item.
                        mDeleteUrl.add(items.get(position));
                        items.remove(position);
                        if (mListener!=null){
                            // The listener reads the removed position from the clicked view's tag.
                            view12.setTag(position);
                            mListener.onClick(view12);
                        }
                        // Rows are redrawn so remaining items bind to their shifted positions.
                        notifyDataSetChanged();
                    }
                }

        });


        return view;
    }

    public HashSet<String> getDeleteUrl() {
        return mDeleteUrl;
    }
}
