/*
 * Loads the taxonomy terms from the stub server through TermRegistry and checks how they are
 * sorted into areas, topics, subjects, grades, arts and user grades. Each load reports to a
 * main-looper Handler, which the test records as "what obj" strings. The second load must not add
 * duplicate entries, and a failure must leave the lists as they were.
 */
package cn.teltaren.zhaokeyi.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;

import cn.teltaren.zhaokeyi.AppTestCase;
import cn.teltaren.zhaokeyi.model.Category;

public class TermRegistryTest extends AppTestCase {

	private final List<String> messages = new ArrayList<>();
	/**
	 * Records each message the registry or its response handler sends.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			messages.add(msg.what + " " + msg.obj);
		}
	};

	private static List<String> names(List<Category> terms) {
		return terms.stream().map(Category::getName).collect(Collectors.toList());
	}

	@Test
	public void classifiesTerms() {
		// Loading twice checks that a repeat load replaces the lists rather than adding to them.
		for (int load = 1; load <= 2; load++) {
			TermRegistry.loadTerms(handler);
			// A copy of the loop variable, because the lambda needs a value that doesn't change.
			int loaded = load;
			waitUntil(() -> messages.size() == loaded);
		}
		// Each successful load sends what 0 with obj 200.
		assertEquals(List.of("0 200", "0 200"), messages);
		assertEquals(List.of(3, 6, 9), List.of(TermRegistry.topicsId, TermRegistry.areaId, TermRegistry.userGradeId));
		assertEquals(List.of("广州", "深圳"), names(TermRegistry.areas));
		assertEquals(List.of("天河区", "海珠区", "番禺区", "越秀区"), names(TermRegistry.areaChildren.get(0).get(TermRegistry.areas.get(0))));
		assertEquals(List.of("学习交流", "亲子教育"), names(TermRegistry.topics));
		assertEquals(List.of("英语角", "数学讨论"), names(TermRegistry.topicChildren.get(0)));
		assertEquals(List.of("升学指导", "家长课堂"), names(TermRegistry.topicChildren.get(1)));
		assertEquals(List.of("全部", "语文", "英语", "数学", "物理"), names(TermRegistry.subjects));
		assertEquals(List.of("全部", "小学", "初中", "高中"), names(TermRegistry.grades));
		assertEquals(List.of("全部", "舞蹈", "美术", "钢琴"), names(TermRegistry.subjectArts));
		// Filter lists start with a 全部 entry of ID -1; the grades' entry starts selected.
		assertTrue(TermRegistry.subjects.get(0).getID() == -1 && TermRegistry.grades.get(0).isSelected());
		assertEquals("- 未选择 -", TermRegistry.userGrades.get(0).getName());
		assertEquals(2, TermRegistry.types.size());

		// A failure sends what 1 with the exception's text, and the subjects list keeps its five
		// entries.
		new TermsResponseHandler(handler).onFailure(0, null, new Exception("offline"), (JSONObject) null);
		waitUntil(() -> messages.size() == 3);
		assertEquals("1 java.lang.Exception: offline", messages.get(2));
		assertEquals(5, TermRegistry.subjects.size());
	}
}
