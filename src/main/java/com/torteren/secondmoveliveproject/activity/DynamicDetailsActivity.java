/*
 * Shows one post, chosen by the intent extra "dongtaiId", and its comments. initView wires the
 * list and buttons, fetches the post's nick, text and like count, and loads the comment list. The
 * adapter reports clicks back through the OnCommentActionListener methods. Adding or deleting a
 * comment reloads the whole list, while a like updates just that row from the server's reply.
 * Replies to those writes go through Answer, which toasts the server's msg on a non-zero code.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.dongtai.CommentReplyActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.adapter.CommentListAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.bean.DynamicPingLunBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

/** One post (extra "dongtaiId") with its comments and their replies; comments can be liked, written and deleted. */
public class DynamicDetailsActivity extends BaseActivity implements CommentListAdapter.OnCommentActionListener {
    private String dongtaiId;
    private CommentListAdapter adapter;
    private EditText etComment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    public void initData() {
        // Read once; every request and the report screen use this id.
        dongtaiId = getIntent().getStringExtra("dongtaiId");
    }

    @Override
    public void initView() {
        etComment = findViewById(R.id.et_comment);
        RecyclerView rv = findViewById(R.id.rv_comments);
        adapter = new CommentListAdapter(this);
        adapter.listener = this;
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
        findViewById(R.id.tv_report).setOnClickListener(v ->
                startActivity(new Intent(this, ReportActivity.class).putExtra("dongtaiId", dongtaiId)));
        // The post's detail reply is parsed into Post; a non-zero code shows its msg and leaves
        // the header unset.
        EasyHttp.post(BaseNetWorkAllApi.APP_DYNAMIC_DETAIL).params("dongtaiId", dongtaiId).accessToken(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
                Post reply = new Gson().fromJson(s, Post.class);
                if (reply.code != 0) {
                    ToastUtils.show(reply.msg);
                    return;
                }
                ((TextView) findViewById(R.id.tv_nick)).setText(reply.data.getNick());
                ((TextView) findViewById(R.id.tv_message)).setText(reply.data.getMessage());
                ((TextView) findViewById(R.id.tv_like_num)).setText("" + reply.data.getGivenum());
            }
        });
        // Comments load in their own request, independent of the post detail.
        loadComments();
    }

    private void loadComments() {
        EasyHttp.post(BaseNetWorkAllApi.APP_COMMENT_LIST).params("dongtaiId", dongtaiId).accessToken(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
                DynamicPingLunBean bean = new Gson().fromJson(s, DynamicPingLunBean.class);
                if (bean.code != 0) return;
                // The adapter's list is replaced wholesale, and the count shown is the size of
                // that list.
                adapter.dataList = bean.data;
                adapter.notifyDataSetChanged();
                ((TextView) findViewById(R.id.tv_comment_num)).setText("" + bean.data.size());
            }
        });
    }

    private void send() {
        String content = etComment.getText().toString().trim();
        // Trimmed blank input sends nothing.
        if (TextUtils.isEmpty(content)) return;
        EasyHttp.post(BaseNetWorkAllApi.APP_COMMENT_ADD).params("dongtaiId", dongtaiId).params("content", content).accessToken(true)
                .execute(new Answer() {
                    @Override
                    void done(JsonObject data) {
                        // The new comment is not added locally; the field is cleared and the list
                        // refetched, which also refreshes the count.
                        etComment.setText("");
                        loadComments();
                    }
                });
    }

    @Override
    public void onLikeClick(int position) {
        DynamicPingLunBean.DataBean c = adapter.dataList.get(position);
        // Type toggles the like: a comment with dzstate 1 sends "2", any other state sends "1".
        EasyHttp.post(BaseNetWorkAllApi.APP_COMMENT_LIKE).params("commentid", "" + c.getId()).params("type", c.getDzstate() == 1 ? "2" : "1")
                .accessToken(true).execute(new Answer() {
                    @Override
                    void done(JsonObject data) {
                        // The server's new count and state replace the row's values so the next
                        // click toggles the right way.
                        c.setNum(data.get("num").getAsInt());
                        c.setDzstate(data.get("dzstate").getAsInt());
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    public void onAvatarClick(int position) {
        // Opens the commenter's profile as someone else's, passing the user id as a string.
        startActivity(new Intent(this, PersonalDetailsActivity.class)
                .putExtra("userid", "" + adapter.dataList.get(position).getUserId()).putExtra("isSelfOrOther", "other"));
    }

    @Override
    public void onCommentClick(int position) {
        DynamicPingLunBean.DataBean c = adapter.dataList.get(position);
        // All values go as strings, including the like count and state the reply screen shows.
        startActivity(new Intent(this, CommentReplyActivity.class).putExtra("pinglunDZNum", "" + c.getNum())
                .putExtra("dzstate", "" + c.getDzstate()).putExtra("commentid", "" + c.getId()).putExtra("time", c.getCreatetime()));
    }

    @Override
    public void onDeleteClick(int position) {
        // The comment's id is read at click time from the current list, and the list is refetched
        // after the delete succeeds.
        EasyHttp.post(BaseNetWorkAllApi.APP_COMMENT_DELETE).params("commentid", "" + adapter.dataList.get(position).getId())
                .accessToken(true).execute(new Answer() {
                    @Override
                    void done(JsonObject data) {
                        loadComments();
                    }
                });
    }

    /** A reply whose data is one post. */
    static class Post {
        /**
         * Read by Gson as the reply's top-level fields.
         */
        int code;
        String msg;
        DyNamicListDataBean.DataBean data;
    }

    /** Shows the server's message on a non-zero code, else hands the reply's data on. */
    abstract static class Answer extends SimpleCallBack<String> {
        abstract void done(JsonObject data);

        @Override
        public void onError(ApiException e) {
        }

        @Override
        public void onSuccess(String s) {
            // Parsed as a generic JsonObject so one callback fits every reply shape; "code" must
            // be present.
            JsonObject reply = new Gson().fromJson(s, JsonObject.class);
            if (reply.get("code").getAsInt() != 0) {
                ToastUtils.show(reply.get("msg").getAsString());
                return;
            }
            // done gets null when data is missing or not an object, e.g. a bare array or number.
            done(reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null);
        }
    }
}
