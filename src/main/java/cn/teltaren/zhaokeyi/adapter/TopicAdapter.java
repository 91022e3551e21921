/*
 * Builds a feed whose first row, while a banner list is set, is an auto-scrolling BannerLayout
 * with one image per banner, followed by one row per topic. Whenever bannerItems is non-null, row
 * positions shift by one, and getCount, getItem, getItemViewType and getView all apply that shift.
 * Two view types keep recycled banner and topic rows apart, and each row keeps its widgets in a
 * holder stored as the view tag. updateItems replaces banners on every call but appends or
 * replaces topics, and the public empty flag alone decides isEmpty.
 */
package cn.teltaren.zhaokeyi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.model.Institution;
import cn.teltaren.zhaokeyi.widget.BannerLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 话题适配器
 * 
 */
public class TopicAdapter extends BaseAdapter {
	/**适配器项类型：0位图，1话题*/
	private final static int TYPE_BANNER = 0, TYPE_TOPIC = 1;
	/**话题数据项*/
	private List<Institution> topicItems;
	/**位图数据项*/
	private List<Institution> bannerItems;
	/**上下文*/
	private Context context;
	/**inflater*/
	private LayoutInflater inflater;
	/**UIL*/
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**装载图片的显示参数*/
	private DisplayImageOptions options;
	/**显示空列表标记*/
	public boolean empty;
	/**位图回调*/
	private BannerCallback callback;
	
	/**
	 * the constructor and init parameters
	 * @param context
	 */
	public TopicAdapter(Context context) {
		
		this.context = context;			
		inflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.public_topics_default)
		.showImageForEmptyUri(R.drawable.public_topics_default)
        .showImageOnFail(R.drawable.public_topics_default) 
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
	}
	
	@Override
	public boolean isEmpty() {
		
		return empty;
	}

	@Override
	public int getCount() {
		
		// Four cases: both lists set gives topics plus one banner row (10 topics give 11), banners
		// only gives 1, topics only gives the topic count, neither gives 0.
		return (topicItems != null && bannerItems != null) ? topicItems.size() + 1 :
			(bannerItems != null ? 1 : (topicItems != null ? topicItems.size() : 0));
	}

	@Override
	public Object getItem(int position) {
		
		// With both lists, position 0 returns the first banner and position 3 returns topic 2;
		// with banners only, position 0 again returns the first banner.
		return (topicItems != null && bannerItems != null) ? (position == 0 ? bannerItems.get(position) : topicItems.get(position - 1)) :
			(bannerItems != null ? bannerItems.get(position) : (topicItems != null ? topicItems.get(position) : null));
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TopicHolder holder;
		
		// The type is found before recycling so a new row gets the matching layout; the list hands
		// back only a convertView of the same type, as getViewTypeCount reports two.
		int type = getItemViewType(position);
		
		if (convertView == null) {
			holder = new TopicHolder();
			switch (type) {
			case TYPE_BANNER:				
				convertView = inflater.inflate(R.layout.tab_banner_layout, null);
				holder.banner = (BannerLayout)convertView.findViewById(R.id.banner);
				holder.circleLayout = (LinearLayout)convertView.findViewById(R.id.layout_circle_images);
				// One ImageView per banner is created and given to the BannerLayout, so the array
				// length records how many pages this row was built for.
				holder.circleImages = new ImageView[bannerItems.size()];
				for(int i = 0 ; i < bannerItems.size(); i++){  
					holder.circleImages[i] = new ImageView(context);  
		            holder.circleImages[i].setScaleType(ScaleType.CENTER_CROP);
		            holder.banner.addView(holder.circleImages[i]);
		        }
				// The caption view is made in code, placed in the circle layout and passed to the
				// banner through setTitleText.
				holder.circleTitle = new TextView(context);
				holder.circleTitle.setTextColor(Color.WHITE);
				holder.circleTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				holder.circleLayout.addView(holder.circleTitle);
				holder.banner.setTitleText(holder.circleTitle);
				break;
			case TYPE_TOPIC:
				convertView = inflater.inflate(R.layout.item_topics, null);
				holder.image = (ImageView)convertView.findViewById(R.id.image);
				holder.title = (TextView)convertView.findViewById(R.id.title);
				holder.content = (TextView)convertView.findViewById(R.id.content);
				holder.date = (TextView)convertView.findViewById(R.id.date);
				holder.num = (TextView)convertView.findViewById(R.id.num);
				holder.author = (TextView)convertView.findViewById(R.id.author);
				break;
			}	
			convertView.setTag(holder);
		} else {		
			holder = (TopicHolder) convertView.getTag();
		}
		
		switch (type) {
		case TYPE_BANNER:
			// A recycled banner row with another number of pages is built anew for these banners.
			if (holder.circleImages.length != bannerItems.size()) {
				// Auto scroll on the old banner is stopped before the row is dropped and a fresh
				// one is built through getView with no view to reuse.
				holder.banner.stopAutoScroll();
				return getView(position, null, parent);
			}
			// Each page gets the medium image of the banner with the same index, or its full
			// source when medium is empty.
			for(int i = 0 ; i < bannerItems.size(); i++){  
				if(!TextUtils.isEmpty(bannerItems.get(i).getFeatured_image().getMedium())){
					imageLoader.displayImage(bannerItems.get(i).getFeatured_image().getMedium(), holder.circleImages[i], options);
		        }else{
		        	imageLoader.displayImage(bannerItems.get(i).getFeatured_image().getSource(), holder.circleImages[i], options);
		        }
		    }
			// The caption starts with the first banner's title, so bannerItems must hold at least
			// one entry.
			holder.circleTitle.setText(bannerItems.get(0).getTitle());
			holder.banner.setItemInfoList(bannerItems);
			// Scrolling starts only when the banner's flag says it is not running, so binding the
			// row again does not start it twice.
			if (!holder.banner.autoScroll) {
				holder.banner.startAutoScroll();
			}
			break;
		case TYPE_TOPIC:
			// Same one-row shift as getCount: with banners set, row 1 shows topic 0.
			int index = bannerItems != null ? position -1 : position;
			Institution item = topicItems.get(index);
			holder.title.setText(item.getTitle());
			holder.title.setSelected(true);//实现滚动显示 
			// Only literal p tags are removed; any other markup in the excerpt stays in the text.
			holder.content.setText(item.getExcerpt().replace("<p>", "").replace("</p>", ""));
			// Keeps the text before the first T, so a timestamp of the form date T time shows only
			// its date part; the value must contain a T.
			String date = item.getDate().substring(0, item.getDate().indexOf("T"));
			holder.date.setText(date);
			// Joining with an empty string turns the count into text.
			holder.num.setText(item.getTotal_comments()+"");
			// Prefers the thumbnail address and falls back to the full source when it is null or
			// empty.
			if(!TextUtils.isEmpty(item.getFeatured_image().getThumbnail())){
                imageLoader.displayImage(item.getFeatured_image().getThumbnail(), holder.image, options);
            }else{
            	imageLoader.displayImage(item.getFeatured_image().getSource(), holder.image, options);
            }
			holder.author.setText(item.getAuthor().getNickname());
			break;
		}
		
		return convertView;
	}
	
	/**
	 * 获取话题
	 * @return
	 */
	public List<Institution> getTopics() {
		
		return topicItems;
	}
	
	/**
	 * 更新项
	 * @param topics
	 * @param banners
	 * @param isClear
	 */
	public void updateItems(List<Institution> topics, List<Institution> banners, boolean isClear){
		
		// Appending needs topics already set by an earlier call with isClear true. Banners are
		// replaced even when appending, so passing null removes the banner row and moves every
		// topic up one position.
		if (!isClear) {
			topicItems.addAll(topics);
		} else {
			topicItems = topics;
		}
		this.bannerItems = banners;
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		
		// Only position 0 can be the banner, and only while a banner list is set.
		return position == 0 && bannerItems != null ? TYPE_BANNER : TYPE_TOPIC;
	}

	@Override
	public int getViewTypeCount() {
		
		// Must equal the number of distinct TYPE values, since the list sizes its recycling pools
		// from it.
		return 2;
	}
	
	/**回调接口*/
	public interface BannerCallback {		
		public void onBannerSelected();
		
		public void onBannerClick();
	}
	
	/**自定义OnPageTouchListener*/
	private class PageTouchListener implements OnTouchListener {
		/**位置下标*/
		private int position;
		
		public PageTouchListener(int position) {
			
			this.position = position;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			return false;
		}
	}
	
	/**视图持有者*/
	private final class TopicHolder {
		/**封面图像*/
		private ImageView image;
		/**标题*/
		private TextView title;
		/**摘录*/
		private TextView content;
		/**日期*/
		private TextView date;
		/**评论数*/
		private TextView num;
		/**作者*/
		private TextView author;
		/**位图集合*/
		private BannerLayout banner;
		/**位图标题所在布局*/
		private LinearLayout circleLayout;
		/**位图图像数组*/
		private ImageView[] circleImages;
		/**标题*/
		private TextView circleTitle;
	}
}
