/*
 * Holds a list adapter that shows an array of strings, one row per item. A row is inflated only
 * when convertView is null, and its Butter Knife-bound ViewHolder is stored as the view's tag.
 * Reused rows read the holder back from the tag and only have their text replaced.
 */
package com.telladex.logistics.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telladex.logistics.R;

public class PopupMenu {

    /**
     * 弹出菜单的List adapter
     */
    static class PopupWindowListAdapter extends BaseAdapter {

        private Context context;
        private String[] items;

        PopupWindowListAdapter(Context context, String[] items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids follow array order rather than item identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            }
            else {
                // attachToRoot is false because the list adds the returned row itself.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_menu_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            holder.tvPopupMenuDesc.setText(items[position]);

            return convertView;
        }

        static class ViewHolder {

            @BindView(R.id.tv_popup_menu_desc)
            TextView tvPopupMenuDesc;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

    }

}
