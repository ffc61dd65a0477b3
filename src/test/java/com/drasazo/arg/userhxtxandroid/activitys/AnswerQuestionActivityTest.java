/*
 * Logs in and opens the FAQ screen from the Me tab menu. It checks that the ListView loads a first
 * page of nine questions, loads more after a drag to the end, and opens a question's details on a
 * row click. Titles are read from the adapter's Map items. The drag is imitated by calling
 * AbsListView's non-public scroll-state report through reflection.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** FAQ (Me tab → 答疑补漏): the user's questions page by page, and one answer. */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a Map. The title is read with String.valueOf, so a missing
            // title shows as "null" instead of throwing.
            titles.add(String.valueOf(((Map<?, ?>) list.getAdapter().getItem(i)).get("title")));
        }
        return titles;
    }

    /** The user drags the list to its end and lets go. */
    private static void scrollToEnd(ListView list) {
        // Selecting the last row puts the list at its end; the 20 ms advance lets that settle
        // before the scroll states are reported.
        list.setSelection(list.getAdapter().getCount() - 1);
        TestSupport.advance(20);
        // Reporting touch-scroll and then idle imitates a release at the end. That idle transition
        // is what an OnScrollListener sees before loading more.
        ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "reportScrollStateChange",
                ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL));
        ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "reportScrollStateChange",
                ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_IDLE));
    }

    @Test
    public void pagesThroughTheUsersQuestionsAndShowsAnAnswer() {
        Activity main = MeTab.open("13800000001");
        Activity faq = MeTab.menu(main, main.getString(R.string.answer_question));
        ListView list = (ListView) faq.findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        // The first page holds nine of the user's questions.
        assertEquals(9, list.getAdapter().getCount());

        scrollToEnd(list);
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 9);
        List<String> titles = titles(list);
        // The second page added three titles. The contains checks pin one title that belongs to
        // this user and one that does not.
        assertEquals(12, titles.size());
        assertTrue(titles.contains("如何联系客服？"));
        assertFalse(titles.contains("商户如何结算？"));

        MeTab.row(list, "如何联系客服？");
        Activity details = TestSupport.next();
        assertEquals("如何联系客服？", ((TextView) details.findViewById(R.id.question_title)).getText().toString());
        assertEquals("如何联系客服？请在“我的”页面中按提示操作。",
                ((TextView) details.findViewById(R.id.question_content)).getText().toString().trim());
    }
}
