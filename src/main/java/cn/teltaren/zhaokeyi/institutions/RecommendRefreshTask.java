/*
 * Runnable that TopicFragment posts after building its views: it clears the recommend adapter's
 * empty flag, then runs a pull-down refresh directly to load banners and topics.
 */
package cn.teltaren.zhaokeyi.institutions;

class RecommendRefreshTask  implements Runnable{
	final TopicFragment owner;
	
	RecommendRefreshTask(TopicFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.recommendList.demo();
		owner.recommendAdapter.empty = false;
		owner.recommendList.setRefreshing(false);
		new RecommendPullRefreshListener(owner).onPullDownToRefresh(owner.recommendList);
	}
}
