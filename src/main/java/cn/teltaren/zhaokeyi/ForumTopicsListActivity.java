/*
 * Lists the Institution items of the Category passed in the "topics" extra in a pull-to-refresh
 * list titled with the category name, and opens TopicsDetailActivity for a tapped row. The first
 * refresh is posted 500 ms after creation through a Handler, and later pulls go through
 * ForumRefreshListener. LoadTopicsCallback feeds each page into the TopicAdapter and advances the
 * shared offset, using replaceOnLoad to choose between replacing and appending items.
 */
package cn.teltaren.zhaokeyi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.adapter.TopicAdapter;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.model.Category;
import cn.teltaren.zhaokeyi.model.Institution;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ForumTopicsListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageView backButton;

	private TextView titleView;

	Category category;

	PullToRefreshListView listView;
	
	/*topics adapter*/
	TopicAdapter adapter;

    /*当页面数据为空时，显示的布局*/
    private View emptyView;
    
	/**
	 * offset counts the items already received and grows by pageSize after each non-empty page,
	 * e.g. 0, then 10, then 20.
	 */
	int pageSize = 10;
	
	int offset = 0;
	
    private Handler handler = new Handler();
	
	/**
	 * When true, the next loaded page replaces the adapter's items; when false, it is appended to
	 * them.
	 */
	boolean replaceOnLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum_topics_list);
		initViews();
		//延迟500毫秒后执行刷新
        handler.postDelayed(new ForumRefreshRunnable(ForumTopicsListActivity.this), 500);
	}

	private void initViews() {
		category = (Category) getIntent().getSerializableExtra("topics");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		emptyView = inflater.inflate(R.layout.blank_page,null);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(category.getName());
		listView = (PullToRefreshListView) findViewById(R.id.forum_topics_list);
		listView.getRefreshableView().setOnItemClickListener(this);
		listView.setOnItemClickListener(this);
		adapter = new TopicAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new ForumRefreshListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// The list position is one higher than the adapter index because the pull-to-refresh
		// header takes the first row, so position 1 opens topic 0.
		Institution topic = adapter.getTopics().get(position-1);
		if (topic != null) {
			intent.putExtra("topics", topic);
			intent.setClass(ForumTopicsListActivity.this, TopicsDetailActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 加载话题
	 */
	final class LoadTopicsCallback extends ResultCallback<List<Institution>> {
		@Override
		public void onSuccess(List<Institution> list) {
			if (list != null && list.size() > 0) {
				adapter.empty = false;//set not empty
				if (replaceOnLoad) {
					adapter.updateItems(list, null, true);
				} else {
					adapter.updateItems(list, null, false);
				}
				offset = offset + pageSize;
			} else if (offset == 0) {
				adapter.empty = true;
				listView.setEmptyView(emptyView);
			} 
			listView.onRefreshComplete();
		}

		@Override
		public void onError(String errorMsg) {
			// Any error shows the empty view, even when earlier pages are already listed.
			adapter.empty = true;
			listView.setEmptyView(emptyView);
			listView.onRefreshComplete();
		}
	}

}
