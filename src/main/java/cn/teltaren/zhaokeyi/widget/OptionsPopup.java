/*
 * Shows a full-width drop-down PopupWindow that holds a GridView backed by a TagAdapter created
 * here. Callers fill the adapter through getAdapter and attach item-click and dismiss listeners,
 * then call show with an anchor view.
 */
package cn.teltaren.zhaokeyi.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.adapter.TagAdapter;

public class OptionsPopup {

    private Context context;
    private PopupWindow popupWindow;
    private GridView gridView;
    private TagAdapter adapter;
    private PopupWindow.OnDismissListener dismissListener = null;
    private AdapterView.OnItemClickListener itemClickListener = null;
    public OptionsPopup(Context context){
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cell_pop_window,null);
        gridView = (GridView)view.findViewById(R.id.options_grid_view);
        adapter = new TagAdapter(context);
        gridView.setAdapter(adapter);
        popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets outside touches and the back key dismiss the popup on
        // platform releases where a popup without one ignores them.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
   }

    public void show(View anchor){
        popupWindow.showAsDropDown(anchor);
        // These flags are set after the window is already showing, and update() applies them to
        // it; without update() they would take effect only on the next show.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }
    public void dismiss(){
        // Safe to call repeatedly or before show, because it only dismisses a window that is
        // currently showing.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
    /**
     * The grid holds this same adapter, so changes made to it show up in the popup.
     */
    public TagAdapter getAdapter(){
        return adapter;
    }
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
        dismissListener = onDismissListener;
        // A null listener is ignored, and any listener set earlier stays in place.
        if(dismissListener != null){
            popupWindow.setOnDismissListener(dismissListener);
        }
    }
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        itemClickListener = onItemClickListener;
        // As with the dismiss listener, a null value leaves the previous item-click listener
        // active.
        if(itemClickListener != null){
            gridView.setOnItemClickListener(onItemClickListener);
        }
    }
}
