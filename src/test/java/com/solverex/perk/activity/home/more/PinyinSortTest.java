/*
 * Runs the brand list's sorting helpers without the backend. It checks how PinyinUtils.toPinyin
 * turns names into tone-less pinyin, and how PinyinComparator orders items by their sort letters,
 * with "@" first and "#" last.
 */
package com.solverex.perk.activity.home.more;

import static org.junit.Assert.assertEquals;

import com.solverex.perk.task.bean.MoreBean;
import com.solverex.perk.util.PinyinUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PinyinSortTest {

    @Test
    public void hanziBecomeToneLessLowerCasePinyinAndOtherCharactersStay() {
        assertEquals("naike", PinyinUtils.toPinyin("耐克"));
        // The surrounding spaces are dropped, while the digit and the Latin letter are kept as
        // they are.
        assertEquals("lvdi3M", PinyinUtils.toPinyin(" 绿地3M "));
        // Input made only of spaces gives "#unknown".
        assertEquals("#unknown", PinyinUtils.toPinyin("   "));
    }

    @Test
    public void brandsSortByGroupWithAtFirstAndHashLastKeepingOrderInsideAGroup() {
        List<MoreBean.Items> items = new ArrayList<>();
        for (String letters : new String[]{"N", "#", "A", "@", "N", "B"}) {
            MoreBean.Items item = new MoreBean.Items();
            item.setSortLetters(letters);
            // Each name is its letters plus its starting index, giving N0 #1 A2 @3 N4 B5, so the
            // sorted output shows where each item came from.
            item.setName(letters + items.size());
            items.add(item);
        }
        Collections.sort(items, new PinyinComparator());
        StringBuilder names = new StringBuilder();
        for (MoreBean.Items item : items) {
            names.append(item.getName()).append(' ');
        }
        // N0 stays ahead of N4 because Collections.sort is stable, so items with the same letter
        // keep their original order.
        assertEquals("@3 A2 B5 N0 N4 #1 ", names.toString());
    }
}
