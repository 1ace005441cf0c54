/*
 * Checks that PhotoViewActivity pages through the PHOTO_URLS extra and starts at PHOTO_INDEX,
 * falling back to the first photo for an index of -1.
 */
package com.solverex.perk.widget.photoview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    /**
     * The helper starts the activity with three photo URLs, the given index and is_goods_photo set
     * to false. setup() runs it through to resumed, so the pager is ready to read.
     */
    private static PhotoViewActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class);
        intent.putStringArrayListExtra("PHOTO_URLS", new ArrayList<>(Arrays.asList(
                "http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg")));
        intent.putExtra("PHOTO_INDEX", index);
        intent.putExtra("is_goods_photo", false);
        return Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
    }

    @Test
    public void opensAtThePhotoIndexAndAtTheFirstForNone() {
        PhotoViewActivity activity = open(2);
        // One page per URL, with the pager starting on the requested index.
        assertEquals(3, activity.mViewPager.getAdapter().getCount());
        assertEquals(2, activity.mViewPager.getCurrentItem());

        // An index of -1 opens at page 0.
        assertEquals(0, open(-1).mViewPager.getCurrentItem());
    }
}
