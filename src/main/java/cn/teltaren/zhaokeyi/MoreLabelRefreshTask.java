/*
 * Runnable that calls demo on the owner's grid, clears the adapter's empty flag, ends the
 * refreshing state and then starts a tag fetch itself.
 */
package cn.teltaren.zhaokeyi;

class MoreLabelRefreshTask implements Runnable {
    final MoreLabelActivity owner;

    MoreLabelRefreshTask(MoreLabelActivity owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.gridView.demo();
        owner.tagAdapter.empty = false;
        owner.gridView.setRefreshing(false);
        // Calls the refresh listener directly, so the fetch starts without any pull from the user.
        new MoreLabelRefreshListener(owner).onRefresh(owner.gridView);
    }
}
