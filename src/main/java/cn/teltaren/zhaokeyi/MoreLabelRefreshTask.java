package cn.teltaren.zhaokeyi;

class MoreLabelRefreshTask implements Runnable {
    final MoreLabelActivity owner;

    MoreLabelRefreshTask(MoreLabelActivity owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshView.demo();
        owner.adapter.empty = false;
        owner.refreshView.setRefreshing(false);
    }
}
