/*
 * Shows every tag in a pull-to-refresh grid and lets the user toggle which ones are selected, then
 * saves that choice locally. onCreate loads the previously saved selection, builds the views and
 * posts a refresh task to run after 500 ms. TagsCallback receives the tag list, marks the tags
 * whose IDs appear in the saved set and hands the list to MyTagAdapter. Item clicks keep
 * selectedTags and the adapter's flags in step. The finish button writes selectedTags back under
 * SELECTED_TAGS_KEY and returns RESULT_OK.
 */
package cn.teltaren.zhaokeyi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.adapter.MyTagAdapter;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.model.Tag;
import cn.teltaren.zhaokeyi.util2.FileUtils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MoreLabelActivity extends BaseActivity implements OnClickListener,OnItemClickListener{
	PullToRefreshGridView gridView;//标签gridView
	MyTagAdapter tagAdapter;
	private View emptyView;
	private List<Tag> tags;
	private TextView finishButton;
	private ImageView backButton;
	private Handler handler = new Handler();
	private Set<Tag> selectedTags ;
	/**用于保存已选过的标签的key**/
	private static String SELECTED_TAGS_KEY = "tag.obj";
	private RelativeLayout loadingLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_label);
		// loadSelected runs before the delayed refresh is posted, so the saved set is in place
		// when markSelected reads it.
		loadSelected();
		initViews();
		handler.postDelayed(new MoreLabelRefreshTask(MoreLabelActivity.this),
				500);
		
	}
	/**
	 * 加载已经选过的标签
	 */
	private void loadSelected() {
		// The loaded object is cast unchecked to Set<Tag>. It is whatever onClick saved under the
		// same key; a null value is handled later in markSelected.
		selectedTags = (Set<Tag>)FileUtils.loadObject(this, SELECTED_TAGS_KEY);
	}
/**
 * 初始化view
 */
	private void initViews() {
		emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.blank_page, null);
		loadingLayout =(RelativeLayout)findViewById(R.id.loading_layout);
		finishButton = (TextView) findViewById(R.id.finish);
		finishButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		//标签
		gridView = (PullToRefreshGridView) findViewById(R.id.tag_all);
		gridView.setOnItemClickListener(this);
		tagAdapter = new MyTagAdapter(this);
		gridView.setAdapter(tagAdapter);
		gridView.setOnRefreshListener(new MoreLabelRefreshListener(this));
		
		
	}
	
	/*发送请求取所有标签信息回调*/
	 final class TagsCallback extends ResultCallback<List<Tag>> {

		@Override
		public void onSuccess(List<Tag> result) {
			// tags is assigned even when the result is null or empty, which is why onItemClick
			// checks it for null.
			tags = result;
			if(result!=null&&result.size()>0){
			if(loadingLayout.getVisibility()==View.VISIBLE)
				loadingLayout.setVisibility(View.GONE);
				markSelected(result);
				tagAdapter.setTags(tags);
			}else{
				//标签为空时，设置默认空白页
				
				tagAdapter.empty = true;
				// Empty results and failed loads both show the blank page, and both paths end by
				// calling onRefreshComplete.
				gridView.setEmptyView(emptyView);
			}
			// This runs on every outcome, so the pull-to-refresh indicator always stops.
			gridView.onRefreshComplete();
		}

		@Override
		public void onError(String error) {
			//加载失败时，设置默认空白页
			tagAdapter.empty = true;
			gridView.setEmptyView(emptyView);
			gridView.onRefreshComplete();
		}
	}
	/***
	 * 把已经选过的标签做标记
	 */
	private void markSelected(List<Tag> result) {
		// Tags are matched by ID, not by reference, because the saved tags are separate objects
		// from the freshly fetched ones. With n saved tags and m fetched tags, this makes n×m
		// comparisons.
		if (selectedTags != null) {
			for (Tag selectedTag : selectedTags) {
				for (Tag tag : result) {
					if (selectedTag.getID() == tag.getID()) {
						tag.setSelected(true);
					}
				}
			}
		}else{
			// An empty set is created here only after a successful, non-empty load when nothing
			// was saved before.
			selectedTags = new HashSet<Tag>();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The current flag is read from tags, while the Tag added or removed comes from the
		// adapter's list at the same position. Removal depends on Tag equality as the HashSet
		// applies it.
		if(tags!=null)
		if (tags.get(position).isSelected()) {
			selectedTags.remove(tagAdapter.getTags().get(position));
			tagAdapter.setTagSelected(position, false);
		} else {
			selectedTags.add(tagAdapter.getTags().get(position));
			tagAdapter.setTagSelected(position, true);
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.finish:
			//把选过的标签保存到本地
			FileUtils.saveObject(this, selectedTags, SELECTED_TAGS_KEY);
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
}
