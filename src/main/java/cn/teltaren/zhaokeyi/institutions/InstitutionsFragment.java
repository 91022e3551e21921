/*
 * Shows a list of institutions for the chosen city and filters. It builds one row view per result
 * into a LinearLayout instead of using an adapter-backed list. onResume calls reload, which resets
 * paging and asks WordpressApi for the first page; loadMore advances offset by pageSize and then
 * requests the next page. Each response goes to InstitutionsCallback, which clears the rows when
 * offset is zero, appends the new rows and toggles the empty view. The shared offset field decides
 * whether a response replaces the list or extends it, so offset must be set before each request.
 */
package cn.teltaren.zhaokeyi.institutions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.GoodTeacherApplication;
import cn.teltaren.zhaokeyi.InstitutionsDetailActivity;
import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.Category;
import cn.teltaren.zhaokeyi.model.Institution;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class InstitutionsFragment extends Fragment {
	/**
	 * Page length and start index for the next request; an offset of 0 means the next response
	 * replaces all rows.
	 */
	private int pageSize = 10;
	private int offset = 0;
	private ProgressDialog progressDialog;
	private LayoutInflater inflater;
	public Category selectedSubject;
	public Category selectedGrade;
	public Category selectedDistrict;
	public  Category selectedCity ;
	private LinearLayout listLayout;
	private View itemView;
	/**
	 * Optional hook, set by setListener, that is invoked before each response is rendered, on
	 * success and on error.
	 */
	private ActionCallback listener;
	private View cachedView;
	private GoodTeacherApplication app = GoodTeacherApplication.getInstance();
	private View emptyView;
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (cachedView == null) {
			cachedView = inflater.inflate(R.layout.fragment_institutions, null);
		}
		// Each call inflates a new view, and initViews rebinds listLayout and emptyView to it, so
		// rows built in earlier views are not carried over.
		View view = inflater.inflate(R.layout.fragment_institutions, null);
		initViews(view,inflater);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		reload();
	}
	public final class InstitutionsCallback extends ResultCallback<List<Institution>>{
		@Override
		public void onSuccess(List<Institution> datas) {
			if(listener != null){
				listener.invoke();
			}
			dismissProgress();
            // On the first page (offset 0) the old rows are dropped so the response replaces them;
            // on later pages the new rows are appended.
            if(offset == 0){
				listLayout.removeAllViews();
			}
			// Rows are built only for a non-empty result. A null or empty result shows the empty
			// view only when no rows remain.
			if(datas != null && datas.size() != 0 ){
				if(emptyView.getVisibility() == View.VISIBLE){
					emptyView.setVisibility(View.INVISIBLE);
				}
				for (int i = 0; i <datas.size(); i++) {
					// Each row gets its own click listener bound to its Institution, so tapping a
					// row opens that institution's detail screen.
					itemView = inflater.inflate(R.layout.item_institutions, null);
					Institution institution = datas.get(i);
					itemView.setOnClickListener(new ItemClickListener(institution));
					ViewHolder viewHolder = new ViewHolder();
					viewHolder.authenticationIcon = (ImageView) itemView
							.findViewById(R.id.authentication);
					viewHolder.imageView = (ImageView) itemView
							.findViewById(R.id.image);
					viewHolder.titleView = (TextView) itemView
							.findViewById(R.id.title);
					viewHolder.subtitleView = (TextView) itemView
							.findViewById(R.id.sub_title);
					viewHolder.scoreView = (TextView) itemView
							.findViewById(R.id.score);
					viewHolder.tagView = (TextView) itemView
							.findViewById(R.id.tag_txt);
					viewHolder.ratingBar = (RatingBar) itemView
							.findViewById(R.id.ratingbar);
					viewHolder.ratingBar.setMax(5);
					viewHolder.numberView = (TextView) itemView
							.findViewById(R.id.number);
					viewHolder.titleView.setText(institution.getTitle());
					viewHolder.titleView.setSelected(true);
					// The excerpt holds subtitle, score and tags as consecutive <p> elements
					Document document = Jsoup.parse(institution.getExcerpt());
					Elements elements = document.getElementsByTag("p");
					// The excerpt needs at least three <p> elements. The second drives both the
					// 5-star rating and the score text, so "4.5" shows 4.5 stars and "4.5分"; a
					// score that is not a number leaves the rating empty.
					viewHolder.subtitleView.setText(elements.get(0).text());
					try {
						viewHolder.ratingBar.setRating(Float.parseFloat(elements
								.get(1).text()));
					} catch (NumberFormatException e) {
					}
					viewHolder.tagView.setText(elements.get(2).text());
					viewHolder.tagView.setSelected(true);
					// Uses the thumbnail URL and falls back to the full-size source when the
					// thumbnail is empty or null. imageOptions shows the default drawable while
					// loading and on failure.
					if(!TextUtils.isEmpty(institution.getFeatured_image().getThumbnail())){
						imageLoader.displayImage(institution.getFeatured_image().getThumbnail(), viewHolder.imageView,imageOptions);
					}else{
						imageLoader.displayImage(institution.getFeatured_image().getSource(), viewHolder.imageView,imageOptions);
					}
					viewHolder.scoreView.setText(elements.get(1).text()
							+ "分");

					// The authentication badge is visible only for posts whose post-tag flag is
					// set, and is removed from the layout otherwise.
					if (institution.isPost_tag()) {
						viewHolder.authenticationIcon.setVisibility(View.VISIBLE);
					} else {
						viewHolder.authenticationIcon.setVisibility(View.GONE);
					}
					// Shows the total comment count with the suffix "人报名"; for example, 12 gives
					// "12人报名".
					viewHolder.numberView.setText(institution.getTotal_comments()
							+ "人报名");
					listLayout.addView(itemView);
				}
			}else{
				if(listLayout.getChildCount() == 0 && emptyView.getVisibility() == View.INVISIBLE){
					emptyView.setVisibility(View.VISIBLE);
				}
			}
			
			
		}
		@Override
		public void onError(String message) {
			dismissProgress();
            // Resetting offset makes the next check clear every row, so an error always leaves an
            // empty list, and the empty view is shown if it was invisible.
            offset = 0;
			if(listener != null){
				listener.invoke();
			}
			if(offset == 0){
				listLayout.removeAllViews();
			}
			if(listLayout.getChildCount() == 0 && emptyView.getVisibility() == View.INVISIBLE){
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Opens the detail activity for one institution, which is passed as the "institutions" extra.
	 */
	private final class ItemClickListener implements View.OnClickListener{
		private Institution institution;
		
		public ItemClickListener(Institution institution){
			this.institution = institution;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), InstitutionsDetailActivity.class);
			intent.putExtra("institutions", institution);
			startActivity(intent);
		}
		
	}
	
	/**
	 * Does nothing when no dialog exists or when it is already closed.
	 */
	public void dismissProgress(){
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	public void showProgress(){
		// Keeps the dialog in progressDialog so that dismissProgress can close it when a response
		// arrives.
		progressDialog = ProgressDialog.show(getActivity(), "",
				"请稍后...");
	}
	public void reload() {
		pageSize = 10;
		offset = 0;
		// Takes the last matched city, falling back to the user's selected city when none matched.
		app.selectDefaultCity();
		selectedCity = app.getLastMatchedCity();
		if(selectedCity == null){
			selectedCity = app.getSelectedCity();
		}
		WordpressApi.fetchPostsByCategories(
				new InstitutionsCallback(),TermRegistry.subjectArtId,pageSize,offset, selectedCity,
				selectedDistrict, selectedSubject, selectedGrade);
	}
	
	public void loadMore(){
		// Offset advances before the request, for example from 0 to 10, so the response is
		// appended instead of replacing rows. The page size sent here is fixed at 10.
		offset += pageSize;
		selectedCity = app.getLastMatchedCity();
		if(selectedCity == null){
			selectedCity = app.getSelectedCity();
		}
		WordpressApi.fetchPostsByCategories(
				new InstitutionsCallback(), TermRegistry.subjectArtId,10,offset,selectedCity,
				selectedSubject, selectedGrade ,selectedDistrict);
	}

	private final class ViewHolder {
		private ImageView authenticationIcon;
		private ImageView imageView;
		private TextView titleView;
		private TextView subtitleView;
		private TextView scoreView;
		private TextView tagView;
		private RatingBar ratingBar;
		private TextView numberView;
	}
	
	private void initViews(View view,LayoutInflater inflater){
		// The loader shows the default institution drawable while loading, for a missing URL and
		// on failure, and caches images in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.public_institutions_default)
		.showImageForEmptyUri(R.drawable.public_institutions_default)
		.showImageOnFail(R.drawable.public_institutions_default)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();	
		// Keeps the inflater so InstitutionsCallback can build a row for each result.
		this.inflater = inflater;
		listLayout = (LinearLayout) view.findViewById(R.id.list_layout);
		emptyView = view.findViewById(R.id.empty_view);
	}
	
	public void setListener(ActionCallback listener){
		this.listener = listener;
	}

}
