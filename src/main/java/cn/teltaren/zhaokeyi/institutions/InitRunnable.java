/*
 * Runs the teacher list's first load. It picks the city, loads that city's districts and shows the
 * city's name, then starts a pull-down refresh, which calls reload.
 */
package cn.teltaren.zhaokeyi.institutions;

class InitRunnable implements Runnable {
	
	final TeacherFragment fragment;
	
	InitRunnable(TeacherFragment fragment){
		this.fragment = fragment;
	}

		@Override
		public void run() {
			fragment.app.selectDefaultCity();
			fragment.selectedCity = fragment.app.getDefaultCity();
			// If there is no default city, it falls back to the user's selected city.
			if(fragment.selectedCity == null){
				fragment.selectedCity = fragment.app.getSelectedCity();
			}
			fragment.districts = fragment.app.getSubCategories(fragment.selectedCity);
			if(fragment.selectedCity != null){
				fragment.cityText.setText(fragment.selectedCity.getName());
			}
			fragment.listView.demo();
			fragment.adapter.empty = false;
			fragment.listView.setRefreshing(false);
			new RefreshListener(fragment).onPullDownToRefresh(fragment.listView);
		}
	}
