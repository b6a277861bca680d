/*
 * Robolectric tests for the edit-profile screen. On opening, the screen's profile load must land
 * in the local user table, the IM nickname and the screen's fields, including the recorded voice.
 * The work and address pickers are driven through their popup, and the choices end up on the
 * server. A rejected token must clear the stored user and send the user to quick login.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataDaoMaster;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends MineTest {
    private static UserDataBeanDao dao() {
        // The user database is opened again on each call and its DAO returned, so each check reads
        // the current rows.
        return UserDataDaoMaster.open(RuntimeEnvironment.getApplication(), "USER_DATA_BEAN").userDataBeanDao;
    }

    /** Opens the picker behind [row], taps the rows whose texts start with [picks], confirms. */
    private static void pick(EditDataActivity a, int row, String... picks) {
        // The row opens a popup picker, whose content view is searched below.
        a.findViewById(row).performClick();
        View popup = a.getPopup().getContentView();
        for (String p : picks) {
            // Options can appear only after an earlier pick loads them, so each text is waited for
            // before it is tapped.
            waitFor(() -> ViewFinder.byText(popup, p) != null);
            ViewFinder.byText(popup, p).performClick();
        }
        // Confirming with fewer picks than columns makes the screen refuse, as the first work pick
        // shows.
        popup.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void profileLoadsIntoDatabaseAndImAndPickersSaveTheirChoice() throws Exception {
        signIn("13800000001");
        // Signs in to IM as the user the profile belongs to, with an empty signature and no
        // callback.
        V2TIMManager.getInstance().login("im1001", "", null);
        EditDataActivity a = open(EditDataActivity.class, fromMine("编辑资料"));
        waitFor(() -> a.getTv_nick().getText().toString().equals("小明"));
        // The loaded nickname is also in the first row of the local user table.
        assertEquals("小明", dao().loadAll().get(0).nick);
        // The one-slot array lets the anonymous callback hand its result out.
        V2TIMUserFullInfo[] im = new V2TIMUserFullInfo[1];
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList("im1001"), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                im[0] = infos.get(0);
            }

            // An error leaves the slot null, so the wait below does not pass.
            public void onError(int code, String desc) {
            }
        });
        waitFor(() -> im[0] != null);
        assertEquals("小明", im[0].getNickName());
        // The voice row shows a re-record label and the stored length of 8 seconds.
        assertEquals("重新录制", a.getTvRecordVoice().getText().toString());
        assertEquals("8s", a.getTvTimeLength().getText().toString());

        // Confirming with no pick is refused with a toast.
        pick(a, R.id.ll_work);
        waitToast("请选择职业");
        // The first pick is the category and the second the job within it.
        pick(a, R.id.ll_work, "教育", "教师");
        assertEquals("教师", a.getTv_work().getText().toString());
        pick(a, R.id.ll_address, "深圳市", "南山区");
        assertEquals("深圳市南山区", a.getTv_address().getText().toString());
        // The address save is asynchronous, so the server row is polled until it changes.
        waitFor(() -> server.find("users", "id", 1001).get("address").getAsString().equals("深圳市南山区"));
        // The job saved earlier is also on the server row.
        assertEquals("教师", server.find("users", "id", 1001).get("zhiyename").getAsString());

        // With the city list empty the address picker refuses.
        a.getCityList().clear();
        pick(a, R.id.ll_address);
        waitToast("请选择城市");
    }

    @Test
    public void expiredSessionClearsTheStoredUserAndOpensSignIn() throws Exception {
        signIn("13800000001");
        // An empty row is inserted so the later count of zero shows that clearing happened.
        dao().insert(new UserDataBean());
        // The server is expected to reject this token when the screen loads.
        UserInfoHelper.saveToken(RuntimeEnvironment.getApplication(), "expired");
        EditDataActivity a = open(EditDataActivity.class, fromMine("编辑资料"));
        waitToast("请重新登录");
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After rejection the local table is empty and no user info is stored.
        assertEquals(0, dao().count());
        assertNull(UserInfoHelper.getUserInfo(a));
    }
}
