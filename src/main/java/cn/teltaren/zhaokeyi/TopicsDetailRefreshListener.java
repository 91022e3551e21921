/*
 * Reloads comments for the topic shown by TopicsDetailActivity whenever the list is pulled, and
 * delivers them to a new CommentsLoadCallback. owner.topic must already be set, or getID is called
 * on null.
 */
package cn.teltaren.zhaokeyi;

import android.widget.ListView;

import cn.teltaren.zhaokeyi.http.WordpressApi;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class TopicsDetailRefreshListener implements OnRefreshListener<ListView> {
    final TopicsDetailActivity owner;

    TopicsDetailRefreshListener(TopicsDetailActivity owner){
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        WordpressApi.fetchComments(owner.new CommentsLoadCallback(),owner.topic.getID());
    }
}
