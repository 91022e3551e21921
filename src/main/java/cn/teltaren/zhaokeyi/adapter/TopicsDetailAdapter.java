/*
 * Drives the topic detail list. Row 0 is a header built from the Institution given to setTopic,
 * showing its author, title, date, HTML content in a WebView and the comment count. Each later row
 * shows one comment, with comment i at position i+1. setComments replaces the comments and
 * addComment prepends one; both redraw. setTopic does not redraw and must precede the first draw,
 * because the header reads topic without a null check.
 */
package cn.teltaren.zhaokeyi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.model.Comment;
import cn.teltaren.zhaokeyi.model.Institution;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopicsDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Comment> comments;
    private Institution topic;
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Read by isEmpty, so callers decide when the list shows as empty even though the header row
     * is always counted.
     */
    public boolean empty;

    public TopicsDetailAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // The same placeholder shows while loading, for an empty address and on failure. RGB_565
        // stores two bytes per pixel, half of what ARGB_8888 uses.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.public_topics_default)
                .showImageForEmptyUri(R.drawable.public_topics_default)
                .showImageOnFail(R.drawable.public_topics_default)
                .cacheInMemory(true).cacheOnDisc(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public boolean isEmpty() {
        return this.empty;
    }

    @Override
    public int getCount() {
        // The header always takes one row, so the count is 1 with no comments and 6 with five.
        return comments == null ? 1 : comments.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the topic header, comments follow it
        return position == 0 ? topic : (comments == null ? null : comments.get(position-1));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The header gets its own view type, so a recycled view always has the layout for its row.
        int type = getItemViewType(position);

        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_COMMENT:
                    convertView = this.inflater.inflate(
                            R.layout.item_topics_comment, null);
                    holder.header = (ImageView) convertView
                            .findViewById(R.id.header);
                    holder.name = (TextView) convertView
                            .findViewById(R.id.name);
                    holder.commentContent = (TextView) convertView
                            .findViewById(R.id.conment_content_txt);
                    holder.commentDate = (TextView) convertView.findViewById(R.id.date);
                    break;
                case TYPE_HEADER:
                    convertView = this.inflater.inflate(
                            R.layout.item_topics_detail, null);
                    holder.title = (TextView) convertView
                            .findViewById(R.id.topics_title);
                    holder.author = (TextView) convertView
                            .findViewById(R.id.author);
                    holder.topicDate = (TextView) convertView.findViewById(R.id.date);
                    holder.commentCount  = (TextView) convertView
                            .findViewById(R.id.num);
                    holder.webView = (WebView) convertView.findViewById(R.id.content);

                    WebSettings wvSettings=holder.webView.getSettings();
                    // JavaScript is enabled for the topic HTML, and zoom is turned off both for
                    // gestures and on-screen controls.
                    wvSettings.setJavaScriptEnabled(true);
                    wvSettings.setSupportZoom(false);
                    wvSettings.setBuiltInZoomControls(false);

                    holder.commentCountLabel  = (TextView) convertView
                            .findViewById(R.id.num_txt);
                    holder.authorHeader = (ImageView) convertView.findViewById(R.id.author_header);
                    break;
            }
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (type){
            case TYPE_HEADER:
                imageLoader.displayImage(topic.getAuthor().getAvatar(), holder.authorHeader, options);
                holder.title.setText(topic.getTitle());
                holder.author.setText(topic.getAuthor().getNickname());
                // Turns a timestamp of the form yyyy-MM-ddTHH:mm:ss into yyyy-MM-dd HH:mm:ss for
                // display.
                String date = topic.getDate().replace("T"," ");
                holder.topicDate.setText(date);

                holder.webView.loadDataWithBaseURL(null, topic.getContent(), "text/html",
                        "utf-8", null);

                // Without a comment list the header shows zero, so values from a recycled view are
                // not left behind.
                if(comments != null){
                    holder.commentCount.setText(comments.size()+"");
                    holder.commentCountLabel.setText("评论("+comments.size()+"条)");
                }else{
                    holder.commentCount.setText("0");
                    holder.commentCountLabel.setText("评论(0条)");
                }

                break;

            default:
                // The position is shifted by one because row 0 is the header.
                Comment comment = comments.get(position-1);
                holder.name.setText(comment.getAuthor().getNickname());
                // Keeps only the part before "T". A date string without "T" makes indexOf return
                // -1, and substring then throws.
                String commentDate = comment.getDate().substring(0,comment.getDate().indexOf("T"));
                holder.commentDate.setText(commentDate);
                imageLoader.displayImage(comment.getAuthor().getAvatar(), holder.header, options);
                System.out.println("评论内容:" + comment.getContent());
                // Strips only paragraph tags, so any other markup in a comment stays as literal
                // text.
                holder.commentContent.setText(comment.getContent().replace("<p>","").replace("</p>",""));
                break;
        }

        return convertView;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void addComment(Comment comment) {
        if(comments == null){
            comments = new ArrayList<Comment>();
        }
        // New comments go to the front, so the newest appears directly below the header. A null
        // list is created first.
        comments.add(0,comment);
        notifyDataSetChanged();
    }

    private final class ViewHolder {
        private ImageView header;
        private TextView name, commentContent, title,
                commentDate, author,topicDate,
                commentCount,commentCountLabel;
        private WebView webView;
        private ImageView authorHeader;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_COMMENT;
    }

    /**
     * TYPE_HEADER and TYPE_COMMENT are the two values that getViewTypeCount accounts for.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_COMMENT = 1;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void setTopic(Institution topic) {
        // No redraw happens here, so the header shows a new topic only after the next notify, such
        // as from setComments.
        this.topic = topic;
    }

    @Override
    public boolean isEnabled(int position) {
        // Row 0, the topic header, is never selectable; every comment row is.
        return position != 0;
    }

}
