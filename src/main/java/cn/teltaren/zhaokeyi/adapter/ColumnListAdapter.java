/*
 * Backs a flat list of categories held in a list that callers replace through setItems; each row
 * shows a category's name and count. Until items are set the adapter reports zero rows. Emptiness
 * comes from the public empty flag rather than the list size.
 */
package cn.teltaren.zhaokeyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.model.Category;

import java.util.List;

public class ColumnListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Category> items;
    public boolean empty;

    public ColumnListAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so nothing is drawn before setItems.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The list asks only for positions below getCount, so items is non-null here.
        Category category = this.items.get(position);
        if (convertView == null) {
            convertView = this.inflater.inflate(
                    R.layout.item_column_one_level, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.column_txt);
            holder.count = (TextView) convertView.findViewById(R.id.num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(category.getName());
        holder.count.setText(category.getCount()+"");
        return convertView;
    }

    public List<Category> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself and redraws. Later changes to that list appear only after
     * another notify.
     */
    public void setItems(List<Category> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return this.empty;
    }

    private final class ViewHolder {
        private TextView text;
        private TextView count;
    }

}
