package com.solverex.perk.activity.home.more;

import com.solverex.perk.task.bean.MoreBean;

import java.util.Comparator;

/**
 * Orders brand items by sort-letter group: "@" comes first, "#" comes last, and letter groups
 * compare as strings, so "A" precedes "B".
 */
public class PinyinComparator implements Comparator<MoreBean.Items> {
	
	@Override
	public int compare(MoreBean.Items o1, MoreBean.Items o2) {
		// 同一分组的项相等，保证比较结果前后一致
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			// Collections.sort is stable, so items in one group keep their incoming order.
			return 0;
		}
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
