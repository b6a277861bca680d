/*
 * Lets the user create a new shipping address or edit an existing one, then posts it to the
 * server. initView reads the launch intent. In "update" mode it fills the form, the region ids,
 * the default-address status and the id from the passed AddressinfoBean. It then parses the
 * bundled city.json and, on a background thread, turns it into three index-aligned province, city
 * and town lists. Tapping the region row opens a three-level picker over those lists, and its
 * callback overwrites the region ids and the displayed text. Tapping the bottom card validates the
 * text fields, submits every collected value and closes the screen when the reply's code is 0.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;
import com.torteren.secondmoveliveproject.bean.CityinfoBean;
import com.torteren.secondmoveliveproject.utils.AssetUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import www.linwg.org.lib.LCardView;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.text_add)
    TextView text_add;
    @BindView(R.id.edit_Receiver)
    EditText editReceiver;
    @BindView(R.id.edit_telphone)
    EditText editTelphone;
    @BindView(R.id.edit_address)
    TextView edit_address;
    @BindView(R.id.edit_indoaddress)
    EditText editIndoaddress;
    @BindView(R.id.ll_bootom)
    LCardView llBootom;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * 提交参数：收货人名 receiver、详细地址 address、电话号码 mobile、
     * 省Id provinceId、市Id cityId、镇Id townId、access_token；
     * 默认地址 status=1，取消默认地址 status=2，编辑时传 id
     */
    private String receiver;
    /**
     * Like receiver, mobile and detailAddress are seeded from the bean in update mode but are
     * always re-read from the edit fields just before submitting, so what gets sent is whatever
     * the form shows at that moment.
     */
    private String mobile;
    private String detailAddress;
    /**
     * Created at most once per activity instance. The null check stops a repeated initView on the
     * same instance from starting a second pass that would append every province again.
     */
    private Thread loadThread;
    /**
     * 地址弹框
     */
    List<CityinfoBean> provinces = new ArrayList<>();
    /**
     * Kept index-aligned with provinces: cities.get(i) holds the cities of provinces.get(i), and
     * towns.get(i).get(c) holds the towns of cities.get(i).get(c). The picker callback relies on
     * this alignment. All three are filled on the worker thread and read on the main thread.
     */
    ArrayList<ArrayList<CityinfoBean>> cities = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<CityinfoBean>>> towns = new ArrayList<>();

    /**
     * Created without a Looper argument, so it runs on the thread that constructs the activity.
     * Message 1 comes from initData and is ignored. Message 2 comes from the loader thread once
     * all lists are built.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    cityDataLoaded = true;
                    break;
            }
        }
    };

    /**
     * Static, so once message 2 sets it, it stays true for later instances in the same process.
     */
    private static boolean cityDataLoaded;
    String regionText;
    /**
     * Default region ids. They are submitted as-is unless the update bean or the picker replaces
     * them.
     */
    String provinceId = "110000";
    String cityId = "110100" ;
    String townId = "110101";
    /**
     * Follows the checkbox. It starts at "2" to match an unchecked box.
     */
    private String status = "2";
    /**
     * Stays null when adding. It is set only in update mode, and only then is it put into the
     * request.
     */
    private String id = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which reads and writes the bound checkbox and text
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // The listener is registered before the update branch calls setChecked. Prefilling a
        // default address therefore also sets status to "1" through this listener. An unchecked
        // box fires nothing, but status already holds "2".
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    status = "1";
                } else {
                    status = "2";
                }
            }
        });
        // Any other type, such as the "ADD" sent by the list screen, leaves the form empty and
        // keeps the default ids.
        if (getIntent().getStringExtra("type").equals("update")) {
            text_add.setText("修改信息");
            AddressinfoBean serializableExtra = (AddressinfoBean) getIntent().getSerializableExtra("bean");
            receiver = serializableExtra.getReceiver();
            mobile = serializableExtra.getMobile();
            detailAddress = serializableExtra.getAddress();
            // Converted to strings because the request parameters are a String-to-String map.
            provinceId = String.valueOf(serializableExtra.getProvinceId());
            cityId = String.valueOf(serializableExtra.getCityId());
            townId = String.valueOf(serializableExtra.getTownId());
            if (serializableExtra.getStatus() == 1) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);

            }
            editReceiver.setText(receiver);
            editTelphone.setText(mobile);
            editIndoaddress.setText(detailAddress);
            // Province, city and town names are joined with no separator, the same format the
            // picker callback builds.
            regionText = serializableExtra.getProvince().getName() + serializableExtra.getCity().getName() + serializableExtra.getTown().getName();
            id = String.valueOf(serializableExtra.getId());
            edit_address.setText(regionText);
        }
        // The JSON is read and parsed on the main thread into a tree where each CityinfoBean's
        // getList returns its children. Only the flattening below runs on the worker thread.
        final String cityData = AssetUtils.getJson("city.json", this);
        Type type = new TypeToken<List<CityinfoBean>>() {
        }.getType();
        final List<CityinfoBean> cityInfoList = new Gson().fromJson(cityData, type);
        if (loadThread == null) {
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // For each province, the worker copies its cities into cityList and each
                    // city's towns into its own list inside towns_in_i.
                    provinces.addAll(cityInfoList);
                    for (int i = 0; i < provinces.size(); i++) {// 遍历省份
                        ArrayList<CityinfoBean> cityList = new ArrayList<>();// 该省的城市列表（第二级）
                        ArrayList<ArrayList<CityinfoBean>> towns_in_i = new ArrayList<>();// 该省的区县列表（第三级）
                        for (int c = 0; c < provinces.get(i).getList().size(); c++) {// 遍历该省份的所有城市
                            cityList.add(provinces.get(i).getList().get(c));// 添加城市
                            ArrayList<CityinfoBean> towns_in_c = new ArrayList<>();
                            towns_in_c.addAll(provinces.get(i).getList().get(c).getList());
                            towns_in_i.add(towns_in_c);
                        }
                        // A province with no cities gets one placeholder entry with text "辖区", so
                        // cities.get(i) is never empty. The placeholder has no value or children
                        // set here.
                        if (cityList.size() == 0) {
                            CityinfoBean cityinfoBean = new CityinfoBean();
                            cityinfoBean.setText("辖区");
                            cityList.add(cityinfoBean);
                        }
                        // With no cities, towns_in_i is still empty, so the placeholder list
                        // itself becomes its only town list. Example: a province with 0 cities
                        // gives cities.get(i) = [placeholder] and towns.get(i) = [[placeholder]],
                        // both pointing to the same inner list.
                        if (towns_in_i.size() == 0) {
                            towns_in_i.add(cityList);
                        }
                        cities.add(cityList);
                        towns.add(towns_in_i);
                    }
                    // Sent only after every province's entries have been appended.
                    mHandler.sendEmptyMessage(2);
                }
            });
            loadThread.start();
        }
    }

    @Override
    public void initData() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * 打开新增/修改地址页
     */
    public static void launch(String type, AddressinfoBean bean) {
        // Started from the application context rather than an activity, which is why the new-task
        // flag is required. The bean is read back with getSerializableExtra.
        Intent intent = new Intent(BaseAppLication.getAppContext(), AddAddressActivity.class);
        // 在 Application 中启动 Activity，必须设置此标记
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("bean", bean);

        BaseAppLication.getAppContext().startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    /**
     * One handler serves both the submit card and the region row, told apart by view id.
     */
    @OnClick({R.id.ll_bootom, R.id.choose_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bootom:
                //确定
                receiver = editReceiver.getText().toString();
                mobile = editTelphone.getText().toString();
                detailAddress = editIndoaddress.getText().toString();
                // Fields are checked in order: receiver, mobile, then detail address. The first
                // empty one shows a toast and stops submission. The region ids are not checked
                // here.
                if (TextUtils.isEmpty(receiver)) {
                    ToastUtil.toastShortMessage("请输入收货人姓名");
                    return;
                } else if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.toastShortMessage("请输入收货人手机号");
                    return;
                } else if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtil.toastShortMessage("请输入收货人详细地址");
                    return;
                }
                // Shown before the request; both callbacks dismiss it.
                showLoading();
                Map<String, String> params = new HashMap<>();
                params.put("access_token", userDataBean.token);
                params.put("receiver", receiver);
                params.put("address", detailAddress);
                params.put("mobile", mobile);
                params.put("provinceId", provinceId);
                params.put("cityId", cityId);
                params.put("townId", townId);
                params.put("status", status);
                // Both modes post to the same endpoint. The only difference is whether id is
                // present.
                if (getIntent().getStringExtra("type").equals("update")) {
                    //修改
                    params.put("id", id);
                }
                PostRequest post = EasyHttp.post(BaseNetWorkAllApi.APP_ADD_ADDRESS);
                post.params(params);
                post.execute(new SimpleCallBack() {
                    @Override
                    public void onError(ApiException e) {
                        dissmissloading();
                        ToastUtil.toastShortMessage(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object t) {
                        dissmissloading();
                        JSONObject jsonObject;
                        try {
                            // The reply is parsed as a JSON string. A non-zero code leaves the
                            // screen open with no message, and a parse failure is only logged.
                            // Finishing returns to the list, whose onResume reloads the addresses.
                            jsonObject = new JSONObject((String) t);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case R.id.choose_city:
                //城市选择
                OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int option3, View v) {
                        //返回的分别是三个级别的选中位置
                        String pro_text = provinces.size() > 0 ?
                                provinces.get(options1).getPickerViewText() : "";

                        String cit_text = cities.size() > 0
                                && cities.get(options1).size() > 0 ?
                                cities.get(options1).get(options2).getText() : "";

                        String are_text = cities.size() > 0
                                && towns.get(options1).size() > 0
                                && towns.get(options1).get(options2).size() > 0 ?
                                towns.get(options1).get(options2).get(option3).getText() : "";
                        // The ids come from the same indexes. If the picker opens before the
                        // loader thread has filled the lists, the size checks turn every id into
                        // an empty string.
                        provinceId = provinces.size() > 0 ?
                                String.valueOf(provinces.get(options1).getValue()) : "";

                        cityId = cities.size() > 0
                                && cities.get(options1).size() > 0 ?
                                String.valueOf(cities.get(options1).get(options2).getValue()) : "";

                        townId = cities.size() > 0
                                && towns.get(options1).size() > 0
                                && towns.get(options1).get(options2).size() > 0 ?
                                String.valueOf(towns.get(options1).get(options2).get(option3).getValue()) : "";
                        // Replaces both the submitted region ids and the displayed text in one
                        // step, so the two stay consistent.
                        regionText = pro_text + cit_text + are_text;
                        edit_address.setText(regionText);
                    }
                });
                pickerBuilder.setTitleText("城市选择");
                pickerBuilder.setTitleColor(Color.BLACK);
                pickerBuilder.setCancelColor(getResources().getColor(R.color.textColor));
                pickerBuilder.setSubmitColor(getResources().getColor(R.color.textColor));
                pickerBuilder.setTextColorCenter(Color.BLACK);
                pickerBuilder.setContentTextSize(20);
                OptionsPickerView pvOptions = pickerBuilder.build();
                pvOptions.setPicker(provinces, cities, towns);
                pvOptions.show();
                break;

        }
    }
}
