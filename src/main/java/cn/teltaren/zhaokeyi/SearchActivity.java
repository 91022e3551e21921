/*
 * Searches institutions in one city and shows the results in a pull-to-refresh list. initViews
 * picks the city from the launching "sign" extra, wires the list to SearchRefreshListener and the
 * input box to SearchEditorActionListener, and those trigger requests whose results arrive in
 * SearchResultCallback. That callback shares pageSize, offset and firstLoad with the activity to
 * page through results. Tapping a row opens InstitutionsDetailActivity for it.
 */
package cn.teltaren.zhaokeyi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.adapter.InstitutionAdapter;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.model.Category;
import cn.teltaren.zhaokeyi.model.Institution;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**搜索机构activity
 * 
 *
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	EditText searchEdit;
	ProgressDialog progressDialog;
	private PullToRefreshListView searchList;
	private InstitutionAdapter adapter;
	private View emptyView;
	int pageSize;
	int offset;
	String keyword=" ";
	int cityId;
	private Category city;
	private TextView cancelView;
	private LinearLayout mainLayout;
	String sign;

	boolean firstLoad = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);


		initViews();
	}

	private void initViews() {
		Intent intent=this.getIntent();
		sign=intent.getStringExtra("sign");
		pageSize=10;
		offset=0;
		// The "sign" extra must be present: "class" reads the application's default city, and any
		// other value reads the last matched city.
		if (sign.equals("class")) {
			city = GoodTeacherApplication.getInstance().getDefaultCity();
		} else {
			city = GoodTeacherApplication.getInstance().getLastMatchedCity();
		}
		// If that city is unset, the ID comes from the application's selected city instead.
		if(city!=null){
			cityId=city.getID();
		}else{
			cityId=GoodTeacherApplication.getInstance().getSelectedCity().getID();
		}
		mainLayout = (LinearLayout) findViewById(R.id.main);
		cancelView = (TextView) findViewById(R.id.cancel);
		cancelView.setOnClickListener(this);

		emptyView = LayoutInflater.from(this).inflate(R.layout.blank_page, null);
		searchList = (PullToRefreshListView) findViewById(R.id.search_list);
		searchList.getRefreshableView().setOnItemClickListener(this);
		adapter = new InstitutionAdapter(this);
		searchList.setAdapter(adapter);

		searchList.setOnRefreshListener(new SearchRefreshListener(this));

		searchEdit=(EditText) findViewById(R.id.search_edit);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));



	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			finish();
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are shifted by one because the pull-to-refresh list counts its header row
		// ahead of the adapter's items, so row 1 is item 0.
		Institution institution = adapter.getItems().get(position-1);
		if (institution != null) {
			Intent intent = new Intent();
			intent.setClass(this, InstitutionsDetailActivity.class);
			intent.putExtra("institutions", institution);
			startActivity(intent);
		}
	}

	final class SearchResultCallback extends ResultCallback<List<Institution>> {
		@Override
		public void onSuccess(List<Institution> result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (result != null && result.size() > 0) {
				adapter.empty = false;
				mainLayout.setBackgroundColor(Color.WHITE);
				if (firstLoad) {
					adapter.updateItems(result, true);
				} else {
					adapter.updateItems(result, false);
				}

				// Offset advances only on a non-empty page, e.g. 0 then 10 then 20 with pageSize
				// 10, so the next request starts after the rows already shown.
				offset += pageSize;
			} else {
				// An empty reply on the first page shows the blank view; an empty later page keeps
				// the rows already listed.
				if (offset == 0) {
					adapter.empty = true;
					searchList.setEmptyView(emptyView);
				}

			}

			searchList.onRefreshComplete();
		}

		@Override
		public void onError(String errorMessage) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			adapter.empty = true;
			searchList.setEmptyView(emptyView);
			searchList.onRefreshComplete();
		}
	}
}
