/*
 * Handles the search list's pull gestures. Pulling down restarts the current keyword search at
 * offset 0 with ten results. Pulling up requests a further page using the paging values the owner
 * holds. Both choose the category filter from owner.sign the same way the editor listener does.
 */
package cn.teltaren.zhaokeyi;

import android.widget.ListView;

import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.http.WordpressApi;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class SearchRefreshListener implements  OnRefreshListener2<ListView>{

    final SearchActivity owner;
    SearchRefreshListener(SearchActivity owner){
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.firstLoad = true;
        owner.pageSize = 10;
        owner.offset = 0;
        if("class".equals(owner.sign)){
            // The literals 10 and 0 match the values just stored on the owner.
            WordpressApi.searchPosts(owner.cityId,"",owner.keyword,10,0,owner.new SearchResultCallback());
        }else{
            WordpressApi.searchPosts(owner.cityId,TermRegistry.subjectArtId+"",owner.keyword,10,0,owner.new SearchResultCallback());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // This listener never advances offset itself, so the next page depends on the owner having
        // updated it after the previous result.
        owner.firstLoad = false;
        if("class".equals(owner.sign)){
            WordpressApi.searchPosts(owner.cityId,"",owner.keyword,owner.pageSize,owner.offset,owner.new SearchResultCallback());
        }else{
            WordpressApi.searchPosts(owner.cityId,TermRegistry.subjectArtId+"",owner.keyword,owner.pageSize,owner.offset,owner.new SearchResultCallback());
        }
    }
}
