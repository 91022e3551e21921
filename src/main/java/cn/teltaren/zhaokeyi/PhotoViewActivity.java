/*
 * Shows a swipeable gallery of the Attachment list passed in the "images" intent extra, with a
 * page counter. initData must run before initViews, because the counter and PhotoPagerAdapter both
 * read photos.size(). PhotoPagerAdapter builds one PhotoView per page and loads its source through
 * the shared ImageLoader. PageChangeListener updates the counter as pages change.
 */
package cn.teltaren.zhaokeyi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import uk.co.senab.photoview.PhotoView;

import cn.teltaren.zhaokeyi.model.Attachment;
import cn.teltaren.zhaokeyi.widget.HackyViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PhotoViewActivity extends BaseActivity implements OnClickListener{
	private ViewPager viewPager;
	private List<Attachment> photos;
	private ImageView backButton;
	private TextView pageNumber,otherInfos;
	 /**
	  * Both fields are static and shared by all instances, and displayOptions is rebuilt on every
	  * onCreate.
	  */
	 private static ImageLoader imageLoader = ImageLoader.getInstance();
     private static DisplayImageOptions displayOptions;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		initData();
		initViews();
	}

	private void initViews() {
		
		backButton = (ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(this);
		pageNumber = (TextView)findViewById(R.id.num);
		// The counter starts at page 1 to match setCurrentItem(0); with three photos it reads
		// "1/3".
		pageNumber.setText("1/"+photos.size());
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new PhotoPagerAdapter());
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	private void initData() {
		
    	displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.public_institutions_default) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.public_institutions_default) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.public_institutions_default) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.build();
		// The extra is cast unchecked to List<Attachment>, so the sender must put a Serializable
		// list under the "images" key.
		photos = (List<Attachment>) getIntent().getSerializableExtra("images");
		
		
	}

	private  final class PhotoPagerAdapter extends PagerAdapter{
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page's view is built when the pager asks for it and removed in destroyItem, so
			// only the pages the pager keeps alive hold a PhotoView.
			return createPhotoView(container, position);
		}
		@Override
		public int getCount() {
			return photos.size();
		}

		public View createPhotoView(final ViewGroup container, final int position) {
			PhotoView photoView = new PhotoView(container.getContext());
			// Loading happens asynchronously; the placeholder drawable stays until the image
			// arrives and remains if loading fails.
			imageLoader.displayImage(photos.get(position).getSource(), photoView, displayOptions);
			
			// The view is added to the container here, and the same object is returned as the page
			// key, which isViewFromObject compares by identity.
			container.addView(photoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	private final class PageChangeListener implements OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// position is zero-based, so selecting the third of five pages shows "3/5".
			pageNumber.setText((position+1)+"/"+photos.size());
			
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
}
