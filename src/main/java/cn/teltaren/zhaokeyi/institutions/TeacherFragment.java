/*
 * Shows the teacher list: a pull-to-refresh list backed by InstitutionAdapter and filtered by
 * city, district, subject and grade. Filter tabs open a shared OptionsPopup whose contents depend
 * on filterType, and picking an item stores the choice and calls reload. The city button opens a
 * city picker, and its result resets the other filters before reloading. reload and loadMore both
 * request from WordpressApi and hand the result to TeacherCallback, which replaces or appends
 * adapter items according to refreshing and advances offset by pageSize after each non-empty page.
 * InitRunnable, LastItemListener and RefreshListener drive the first load and later paging through
 * the package-visible fields.
 */
package cn.teltaren.zhaokeyi.institutions;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.GoodTeacherApplication;
import cn.teltaren.zhaokeyi.InstitutionsDetailActivity;
import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.SearchActivity;
import cn.teltaren.zhaokeyi.SelectCityActivity;
import cn.teltaren.zhaokeyi.adapter.InstitutionAdapter;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.Category;
import cn.teltaren.zhaokeyi.model.Institution;
import cn.teltaren.zhaokeyi.util.DialogUtil;
import cn.teltaren.zhaokeyi.widget.OptionsPopup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TeacherFragment extends Fragment implements
		View.OnClickListener,AdapterView.OnItemClickListener{

	private TextView searchEdit;
	private ProgressDialog progressDialog;
	private TextView allCityText;
	private TextView subjectText;
	private TextView gradeText;
	/**
	 * InitRunnable, RefreshListener and LastItemListener read and write the package-visible
	 * fields.
	 */
	PullToRefreshListView listView;
	InstitutionAdapter adapter;
	TextView cityText;
	private LinearLayout tabLayout;
	private OptionsPopup popup;
	Category selectedCity;
	private RelativeLayout gradeLayout;
	Category selectedGrade;
	private RelativeLayout subjectLayout;
	Category selectedSubject;
	List<Category> districts;
	private RelativeLayout allCityLayout;
	Category selectedDistrict;
	/**
	 * Records which filter list the popup currently shows, as one of the TYPE_ constants;
	 * onItemClick uses it to decide which selection a tap sets.
	 */
	private int filterType;
	public static final int TYPE_CITY = 0;
	public static final int TYPE_SUBJECT = 1;
	public static final int TYPE_GRADE = 2;
	public static final int TYPE_DISTRICT = 3;
	public static final int TYPE_SORT = 4;
	public static final int TYPE_OTHER = 5;
	private Resources resources;
	private View rootView;
	private View blankView;
	/**
	 * offset is the index of the next page to request. It grows only in TeacherCallback, by
	 * pageSize for each non-empty page, and reload resets it to 0.
	 */
	int pageSize = 10;
	int offset = 0;
	private Handler handler = new Handler();
	GoodTeacherApplication app = GoodTeacherApplication.getInstance();
	/**
	 * True while a reload is pending, so its response replaces the adapter's items; loadMore
	 * clears it so that results are appended.
	 */
	private boolean refreshing = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is built once and reused across onCreateView calls, so the views,
		// listeners and first load are set up only once.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_find_teacher, null);
			initViews(rootView);
			scheduleInit();
		}
		// A reused root view may still be attached to its old container, and a view cannot have
		// two parents, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if(parent != null){
			parent.removeView(rootView);
		}
		
		return rootView;	
	}

	private void scheduleInit() {
		// The first load runs 500 ms after the root view is first created.
		handler.postDelayed(new InitRunnable(this), 500);		
	}

	private void initViews(View view){
		   pageSize = 10;
		   offset = 0;
		   resources = getResources();
		   allCityText = (TextView) view.findViewById(R.id.all_city);
		   subjectText = (TextView) view.findViewById(R.id.subject);
		   gradeText = (TextView) view.findViewById(R.id.grade);
		   searchEdit = (TextView) view.findViewById(R.id.search_edit);
		   searchEdit.setOnClickListener(this);
		   LayoutInflater inflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   blankView = inflater.inflate(R.layout.blank_page, null);
		   tabLayout = (LinearLayout) view.findViewById(R.id.tab);
		   listView = (PullToRefreshListView) view
						.findViewById(R.id.institutions_list);
		   listView.setOnItemClickListener(new ListItemClickListener());
		   // RefreshListener handles pull gestures, and LastItemListener loads the next page when
		   // the last row becomes visible.
		   listView.setOnRefreshListener(new RefreshListener(this));		
		   listView.setOnLastItemVisibleListener(new LastItemListener(this));
		   adapter = new InstitutionAdapter(getActivity());
		   listView.setAdapter(adapter);
		   cityText = (TextView) view.findViewById(R.id.city);
		   cityText.setOnClickListener(this);
		   gradeLayout = (RelativeLayout) view
					.findViewById(R.id.grade_layout);
		   gradeLayout.setOnClickListener(this);
		   subjectLayout = (RelativeLayout) view
					.findViewById(R.id.subject_layout);
		   subjectLayout.setOnClickListener(this);
		   allCityLayout = (RelativeLayout) view
					.findViewById(R.id.all_city_layout);
		   allCityLayout.setOnClickListener(this);
		   createFilterPopup();
	}
	
	private void createFilterPopup() {
		// The fragment is the popup's item-click listener, so taps in the popup arrive in
		// onItemClick.
		popup = DialogUtil.createFilterPopup(getActivity(), new PopupDismissListener(),this);
	}
	
	private final class PopupDismissListener implements
			PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			// When the popup closes, all three tab highlights set in onClick are cleared.
			gradeLayout.setBackgroundDrawable(new ColorDrawable(resources
					.getColor(android.R.color.transparent)));
			subjectLayout.setBackgroundDrawable(new ColorDrawable(resources
					.getColor(android.R.color.transparent)));
			allCityLayout.setBackgroundDrawable(new ColorDrawable(resources
					.getColor(android.R.color.transparent)));
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.search_edit:
			intent.setClass(getActivity(), SearchActivity.class);
			intent.putExtra("sign", "class");
			startActivity(intent);
			break;
		case R.id.city:
			intent.setClass(getActivity(), SelectCityActivity.class);
			intent.putExtra("location", "class");
			// Request code 100 is matched in onActivityResult.
			startActivityForResult(intent, 100);
			break;
		case R.id.all_city_layout:
			// Fills the popup with the districts loaded for the current city; filterType tells
			// onItemClick to treat taps as district picks.
			filterType = TYPE_CITY;
			allCityLayout.setBackgroundColor(resources
					.getColor(R.color.pop_gray_bg));
			popup.getAdapter().setTags(districts);
			popup.show(tabLayout);
			break;
		case R.id.subject_layout:
			filterType = TYPE_SUBJECT;
			subjectLayout.setBackgroundColor(resources
					.getColor(R.color.pop_gray_bg));
			popup.getAdapter().setTags(TermRegistry.subjects);
			popup.show(tabLayout);

			break;
		case R.id.grade_layout:
			filterType = TYPE_GRADE;
			gradeLayout.setBackgroundColor(resources
					.getColor(R.color.pop_gray_bg));
			popup.getAdapter().setTags(TermRegistry.grades);
			popup.show(tabLayout);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 100:
			if (data != null) {
				selectedCity = (Category) data
						.getSerializableExtra("city");
				// A new city resets the district to the first entry of that city's list and clears
				// subject and grade. The entry named "全部" is then marked selected in every list so
				// the popups match.
				if (selectedCity != null) {
					cityText.setText(selectedCity.getName());
					districts = app.getSubCategories(selectedCity);
					// Requires the new city to have at least one district entry.
					selectedDistrict = districts.get(0);
					selectedSubject = null;
					selectedGrade = null;
					allCityText.setText("地区");
					subjectText.setText("科目");
					gradeText.setText("年级");
					for (Category category : TermRegistry.grades) {
						if(category.getName().equals("全部")){
							category.setSelected(true);
						}else{
							category.setSelected(false);
						}
					}
					for (Category category : TermRegistry.subjects) {
						if(category.getName().equals("全部")){
							category.setSelected(true);
						}else{
							category.setSelected(false);
						}
					}
					for (Category category : districts) {
						if(category.getName().equals("全部")){
							category.setSelected(true);
						}else{
							category.setSelected(false);
						}
					}
					progressDialog = ProgressDialog.show(getActivity(),
							"", "请稍后...");
					reload();
				}
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the list that onClick put into the popup for the same filterType, so
		// the two must stay in step.
		switch (filterType) {
		case TYPE_CITY:
			if (districts != null) {
				selectedDistrict = districts.get(position);
				allCityText.setText(selectedDistrict
						.getName());
				popup.getAdapter().selectOnly(position);
			}
			break;

		case TYPE_SUBJECT:
			if (TermRegistry.subjects != null) {
				selectedSubject = TermRegistry.subjects.get(position);
				subjectText.setText(selectedSubject
						.getName());
				popup.getAdapter().selectOnly(position);
			}
			break;

		case TYPE_GRADE:
			if (TermRegistry.grades != null) {
				selectedGrade = TermRegistry.grades.get(position);
				gradeText.setText(selectedGrade.getName());
				popup.getAdapter().selectOnly(position);
			}
			break;
		}
		// Every tap closes the popup and reloads from the first page behind a progress dialog,
		// even when filterType matches no case.
		popup.dismiss();
		progressDialog = ProgressDialog.show(getActivity(), "", "请稍后...");
		reload();
	}
	
	final void reload() {
		refreshing = true;
		pageSize = 10;
		offset = 0;
		// The first page is always requested at offset 0 with size 10, and the callback then moves
		// offset to 10.
		WordpressApi.fetchPostsByCategoryIds(new TeacherCallback(), 10,
				0, selectedCity, selectedDistrict, selectedSubject, selectedGrade);
	}
	
	final void loadMore() {
		refreshing = false;
		// offset is not advanced here because the previous successful page already moved it; for
		// example, after the first page this request starts at 10.
		WordpressApi.fetchPostsByCategoryIds(new TeacherCallback(), pageSize,
				offset, selectedCity, selectedDistrict, selectedSubject, selectedGrade);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen"); // 友盟统计所用
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");

	}
	
	final class TeacherCallback extends ResultCallback<List<Institution>>{
		@Override
		public void onSuccess(List<Institution> datas) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// A non-empty page replaces the items after a reload or is appended after loadMore,
			// then offset moves past it, for example from 10 to 20.
			if (datas != null && datas.size() > 0) {
				adapter.empty = false;
				if (refreshing)
					adapter.updateItems(datas, true);
				else
					adapter.updateItems(datas, false);
				offset += pageSize;
			} else {
				// An empty page shows the blank view only for the first page; an empty later page
				// leaves the loaded rows in place.
				if (offset == 0) {
					adapter.empty = true;
					listView.setEmptyView(blankView);
				}
			}
			// Stops the pull-to-refresh indicator after success or an empty page; onError stops it
			// too.
			listView.onRefreshComplete();
		}
		@Override
		public void onError(String message) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Any error resets paging and marks the list empty, so the next loadMore requests
			// offset 0.
			offset = 0;
			adapter.empty = true;
			listView.setEmptyView(blankView);
			listView.onRefreshComplete();
		}
	}
	
	private final class ListItemClickListener implements AdapterView.OnItemClickListener{
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
				// The list's first row is the pull-to-refresh header
				Institution institution = adapter.getItems().get(position - 1);
				if (institution != null) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), InstitutionsDetailActivity.class);
					intent.putExtra("institutions", institution);
					startActivity(intent);
				}	
		}
	}
	
}
