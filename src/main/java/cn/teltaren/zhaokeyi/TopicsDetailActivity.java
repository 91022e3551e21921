/*
 * Shows one forum topic with its comments and lets a logged-in user post a comment or share the
 * topic. onCreate reads the topic from the "topics" extra, configures the Umeng share service from
 * it, builds the views and loads comments into TopicsDetailAdapter through CommentsLoadCallback.
 * Posting goes through WordpressApi.replyComment to CommentPostCallback, which appends the new
 * comment and refreshes the list. currentUser is re-read on each resume, so a login elsewhere
 * takes effect on return.
 */
package cn.teltaren.zhaokeyi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltaren.zhaokeyi.adapter.TopicsDetailAdapter;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.Comment;
import cn.teltaren.zhaokeyi.model.Institution;
import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util.DialogUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.List;

public class TopicsDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backButton;
	Institution topic;

	private PullToRefreshListView commentList;
	private TopicsDetailAdapter commentAdapter;
	private ProgressDialog progressDialog;
	private EditText commentEdit;
	private TextView publicCommentButton;
	private GoodTeacherApplication app = GoodTeacherApplication.getInstance();
	private User currentUser = null;
	private LinearLayout bottomLayout;
	final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topics_detail);

		// loadTopic must run before initViews and the comment fetch, since both read topic.
		loadTopic();
		initViews();

		progressDialog = ProgressDialog.show(this, "", "");
		WordpressApi.fetchComments(new CommentsLoadCallback(), topic.getID());
	}

	private void initViews() {
		bottomLayout=(LinearLayout) findViewById(R.id.public_layout);
		// A closed topic hides the comment bar; INVISIBLE keeps its space in the layout.
		if("closed".equals(topic.getComment_status())){
			bottomLayout.setVisibility(View.INVISIBLE);
		}
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		publicCommentButton = (TextView) findViewById(R.id.public_comment);
		publicCommentButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		commentList = (PullToRefreshListView) findViewById(R.id.comment_list);
		commentList.setOnRefreshListener(new TopicsDetailRefreshListener(this));
		commentAdapter = new TopicsDetailAdapter(this);
		commentAdapter.setTopic(topic);
		commentList.setAdapter(commentAdapter);
	}

	private void loadTopic() {
		topic = (Institution) getIntent().getSerializableExtra("topics");
		configShare();
	}

	private void configShare() {
		UMQQSsoHandler qqSsoHandler;
		UMWXHandler wxHandler;
		UMWXHandler wxCircleHandler;

		// The QZONE and TENCENT platforms are dropped from the share panel; every platform
		// configured below gets the topic's featured image, title and link.
		shareService.getConfig().removePlatform(SHARE_MEDIA.QZONE,
				SHARE_MEDIA.TENCENT);

		UMImage img = new UMImage(this, topic.getFeatured_image().getSource());
		shareService.setShareImage(img);
		// Default text for platforms without their own content: the title directly followed by the
		// link.
		shareService.setShareContent(topic.getTitle() + topic.getLink());
		
		WeiXinShareContent weixinContent = new WeiXinShareContent(img);
		weixinContent.setShareContent(topic.getLink());
		weixinContent.setTitle(topic.getTitle());
		weixinContent.setTargetUrl(topic.getLink());

		shareService.setShareMedia(weixinContent);

		CircleShareContent circleMedia = new CircleShareContent(img);
		circleMedia.setShareContent(topic.getLink());
		circleMedia.setTitle(topic.getTitle());
		circleMedia.setTargetUrl(topic.getLink());
		shareService.setShareMedia(circleMedia);

		SinaShareContent sinaContent = new SinaShareContent(img);
		sinaContent.setTitle(topic.getTitle());
		sinaContent.setShareContent(topic.getLink());
		shareService.setShareMedia(sinaContent);


		QQShareContent qqShareContent = new QQShareContent(img);
		qqShareContent.setTitle(topic.getTitle());
		qqShareContent.setShareContent(topic.getLink());
		qqShareContent.setTargetUrl(topic.getLink());
		shareService.setShareMedia(qqShareContent);

		// Registers e-mail, QQ, WeChat and WeChat Moments as share targets; the last handler posts
		// to Moments because of setToCircle(true).
		EmailHandler emailHandler = new EmailHandler();
		emailHandler.addToSocialSDK();

		qqSsoHandler = new UMQQSsoHandler(this,
				"", "");
		qqSsoHandler.addToSocialSDK();

		wxHandler = new UMWXHandler(this,
				"", "");
		wxHandler.addToSocialSDK();

		wxCircleHandler = new UMWXHandler(this,
				"", "");
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.public_comment:
			// A null user gets a confirm dialog whose TopicsDetailLoginCallback handles the login
			// path instead of posting.
			if (currentUser == null) {
				DialogUtil.showConfirmDialog(this, "", "",
						new TopicsDetailLoginCallback(this));
			} else {
				String comment = commentEdit.getText().toString();
				if (TextUtils.isEmpty(comment)) {
					Toast.makeText(this, "亲,评论的内容最好不要为空!",
							Toast.LENGTH_SHORT).show();
				} else {
					// 发布评论时隐藏键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Closes the soft keyboard before showing the progress dialog; the user ID is
					// sent as a string.
					if (imm != null) {
						imm.hideSoftInputFromWindow(getWindow().getDecorView()
								.getWindowToken(), 0);
					}

					progressDialog = ProgressDialog.show(this, "", "");
					WordpressApi.replyComment(this, new CommentPostCallback(),
							topic.getID(), comment, currentUser.getID() + "");
				}
			}
			break;

		default:
			break;
		}
	}

	final class CommentsLoadCallback extends ResultCallback<List<Comment>> {
		@Override
		public void onSuccess(List<Comment> result) {
			// The dialog is dismissed only when it is set and showing, so a reply with no open
			// dialog skips that step.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// A null or empty reply leaves the comments already shown in place; the refresh
			// indicator is stopped either way.
			if (result != null && result.size() > 0) {
				commentAdapter.setComments(result);
			}

			commentList.onRefreshComplete();
		}

		@Override
		public void onError(String errorMessage) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			commentList.onRefreshComplete();
		}
	}

	private final class CommentPostCallback extends ResultCallback<Comment> {
		@Override
		public void onSuccess(Comment result) {
			progressDialog.dismiss();

			// A null result is reported as a duplicate comment, and an empty status as rejected
			// content; any other status counts as published.
			if (result == null) {
				Toast.makeText(TopicsDetailActivity.this, "亲，您的评论重复了!",
						Toast.LENGTH_SHORT).show();
			} else {
				if ("".equals(result.getStatus())) {
					Toast.makeText(TopicsDetailActivity.this, "亲，您评论的内容太消极了!",
							Toast.LENGTH_SHORT).show();
				} else {
					commentEdit.setText("");
					commentAdapter.addComment(result);
					Toast.makeText(TopicsDetailActivity.this, "亲，评论发布成功了!",
							Toast.LENGTH_SHORT).show();

					// After the local append, the list is set refreshing and
					// TopicsDetailRefreshListener.onRefresh is called directly to run the same
					// refresh a pull would trigger.
					commentList.demo();
					commentList.setRefreshing(true);
					new TopicsDetailRefreshListener(TopicsDetailActivity.this).onRefresh(commentList);
				}
			}
		}

		@Override
		public void onError(String errorMessage) {
			// On failure the typed comment is not cleared, so it can be sent again.
			progressDialog.dismiss();

			Toast.makeText(TopicsDetailActivity.this, "亲，您的网络不给力哦!",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on every resume, so returning from the login screen enables posting without
		// recreating the activity.
		currentUser = app.getLoginUser();
	}

	public void onShare(View v) {
		// Opens the share panel with the contents set in configShare; ShareResultListener receives
		// the outcome.
		shareService.openShare(this, new ShareResultListener(this));
	}

}
