/*
 * Backs a list of points of interest from the map SDK, showing each PoiInfo's name and address.
 * setItems swaps the data and refreshes the list, and getView recycles row views through a holder
 * stored in the view's tag.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calroro.xiangxinews.R;

import java.util.List;

/**
 * 定位poi列表adapter
 */
public class PoiListAdapter extends BaseAdapter {

    private Context context;
    private List<PoiInfo> items;
    private int selectedPosition = -1;
    
    public PoiListAdapter(Context context, List<PoiInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null when the list is null. getCount and getView index the list without this
        // check, so they need a non-null list.
        return items != null ? items.get(i) : null;
    }

    /**
     * The passed list itself becomes the backing list, and notifyDataSetChanged makes the list
     * view rebuild its rows.
     */
    public void setItems(List<PoiInfo> items, int selectedPosition) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow positions and change when setItems replaces
        // the data.
        return i;
    }

    public class PoiViewHolder {
    	public TextView nameView;
    	public TextView addressView;
    	public RelativeLayout itemLayout;
    }
    
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
    	PoiViewHolder holder = null;
        // A null view means no recycled row, so one is inflated and its child views are cached in
        // the tag; otherwise the cached holder is reused.
        if(view == null) {
        	holder = new PoiViewHolder();
        	view = LayoutInflater.from(context).inflate(R.layout.item_location_poi, null);
        	holder.nameView = (TextView) view.findViewById(R.id.tvMLIPoiName);
        	holder.addressView = (TextView) view.findViewById(R.id.tvMLIPoiAddress);
        	holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rlMLPIItem);
        	view.setTag(holder);
        } else {
        	holder = (PoiViewHolder) view.getTag();
        }

        holder.nameView.setText(items.get(i).name);
        holder.addressView.setText(items.get(i).address);
        return view;
    }

}
