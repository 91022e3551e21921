/*
 * Holds process-wide state: onCreate starts the JPush push SDK, the Baidu map SDK and the shared
 * ImageLoader, and the object keeps the logged-in User and the current city choice that activities
 * reach through getInstance. selectDefaultCity matches the stored city name against
 * TermRegistry.areas. getSubCategories builds a sorted, copied list of a city's child areas from
 * TermRegistry.areaChildren, with a selected "全部" entry at the top.
 */
package cn.teltaren.zhaokeyi;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.model.Category;
import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util.UserPrefs;
import cn.teltaren.zhaokeyi.util2.PinyinUtils;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodTeacherApplication extends Application {

	private static GoodTeacherApplication instance;
	
	/*登录用户的用户信息*/
	private User user;
	
	/*城市名*/
	private String cityName;
	
	/*与城市名匹配到的城市*/
	private Category selectedCity;
	
	/*默认的城市 广州*/
	private Category defaultCity;
	
	/**
	 * Set together with defaultCity when selectDefaultCity falls back to 广州; otherwise it changes
	 * only through its setter.
	 */
	private Category lastMatchedCity;
	
	/**
	 * Returns the static instance, creating one with the plain constructor when the field is null.
	 */
	public static GoodTeacherApplication getInstance(){
		 if(instance==null){
			 instance = new GoodTeacherApplication();
		 }
	     return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// The SDKs are initialised before any activity starts, since map views and image loading
		// need them ready; ImageLoader must be initialised before its first display call.
		JPushInterface.setDebugMode(true);
		//推送SDK初始化
		JPushInterface.init(this);
		//初始化地图sdk
		SDKInitializer.initialize(this);
		//初始化ImageLoader
		initImageLoader(this);
	}
	
	private void initImageLoader(Context context) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),"imageloader/Cache");
		
	    // The default display options cache each image in memory and on disk and clear the target
	    // view before a load starts.
	    DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
	       	.cacheInMemory(true)
	        .cacheOnDisc(true)
	        .resetViewBeforeLoading(true)
	        .build();
	    // The memory cache is an LRU bounded at 10 * 1024 * 1024 = 10,485,760 bytes that holds one
	    // size per image, and the newest queued task runs first. Disk files are named by an MD5 of
	    // the image URI and live under imageloader/Cache in the app's cache directory.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	    		.threadPriority(3)
	    		.denyCacheImageMultipleSizesInMemory()
	        .discCacheFileNameGenerator(new Md5FileNameGenerator())//文件名的生成规则
	        .tasksProcessingOrder(QueueProcessingType.LIFO)//后进先出
	        .memoryCache(new LruMemoryCache(10 * 1024 * 1024))//10MB
	        .discCacheSize(50 * 1024 * 1024) //本地缓存文件的最大值
	        .tasksProcessingOrder(QueueProcessingType.LIFO)
	        .discCache(new UnlimitedDiscCache(cacheDir)) //硬盘缓存模式
	        .defaultDisplayImageOptions(defaultOptions)//设置默认的显示图片设置
	        .build();
	    ImageLoader.getInstance().init(config);
	}
	
	@TargetApi(11)
	private void enableStrictMode() {
		if(Integer.valueOf(Build.VERSION.SDK) > 3){
			StrictMode.setThreadPolicy(
					new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads()
					.detectDiskWrites()
					.detectNetwork()
					.penaltyLog()
					.build()
					);
			StrictMode.setVmPolicy(
					new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects()
					.detectLeakedClosableObjects()
					.penaltyLog()
					.penaltyDeath() 
					.build()
					);
		}
	}
	
	/**
	 * 根据城市名选择城市，未匹配到时设置默认城市(广州)
	 */
	public void selectDefaultCity(){
		// The first area whose name occurs inside cityName wins, e.g. cityName "广州市" matches an
		// area named "广州"; later areas are not checked.
		if(!TextUtils.isEmpty(cityName)){
			for (int i = 0; i < TermRegistry.areas.size(); i++) {
				if(cityName.contains(TermRegistry.areas.get(i).getName())){
					selectedCity = TermRegistry.areas.get(i);
					break;
				}
			}
		}
		//广州   
		if(selectedCity==null && TermRegistry.areas != null && TermRegistry.areas.size() > 0){
			//设置默认城市
			for (int i = 0; i < TermRegistry.areas.size(); i++) {
				// The fallback tests the other way round, an area name contained in "广州", and sets
				// defaultCity and lastMatchedCity while leaving selectedCity null.
				if("广州".contains(TermRegistry.areas.get(i).getName())){
					defaultCity = TermRegistry.areas.get(i);
					lastMatchedCity = TermRegistry.areas.get(i);
					break;
				}
			}
		}
	}
	
	/**
	 * 获取对应城市的子分类集合(areaChildren)
	 * @param requestCategory 为空时使用选中的城市
	 */
	public List<Category> getSubCategories(Category requestCategory){
		List<Category> children = new ArrayList<Category>();
		Category category = null;
		// Passing null uses selectedCity, which must then be non-null because its name is compared
		// against each entry's key.
		if(requestCategory == null){
			category = selectedCity;
		}else{
			category = requestCategory;
		}
		if(TermRegistry.areaChildren != null){
			for (Map<Category, List<Category>> map : TermRegistry.areaChildren) {
				 Set<Map.Entry<Category, List<Category>>> set= map.entrySet();
				 for (Map.Entry<Category, List<Category>> entry : set) {
					 if(category.getName().equals(entry.getKey().getName())){
						 List<Category> cities = entry.getValue();
						 /*复制一份，避免改动原数据*/
						 for (Category city : cities) {
							 // Each child is copied field by field so the selection and
							 // sort-letter changes below do not touch the lists held in
							 // TermRegistry.
							 Category cate = new Category();
							 cate.setCount(city.getCount());
							 cate.setID(city.getID());
							 cate.setName(city.getName());
							 cate.setPinyinName(city.getPinyinName());
							 cate.setSelected(city.isSelected());
							 cate.setSlug(city.getSlug());
							 cate.setSortLetters(city.getSortLetters());
							 children.add(cate);
						 }
					 }
				 }
			}
		}
		//对城市按拼音排序
		if(children != null && children.size() > 0){
			boolean contains = false;
			for (Category city : children) {
				city.setSelected(false);
				//去除第一项全部，需要放在后面
				if (city.getName().equals("全部")) {
					contains = true;
					continue;
				}
				String name = city.getName();
				//此处做城市拼音的特殊处理，如果是”番禺区“需要替换为”潘禺区“
				if("番禺区".equals(name)){
					name = "潘禺区";
				}
				// The substitution only changes the local name fed to PinyinUtils, so the Category
				// keeps "番禺区" as its shown name; the sort letter is the first character of the
				// initials string.
				String pinyin = PinyinUtils.pinyinInitials(name);//转换为sortString
				city.setSortLetters(pinyin.substring(0, 1));//取出第一个字母
			}
			if (contains) {
				// remove(0) drops the first entry, which is taken to be the existing 全部 item,
				// before sorting with CitySortComparator.
				children.remove(0);
			}
			Collections.sort(children, new CitySortComparator(this));
			// A fresh 全部 entry with ID -1, already selected, is inserted at index 0 after sorting
			// so it stays on top; an empty result gets no such entry.
			Category c = new Category();
			c.setName("全部");
			c.setID(-1);
			c.setSelected(true);
			children.add(0, c);
		}
		return children;
	}
	
	/**
	 * 保存用户登陆后的数据信息
	 */
	public void saveData(Context context,String username,String password){
		// Credentials go to UserPrefs only; nothing is stored on this object.
		UserPrefs.saveCredentials(context,username,password);
	}
	
	public User getLoginUser() {
		return user;
	}
	
	public void setUser(User user) {
		this.user = user;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}


	public Category getSelectedCity() {
		return selectedCity;
	}

	public void setSelectedCity(Category selectedCity) {
		this.selectedCity = selectedCity;
	}

	public Category getDefaultCity() {
		return defaultCity;
	}

	public void setDefaultCity(Category defaultCity) {
		this.defaultCity = defaultCity;
	}

	public Category getLastMatchedCity() {
		return lastMatchedCity;
	}

	public void setLastMatchedCity(Category lastMatchedCity) {
		this.lastMatchedCity = lastMatchedCity;
	}

}
