/*
 * Lets the user pick a city from an alphabetically indexed list and returns it to the caller.
 * initViews builds the list from TermRegistry.areas via CategoryIndex, can prefix a GPS-located
 * section, and shows the current city. The letter index bar is filled only after the first window
 * focus, when its height is known. A tap stores the city as the default or the last matched city,
 * depending on the "location" extra, and finishes with RESULT_OK.
 */
package cn.teltaren.zhaokeyi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.adapter.IndexedCityAdapter;
import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.model.Category;
import cn.teltaren.zhaokeyi.util2.CategoryIndex;

import java.util.HashMap;
import java.util.List;

/**
 * 选择城市页面
 * 
 */
public class SelectCityActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private Category selectedCity;
	private ImageView backButton;
	private Category currentCity;
	private TextView currentCityView;
	LinearLayout letterLayout;
	ListView cityListView;
	private List<Category> cities;
	private IndexedCityAdapter cityAdapter;
	private String sign;
	private GoodTeacherApplication app = GoodTeacherApplication.getInstance();
	private boolean laidOut = false;
	int letterHeight;
	HashMap<String, Integer> letterPositions = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);

		initViews();
	}

	private void initViews() {
		Intent intent = this.getIntent();
		sign = intent.getStringExtra("location");
		cities = CategoryIndex.matchByPinyin(
				CategoryIndex.buildIndexList(TermRegistry.areas),
				TermRegistry.areas);
		app.selectDefaultCity();
		// When a GPS city name and a selected city both exist, a header entry and that city go in
		// at positions 0 and 1. This happens before letterPositions is computed, so the letter
		// offsets include these two rows.
		if (!TextUtils.isEmpty(app.getCityName()) && app.getSelectedCity() != null) {
			cities.add(0, new Category("GPS定位城市"));
			cities.add(1, app.getSelectedCity());
		}
		letterPositions = CategoryIndex.letterPositions(cities);
		letterLayout = (LinearLayout) findViewById(R.id.letter_layout);
		currentCityView = (TextView) findViewById(R.id.city);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		if (sign.equals("class")) {
			currentCity = app.getDefaultCity();
		} else {
			currentCity = app.getLastMatchedCity();
		}
		if (currentCity != null) {
			currentCityView.setText("当前选择城市:" + currentCity.getName());
		} else if (app.getSelectedCity() != null) {
			currentCityView.setText("当前选择城市:" + app.getSelectedCity().getName());
		} else {
			currentCityView.setText("当前选择城市:未选择");
		}

		cityListView = (ListView) findViewById(R.id.city_list_view);
		cityListView.setOnItemClickListener(this);
		cityAdapter = new IndexedCityAdapter(this);
		cityListView.setAdapter(cityAdapter);

		cityAdapter.setItems(cities);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectedCity = cities.get(position);
		currentCityView.setText("" + cities.get(position).getName());
		// Saves the choice to the same slot initViews read the current city from: "class" uses the
		// default city, and anything else uses the last matched city.
		if (sign.equals("class")) {
			GoodTeacherApplication.getInstance().setDefaultCity(selectedCity);
		} else {
			GoodTeacherApplication.getInstance().setLastMatchedCity(
					selectedCity);
		}

		Intent data = new Intent();
		data.putExtra("city", selectedCity);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!laidOut) {
			// The layout has a measured height only after layout, so this runs on the first focus
			// change and laidOut keeps it from repeating. Integer division gives each letter an
			// equal slot, e.g. 520 px over 26 letters is 20 px.
			letterHeight = letterLayout.getMeasuredHeight() / CategoryIndex.letters.length;
			System.out.println("height:" + letterHeight);
			addLetterViews();
			laidOut = true;
		}
	}

	/**
	 * Resets every index letter to gray, then colours it orange if any list entry's name equals
	 * that letter.
	 */
	public void highlightLetters() {
		for (int i = 0; i < letterLayout.getChildCount(); i++) {
			TextView letterView = (TextView) letterLayout.getChildAt(i);
			String letter = letterView.getText().toString();
			letterView.setTextColor(Color.GRAY);
			for (Category city : cities) {
				if (city.getName().equals(letter)) {
					letterView.setTextColor(getResources().getColor(
							R.color.orange));
				}
			}
		}
	}

	public void addLetterViews() {
		// All letter views share this one LayoutParams, sized to the per-letter height computed in
		// onWindowFocusChanged.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, letterHeight);
		for (int i = 0; i < CategoryIndex.letters.length; i++) {
			TextView letterView = new TextView(this);
			letterView.setLayoutParams(layoutParams);
			letterView.setText(CategoryIndex.letters[i]);
			letterView.setPadding(6, 0, 6, 0);
			letterView.setTextSize(12);
			letterLayout.addView(letterView);
			letterLayout.setOnTouchListener(new CityIndexTouchListener(this));
		}
	}
}
