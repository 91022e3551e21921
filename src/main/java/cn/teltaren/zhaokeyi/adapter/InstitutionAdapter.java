/*
 * Feeds a list view with one row per Institution and reuses inflated rows through a holder stored
 * as the view tag. getView turns each item's HTML excerpt into subtitle, score, star rating and
 * tag text. It loads a cover image through the shared Universal Image Loader with one placeholder,
 * and shows a badge and a sign-up count. updateItems either replaces the backing list or appends
 * to it, then notifies the view, and the public empty flag alone decides what isEmpty reports.
 */
package cn.teltaren.zhaokeyi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.model.Institution;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 机构适配器
 * 
 */
public class InstitutionAdapter extends BaseAdapter {
		
	/**
	 * Backing list, null until updateItems first runs; the count methods treat null as zero rows.
	 */
	private List<Institution> items;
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
	
	/**
	 * the constructor and init parameters
	 * @param context
	 */
	public InstitutionAdapter(Context context) {
		
		this.context = context;			
		inflater = LayoutInflater.from(context);	
		
		// The same placeholder covers loading, an empty address and a failed load; RGB_565 stores
		// two bytes per pixel, and images are cached both in memory and on disk.
		options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.public_institutions_default) 
		.showImageForEmptyUri(R.drawable.public_institutions_default)
        .showImageOnFail(R.drawable.public_institutions_default) 
        .cacheInMemory(true)
        .cacheOnDisc(true) 
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
	}
	
	@Override
	public boolean isEmpty() {
		
		// Returns the caller's flag instead of checking the list, so a list view shows its empty
		// view only when empty is true, whatever the item count.
		return empty;
	}
	
	@Override
	public int getCount() {
		
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		InstitutionHolder holder;		
		// Read before any null check on items; this is reached only with a list set, because
		// getCount returns 0 until then.
		Institution item = items.get(position);
		if(convertView == null){
			holder = new InstitutionHolder();
			convertView = inflater.inflate(R.layout.item_institutions, null);
			holder.authentication = (ImageView) convertView.findViewById(R.id.authentication);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subTitle=(TextView)convertView.findViewById(R.id.sub_title);
			holder.score = (TextView) convertView.findViewById(R.id.score);
			holder.tagText = (TextView) convertView.findViewById(R.id.tag_txt);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
			// Limits the bar's range to 5, the scale the parsed score is read on.
			holder.ratingBar.setMax(5);
			holder.number = (TextView) convertView.findViewById(R.id.number);			
			convertView.setTag(holder);
		}else{		
			holder = (InstitutionHolder) convertView.getTag();
		}
		holder.title.setText(item.getTitle());
		holder.title.setSelected(true);//实现滚动显示 
		//解析摘录中的段落：第一段副标题，第二段评分，第三段标签
		Document document = Jsoup.parse(item.getExcerpt());
		// Only p elements count, in document order: "<p>Piano</p><p>4.5</p><p>Kids</p>" gives
		// subtitle "Piano", rating 4.5 with score text "4.5分", and tag "Kids"; paragraphs past the
		// third are ignored.
		Elements paragraphs = document.getElementsByTag("p");
		// A recycled row drops the previous item's values, which a shorter excerpt leaves.
		holder.subTitle.setText("");
		holder.score.setText("");
		holder.ratingBar.setRating(0);
		holder.tagText.setText("");
		for(int i=0;i<paragraphs.size();i++){
			if(i==0){
				holder.subTitle.setText(paragraphs.get(0).text());
			}
			if(i==1){
				// A second paragraph that is not a number leaves the rating empty.
				try {
					float score = Float.parseFloat(paragraphs.get(1).text());
					holder.ratingBar.setRating(score);
				} catch (NumberFormatException e) {
				}
				// The score text is set from the raw paragraph even when parsing failed, so
				// non-numeric text still appears with the suffix.
				holder.score.setText(paragraphs.get(1).text()+"分");
			}
			if(i==2){
				holder.tagText.setText(paragraphs.get(2).text());
				holder.tagText.setSelected(true);//实现滚动显示 
			}
		}
		// Prefers the thumbnail address and falls back to the full source when the thumbnail is
		// null or empty.
		if(!TextUtils.isEmpty(item.getFeatured_image().getThumbnail())){
            imageLoader.displayImage(item.getFeatured_image().getThumbnail(), holder.image, options);
        }else{
        	imageLoader.displayImage(item.getFeatured_image().getSource(), holder.image, options);
        }
		// Both branches set visibility so a recycled row never keeps the previous item's badge.
		if(item.isPost_tag()){
			holder.authentication.setVisibility(View.VISIBLE);
		}else{
			holder.authentication.setVisibility(View.GONE);
		}
		holder.number.setText(item.getTotal_comments()+"人报名");
		
		return convertView;
	}

	/**
	 * 获取当前列表
	 * @return
	 */
	public List<Institution> getItems() {
		
		return items;
	}
	
	/**
	 * 更新列表
	 * @param list
	 * @param isClear
	 */
	public void updateItems(List<Institution> list, boolean isClear){
		
		// Appending needs a list already set by an earlier call with isClear true; replacing keeps
		// the caller's list object itself, so its later changes show on the next notify.
		if (!isClear) {
			items.addAll(list);
		} else {
			items = list;
		}
		notifyDataSetChanged();
	}
	
	/**视图持有者*/
	private final class InstitutionHolder{
		/**认证图像*/
		private ImageView authentication;
		/**封面图像*/
		private ImageView image;
		/**标题*/
		private TextView title;
		/**副标题*/
		private TextView subTitle;
		/**分数等级*/
		private RatingBar ratingBar;
		/**分数*/
		private TextView score;
		/**标签*/
		private TextView tagText;
		/**报名人数*/
		private TextView number;
		
	}
}
