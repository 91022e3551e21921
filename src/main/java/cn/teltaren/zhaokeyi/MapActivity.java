/*
 * Shows one place on a map with a marker and a popup view naming it. readIntent takes the address,
 * the name and a "longitude,latitude" string from the intent. initViews fills the popup's texts,
 * zooms to level 17, moves the map to the point, adds the marker and passes this activity to
 * MapLoadedListener. The lifecycle methods forward to the MapView, and onDestroy releases the
 * marker bitmap.
 */
package cn.teltaren.zhaokeyi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

public class MapActivity extends BaseActivity implements View.OnClickListener{

	MapView mapView;
	BaiduMap baiduMap;
	/**
	 * Created when the activity is constructed, before onCreate; it is recycled in onDestroy.
	 */
	BitmapDescriptor markerIcon =BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
	double longitude;
	double latitude;
	private InfoWindow infoWindow;
	private String address;
	private String name;
	private ImageView backImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_view);
		// The coordinates must be parsed before initViews uses latitude and longitude.
		readIntent();
		initViews();
	}

	View popupView;
	private TextView addressText;
	private TextView nameText;
	private void initViews() {
		backImage = (ImageView)findViewById(R.id.back);
		backImage.setOnClickListener(this);
		
		popupView = LayoutInflater.from(this).inflate(R.layout.institutions_pop, null);
		addressText = (TextView)popupView.findViewById(R.id.address);
		nameText = (TextView)popupView.findViewById(R.id.name);
		
		addressText.setText(address);
		// The name is shown in parentheses: "Art school" becomes "(Art school)".
		nameText.setText("("+name+")");
		
		mapView = (MapView)findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

		// Zoom is set at once, then the centre moves to the point with animation.
		MapStatusUpdate msu =MapStatusUpdateFactory.zoomTo(17f);
		baiduMap.setMapStatus(msu);
		
		// LatLng takes latitude first, the reverse of the order in the "loc" string.
		LatLng p = new LatLng(latitude, longitude);
		msu=MapStatusUpdateFactory.newLatLng(p);
		baiduMap.animateMapStatus(msu);

		MarkerOptions marker =new MarkerOptions().position(p).icon(markerIcon);
		baiduMap.addOverlay(marker);
		
		baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
	}

	private void readIntent() {
		address = getIntent().getStringExtra("address");
		name = getIntent().getStringExtra("name");
		String loc = getIntent().getStringExtra("loc");
		// "loc" must be present and contain a comma; "116.40,39.90" gives longitude 116.40 and
		// latitude 39.90.
		String[] coordinates = loc.split(",");
		longitude = Double.parseDouble(coordinates[0]); //longitude
		latitude = Double.parseDouble(coordinates[1]);// latitude
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		System.out.println(addressText.getLineCount());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// The marker bitmap is released only after the map is destroyed.
		markerIcon.recycle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
		
	}
	
}
