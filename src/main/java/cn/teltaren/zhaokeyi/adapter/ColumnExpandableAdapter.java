/*
 * Feeds a two-level expandable list straight from the shared TermRegistry data. Groups are the
 * categories in TermRegistry.topics, and the children of group n are the entries
 * TermRegistry.topicChildren returns for n. Nothing is copied, so the list shows whatever those
 * collections hold when it next asks. Group rows show a name and an open/closed indicator, and
 * child rows show a name and a count. Emptiness is reported from the public empty flag, not from
 * the data.
 */
package cn.teltaren.zhaokeyi.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.model.Category;

public class ColumnExpandableAdapter extends BaseExpandableListAdapter {

    private Resources resources;
    private LayoutInflater inflater;
    /**
     * Set by callers to decide whether the list counts as empty, independent of getGroupCount.
     */
    public boolean empty;

    public ColumnExpandableAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
    }

    @Override
    public int getGroupCount() {
        return TermRegistry.topics.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list for a group counts as zero children.
        return TermRegistry.topicChildren.get(groupPosition) == null ? 0 : TermRegistry.topicChildren.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return TermRegistry.topics.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the group has no child list.
        return TermRegistry.topicChildren.get(groupPosition) == null ? null : TermRegistry.topicChildren.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Reuses the recycled row and its tagged holder when one is given; otherwise inflates a
        // new row and tags a new holder.
        ViewHolder holder = null;
        Category category = TermRegistry.topics.get(groupPosition);
        if (convertView == null) {
            convertView = this.inflater.inflate(
                    R.layout.item_column_one_level, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.column_txt);
            holder.indicator = (ImageView) convertView.findViewById(R.id.indicator);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(category.getName());
        // The indicator is visible only while the group is collapsed and is hidden once it opens.
        if (isExpanded) {
            holder.indicator.setVisibility(View.GONE);
        } else {
            holder.indicator.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // The list asks only for children that getChildrenCount reported, so the child list is
        // non-null here.
        Category category = TermRegistry.topicChildren.get(groupPosition).get(childPosition);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_column_two_level, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.column_txt);
            holder.count = (TextView) convertView.findViewById(R.id.num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text.setText(category.getName());
        // Text styling and layout params are applied again on every bind, so recycled rows look
        // the same as freshly inflated ones.
        holder.text.setTextColor(resources.getColor(R.color.txt_gray_light));
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        LayoutParams layoutParam = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // setMargins takes pixels, so the 30 left margin is not scaled by screen density, unlike
        // the 16 dip text size.
        layoutParam.setMargins(
                30,
                0,
                0,
                0);

        layoutParam.addRule(RelativeLayout.CENTER_VERTICAL);

        holder.text.setLayoutParams(layoutParam);

        // Concatenating with an empty string turns the count into its text form.
        holder.count.setText(category.getCount()+"");

        holder.count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private final class ViewHolder {
        private TextView text, count;
        private ImageView indicator;
    }

    @Override
    public boolean isEmpty() {
        // Returns the caller-set flag even when groups exist.
        return this.empty;
    }

}
