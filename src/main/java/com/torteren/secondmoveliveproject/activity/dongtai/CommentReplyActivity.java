/*
 * Shows one comment's replies and lets the user post a new one. initData reads the comment id.
 * initView fills the like count and time from the extras, sets up a list adapter over replies and
 * requests the reply list. A non-blank reply is posted with the same comment id. The list request
 * and the add request both use a Replies callback, which on a zero code replaces the whole list
 * with the reply's data and refreshes the adapter.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseListAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.DynamicPingLunBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/** The replies of one comment (extras "commentid", "pinglunDZNum", "time"); a reply can be added. */
public class CommentReplyActivity extends BaseActivity {
    /**
     * Shared by the adapter and every Replies callback; each successful answer replaces its
     * contents.
     */
    private final List<DynamicPingLunBean.DataBean.HfListBean> replies = new ArrayList<>();
    private BaseListAdapter adapter;
    /**
     * Read from the intent in initData and sent as the commentid param of both requests.
     */
    private String commentId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_reply;
    }

    @Override
    public void initData() {
        commentId = getIntent().getStringExtra("commentid");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_like_num)).setText(getIntent().getStringExtra("pinglunDZNum"));
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent().getStringExtra("time"));
        RecyclerView rv = findViewById(R.id.rv_replies);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The anonymous adapter reads replies directly, so changing that list and calling
        // notifyDataSetChanged is all a refresh needs.
        adapter = new BaseListAdapter(this, replies) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // The nickname is followed by a full-width colon; the content goes in its own
                // view.
                holder.getTextView(R.id.tv_nicheng_HF).setText(replies.get(position).getHfnick() + "：");
                holder.getTextView(R.id.tv_neirong_HF).setText(replies.get(position).getHfneirong());
            }

            @Override
            public int getLayoutId(int viewType) {
                // One layout is used for every row, whatever the view type.
                return R.layout.pinglun_huifu_item;
            }
        };
        rv.setAdapter(adapter);
        EditText etReply = findViewById(R.id.et_reply);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Trimmed, so a reply of only spaces counts as empty and is not sent.
            String content = etReply.getText().toString().trim();
            if (TextUtils.isEmpty(content)) return;
            EasyHttp.post(BaseNetWorkAllApi.APP_REPLY_ADD).params("commentid", commentId).params("content", content)
                    .accessToken(true).execute(new Replies());
            // The field is cleared right after the request starts, without waiting for the answer.
            etReply.setText("");
        });
        // Initial load, using the same callback type as the add request.
        EasyHttp.post(BaseNetWorkAllApi.APP_REPLY_LIST).params("commentid", commentId).accessToken(true).execute(new Replies());
    }

    /** Shows the comment's replies from the server's reply. */
    class Replies extends SimpleCallBack<String> {
        /**
         * On a request error nothing on screen changes.
         */
        @Override
        public void onError(ApiException e) {
        }

        @Override
        public void onSuccess(String s) {
            // Parsed with a TypeToken so that the list elements become reply beans.
            WrapperBean<List<DynamicPingLunBean.DataBean.HfListBean>> reply = new Gson().fromJson(s,
                    new TypeToken<WrapperBean<List<DynamicPingLunBean.DataBean.HfListBean>>>() {
                    }.getType());
            // A non-zero code shows the server's msg and leaves the current list untouched.
            if (reply.getCode() != 0) {
                ToastUtils.show(reply.getMsg());
                return;
            }
            // Replaced rather than appended, so the list matches the last successful answer.
            replies.clear();
            replies.addAll(reply.getData());
            adapter.notifyDataSetChanged();
        }
    }
}
