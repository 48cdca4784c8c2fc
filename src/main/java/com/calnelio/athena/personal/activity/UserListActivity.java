/*
 * Fetches a user list from the server and shows it on one screen. onCreate sets the layout and
 * calls initData, which queues a GET request to the user/list endpoint tagged with getRequestTag.
 * The inner ResponseListener handles both outcomes: on status "1" it reformats each row's
 * createTime and binds the rows to a ListView, shows a tips view when there are no rows, and
 * otherwise shows a toast. onResume and onPause report page start and end to the analytics agent
 * under TAG.
 */
package com.calnelio.athena.personal.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnelio.athena.R;
import com.calnelio.athena.base.BaseActivity;
import com.calnelio.athena.util.CommonUtil;
import com.calnelio.athena.util.Constant;
import com.calnelio.athena.util.VolleyUtils;
import com.calnelio.athena.util.request.CustomRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class UserListActivity extends BaseActivity {

    public static final String TAG = "当日活跃用户列表";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_listview);
        initData();
        Log.i("sjl", "test getName="+this.getRequestTag());
    }

    /**
     * Returns the fully qualified class name, which initData sets as the tag on the request it
     * queues.
     */
    protected String getRequestTag() {
        return UserListActivity.class.getName();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause under the same TAG, so each visible
        // period is reported once.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    public void initData() {

        // One listener object is passed as both the success and the error callback of the request.
        ResponseListener listener = new ResponseListener();

        String url = Constant.URL_BASE +"user/list";
        //创建request
        CustomRequest req = new CustomRequest(this, listener, listener, null, url, Request.Method.GET);
        //设置request的tag
        req.setTag(this.getRequestTag());
        //将Request请求添加入队列
        VolleyUtils.getRequestQueue(this).add(req);
    }


    public class ResponseListener implements Response.Listener<Map<String, Object>>, Response.ErrorListener {
        /**
         * Holds the most recently created toast and is reassigned on each failure.
         */
        Toast toast;
        @Override
        public void onErrorResponse(VolleyError error) {
        	toast= Toast.makeText(UserListActivity.this, "网络请求失败，请稍后重试！", Toast.LENGTH_SHORT);
            toast.show();
        }

        @Override
        public void onResponse(Map<String, Object> response) {
            // A missing status goes to the failure branch; the value is compared by its string
            // form, so both the number 1 and the string "1" count as success.
            if (response.get("status") != null && "1".equals(response
                    .get("status").toString())) {
                List<Map<String, Object>> datas = (List<Map<String, Object>>) response.get("data");
                Log.i("sjl", "00000 "+ JSON.toJSONString(datas));
                // With no rows, only the tips view is shown and no adapter is set on the list.
                if (datas == null || datas.size() == 0) {
                    findViewById(R.id.common_tips).setVisibility(View.VISIBLE);
                }else{
                	// createTime is rewritten in place in each row map before binding, so the list
                	// shows the formatted text.
                	for (int i = 0; i < datas.size(); i++) {
						Map<String, Object> data = datas.get(i);
						data.put("createTime", CommonUtil.timestampFormat(data.get("createTime").toString()));
					}
    			
        			//填充数据
    				ListView listView = findViewById(R.id.common_lv);
    				// Keys and view ids pair by position: "userName" goes to R.id.userName,
    				// "company" to R.id.company, and so on.
    				SimpleAdapter adapter = new SimpleAdapter(UserListActivity.this, datas, R.layout.user_item,
    						new String[]{"userName", "company", "createTime", "lastLoginTime"}
    						, new int[]{R.id.userName, R.id.company, R.id.createTime, R.id.lastLoginTime});
    				listView.setAdapter(adapter);
                }
            } else {
            	 String message="网络请求失败，请稍后重试！";
            	// When the response carries a data field, its text replaces the fixed fallback
            	// message.
            	if(response.get("data") != null){
            		message=response.get("data").toString();
            	}
           
            	toast=Toast.makeText(UserListActivity.this, message, Toast.LENGTH_SHORT);
                toast.show();
              

            }
        }
    }

}
