/*
 * Feeds an AdapterView a list of LocationBean entries, showing each one's name and address in an
 * item_location_poi row. Recycled rows are reused through a holder kept in the view's tag.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.model.LocationBean;

import java.util.List;

public class LocationAdapter extends BaseAdapter {

  /**
   * Reassigned on every getView call, so it only ever refers to the row being built at that
   * moment.
   */
  private LocationHolder holder;

  private List<LocationBean> locations;
  private Context context;

  public LocationAdapter(Context context, List<LocationBean> locations) {
    this.context = context;
    this.locations = locations;
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so getView is not reached with a null list.
    return locations != null ? locations.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return locations != null ? locations.get(position) : null;
  }

  @Override
  public long getItemId(int position) {

    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    if (convertView == null) {
      holder = new LocationHolder();
      // Inflated without a parent, so layout params from the row's root XML element are not
      // applied.
      convertView = LayoutInflater.from(context).inflate(R.layout.item_location_poi, null);
      holder.nameView = (TextView) convertView.findViewById(R.id.tvMLIPoiName);
      holder.addressView = (TextView) convertView.findViewById(R.id.tvMLIPoiAddress);
      convertView.setTag(holder);
    } else {
      holder = (LocationHolder) convertView.getTag();
    }
    LocationBean bean = locations.get(position);
    holder.nameView.setText(bean.getLocName());
    holder.addressView.setText(bean.getAddStr());

    return convertView;
  }

  public class LocationHolder {
    public TextView nameView;
    public TextView addressView;
  }


}
