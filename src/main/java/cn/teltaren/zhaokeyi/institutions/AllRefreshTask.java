/*
 * Runnable that TopicFragment posts after building its views: it clears the all-topics adapter's
 * empty flag, then starts the first term load directly.
 */
package cn.teltaren.zhaokeyi.institutions;

class AllRefreshTask  implements Runnable{
	final TopicFragment owner;
	
	AllRefreshTask(TopicFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.allTopicsList.demo();
		owner.allTopicsAdapter.empty = false;
		owner.allTopicsList.setRefreshing(false);
		new AllPullRefreshListener(owner).onRefresh(owner.allTopicsList);
	}
}
