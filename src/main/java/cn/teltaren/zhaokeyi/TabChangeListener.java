/*
 * Keeps tab highlighting in step with the current tab. The tab whose tag ends with a fragment
 * class name is selected, and every other index is unselected.
 */
package cn.teltaren.zhaokeyi;

import android.widget.TabHost.OnTabChangeListener;

class TabChangeListener implements OnTabChangeListener{

    final MainActivity owner;

    TabChangeListener(MainActivity owner){
        this.owner = owner;
    }

    @Override
    public void onTabChanged(String tag) {
        // tabViews, iconViews and labelViews are indexed in parallel with fragmentClasses and need
        // at least as many entries.
        for(int i = 0 ; i < owner.fragmentClasses.length;i++){
            if(tag.endsWith(owner.fragmentClasses[i].getName())){
                owner.selectTab(owner.tabViews[i],owner.iconViews[i],owner.labelViews[i],i);
            }else{
                owner.unselectTab(owner.tabViews[i],owner.iconViews[i],owner.labelViews[i],i);
            }
        }
    }

}
