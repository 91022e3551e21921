/*
 * On a pull-to-refresh of the tag grid, starts a tag fetch whose result is handled by a new
 * TagsCallback bound to the owning MoreLabelActivity.
 */
package cn.teltaren.zhaokeyi;

import android.widget.GridView;

import cn.teltaren.zhaokeyi.http.WordpressApi;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class MoreLabelRefreshListener implements OnRefreshListener<GridView> {
    final MoreLabelActivity owner;

    MoreLabelRefreshListener(MoreLabelActivity owner){
        this.owner = owner;
    }


    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        WordpressApi.fetchTags(owner.new TagsCallback());
    }
}
