/*
 * Backs the list on one statistics tab. Row 0 is a header with the localized transmit and receive
 * titles, and each later row shows one statistic label with its transmit and receive values. The
 * tab type from CallStatisticsPagerAdapter sets the row count and, through the media enum's
 * ordinal order, the media type passed to CallStatisticsHelper.getItemValues. Values are
 * recomputed on each getItem call from the current snapshot, which updateCallStatistics swaps
 * before asking the list to redraw.
 */
package com.cisco.jabber.guest.sdk.statistics;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.R;

public class CallStatisticsListAdapter extends BaseAdapter {
    enum VIEW_TYPE {
        TITLE_VIEW, NORMAL_VIEW
    }

    /**
     * Row model; itemType stays null for the header row and for positions with no mapped
     * statistic.
     */
    class Item {
        CallStatisticsHelper.STATISTICS_DATA_ITEM_TYPE itemType;
        String transmitValue;
        String receiveValue;
    }
    class ViewHolder {
        TextView tvTagName;
        TextView tvTransmitValue;
        TextView tvReceiveValue;
    }

    /**
     * Row counts per tab, header included: 9 statistic rows for video and presentation, 7 for
     * audio.
     */
    private SparseIntArray mTabItemCount = new SparseIntArray();
    /**
     * Tab id, one of the pager's ID_ constants; it is also used as the media enum ordinal.
     */
    private int mType;
    private Context mContext;
    private LayoutInflater mInflater;
    private JabberGuestCall.CallStatistics mCallStatistics;


    public CallStatisticsListAdapter(int type,
                                     Context context,
                                     JabberGuestCall.CallStatistics callStatistics) {
        mType = type;
        mContext = context;
        mCallStatistics = callStatistics;
        mInflater = LayoutInflater.from(context);
        mTabItemCount.put(CallStatisticsPagerAdapter.ID_VEDIO, 10);
        mTabItemCount.put(CallStatisticsPagerAdapter.ID_AUDIO, 8);
        mTabItemCount.put(CallStatisticsPagerAdapter.ID_PRESENTATION, 10);
    }

    /**
     * Both cells default to the dash so that unmapped rows still show something.
     */
    private Item getInitItem() {
        Item item = new Item();
        item.transmitValue = CallStatisticsHelper.STATISTIC_ITEM_DEFAULT_VALUE;
        item.receiveValue = CallStatisticsHelper.STATISTIC_ITEM_DEFAULT_VALUE;
        return item;
    }

    @Override
    public int getCount() {
        // An unknown tab type gives an empty list.
        return mTabItemCount.get(mType, 0);
    }

    @Override
    public Item getItem(int position) {
        Item item = getInitItem();
        if (position == 0) {
            item.transmitValue = mContext.getString(R.string.jgsdk_call_statistics_transmit);
            item.receiveValue = mContext.getString(R.string.jgsdk_call_statistics_receive);
        } else {
            // Null only for positions outside 1 to 9 after remapping; such rows keep the dash
            // values.
            item.itemType = getItemTypeByPosition(position);
            if (item.itemType == null) {
                return item;
            }
            // Relies on ID_VEDIO, ID_AUDIO and ID_PRESENTATION equalling the ordinals of VIDEO,
            // AUDIO and PRESENTATION.
            CallStatisticsHelper.STATISTICS_MEDIA_TYPE mediaType = CallStatisticsHelper.STATISTICS_MEDIA_TYPE.values()[mType];
            // getItemValues runs twice per row, once per slot, and each run rechecks the call
            // state.
            item.transmitValue = CallStatisticsHelper.getItemValues(mediaType, mCallStatistics, item.itemType)[0];
            item.receiveValue = CallStatisticsHelper.getItemValues(mediaType, mCallStatistics, item.itemType)[1];
        }
        return item;
    }

    /**
     * The new snapshot is read lazily: notifyDataSetChanged makes the list call getView, which
     * calls getItem again.
     */
    public void updateCallStatistics(JabberGuestCall.CallStatistics callStatistics) {
        this.mCallStatistics = callStatistics;
        this.notifyDataSetChanged();
    }

    /**
     * Positions follow the video order, from 1 for Protocol to 9 for RoundTrip. For audio,
     * positions above 1 shift by 2, so position 2 maps to 4 (Packets) and position 7 maps to 9
     * (RoundTrip).
     */
    CallStatisticsHelper.STATISTICS_DATA_ITEM_TYPE getItemTypeByPosition(int position) {
        int itemPosition = position;
        // The audio tab has no resolution and frame rate rows
        if (mType == CallStatisticsPagerAdapter.ID_AUDIO && position > 1) {
            itemPosition = position + 2;
        }
        CallStatisticsHelper.STATISTICS_DATA_ITEM_TYPE type = null;
        switch (itemPosition) {
            case 1:
                type = CallStatisticsHelper.STATISTICS_DATA_ITEM_TYPE.Protocol;
                break;
            case 2:
                type = CallStatisticsHelper.STATISTICS_DATA_ITEM_TYPE.Resolution;
                break;
            case 3:
                type = CallStatisticsHelper.STATISTICS_DATA_ITEM_TYPE.FrameRate;
                break;
            case 4:
                type = CallStatisticsHelper.STATISTICS_DATA_ITEM_TYPE.Packets;
                break;
            case 5:
                type = CallStatisticsHelper.STATISTICS_DATA_ITEM_TYPE.TotalPercentPacketLoss;
                break;
            case 6:
                type = CallStatisticsHelper.STATISTICS_DATA_ITEM_TYPE.CurrentPercentPacketLoss;
                break;
            case 7:
                type = CallStatisticsHelper.STATISTICS_DATA_ITEM_TYPE.Jitter;
                break;
            case 8:
                type = CallStatisticsHelper.STATISTICS_DATA_ITEM_TYPE.ChannelRate;
                break;
            case 9:
                type = CallStatisticsHelper.STATISTICS_DATA_ITEM_TYPE.RoundTrip;
                break;
        }
        return type;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is display-only and not selectable.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // The header has its own view type so that recycled views keep a matching layout; getView
        // chooses which layout to inflate with the same position 0 test.
        if (position == 0) {
            return VIEW_TYPE.TITLE_VIEW.ordinal();
        }
        return VIEW_TYPE.NORMAL_VIEW.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            if (position == 0) { //title view
                convertView = mInflater.inflate(
                        R.layout.jgsdk_item_call_statistics_list_title_item, parent, false);
            } else {
                convertView = mInflater.inflate(
                        R.layout.jgsdk_item_call_statistics_list_item, parent, false);
            }
            viewHolder = new ViewHolder();
            // One holder type serves both layouts, so each layout has to provide these three ids.
            viewHolder.tvTagName = (TextView)convertView.findViewById(R.id.tag_name);
            viewHolder.tvTransmitValue = (TextView) convertView.findViewById(R.id.transmit_value);
            viewHolder.tvReceiveValue = (TextView) convertView.findViewById(R.id.receive_value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Item item = getItem(position);
        // Header row: a blank label, with the direction titles in the value cells.
        if (item.itemType == null) {
            viewHolder.tvTagName.setText("");
        } else {
            viewHolder.tvTagName.setText(CallStatisticsHelper.getTagNameByType(item.itemType));
        }
        viewHolder.tvTransmitValue.setText(item.transmitValue);
        viewHolder.tvReceiveValue.setText(item.receiveValue);
        return convertView;
    }

}
