/*
 * Robolectric tests for the shop's address list, its add and edit form with the region picker, and
 * the goods grid. The grid is tested for paging, the empty state for an unknown category, a failed
 * page, and a reply that arrives after its page is destroyed. Every test runs signed in as the
 * second test user. The drag helper is also used by other tests to pull a refresh layout.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTest {
    @Before
    public void signInRed() throws Exception {
        signIn("13800000002");
    }

    private static Intent nextStarted() {
        // The application's shadow records starts from any of its activities, so this reads the
        // latest one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void click(View view) {
        view.performClick();
        // Runs the main-looper work the click posted, so its effects are in place before the
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addressListShowsTheSavedAddressesAndOpensTheForms() {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recy_address);
        // Waits for the item to be both in the adapter and laid out as a child, since the next
        // steps click that child.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        assertTrue(texts(list).contains("上海市上海市黄浦区人民路8号"));
        assertTrue(texts(list).contains("默认"));

        // Tapping the saved address opens the form in update mode with that address, id 501.
        click(rv.getChildAt(0));
        Intent edit = nextStarted();
        assertEquals("update", edit.getStringExtra("type"));
        assertEquals(501, ((AddressinfoBean) edit.getSerializableExtra("bean")).getId());
        // The bottom bar opens the form in ADD mode.
        click(list.findViewById(R.id.ll_bootom));
        Intent add = nextStarted();
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("ADD", add.getStringExtra("type"));
    }

    @Test
    public void addressFormRefusesMissingFieldsThenSavesAndEdits() {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("type", "ADD").putExtra("bean", new AddressinfoBean())).setup().get();
        String[] refusals = {"请输入收货人姓名", "请输入收货人手机号", "请输入收货人详细地址"};
        int[] fields = {R.id.edit_Receiver, R.id.edit_telphone, R.id.edit_indoaddress};
        String[] values = {"老王", "13900000000", "中山路1号"};
        // Each submit is refused for the first missing field, in the order name, phone, detail
        // address; that field is then filled before the next round.
        for (int i = 0; i < 3; i++) {
            click(form.findViewById(R.id.ll_bootom));
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        // The region lists load asynchronously, and the picker is opened only once three towns are
        // in.
        waitFor(() -> form.towns.size() == 3);
        click(form.findViewById(R.id.choose_city));
        // Rows 1, 0 and 1 of the province, city and district lists give the 徐汇区 address below.
        pick(1, 0, 1);
        assertEquals("上海市上海市徐汇区", ((TextView) form.findViewById(R.id.edit_address)).getText().toString());
        click(form.findViewById(R.id.ll_bootom));
        waitFor(form::isFinishing);
        JsonObject saved = server.find("feedAddresses", "receiver", "老王");
        // The form stores the picked town's id with the address.
        assertEquals(310104, saved.get("townId").getAsInt());

        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recy_address);
        // The new address is the second row.
        waitFor(() -> rv.getChildCount() == 2);
        click(rv.getChildAt(1));
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, nextStarted()).setup().get();
        assertEquals("修改信息", ((TextView) edit.findViewById(R.id.text_add)).getText().toString());
        assertEquals("上海市上海市徐汇区", ((TextView) edit.findViewById(R.id.edit_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_Receiver)).setText("老李");
        click(edit.findViewById(R.id.ll_bootom));
        waitFor(edit::isFinishing);
        // Editing changes the same record by id and adds none, so two addresses remain.
        assertEquals("老李", server.find("feedAddresses", "id", saved.get("id").getAsInt()).get("receiver").getAsString());
        assertEquals(2, server.list("feedAddresses").size());
    }

    /** Picks rows of the region picker that is showing (its three lists), then confirms. */
    private static void pick(int... rows) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.ArrayList<View> lists = new java.util.ArrayList<>();
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        View root = dialog.getWindow().getDecorView();
        // The OK button is found by the platform's own OK string.
        root.findViewsWithText(ok, dialog.getContext().getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        collectLists((android.view.ViewGroup) root, lists);
        // The first three lists found in view order are taken as province, city and district;
        // position and id are passed the same value.
        for (int i = 0; i < 3; i++) ((ListView) lists.get(i)).performItemClick(null, rows[i], rows[i]);
        click(ok.get(0));
    }

    private static void collectLists(android.view.ViewGroup group, java.util.List<View> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A ListView's own children are not searched.
            if (child instanceof ListView) out.add(child);
            else if (child instanceof android.view.ViewGroup) collectLists((android.view.ViewGroup) child, out);
        }
    }

    @Test
    public void goodsFillTheGridPageByPageAndAnErrorShowsTheEmptyState() {
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        RecyclerView grid = goods.findViewById(R.id.recyclerView);
        // The first page holds four goods; dragging up loads the next and brings the total to six.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertTrue(texts(goods).contains("商品1"));
        View refresh = goods.findViewById(R.id.refreshLayout);
        drag(refresh, 400, 100);
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, goods.findViewById(R.id.no_data_container).getVisibility());

        // Category 9 yields no goods, so the empty state is shown.
        GoodsActivity missing = Robolectric.buildActivity(GoodsActivity.class, new Intent().putExtra("category", "9")).setup().get();
        waitFor(() -> missing.findViewById(R.id.no_data_container).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) missing.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedGoodsPageShowsTheFailureAndIsAskedAgainAndALateReplyIsIgnored() {
        synchronized (server) { // the server answers once the page is gone
            // The page is created and destroyed while the server's lock is held, so its reply can
            // only come after the page is gone.
            Robolectric.buildActivity(GoodsActivity.class).setup().pause().stop().destroy();
        }
        // Waits until the late reply has been taken in, so it cannot affect the next page.
        waitFor(() -> com.tencent.RxRetrofitHttp.EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);

        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        RecyclerView grid = goods.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // With the server stopped, the next page request fails.
        server.stop();
        drag(goods.findViewById(R.id.refreshLayout), 400, 100);
        waitFor(() -> goods.findViewById(R.id.load_failure).getVisibility() == View.VISIBLE);
        CommodityListFragment page = (CommodityListFragment) goods.getSupportFragmentManager().findFragmentById(R.id.fl_goods);
        // The failed page is not counted, so the same page is asked for again.
        assertEquals(0, page.currentPage);
    }

    /** A finger drag on [view] from y [from] to y [to]. */
    public static void drag(View view, float from, float to) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // a refresh that is finishing ignores pulls
        // All events share one down time, and their event times are spaced 10 ms apart.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves step evenly along the drag; from 400 to 100, step 5 is at y 250.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, to, 0));
        // Runs the work the gesture posted, such as starting a load.
        ShadowLooper.idleMainLooper();
    }
}
