/*
 * Once the map has loaded, converts the owner's coordinates to screen pixels, nudges that point up
 * and left, converts it back, and shows the owner's popup view there as an info window.
 */
package cn.teltaren.zhaokeyi;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;

class MapLoadedListener implements OnMapLoadedCallback {

    final MapActivity owner;

    MapLoadedListener(MapActivity owner){
        this.owner = owner;
    }

    @Override
    public void onMapLoaded() {
        LatLng ll = new LatLng(owner.latitude, owner.longitude);
        Point p = owner.baiduMap.getProjection().toScreenLocation(ll);
        // Shift the info window above the marker
        p.y -= 47;
        p.x -= 5;
        // The shifted pixel point goes back through the projection because InfoWindow is anchored
        // by a LatLng, not by a screen position.
        LatLng llInfo = owner.baiduMap.getProjection().fromScreenLocation(p);
        InfoWindow infoWindow = new InfoWindow(
                owner.popupView, llInfo, null);
        owner.baiduMap.showInfoWindow(infoWindow);
    }

}
