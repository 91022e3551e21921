/*
 * Shows the detail page for the Institution passed in the intent extra "institutions", which may
 * also be a teacher. onCreate reads that object and fills the header from its title, excerpt, tag
 * flag, featured image and HTML content. It then shows a blocking progress dialog and requests
 * post meta. DetailCallback stores the returned TeacherInfo in detail, fills address, phone,
 * features, per-category scores and certificate, and then requests the post's media.
 * PhotosCallback closes the dialog and keeps the photo list. The map, phone and picture taps read
 * detail and photos, so they do nothing until those requests have come back.
 */
package cn.teltaren.zhaokeyi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.Attachment;
import cn.teltaren.zhaokeyi.model.Institution;
import cn.teltaren.zhaokeyi.model.TeacherInfo;
import cn.teltaren.zhaokeyi.widget.TakePhonePopup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class InstitutionsDetailActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backImage;
	private TextView institutionsTitle;
	private TextView subTitle;
	private TextView scoreText;
	private ImageView imageView;
	private TextView addressText;
	private TextView phoneText;
	private TextView featureText;
	private TextView contentText;
	private Button applyButton;
	private TextView environmentText;
	private TextView teacherText;
	private TextView serviceText;
	private TextView priceText;
	private ImageView authenticationImage;
	private RatingBar ratingBar;

	private DisplayImageOptions imageOptions;
	/**
	 * Set in initData; initViews and the meta request both read it, so initData must run first.
	 */
	Institution institution;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private RelativeLayout phoneLayout;
	private RelativeLayout addressLayout;
	private ProgressDialog progressDialog;
	private TakePhonePopup callPopup;
	/**
	 * Null until DetailCallback succeeds, which is why the address and phone taps check it.
	 */
	TeacherInfo detail;
	/**
	 * Only ever assigned a non-empty list, so it stays null when the media request fails or
	 * returns nothing.
	 */
	private List<Attachment> photos;
	private TextView numText;
	private RelativeLayout pictureLayout;
	private TakePhonePopup applyPopup;
	private LinearLayout topLayout;
	private TextView titleText;
	private TextView certText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_institution_detail);
		// initViews reads institution and imageOptions, so initData has to come first.
		initData();
		initViews();
		// The dialog stays up through both chained requests: it closes when the photo request ends
		// or when either request fails.
		progressDialog = ProgressDialog.show(this, "", "请稍后");
		WordpressApi.fetchPostMeta(new DetailCallback(), institution.getID());
	}

	private void initViews() {
		// apply button
		applyButton = (Button)findViewById(R.id.apply);
		applyButton.setOnClickListener(this);
		
		// setOnClickListener above makes the button clickable again, so disabling it for a
		// "closed" comment status has to come after the listener is set.
		if("closed".equals(institution.getComment_status())){
			applyButton.setTextColor(Color.GRAY);
			applyButton.setClickable(false);
		}
		
		initPopups();
		
		pictureLayout= (RelativeLayout)findViewById(R.id.picture_layout);
		pictureLayout.setOnClickListener(this);
		
		titleText = (TextView)findViewById(R.id.title);
		
		// Only a teacher puts its title in the top bar; otherwise the bar keeps the text from the
		// layout.
		if(institution.isTeacher()){
			titleText.setText(institution.getTitle());
		}
		
		certText = (TextView)findViewById(R.id.cert_txt);
		numText = (TextView)findViewById(R.id.num);
		institutionsTitle = (TextView)findViewById(R.id.institutions_title);
		subTitle = (TextView)findViewById(R.id.sub_title);
		scoreText = (TextView)findViewById(R.id.score);
		imageView = (ImageView)findViewById(R.id.imageview);
		addressText = (TextView)findViewById(R.id.address);
		phoneText = (TextView)findViewById(R.id.phone);
		featureText = (TextView)findViewById(R.id.feature);
		contentText = (TextView)findViewById(R.id.content);
		authenticationImage = (ImageView)findViewById(R.id.authentication);
		environmentText = (TextView)findViewById(R.id.enviroment);
		teacherText = (TextView)findViewById(R.id.teacher);
		serviceText = (TextView)findViewById(R.id.service);
		priceText = (TextView)findViewById(R.id.price);
		ratingBar = (RatingBar)findViewById(R.id.ratingbar);
		backImage = (ImageView)findViewById(R.id.back);
		backImage.setOnClickListener(this);
		// phone address
		phoneLayout = (RelativeLayout)findViewById(R.id.phone_layout);
		phoneLayout.setOnClickListener(this);
		addressLayout = (RelativeLayout)findViewById(R.id.address_layout);
		addressLayout.setOnClickListener(this);
		topLayout = (LinearLayout)findViewById(R.id.top_layout);
		institutionsTitle.setText(institution.getTitle());
		// The excerpt must hold at least two p elements: the first is the subtitle, the second a
		// score. For example, "<p>Art school</p><p>4.5</p>" gives subtitle "Art school", score
		// text "4.5分" and a 4.5 rating.
		String htmlStr = institution.getExcerpt();
		Document doc = Jsoup.parse(htmlStr);
		Elements paragraphs = doc.getElementsByTag("p");
		subTitle.setText(paragraphs.get(0).text());
		scoreText.setText(paragraphs.get(1).text()+"分");//score

		// A score that is not a number leaves the rating empty.
		try {
			ratingBar.setRating(Float.parseFloat(paragraphs.get(1).text()));
		} catch (NumberFormatException e) {
		}
		if(institution.isPost_tag()){
			authenticationImage.setVisibility(View.VISIBLE);
		}else{
			authenticationImage.setVisibility(View.GONE);
		}
		
		// Uses the medium-size image URL and falls back to the source URL when it is empty; an
		// empty URI still gets the default drawable through imageOptions.
		if(!TextUtils.isEmpty(institution.getFeatured_image().getMedium())){
			imageLoader.displayImage(institution.getFeatured_image().getMedium(), imageView, imageOptions);
		}else{
			imageLoader.displayImage(institution.getFeatured_image().getSource(), imageView, imageOptions);
		}
		
		// The content is HTML and is rendered as styled text rather than shown as raw markup.
		contentText.setText(Html.fromHtml(institution.getContent()));
	}

	private void initPopups() {
		// Both popups are the same widget. callPopup only dials and has no second-button action,
		// while applyPopup also runs InstitutionsApplyListener from its second button; the button
		// labels are set in onClick before each show.
		callPopup = new TakePhonePopup(this);
		callPopup.setTakePhoneCallback(new CallTakePhoneListener(this));
		callPopup.setCancelCallback(null);
		
		applyPopup = new TakePhonePopup(this);
		applyPopup.setTakePhoneCallback(new CallTakePhoneListener(this));
		applyPopup.setCancelCallback(new InstitutionsApplyListener(this));
	}

	private void initData() {
		institution = (Institution)getIntent().getSerializableExtra("institutions");
		
		// One default drawable covers loading, empty URI and failure; RGB_565 stores 2 bytes per
		// pixel instead of the 4 used by ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder()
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.apply:
			// The labels are set again each time because the popup's texts are not fixed; the
			// second button fires the apply listener set in initPopups.
			applyPopup.setButtonTexts("拨打电话", "等待回拨");
			applyPopup.showAtLocation(topLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.picture_layout:
			// Because photos is only assigned a non-empty list, this check opens the viewer just
			// when at least one attachment arrived.
			if(photos!=null && photos.size()>0){
				Intent in = new Intent();
				in.setClass(this, PhotoViewActivity.class);
				// The list goes through the intent as a Serializable, so its runtime list type
				// must be serializable.
				in.putExtra("images", (Serializable)photos);
				startActivity(in);
			}
			break;
		case R.id.address_layout:
			// MapActivity splits "loc" on a comma, longitude first, so only a non-empty coordinate
			// string opens the map.
			if(detail != null && !TextUtils.isEmpty(detail.getMapxy())){
				Intent i = new Intent();
				i.setClass(this, MapActivity.class);
				i.putExtra("loc", detail.getMapxy());
				i.putExtra("address", detail.getAddress());
				i.putExtra("name", institution.getTitle());
				startActivity(i);
			}
			break;
		case R.id.phone_layout:
			if(detail != null && !TextUtils.isEmpty(detail.getPhone())){
				// The first button shows the raw number, with any comma, unlike phoneText, which
				// shows it replaced.
				callPopup.setButtonTexts(detail.getPhone(),"取消");
				callPopup.showAtLocation(topLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		}

	}
	
	private final class DetailCallback extends ResultCallback<TeacherInfo>{

		@Override
		public void onSuccess(TeacherInfo result) {
			detail = result;
			// An empty address shows the fixed "暂无地址" text; an empty phone leaves phoneText
			// unchanged.
			if(!TextUtils.isEmpty(detail.getAddress())){
				addressText.setText(detail.getAddress());
			}else{
				addressText.setText("暂无地址");
			}
			
			if(!TextUtils.isEmpty(detail.getPhone())){
				// A comma separates the extension, and every comma is replaced: "010-1234,56" is
				// shown as "010-1234转56".
				if(detail.getPhone().contains(",")){
					phoneText.setText(detail.getPhone().replace(",", "转"));
				}else{
					phoneText.setText(detail.getPhone());
				}
			}
			
			if(!TextUtils.isEmpty(detail.getFeature())){
				// Features arrive comma-separated and are shown separated by spaces.
				String str = detail.getFeature().replace(",", " ");
				featureText.setText(str);
			}
			
			if(!TextUtils.isEmpty(detail.getScore_single())){
				// The string must hold four comma-separated values in the order environment,
				// teachers, service, price; "4,5,3,4" gives "环境 4", "师资 5", "服务 3", "价格 4".
				String[] scores = detail.getScore_single().split(",");
				environmentText.setText("环境 "+scores[0]);
				teacherText.setText("师资 "+scores[1]);
				serviceText.setText("服务 "+scores[2]);
				priceText.setText("价格 "+scores[3]);
			}
			if(!TextUtils.isEmpty(detail.getCert())){
				certText.setText(detail.getCert());
			}
			// Media is fetched only after meta succeeds, so a meta failure leaves photos null and
			// closes the dialog in onError.
			WordpressApi.fetchPostMedia(new PhotosCallback(), institution.getID());
		}

		@Override
		public void onError(String error) {
			progressDialog.dismiss();
		}
		
	}
	
	private final class PhotosCallback extends ResultCallback<List<Attachment>>{

		@Override
		public void onSuccess(List<Attachment> result) {
			// Dismissed before the check so the dialog also closes when the list is empty.
			progressDialog.dismiss();
			if(result!=null && result.size()>0){
				photos = result;
				// For example, three attachments show "3张".
				numText.setText(photos.size()+"张");
			}
		}

		@Override
		public void onError(String error) {
			progressDialog.dismiss();
		}
		
	}
	
}
