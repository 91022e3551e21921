/*
 * Checks how GoodTeacherApplication picks a city from the located name and how it builds district
 * lists, using terms loaded once through FindCoursesTest.loadTerms. Each case uses a new
 * application object, so no city state carries over from a previous case.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.model.Category;

public class GoodTeacherApplicationTest extends AppTestCase {

	private static String names(List<Category> categories) {
		return categories.stream().map(Category::getName).collect(Collectors.joining(" "));
	}

	@Test
	public void locatedCityElseGuangzhou() {
		// A null city name loads all terms without picking a city.
		FindCoursesTest.loadTerms(null);
		GoodTeacherApplication app = new GoodTeacherApplication();
		app.setCityName("深圳市");
		// 深圳市 matches the 深圳 term, so it is selected and no default is set.
		app.selectDefaultCity();
		assertEquals("深圳", app.getSelectedCity().getName());
		assertNull(app.getDefaultCity());
		// 北京市 has no term, and an empty name matches nothing; both fall back to 广州 as the default
		// and as the last match, and neither is selected.
		for (String located : new String[] {"北京市", ""}) {
			app = new GoodTeacherApplication();
			app.setCityName(located);
			app.selectDefaultCity();
			assertNull(app.getSelectedCity());
			assertEquals("广州", app.getDefaultCity().getName());
			assertEquals("广州", app.getLastMatchedCity().getName());
		}
	}

	@Test
	public void subCategories() {
		FindCoursesTest.loadTerms(null);
		GoodTeacherApplication app = new GoodTeacherApplication();
		app.setCityName("广州市");
		app.selectDefaultCity();
		List<Category> districts = app.getSubCategories(null);
		// 番 is read fan: 番禺区 sorts under P
		assertEquals("全部 海珠区 番禺区 天河区 越秀区", names(districts));
		// The leading 全部 is made by the app with ID -1, and it is the one selected entry.
		assertEquals(-1, districts.get(0).getID());
		assertTrue(districts.get(0).isSelected());
		assertFalse(districts.get(2).isSelected());
		// A city with no district terms gives an empty list, not one that holds only 全部.
		assertTrue(app.getSubCategories(new Category("北京")).isEmpty());

		// a 全部 term of the server's gives way to the app's own
		Category area = new Category("佛山");
		// Category does not override equals, so the map key and the getSubCategories argument are
		// one instance.
		Map<Category, List<Category>> children = Map.of(area, Arrays.asList(new Category("全部"), new Category("顺德区")));
		TermRegistry.areaChildren.add(children);
		districts = app.getSubCategories(area);
		// The map is removed again before asserting, so a failure does not leave it in the static
		// registry.
		TermRegistry.areaChildren.remove(children);
		assertEquals("全部 顺德区", names(districts));
		// ID -1 shows the 全部 is the app's own, not the server's, which the test built with ID 0.
		assertEquals(-1, districts.get(0).getID());
	}
}
