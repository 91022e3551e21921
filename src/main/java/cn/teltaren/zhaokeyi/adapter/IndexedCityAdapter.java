/*
 * Adapts one flat list that mixes index headers and cities. A name of exactly one character, or
 * the literal "GPS定位城市", marks a header row; every other entry is a city row with a name and
 * count. The two kinds use separate layouts and view types, so recycling never hands a header view
 * to a city row. Header rows cannot be clicked.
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

public class IndexedCityAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Category> items;

    public IndexedCityAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    //定义两种Item的view类型
    //0代表字母index
    //1代表内容
    @Override
    public int getItemViewType(int position) {
        // "A" has length 1 and gives type 0, while a three-character city name gives 1. A real
        // city whose name is a single character would be drawn as a header.
        return (items.get(position).getName().length() == 1 || "GPS定位城市".equals(items.get(position).getName())) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns, here 0 and 1.
        return 2;
    }

    @Override
    public int getCount() {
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

    //字母索引无法选中
    @Override
    public boolean isEnabled(int position) {
        // Uses the same test as getItemViewType. Changing one without the other would make headers
        // clickable or city rows disabled.
        return (items.get(position).getName().length() == 1 || "GPS定位城市".equals(items.get(position).getName())) ? false : super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The type decides both the layout inflated and which holder fields are filled, so a
        // holder from a header row has only indexText set.
        int type = getItemViewType(position);
        Category category = this.items.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case 0:
                    //字母索引
                    convertView = this.inflater.inflate(R.layout.item_letter_index, null);
                    holder.indexText =(TextView) convertView.findViewById(R.id.indexTv);
                    convertView.setTag(holder);
                    break;
                case 1:
                    //内容
                    convertView = this.inflater.inflate(R.layout.item_column_two_level, null);
                    holder = new ViewHolder();
                    holder.text = (TextView) convertView.findViewById(R.id.column_txt);
                    holder.count = (TextView) convertView.findViewById(R.id.num);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            // The list recycles views per type, so the tag here always comes from a row of the
            // same type.
            switch (type) {
                case 0:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case 1:
                    holder = (ViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 0:
                // Header rows show the name itself, such as the single letter.
                holder.indexText.setText(category.getName());
                break;
            case 1:
                holder.text.setText(category.getName());
                holder.count.setText(category.getCount()+"");
                break;
        }
        return convertView;
    }

    public List<Category> getItems() {
        return items;
    }

    /**
     * Stores the caller's list and redraws.
     */
    public void setItems(List<Category> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private final class ViewHolder {
        private TextView text, count, indexText;
    }

}
