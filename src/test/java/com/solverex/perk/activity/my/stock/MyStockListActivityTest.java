/*
 * Checks the credits mall screen against the review account. It waits until the adapter holds at
 * least the refresh header, one product and the footer, then binds the row at position 1 by hand.
 * It checks that the row shows the product's credits price and that clicking the row opens the
 * goods detail screen for that product.
 */
package com.solverex.perk.activity.my.stock;

import com.solverex.perk.BackendTest;

import static com.solverex.perk.activity.my.MessageCenterActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsV3Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyStockListActivityTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        signInAs(server.users.get("review"));
    }

    @Test
    public void creditsMallShowsScoreProductsPricedInCreditsAndOpensTheirDetail() throws Exception {
        MyStockListActivity activity = Robolectric.buildActivity(MyStockListActivity.class).setup().get();
        await(() -> activity.mXRV.getAdapter().getItemCount() >= 3); // header, a product, footer
        // the first product's row (position 0 is the list's refresh header)
        RecyclerView.Adapter adapter = activity.mXRV.getAdapter();
        // Creating and binding a holder by hand gives the row's views without scrolling the list.
        // getItemViewType(1) picks the product row's layout instead of the header's.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.mXRV, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        View item = holder.itemView.findViewById(R.id.cv_item);
        // The price is checked with contains, so any text around the 22000, such as a unit, does
        // not fail the test.
        assertTrue(((TextView) holder.itemView.findViewById(R.id.tv_credits)).getText().toString().contains("22000"));

        item.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsV3Activity.class.getName(), intent.getComponent().getClassName());
        // DPID carries the product id 111. This is the same product that the credit exchange in
        // the payment tests orders.
        assertEquals("111", intent.getStringExtra("DPID"));
    }
}
